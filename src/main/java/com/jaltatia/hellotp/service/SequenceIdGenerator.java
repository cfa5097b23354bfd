package com.jaltatia.hellotp.service;

import java.util.concurrent.atomic.AtomicInteger;

public class SequenceIdGenerator {
    /**
     * Starts at 100, so the first id handed out is 101; every JOB_ID in this package comes from
     * here, so each is distinct within one process.
     */
    private static final AtomicInteger counter = new AtomicInteger(100);

    public static int nextId() {
        return counter.incrementAndGet();
    }
}
