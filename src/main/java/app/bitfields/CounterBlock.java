/*
 * Keeps a 33-bit timestamp in a long, plus a 9-bit offset and a 6-bit index, masking each value in
 * setters and getters.
 */
package app.bitfields;

public class CounterBlock {
    private long timestamp;
    private int index;
    private int offset;

    public long getTimestamp() {
        // The mask must start from 1L, because an int shift by 33 wraps to a shift by 1 and would
        // give a mask of 1 instead of 8589934591.
        return (this.timestamp & ((1L << 33)-1));
    }

    public int getOffset() {
        return (this.offset & ((1 << 9)-1));
    }

    public int getIndex() {
        return (this.index & ((1 << 6)-1));
    }

    public void setTimestamp(long v) {
        this.timestamp = v & ((1L << 33)-1);
    }

    public void setOffset(int v) {
        this.offset = v & ((1 << 9)-1);
    }

    public void setIndex(int v) {
        this.index = v & ((1 << 6)-1);
    }

}
