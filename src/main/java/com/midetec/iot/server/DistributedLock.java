package com.midetec.iot.server;

import com.midetec.iot.IOTRequest;

/**
 * Contract for keyed locks scoped to a request. The deprecated overloads take no owner value; the
 * newer ones tie each lock to a value so only the holder that set it can release it.
 */
public interface DistributedLock {

  /**
   * Locks an entity with a default timeout
   */
  @Deprecated
  void lock(IOTRequest request, String key);

  /**
   * Unlocks an entity
   */
  @Deprecated
  void unlock(IOTRequest request, String key);

  /**
   * Locks an entity with a given timeout
   */
  @Deprecated
  void lock(IOTRequest request, String key, Integer timeout);

  /**
   * Validates if the entity is locked or not
   */
  @Deprecated
  boolean isLocked(IOTRequest request, String key);

  /**
   * Try to get the lock manually
   */
  void lock(IOTRequest request, String key, String value);

  /**
   * Try to get the lock manually
   */
  void lock(IOTRequest request, String key, String value, Integer timeout);

  /**
   * Default lock method
   */
  void lock
      (IOTRequest request, String key, String value, Integer timeout, long lockMaxTimeInMillis, long
          lockApproxPerExecutionTimeSpentInMillis);

  /**
   * Check if key is locked by any one.
   */
  boolean locked(IOTRequest request, String key);

  /**
   * Attempts to lock immediately
   */
  boolean tryLock(IOTRequest request, String key, String uniqueId, Integer seconds);

  /**
   * Validates if the entity is locked or not, and if locked, returns the value.
   */
  String getLockedValue(IOTRequest request, String key);

  /**
   * Unlocks an entity
   */
  boolean unlock(IOTRequest request, String key, String value);
}
