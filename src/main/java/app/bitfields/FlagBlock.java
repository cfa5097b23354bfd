/*
 * Holds seventeen integer fields, each clipped to a fixed bit width by masking in both setter and
 * getter. Ten are one-bit flags: muted, ready, pinned, active, hidden, locked, visible, open,
 * selected and enabled. Phase, mode and speed take 2 bits, rank and level 8, count 16 and payload
 * 24. Setting one field never touches another, and fields that were never set read as 0.
 */
package app.bitfields;

public class FlagBlock {
    private int payload;
    private int level;
    private int count;
    private int phase;
    private int mode;
    private int enabled;
    private int ready;
    private int active;
    private int visible;
    private int speed;
    private int locked;
    private int hidden;
    private int pinned;
    private int muted;
    private int open;
    private int selected;
    private int rank;

    public int getMuted() {
        return (this.muted & ((1 << 1)-1));
    }

    public int getReady() {
        return (this.ready & ((1 << 1)-1));
    }

    public int getPinned() {
        return (this.pinned & ((1 << 1)-1));
    }

    public int getActive() {
        return (this.active & ((1 << 1)-1));
    }

    public int getHidden() {
        return (this.hidden & ((1 << 1)-1));
    }

    public int getLocked() {
        return (this.locked & ((1 << 1)-1));
    }

    public int getPhase() {
        return (this.phase & ((1 << 2)-1));
    }

    public int getVisible() {
        return (this.visible & ((1 << 1)-1));
    }

    public int getPayload() {
        return (this.payload & ((1 << 24)-1));
    }

    public int getOpen() {
        return (this.open & ((1 << 1)-1));
    }

    public int getSelected() {
        return (this.selected & ((1 << 1)-1));
    }

    public int getRank() {
        return (this.rank & ((1 << 8)-1));
    }

    public int getCount() {
        return (this.count & ((1 << 16)-1));
    }

    public int getEnabled() {
        return (this.enabled & ((1 << 1)-1));
    }

    public int getMode() {
        return (this.mode & ((1 << 2)-1));
    }

    public int getSpeed() {
        return (this.speed & ((1 << 2)-1));
    }

    public int getLevel() {
        return (this.level & ((1 << 8)-1));
    }

    public void setMuted(int v) {
        // Only bit 0 is kept, so the flag follows parity rather than truthiness: setMuted(2)
        // stores 0 while setMuted(3) stores 1.
        this.muted = v & ((1 << 1)-1);
    }

    public void setReady(int v) {
        this.ready = v & ((1 << 1)-1);
    }

    public void setPinned(int v) {
        this.pinned = v & ((1 << 1)-1);
    }

    public void setActive(int v) {
        this.active = v & ((1 << 1)-1);
    }

    public void setHidden(int v) {
        this.hidden = v & ((1 << 1)-1);
    }

    public void setLocked(int v) {
        this.locked = v & ((1 << 1)-1);
    }

    public void setPhase(int v) {
        this.phase = v & ((1 << 2)-1);
    }

    public void setVisible(int v) {
        this.visible = v & ((1 << 1)-1);
    }

    public void setPayload(int v) {
        // Payload fits in 24 bits, 0..16777215; the top 8 bits of the int are dropped, so
        // setPayload(16777216) reads back 0.
        this.payload = v & ((1 << 24)-1);
    }

    public void setOpen(int v) {
        this.open = v & ((1 << 1)-1);
    }

    public void setSelected(int v) {
        this.selected = v & ((1 << 1)-1);
    }

    public void setRank(int v) {
        // Rank keeps 8 bits, so setRank(300) stores 44.
        this.rank = v & ((1 << 8)-1);
    }

    public void setCount(int v) {
        // Count keeps the low 16 bits, so setCount(65537) stores 1 and setCount(-1) stores 65535.
        this.count = v & ((1 << 16)-1);
    }

    public void setEnabled(int v) {
        this.enabled = v & ((1 << 1)-1);
    }

    public void setMode(int v) {
        this.mode = v & ((1 << 2)-1);
    }

    public void setSpeed(int v) {
        // Speed is 2 bits, 0..3, so setSpeed(5) stores 1.
        this.speed = v & ((1 << 2)-1);
    }

    public void setLevel(int v) {
        this.level = v & ((1 << 8)-1);
    }

}
