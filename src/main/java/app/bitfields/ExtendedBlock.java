/*
 * Holds fifteen masked integer fields plus an unmasked position and a raw entries list. Each
 * masked field is clipped to its width in its setter and getter: port 16 bits, size 13, length and
 * delay 12, tag, count and level 8, priority 5, channel 4, slot 3, phase and mode 2, and visible,
 * enabled and ready 1. Position and entries are stored exactly as passed, with no masking.
 */
package app.bitfields;

import java.util.ArrayList;
import java.util.List;

public class ExtendedBlock {
    private int level;
    private int enabled;
    private int ready;
    private int phase;
    private int delay;
    private int port;
    private int mode;
    private int priority;
    private int visible;
    private int count;
    private int tag;
    private int slot;
    private int size;
    private int channel;
    private int length;
    /**
     * Package-private and raw-typed; it starts as an empty ArrayList, and setEntries replaces the
     * reference itself, so the caller's list object, or null, is what is held.
     */
    List entries = new ArrayList();
    private int position;

    public int getVisible() {
        return (this.visible & ((1 << 1)-1));
    }

    public int getTag() {
        return (this.tag & ((1 << 8)-1));
    }

    public int getSize() {
        return (this.size & ((1 << 13)-1));
    }

    public int getLength() {
        return (this.length & ((1 << 12)-1));
    }

    public int getPort() {
        return (this.port & ((1 << 16)-1));
    }

    public int getPhase() {
        return (this.phase & ((1 << 2)-1));
    }

    public int getMode() {
        return (this.mode & ((1 << 2)-1));
    }

    public int getSlot() {
        return (this.slot & ((1 << 3)-1));
    }

    public int getChannel() {
        return (this.channel & ((1 << 4)-1));
    }

    public int getDelay() {
        // Delay is 12 bits in this class, 0..4095, so setDelay(4096) stores 0.
        return (this.delay & ((1 << 12)-1));
    }

    public int getCount() {
        return (this.count & ((1 << 8)-1));
    }

    public int getEnabled() {
        return (this.enabled & ((1 << 1)-1));
    }

    public int getLevel() {
        return (this.level & ((1 << 8)-1));
    }

    public int getPriority() {
        // Priority is 5 bits, 0..31, so setPriority(33) stores 1.
        return (this.priority & ((1 << 5)-1));
    }

    public int getReady() {
        return (this.ready & ((1 << 1)-1));
    }

    public void setPosition(int v) {
        // No mask is applied, so any int, including negatives, is stored unchanged.
        this.position = v;
    }

    public void setVisible(int v) {
        this.visible = v & ((1 << 1)-1);
    }

    public void setTag(int v) {
        this.tag = v & ((1 << 8)-1);
    }

    public void setSize(int v) {
        this.size = v & ((1 << 13)-1);
    }

    public void setEntries(List v) {
        this.entries = v;
    }

    public void setLength(int v) {
        this.length = v & ((1 << 12)-1);
    }

    public void setPort(int v) {
        this.port = v & ((1 << 16)-1);
    }

    public void setPhase(int v) {
        this.phase = v & ((1 << 2)-1);
    }

    public void setMode(int v) {
        this.mode = v & ((1 << 2)-1);
    }

    public void setSlot(int v) {
        this.slot = v & ((1 << 3)-1);
    }

    public void setChannel(int v) {
        this.channel = v & ((1 << 4)-1);
    }

    public void setDelay(int v) {
        this.delay = v & ((1 << 12)-1);
    }

    public void setCount(int v) {
        this.count = v & ((1 << 8)-1);
    }

    public void setEnabled(int v) {
        this.enabled = v & ((1 << 1)-1);
    }

    public void setLevel(int v) {
        this.level = v & ((1 << 8)-1);
    }

    public void setPriority(int v) {
        this.priority = v & ((1 << 5)-1);
    }

    public void setReady(int v) {
        this.ready = v & ((1 << 1)-1);
    }

}
