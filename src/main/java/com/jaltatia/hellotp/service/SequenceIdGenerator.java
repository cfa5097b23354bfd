package com.jaltatia.hellotp.service;

import java.util.concurrent.atomic.AtomicInteger;

public class SequenceIdGenerator {
    /**
     * Starts at 100, so the first id handed out is 101; each id handed out is distinct within one
     * process, but which caller gets which id depends on class load order.
     */
    private static final AtomicInteger counter = new AtomicInteger(100);

    public static int nextId() {
        return counter.incrementAndGet();
    }
}
