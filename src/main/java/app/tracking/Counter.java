/*
 * Mutable holder for a boxed running total that can be adjusted by a delta.
 */
package app.tracking;

public class Counter {
    private Integer value;

    public Counter(Integer value) {
        this.value = value;
    }

    /**
     * Unboxes value, so a null value throws NullPointerException here.
     */
    public void add(int x) {
        value += x;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
