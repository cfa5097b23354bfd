/*
 * Holds nine masked integer status fields plus a reference to a CounterBlock. Each integer is
 * clipped in its setter and getter: level to 8 bits and the others, mode included, to a single
 * bit. The counter is held by reference, so changes made through a CounterBlock shared elsewhere
 * show up here too.
 */
package app.bitfields;

public class StatusBlock {
    private int level;
    private int enabled;
    private int ready;
    private int active;
    private int visible;
    private int locked;
    private int muted;
    private int pinned;
    private int mode;
    /**
     * Null until setCounter is called; getCounter then returns that same object, not a copy.
     */
    private CounterBlock counter;

    public int getMode() {
        return (this.mode & ((1 << 1)-1));
    }

    public int getLevel() {
        return (this.level & ((1 << 8)-1));
    }

    public int getEnabled() {
        return (this.enabled & ((1 << 1)-1));
    }

    public int getActive() {
        return (this.active & ((1 << 1)-1));
    }

    public int getLocked() {
        return (this.locked & ((1 << 1)-1));
    }

    public CounterBlock getCounter() {
        return this.counter;
    }

    public int getVisible() {
        return (this.visible & ((1 << 1)-1));
    }

    public int getReady() {
        return (this.ready & ((1 << 1)-1));
    }

    public int getMuted() {
        return (this.muted & ((1 << 1)-1));
    }

    public int getPinned() {
        return (this.pinned & ((1 << 1)-1));
    }

    public void setMode(int v) {
        // Mode is one bit here, unlike the two-bit mode in ConfigBlock, ExtendedBlock and
        // FlagBlock, so setMode(2) stores 0.
        this.mode = v & ((1 << 1)-1);
    }

    public void setLevel(int v) {
        // Level keeps 8 bits, so setLevel(256) stores 0.
        this.level = v & ((1 << 8)-1);
    }

    public void setEnabled(int v) {
        this.enabled = v & ((1 << 1)-1);
    }

    public void setActive(int v) {
        this.active = v & ((1 << 1)-1);
    }

    public void setLocked(int v) {
        this.locked = v & ((1 << 1)-1);
    }

    public void setCounter(CounterBlock v) {
        this.counter = v;
    }

    public void setVisible(int v) {
        this.visible = v & ((1 << 1)-1);
    }

    public void setReady(int v) {
        this.ready = v & ((1 << 1)-1);
    }

    public void setMuted(int v) {
        this.muted = v & ((1 << 1)-1);
    }

    public void setPinned(int v) {
        this.pinned = v & ((1 << 1)-1);
    }

}
