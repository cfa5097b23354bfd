package app.timing;

import sampling.SampleRingBuffer;

/**
 * 数据样本记录
 *
 */
public class SampleHistory extends SampleRingBuffer<PacketSample> {
    /**
     * Creates a new sample ring buffer with a specified maximum size.
     *
     * @param maxSize the maximum number of samples stored
     */
    public SampleHistory(int maxSize) {
        super(maxSize);
    }

    public PacketSample findBySequence(long seq) {
        for (PacketSample sample : samples) {
            // Matches the given number against the stored sequence field.
            if (sample.getSequence() == seq) {
                return sample;
            }
        }
        return null;
    }

    /**
     * 按序号查找样本的接收时间，未找到时返回-1
     */
    public long findReceivedTime(long seq) {
        // Uses the same sequence match as findBySequence; -1 also results when a stored received
        // time is -1.
        for (PacketSample sample : samples) {
            if (sample.getSequence() == seq) {
                return sample.getReceivedTime();
            }
        }
        return -1;
    }
}
