package app.notify;

import com.jaltatia.hellotp.shared.ValueEnum;

/**
 * Tags a text string with a ValueEnum kind, both fixed at construction.
 */
public class ValueEntry {
    public final ValueEnum kind;
    public final String text;

    public ValueEntry(ValueEnum kind, String text) {
        this.kind = kind;
        this.text = text;
    }
}
