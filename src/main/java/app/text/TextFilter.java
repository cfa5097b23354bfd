/*
 * Base for text matchers; subclasses implement matches against the pattern fixed at construction.
 */
package app.text;

public abstract class TextFilter {

    protected String pattern;

    public TextFilter(String pattern) {
        this.pattern = pattern;
    }

    public abstract boolean matches(CharSequence c, boolean contentRead);

    public String getPattern() {
        return pattern;
    }
}
