/*
 * Holds three strings set once in the constructor and returns each through a getter. There are no
 * setters, and nulls are stored as given.
 */
package app.udt.info;

public class TripleStringHolder {
    private String first;
    private String second;
    private String third;

    public TripleStringHolder(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getThird() {
        return third;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
