/*
 * Coordinates waiting on asynchronous work through three pieces: a CountDownLatch that workers
 * count down, a synchronized list that collects responses, and an atomic error counter. The latch
 * must first be created, by the int constructor, setCountDownLatch or awaitOne, before await,
 * countDown or getCounter run, because the no-argument constructor leaves it null. Timed waits
 * return false on timeout or interruption.
 */
package com.midetec.common.helpers;

import com.midetec.common.logging.SDKLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

public class AsyncHelper {

  private static final SDKLogger logger = SDKLogger.getLoggerByName(AsyncHelper.class.getName());


  private CountDownLatch     countDownLatch;
  /**
   * Individual adds and gets are synchronized, but iterating the list from getObjects still
   * requires the caller to synchronize on the list.
   */
  private List<Object>       objects        = Collections.synchronizedList(new ArrayList<Object>());
  public  boolean            proceed        = true;
  AtomicInteger              errorCount     = new AtomicInteger();

  public AsyncHelper() {
  }

  public AsyncHelper(int counter) {
    setCountDownLatch(counter);
  }

  /**
   * Inserts at that position and shifts later entries. An index beyond the current size throws
   * IndexOutOfBoundsException, so workers that finish out of order cannot each insert at their own
   * slot.
   */
  public void addObject(int index, Object response) {
    objects.add(index, response);
  }

  public void await() {
    try {
      // On interruption, this restores the thread's interrupt flag and logs, then returns as if
      // the latch had been released.
      countDownLatch.await();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
  }

  /**
   * Replaces the latch with a fresh count of one before waiting. Only a countDown made after this
   * swap releases it; a countDown on the old latch has no effect here.
   */
  public void awaitOne() {
    setCountDownLatch(1);
    try {
      countDownLatch.await();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      e.printStackTrace();
    }
  }


  public void countDown() {
    countDownLatch.countDown();
  }

  public long getCounter() {
    return countDownLatch.getCount();
  }

  public int getErrorCount() {
    return errorCount.get();
  }

  public Object getObject(int index) {
    // Positions not yet filled return null instead of throwing, but a negative index still throws.
    if ( index >= objects.size()) {
      return null;
    }
    return objects.get(index);
  }

  public int getObjectSize() {
    if ( objects == null) {
      return 0;
    }
    return objects.size();
  }

  public List<Object> getObjects() {
    return objects;
  }

  public int incrementErrorCount() {
    return errorCount.incrementAndGet();
  }

  /**
   * Replaces the latch outright, so threads already waiting on the previous latch are not released
   * by countDown on the new one.
   */
  public void setCountDownLatch(int counter) {
    countDownLatch = new CountDownLatch(counter);
  }

  public void addObject(Object response) {
    objects.add(response);
  }

  public boolean await(long timeout) {
    try {
      // Timeout is in milliseconds. Returns true only if the count reached zero in time.
      return countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
    return false;
  }

  public boolean awaitOne(long timeout) {
    setCountDownLatch(1);
    try {
      return countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      e.printStackTrace();
    }
    return false;
  }
}
