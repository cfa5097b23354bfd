package app.timing;

import sampling.SampleRingBuffer;

/**
 * 用来智能预测数据包间的时间间隔
 *
 */
public class IntervalEstimator extends SampleRingBuffer<Long> {
    /**
     * Creates a new sample ring buffer with a specified maximum size.
     *
     * @param maxSize the maximum number of samples stored
     */
    public IntervalEstimator(int maxSize) {
        super(maxSize);
    }

    /**
     * Returns 1E06 divided by the trimmed mean interval between samples,
     * or 0 if the buffer is not full or too few intervals qualify.
     */
    public long estimateInterval() {
        // Until the buffer has wrapped once, some slots may be unfilled, so no estimate is made.
        if (!full) {
            return 0;
        }
        double sum = 0;
        int intervalCount = capacity - 1;
        long[] intervals = new long[intervalCount];

        int position = index;
        position--;
        if (position < 0) {
            // Wraps to the last slot: intervalCount equals capacity - 1.
            position = intervalCount;
        }

        // 从最新的样本向前遍历，位置回绕到缓冲区末尾
        int step = 0;
        do {
            long current = samples.get(position);
            position--;
            if (position < 0) {
                position = intervalCount;
            }
            // Each interval is a newer sample minus the one before it; capacity samples give
            // capacity - 1 intervals.
            intervals[step] = current - samples.get(position);
            sum += intervals[step];
        } while (++step < intervalCount);

        double totalAverage = sum / intervalCount;

        // 计算最可能包含的时间间隔
        sum = 0;
        int numIncluded = 0;
        for (int i = 0; i < intervalCount; i++) {
            double interval = intervals[i];
            // Keeps only intervals within a factor of eight of the mean. With a mean of 1000, only
            // values strictly between 125 and 8000 count.
            if (interval > (totalAverage / 8.0) && interval < (totalAverage * 8.0)) {
                sum += interval;
                numIncluded++;
            }
        }

        double rate = 0d;
        // Fewer than nine kept intervals give 0 rather than a noisy rate.
        if (numIncluded > 8) {
            // This is the count divided by the sum, so intervals of 1000 give 1000.
            rate = numIncluded * 1000000.0 / sum;
        }
        return (long) Math.ceil(rate);
    }
}
