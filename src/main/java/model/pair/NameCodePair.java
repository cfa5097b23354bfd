/*
 * Pairs a name with an integer code; both are set once in the constructor and only read
 * afterwards.
 */
package model.pair;

public class NameCodePair {
    private String name;
    private int code;

    public NameCodePair(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
