/*
 * Stores eight small integer settings, each clipped to its own bit width by masking in its setter
 * and again in its getter, so reads stay within 0 to 2^width−1. Priority and mode take 2 bits,
 * count 4, delay 13, channel 8, and ready, enabled and active 1 bit each.
 */
package app.bitfields;

public class ConfigBlock {
    private int priority;
    private int count;
    private int delay;
    private int ready;
    private int channel;
    private int enabled;
    private int active;
    private int mode;

    public int getPriority() {
        return (this.priority & ((1 << 2)-1));
    }

    public int getCount() {
        return (this.count & ((1 << 4)-1));
    }

    public int getDelay() {
        return (this.delay & ((1 << 13)-1));
    }

    public int getReady() {
        return (this.ready & ((1 << 1)-1));
    }

    public int getChannel() {
        return (this.channel & ((1 << 8)-1));
    }

    public int getEnabled() {
        return (this.enabled & ((1 << 1)-1));
    }

    public int getActive() {
        return (this.active & ((1 << 1)-1));
    }

    public int getMode() {
        return (this.mode & ((1 << 2)-1));
    }

    public void setPriority(int v) {
        this.priority = v & ((1 << 2)-1);
    }

    public void setCount(int v) {
        this.count = v & ((1 << 4)-1);
    }

    public void setDelay(int v) {
        // Delay keeps the low 13 bits, 0..8191, so setDelay(8192) stores 0 and setDelay(-1) stores
        // 8191.
        this.delay = v & ((1 << 13)-1);
    }

    public void setReady(int v) {
        // A one-bit field keeps only the lowest bit, so setReady(2) stores 0 and setReady(3)
        // stores 1.
        this.ready = v & ((1 << 1)-1);
    }

    public void setChannel(int v) {
        this.channel = v & ((1 << 8)-1);
    }

    public void setEnabled(int v) {
        this.enabled = v & ((1 << 1)-1);
    }

    public void setActive(int v) {
        this.active = v & ((1 << 1)-1);
    }

    public void setMode(int v) {
        this.mode = v & ((1 << 2)-1);
    }

}
