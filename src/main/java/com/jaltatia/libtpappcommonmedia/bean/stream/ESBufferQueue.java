/*
 * Buffers elementary-stream items in PTS order, and take returns them only after more than
 * lockCount are held or drain is called; from then on take returns every item until clear,
 * flushAll or a reset clears the flag. Video and audio keep separate timestamp state. A raw PTS
 * jump over one second either restarts the queue, if release has not begun, or shifts later PTS to
 * continue from the last adjusted value. All public methods except size share one lock.
 */
package com.jaltatia.libtpappcommonmedia.bean.stream;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ESBufferQueue<T extends ESBuffer> {

    private final static long MIN_PTS_OFFSET = 1000000; //us
    private final static int VIDEO = 0;
    private final static int AUDIO = 1;
    private final List<T> elements = new ArrayList<>();
    private final Object LOCK = new Object();
    /**
     * Only clearElements resets this, so it stays set even after take empties the queue.
     */
    private boolean flush = false;
    /**
     * Indexed by VIDEO and AUDIO; a last raw PTS of 0 means no earlier packet, so no jump is
     * checked.
     */
    private final boolean[] needToAdjust = new boolean[2];
    private final long[] interval = new long[2];
    private final long[] lastPts = new long[2];
    private final long[] lastUnadjustedPts = new long[2];
    private int lockCount = 0;

    public ESBufferQueue() {
        this(0);
    }

    public ESBufferQueue(int lockCount) {
        resetStatus();
        this.lockCount = lockCount;
    }

    private void clearElements() {
        elements.clear();
        flush = false;
    }

    /**
     * The marker copies the last element's PTS, the largest since items stay sorted, and is
     * appended unsorted.
     */
    private void insertLastElement(T bufferComponent) {
        if (!elements.isEmpty()) {
            T element = elements.get(elements.size() - 1);
            bufferComponent.setPtsUs(element.getPtsUs());
        }
        elements.add(bufferComponent);
        if (elements.size() > lockCount) {
            flush = true;
        }
    }

    /**
     * Inserts before the first strictly larger PTS, so equal PTS keep arrival order: 10, 30 plus
     * 20 gives 10, 20, 30.
     */
    private void insertPacket(T buffer) {
        for (int idx = 0; idx < elements.size(); ++idx) {
            ESBuffer current = elements.get(idx);
            if (buffer.getPtsUs() < current.getPtsUs()) {
                elements.add(idx, buffer);
                if (elements.size() > lockCount) {
                    flush = true;
                }
                return;
            }
        }
        elements.add(buffer);
        if (elements.size() > lockCount) {
            flush = true;
        }
    }

    private void resetStatus() {
        clearElements();
        Arrays.fill(needToAdjust, false);
        Arrays.fill(interval, 0L);
        Arrays.fill(lastPts, 0L);
        Arrays.fill(lastUnadjustedPts, 0L);
    }

    public void clear() {
        synchronized (LOCK) {
            resetStatus();
        }
    }

    public void drain() {
        synchronized (LOCK) {
            flush = true;
        }
    }

    public List<T> flushAll() {
        synchronized (LOCK) {
            List<T> flushElements = new ArrayList<>(elements);
            clearElements();
            return flushElements;
        }
    }

    public void notifyLock(int bufferLimit) {
        synchronized (LOCK) {
            lockCount = bufferLimit;
        }
    }

    public void offer(@NonNull T component) {
        synchronized (LOCK) {
            if (!component.isLastElement()) {
                if (component.isVideo()) {
                    long absDiff = Math.abs(component.getPtsUs() - lastUnadjustedPts[VIDEO]);
                    if (lastUnadjustedPts[VIDEO] > 0 && absDiff > MIN_PTS_OFFSET) {
                        needToAdjust[VIDEO] = true;
                    }
                    // Jump before release began: drop all buffered items and this packet; the
                    // reset zeroes raw PTS so the next packet starts fresh.
                    if (!flush && needToAdjust[VIDEO]) {
                        resetStatus();
                        return;
                    }
                    // Jump after release began: the shift makes this packet land on the last
                    // adjusted PTS, e.g. lastPts 5,000,000 and raw 20,000,000 give interval
                    // 15,000,000, and raw 20,040,000 later becomes 5,040,000.
                    if (needToAdjust[VIDEO]) {
                        needToAdjust[VIDEO] = false;
                        interval[VIDEO] = component.getPtsUs() - lastPts[VIDEO];
                    }
                    lastUnadjustedPts[VIDEO] = component.getPtsUs();
                    component.setPtsUs(component.getPtsUs() - interval[VIDEO]);
                    lastPts[VIDEO] = component.getPtsUs();
                    insertPacket(component);
                } else {
                    long absDiff = Math.abs(component.getPtsUs() - lastUnadjustedPts[AUDIO]);
                    if (lastUnadjustedPts[AUDIO] > 0 && absDiff > MIN_PTS_OFFSET) {
                        needToAdjust[AUDIO] = true;
                    }
                    if (!flush && needToAdjust[AUDIO]) {
                        resetStatus();
                        return;
                    }
                    if (needToAdjust[AUDIO]) {
                        needToAdjust[AUDIO] = false;
                        interval[AUDIO] = component.getPtsUs() - lastPts[AUDIO];
                    }
                    lastUnadjustedPts[AUDIO] = component.getPtsUs();
                    component.setPtsUs(component.getPtsUs() - interval[AUDIO]);
                    lastPts[AUDIO] = component.getPtsUs();
                    insertPacket(component);
                }
            } else {
                insertLastElement(component);
            }
        }
    }

    public int size() {
        return elements.size();
    }

    public T take() {
        synchronized (LOCK) {
            // With lockCount 3, take returns null until a fourth item arrives.
            int threshold = flush ? 0 : lockCount;
            if (elements.size() <= threshold) {
                return null;
            }
            return elements.remove(0);
        }
    }
}
