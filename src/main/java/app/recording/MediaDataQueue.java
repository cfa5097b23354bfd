/*
 * Buffers media frames in timestamp order and releases them only after a reorder window of maxSize
 * frames has filled. Video (H.264) and every other format keep separate timestamp state: index 0
 * for video and index 1 for everything else. enqueue removes large timestamp jumps by shifting
 * later frames with a per-stream offset. insertSorted adds the frame, and poll removes it from the
 * head. All public methods hold lock, so producers and the consumer may run on different threads.
 */
package app.recording;

import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.MediaDataFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaDataQueue {

    /**
     * Raw list kept sorted by ascending PTS, so the head is always the oldest frame.
     */
    private final List frames = new ArrayList<>();
    private final Object lock = new Object();
    /**
     * Reorder window: poll returns nothing until more than this many frames are held.
     */
    private int maxSize;
    /**
     * Becomes true the first time the size exceeds maxSize and stays true until clear(), so after
     * that poll drains the list down to empty.
     */
    private boolean overflowed = false;
    /**
     * Set when a stream's raw PTS jumps by more than one second; cleared once a new offset is
     * taken.
     */
    private final boolean[] dirtyFlags = new boolean[2];
    /**
     * Amount subtracted from each raw PTS of the stream so the output timeline stays continuous
     * across jumps.
     */
    private final long[] ptsOffsets = new long[2];
    private final long[] lastAdjustedPts = new long[2];
    private final long[] lastRawPts = new long[2];

    public MediaDataQueue() {
        this(10);
    }

    public MediaDataQueue(int size) {
        this.maxSize = size;
    }

    private void insertSorted(MediaData f) {
        int idx = 0;
        while (idx < frames.size()) {
            MediaData curr = (MediaData) frames.get(idx);
            // Strict less-than places a frame after any frames with an equal PTS, so equal
            // timestamps keep their arrival order.
            if (f.getPtsUs() < curr.getPtsUs()) {
                break;
            }
            idx++;
        }
        frames.add(idx, f);

        // Example with maxSize 15: the 16th frame held sets overflowed, and poll then starts
        // returning frames.
        if (frames.size() > maxSize) {
            overflowed = true;
        }
    }

    private void clearAll() {
        frames.clear();
        overflowed = false;
        Arrays.fill(dirtyFlags, false);
        Arrays.fill(ptsOffsets, 0);
        Arrays.fill(lastAdjustedPts, 0);
        Arrays.fill(lastRawPts, 0);
    }

    public void clear() {
        synchronized (lock) {
            clearAll();
        }
    }

    public void enqueue(MediaData f) {
        boolean isVideo;

        synchronized (lock) {
            isVideo = MediaDataFormat.VIDEO_H264 == f.getMediaDataFormat();
            long delta;

            if (isVideo) {
                // The lastRawPts > 0 guard means the first frame of a stream (raw value still 0)
                // never counts as a jump.
                delta = Math.abs(f.getPtsUs() - lastRawPts[0]);
                if (lastRawPts[0] > 0 && delta > 1000000) {
                    dirtyFlags[0] = true;
                }
                // If a jump comes before the window has ever filled, all frames and offsets are
                // dropped, including this frame.
                if (!overflowed && dirtyFlags[0]) {
                    clearAll();
                    return;
                }
                // Example: lastAdjusted 5,000,000 µs, new raw 9,000,000 µs, so the offset becomes
                // 4,000,000 and the new frame is stamped 5,000,000, right after the previous one.
                if (dirtyFlags[0]) {
                    dirtyFlags[0] = false;
                    ptsOffsets[0] = f.getPtsUs() - lastAdjustedPts[0];
                }
                // The raw value is stored before the shift so the next jump test compares raw with
                // raw.
                lastRawPts[0] = f.getPtsUs();
                f.setPtsUs(f.getPtsUs() - ptsOffsets[0]);
                lastAdjustedPts[0] = f.getPtsUs();
                insertSorted(f);
            } else {
                delta = Math.abs(f.getPtsUs() - lastRawPts[1]);
                if (lastRawPts[1] > 0 && delta > 1000000) {
                    dirtyFlags[1] = true;
                }
                if (!overflowed && dirtyFlags[1]) {
                    clearAll();
                    return;
                }
                if (dirtyFlags[1]) {
                    dirtyFlags[1] = false;
                    ptsOffsets[1] = f.getPtsUs() - lastAdjustedPts[1];
                }
                lastRawPts[1] = f.getPtsUs();
                f.setPtsUs(f.getPtsUs() - ptsOffsets[1]);
                lastAdjustedPts[1] = f.getPtsUs();
                insertSorted(f);
            }
        }
    }

    public MediaData poll() {
        synchronized (lock) {
            // Before the first overflow this holds back maxSize frames; afterwards minSize 0 lets
            // every queued frame out.
            int minSize = overflowed ? 0 : maxSize;
            if (frames.size() > minSize) {
                return (MediaData) frames.remove(0);
            }
        }
        return null;
    }
}
