package sampling;

import java.util.ArrayList;
import java.util.List;

/** Fixed-size ring of samples: once full, each new sample overwrites the oldest slot. */
public class SampleRingBuffer<T> {
    protected final int capacity;
    protected final List<T> samples;
    protected int index;
    protected boolean full;

    public SampleRingBuffer(int maxSize) {
        this.capacity = maxSize;
        this.samples = new ArrayList<T>(maxSize);
    }

    public void add(T sample) {
        if (full) {
            samples.set(index, sample);
        } else {
            samples.add(sample);
        }
        index++;
        if (index == capacity) {
            index = 0;
            full = true;
        }
    }
}
