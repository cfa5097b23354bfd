/*
 * Mutable pair of two strings, set through the two-argument constructor or the setters; the empty
 * constructor leaves both null.
 */
package app.tls;

public class TextPair {
    private String first;
    private String second;

    public TextPair() {

    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
