/*
 * Generates 64-bit numeric IDs by packing the current millisecond, a fixed datacenter number, a
 * fixed worker number and a per-millisecond counter into one long. A single shared instance with
 * both numbers set to 1 is reached through the nested holder. nextId is synchronized, so
 * concurrent callers take counter values one at a time.
 */
package com.jaltatia.libtapoiotnetwork.utils;

public class SnowflakeIdGenerator {

    private final long workerIdBits = 5L;      //机器 ID 所占位数
    private final long datacenterIdBits = 5L;    //数据中心 ID 所占位数
    /**
     * Both limits work out to 31, the largest value that fits in five bits.
     */
    private final long maxWorkerId = -1L ^ (-1L << workerIdBits);
    private final long maxDatacenterId = -1L ^ (-1L << datacenterIdBits);//支持的最大数据中心标识
    private final long sequenceBits = 12L;   //每毫秒产生的序列ID所占位数

    private final long workerIdShift = sequenceBits;  //工作节点ID左偏移量
    private final long datacenterIdShift = sequenceBits + workerIdBits; //数据中心ID左偏移量
    private final long timestampLeftShift = sequenceBits + workerIdBits + datacenterIdBits;//获取时间戳的左偏移量
    /**
     * The mask is 4095, so each millisecond allows 4096 sequence values, 0 to 4095.
     */
    private final long sequenceMask = -1L ^ (-1L << sequenceBits);  //生成序列的掩码

    private final long epoch = 1420041600000L;  //2015/1/1
    private long workerId;


    private long datacenterId;
    private long sequence = 0L;

    private long lastTimestamp = -1L;

    private SnowflakeIdGenerator(long wid, long did) {
        if (wid > maxWorkerId || wid < 0) {
            throw new IllegalArgumentException(String.format("worker Id can't be greater than %d or less than 0", maxWorkerId));
        }
        if (did > maxDatacenterId || did < 0) {
            throw new IllegalArgumentException(String.format("datacenter Id can't be greater than %d or less than 0", maxDatacenterId));
        }
        this.workerId = wid;
        this.datacenterId = did;
    }

    /**
     * 懒汉式单例
     */
    public static class IdGeneratorHolder {
        /**
         * The instance is created when the holder class is first used, with datacenter and worker
         * both set to 1.
         */
        private static final SnowflakeIdGenerator INSTANCE = new SnowflakeIdGenerator(1, 1);

        public static long nextId() {
            return INSTANCE.nextId();
        }
    }

    /**
     * 生成下一个ID，线程安全
     */
    public synchronized long nextId() {
        long timestamp = timeGen();

        // If the clock goes backwards, the last timestamp is kept so the sequence keeps counting.
        if (timestamp < lastTimestamp) {
            timestamp = lastTimestamp;
        }
        if (lastTimestamp == timestamp) {
            // 当前毫秒内，自增
            sequence = (sequence + 1) & sequenceMask;
            // Wrapping from 4095 to 0 means the millisecond is used up; the call spins until the
            // clock passes lastTimestamp and starts the new millisecond at sequence 0.
            if (sequence == 0) {
                // 当前毫秒内计数满了，开始阻塞至下一个毫秒，重新弄
                timestamp = tilNextMillis(lastTimestamp);
            }
        } else {
            // 不同毫秒内，序列号置为0开始生成唯一ID
            sequence = 0 ;
        }

        // 上次时间戳现在不再使用，置为当前使用的时间戳
        lastTimestamp = timestamp ;

        // From the top: milliseconds since epoch shifted by 22, datacenter by 17, worker by 12,
        // then the sequence. With 1000 ms elapsed and sequence 0 this gives 4194304000 | 131072 |
        // 4096 = 4194439168.
        return ((timestamp - epoch) << timestampLeftShift) | (datacenterId << datacenterIdShift) | (workerId << workerIdShift) |  sequence;
    }

    /**
     * 阻塞到下一个毫秒，直到获得新的时间戳
     */
    protected long tilNextMillis(long lastTimestamp) {
        long timestamp = timeGen();
        while (timestamp <= lastTimestamp) {
            timestamp = timeGen();
        }
        return timestamp;
    }

    /**
     * 返回以毫秒为单位的当前时间
     */
    protected long timeGen() {
        return System.currentTimeMillis();
    }
}
