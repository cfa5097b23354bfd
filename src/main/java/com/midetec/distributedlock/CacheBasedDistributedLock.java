/*
 * Implements a distributed lock on a shared cache client, where a lock is a cache key that counts
 * as held while it has a non-empty value. The builder validates the broker and lock config, then
 * creates the instance. The private constructor registers the instance with the service registry.
 * The builder also copies the default timeout and creates the static cache client only when none
 * exists yet. Value-based acquire and release go through the cache's conditional set and
 * value-checked delete and report the cache's succeeded flag. The blocking lock retries tryLock
 * with sleeps until a wall-clock deadline and then throws.
 */
package com.midetec.distributedlock;

import com.midetec.cache.CacheClient;
import com.midetec.cache.CacheClientFactory;
import com.midetec.cache.impl.DataFormatType;
import com.midetec.cache.impl.DeleteResponse;
import com.midetec.cache.impl.GetResponse;
import com.midetec.cache.impl.SetResponse;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.service.Service;
import com.midetec.common.service.ServiceRegistry;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.DistributedLockConfig;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.server.DistributedLock;
import com.midetec.iot.util.IOTUtils;

import org.apache.commons.lang.BooleanUtils;

public class CacheBasedDistributedLock implements DistributedLock, Service {

  /**
   * Static, so every instance built uses the same client; only the first build with no client set
   * creates it, and volatile makes that assignment visible to other threads.
   */
  private static volatile CacheClient cacheClient;
  private SDKLogger logger = SDKLogger.getLogger(CacheBasedDistributedLock.class);

  private String namespace;
  /**
   * Seconds of key expiry used by the lock overloads that take no timeout; the builder requires it
   * to be present.
   */
  private Integer defaultTimeoutInSeconds;

  /**
   * Static setters that take the instance let the builder fill private fields without exposing
   * public setters.
   */
  static void setDefaultTimeoutInSeconds(CacheBasedDistributedLock clazz,
      Integer defaultTimeoutInSeconds) {
    clazz.defaultTimeoutInSeconds = defaultTimeoutInSeconds;
  }

  static void setNamespace(CacheBasedDistributedLock clazz, String namespace) {
    clazz.namespace = namespace;
  }

  static CacheClient getCacheClient() {
    return CacheBasedDistributedLock.cacheClient;
  }

  static void setCacheClient(CacheClient cacheClient) {
    CacheBasedDistributedLock.cacheClient = cacheClient;
  }

  public static CacheBasedDistributedLockBuilder builder() {
    return new CacheBasedDistributedLockBuilder();
  }

  @Override
  public String getLockedValue(IOTRequest iotRequest, String lock) {
    // A non-success status is handed to IOTUtils.exception with the cache's error code and message
    // before the response data is read.
    IOTResponse iotResponse = cacheClient.getWithStringType(iotRequest, lock, true);
    if (iotResponse.getStatus() != IOTResponseStatus.SUCCESS) {
      IOTUtils.exception(iotResponse.getErrorCode(), iotResponse.getMsg());
    }
    // Returns the string stored under the lock key, i.e. the value the holder wrote.
    return ((GetResponse) iotResponse.getData()).getData();
  }

  @Override
  public boolean isLocked(IOTRequest iotRequest, String lock) {
    IOTResponse iotResponse = cacheClient.get(iotRequest, lock);
    if (iotResponse.getStatus() != IOTResponseStatus.SUCCESS) {
      IOTUtils.exception(iotResponse.getErrorCode(), iotResponse.getMsg());
    }
    // Uses plain get, unlike locked, which reads through getWithStringType; both report held only
    // for non-empty data.
    return !Utils.isEmpty(((GetResponse) iotResponse.getData()).getData());
  }

  @Override
  public void lock(IOTRequest iotRequest, String lock) {
    // Delegates with the configured default expiry.
    lock(iotRequest, lock, defaultTimeoutInSeconds);
  }

  @Override
  public boolean locked(IOTRequest iotRequest, String lock) {
    IOTResponse iotResponse = cacheClient.getWithStringType(iotRequest, lock, true);
    if (iotResponse.getStatus() != IOTResponseStatus.SUCCESS) {
      IOTUtils.exception(iotResponse.getErrorCode(), iotResponse.getMsg());
    }
    return !Utils.isEmpty(((GetResponse) iotResponse.getData()).getData());
  }

  @Override
  public boolean tryLock(IOTRequest iotRequest, String lock, String value, Integer timeoutInSeconds) {
    // Failure here is not raised as an exception: a non-success status or a null or false
    // succeeded flag both yield false, since BooleanUtils.isTrue treats null as false.
    IOTResponse iotResponse = cacheClient.set(iotRequest, lock, value, timeoutInSeconds, false, true);
    return iotResponse.getStatus() == IOTResponseStatus.SUCCESS && BooleanUtils
        .isTrue(((SetResponse) iotResponse.getData()).getSucceeded());
  }

  @Override
  public void unlock(IOTRequest iotRequest, String lock) {
    // Deletes the key whatever value it holds, so any caller can release it; the response is
    // ignored.
    cacheClient.delete(iotRequest, lock);
  }

  private CacheBasedDistributedLock() {
    // Private, so instances come only from the builder, and each one built is registered as a
    // service.
    ServiceRegistry.register(this);
  }

  @Override
  public void lock(IOTRequest iotRequest, String lock, Integer timeoutInSeconds) {
    // defaultTimeoutInSeconds is unboxed before the call, so it must be set, which build
    // guarantees.
    int timeout = Utils.get(timeoutInSeconds, defaultTimeoutInSeconds.intValue());
    // Writes the fixed value "1" as plain text, so any holder can later release it with the
    // value-less unlock.
    cacheClient.put(iotRequest, lock, "1", DataFormatType.PLAIN_TEXT, 1, timeout);
  }

  @Override
  public boolean unlock(IOTRequest iotRequest, String lock, String value) {
    // The value is passed to the cache delete, and true is returned only for a success status with
    // succeeded exactly TRUE.
    IOTResponse iotResponse = cacheClient.deleteWithValue(iotRequest, lock, value);
    return (iotResponse.getStatus() == IOTResponseStatus.SUCCESS)
        && BooleanUtils.isTrue(((DeleteResponse) iotResponse.getData()).getSucceeded());
  }

  @Override
  public void lock(IOTRequest iotRequest, String lock, String value) {
    lock(iotRequest, lock, value, defaultTimeoutInSeconds);
  }

  @Override
  public void lock(IOTRequest iotRequest, String lock, String value, Integer timeoutInSeconds) {
    // Polls every 50 ms and gives up after 3600000 ms, which is one hour; timeoutInSeconds stays
    // the key expiry, not the wait.
    lock(iotRequest, lock, value, timeoutInSeconds, 50L, 3600000L);
  }

  @Override
  public void lock(IOTRequest iotRequest, String lock, String value, Integer timeoutInSeconds,
      long sleepMillis, long timeoutMillis) {
    // do-while makes at least one attempt even with timeoutMillis 0; with the defaults that is at
    // most about 72000 attempts, fewer since each call also takes time.
    long startMillis = System.currentTimeMillis();
    do {
      if (tryLock(iotRequest, lock, value, timeoutInSeconds)) {
        return;
      }
      try {
        Thread.sleep(sleepMillis);
      } catch (InterruptedException e) {
        // The interrupt flag is restored and retrying stops.
        e.printStackTrace();
        Thread.currentThread().interrupt();
        break;
      }
    } while ((System.currentTimeMillis() - startMillis) < timeoutMillis);
    // Reached when every attempt within timeoutMillis has failed or the wait was interrupted.
    throw new IOTRuntimeException(-99050, "Try lock timeout");
  }

  public static final class CacheBasedDistributedLockBuilder {

    private MessageBroker messageBroker;
    private DistributedLockConfig config;

    private CacheBasedDistributedLockBuilder() {
    }

    /**
     * Checks run in order, so the first missing setting is the one reported; config is read from
     * the global Configuration when none was given.
     */
    public CacheBasedDistributedLock build() {
      IOTUtils.checkMandatoryParameter(messageBroker, "messageBroker");
      if (config == null) {
        config = Configuration.getConfig().getDistributedLock();
      }
      IOTUtils.checkMandatoryParameter(config, "SDKConfig.DistributedLock");
      IOTUtils
          .checkMandatoryParameter(config.getDefaultTimeoutInSeconds(),
              "SDKConfig.DistributedLock.DefaultTimeoutInSeconds");
      IOTUtils.checkMandatoryParameter(config.getCache(), "SDKConfig.DistributedLock.Cache");
      IOTUtils.checkMandatoryParameter(config.getCache().getNamespace(),
          "SDKConfig.DistributedLock.Cache.Namespace");

      CacheBasedDistributedLock cacheBasedDistributedLock = new CacheBasedDistributedLock();
      CacheBasedDistributedLock
          .setNamespace(cacheBasedDistributedLock, config.getCache().getNamespace());
      CacheBasedDistributedLock.setDefaultTimeoutInSeconds(cacheBasedDistributedLock,
          config.getDefaultTimeoutInSeconds());
      // Later builds reuse the existing client even if their cache config differs.
      if (getCacheClient() == null) {
        setCacheClient(CacheClientFactory.createClients(config.getCache()).getRedis());
      }
      return cacheBasedDistributedLock;
    }

    public CacheBasedDistributedLockBuilder setMessageBroker(MessageBroker messageBroker) {
      this.messageBroker = messageBroker;
      return this;
    }
  }
}
