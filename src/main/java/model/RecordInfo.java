/*
 * Read-only description of a record: its type, name, index and length.
 */
package model;

public class RecordInfo {
    private int index;
    private int length;
    private String name;
    private int type;

    /**
     * A type of -1 marks a record built without data; name stays null and the numbers stay 0.
     */
    public RecordInfo() {
        this.type = -1;
    }

    public int getType() {
        return this.type;
    }

    public int getLength() {
        return this.length;
    }

    public String getName() {
        return this.name;
    }

    public int getIndex() {
        return this.index;
    }

    public RecordInfo(int type, String name, int index, int length) {
        this.type = type;
        this.name = name;
        this.index = index;
        this.length = length;
    }
}
