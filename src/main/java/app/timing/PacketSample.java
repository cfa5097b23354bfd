/*
 * Holds one packet's sequence number with its send and receive times; getAge tells how long ago it
 * was received.
 */
package app.timing;

import sampling.Clock;

/**
 * 数据样本记录
 *
 */
public class PacketSample {
    private final long sequence;
    private final long sentTime;
    private final long receivedTime;

    public PacketSample(long sequence, long sentTime, long receivedTime) {
        this.sequence = sequence;
        this.sentTime = sentTime;
        this.receivedTime = receivedTime;
    }

    public long getSequence() {
        return sequence;
    }

    public long getSentTime() {
        return sentTime;
    }

    // 数据样本存活时间
    public long getAge() {
        // Reads the clock on each call, so the age grows between calls and is in Clock.now()
        // units.
        return Clock.now() - receivedTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }
}
