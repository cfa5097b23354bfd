/*
 * Turns stored interval samples into a rate. getTrimmedMean averages the samples after dropping
 * outliers, and getRate divides 1,000,000 by that mean.
 */
package app.timing;

import sampling.SampleRingBuffer;

/**
 * 时间帧评估
 */
public class RateEstimator extends SampleRingBuffer<Long> {
    /**
     * Creates a new sample ring buffer with a specified maximum size.
     *
     * @param maxSize the maximum number of samples stored
     */
    public RateEstimator(int maxSize) {
        super(maxSize);
    }

    // 计算时间片平滑均值
    public double getTrimmedMean() {
        int max_check;
        if (full) {
            max_check = capacity;
        } else {
            max_check = Math.min(capacity, index);
        }
        double mean = 0;

        for (int i = 0; i < max_check; i++) {
            mean += samples.get(i);
        }
        mean /= max_check;
        // 排除无用的时间帧
        double upper = mean * 8.0;
        double lower = mean / 8.0;

        int included = 0;
        double total = 0;
        for (int i = 0; i < max_check; i++) {
            double this_val = samples.get(i);
            if (this_val < upper && this_val > lower) {
                included++;
                total += this_val;
            }
        }
        return total / included;
    }

    public long getRate() {
        // 先平滑数据再取近似值
        double smoothed = getTrimmedMean();
        // A smoothed interval of 40000 gives 1000000 / 40000 = 25, and any fraction is rounded up.
        return (long) Math.ceil(1000 * 1000 / smoothed);
    }
}
