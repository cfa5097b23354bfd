/*
 * Holds eleven masked integer fields, an unmasked pending value and a raw item list. Masked fields
 * are clipped to their width in both setter and getter: code 16 bits, length 12, tag, kind and
 * size 8, index 5, type and status 2, and open, valid and ready 1. Pending and items are stored
 * exactly as given.
 */
package app.bitfields;

import java.util.ArrayList;
import java.util.List;

public class RecordBlock {
    private int size;
    private int valid;
    private int ready;
    private int type;
    private int length;
    private int code;
    private int status;
    private int index;
    private int open;
    private int kind;
    private int tag;
    private int pending;
    /**
     * Starts as an empty raw ArrayList; setItems swaps in the caller's reference, not a copy, and
     * accepts null.
     */
    private List items = new ArrayList();

    public int getOpen() {
        return (this.open & ((1 << 1)-1));
    }

    public int getTag() {
        return (this.tag & ((1 << 8)-1));
    }

    public int getType() {
        return (this.type & ((1 << 2)-1));
    }

    public int getStatus() {
        return (this.status & ((1 << 2)-1));
    }

    public int getLength() {
        return (this.length & ((1 << 12)-1));
    }

    public int getKind() {
        return (this.kind & ((1 << 8)-1));
    }

    public int getValid() {
        return (this.valid & ((1 << 1)-1));
    }

    public int getSize() {
        return (this.size & ((1 << 8)-1));
    }

    public int getCode() {
        return (this.code & ((1 << 16)-1));
    }

    public int getIndex() {
        return (this.index & ((1 << 5)-1));
    }

    public int getReady() {
        return (this.ready & ((1 << 1)-1));
    }

    public void setPending(int v) {
        // No mask is applied, so negative or large values are kept as passed.
        this.pending = v;
    }

    public void setOpen(int v) {
        this.open = v & ((1 << 1)-1);
    }

    public void setTag(int v) {
        this.tag = v & ((1 << 8)-1);
    }

    public void setItems(List v) {
        this.items = v;
    }

    public void setType(int v) {
        this.type = v & ((1 << 2)-1);
    }

    public void setStatus(int v) {
        this.status = v & ((1 << 2)-1);
    }

    public void setLength(int v) {
        this.length = v & ((1 << 12)-1);
    }

    public void setKind(int v) {
        this.kind = v & ((1 << 8)-1);
    }

    public void setValid(int v) {
        this.valid = v & ((1 << 1)-1);
    }

    public void setSize(int v) {
        this.size = v & ((1 << 8)-1);
    }

    public void setCode(int v) {
        // Code keeps 16 bits, so setCode(-2) stores 65534.
        this.code = v & ((1 << 16)-1);
    }

    public void setIndex(int v) {
        // Index keeps 5 bits, 0..31, so setIndex(32) stores 0.
        this.index = v & ((1 << 5)-1);
    }

    public void setReady(int v) {
        this.ready = v & ((1 << 1)-1);
    }

}
