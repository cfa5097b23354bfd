/*
 * Implements DistributedLock without keeping any state: every lock and the no-result unlock return
 * at once, isLocked and locked report false, and tryLock and the value-based unlock report true,
 * so a caller always proceeds as if it got the lock.
 */
package com.midetec.iot.server;

import com.midetec.iot.IOTRequest;

public class MockDistributedLock implements DistributedLock {
  @Override
  public String getLockedValue(IOTRequest request, String key) {
    // Returns the same fixed text for every key, since nothing is stored or looked up.
    return "mock";
  }

  @Override
  public boolean isLocked(IOTRequest request, String key) {
    return false;
  }

  @Override
  public void lock(IOTRequest request, String key) {
  }

  @Override
  public boolean locked(IOTRequest request, String key) {
    return false;
  }

  @Override
  public boolean tryLock(IOTRequest request, String key, String uniqueId, Integer seconds) {
    // Reports success without recording uniqueId or seconds, so a second tryLock on the same key
    // also succeeds.
    return true;
  }

  @Override
  public void unlock(IOTRequest request, String key) {
  }

  @Override
  public void lock(IOTRequest request, String key, Integer timeout) {
  }

  @Override
  public boolean unlock(IOTRequest request, String key, String value) {
    return true;
  }

  @Override
  public void lock(IOTRequest request, String key, String value) {
  }

  @Override
  public void lock(IOTRequest request, String key, String value, Integer timeout) {
  }

  @Override
  public void lock(IOTRequest request,
                   String key,
                   String value,
                   Integer timeout,
                   long lockMaxTimeInMillis,
                   long lockApproxPerExecutionTimeSpentInMillis) {
  }
}
