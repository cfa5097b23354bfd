/*
 * Holds a group and subgroup pair, an offset and a limit, and three one-bit flags. Each is kept to
 * a fixed width by masking in its setter and getter: group 4 bits, subgroup 3, offset and limit
 * 15, and each flag 1.
 */
package app.bitfields;

public class ParamBlock {
    private int group;
    private int subgroup;
    private int flagA;
    private int offset;
    private int flagB;
    private int limit;
    private int flagC;

    public int getGroup() {
        return (this.group & ((1 << 4)-1));
    }

    public int getSubgroup() {
        return (this.subgroup & ((1 << 3)-1));
    }

    public int getOffset() {
        return (this.offset & ((1 << 15)-1));
    }

    public int getLimit() {
        return (this.limit & ((1 << 15)-1));
    }

    public int getFlagA() {
        return (this.flagA & ((1 << 1)-1));
    }

    public int getFlagB() {
        return (this.flagB & ((1 << 1)-1));
    }

    public int getFlagC() {
        return (this.flagC & ((1 << 1)-1));
    }

    public void setGroup(int v) {
        this.group = v & ((1 << 4)-1);
    }

    public void setSubgroup(int v) {
        // Subgroup keeps 3 bits, so setSubgroup(9) stores 1.
        this.subgroup = v & ((1 << 3)-1);
    }

    public void setOffset(int v) {
        // Offset and limit are masked independently to 0..32767 each, and setting one never
        // changes the other; setOffset(32768) stores 0.
        this.offset = v & ((1 << 15)-1);
    }

    public void setLimit(int v) {
        this.limit = v & ((1 << 15)-1);
    }

    public void setFlagA(int v) {
        this.flagA = v & ((1 << 1)-1);
    }

    public void setFlagB(int v) {
        this.flagB = v & ((1 << 1)-1);
    }

    public void setFlagC(int v) {
        this.flagC = v & ((1 << 1)-1);
    }

}
