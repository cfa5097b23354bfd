package com.midetec.cache.redis;

import com.midetec.cache.AbstractCache;
import com.midetec.cache.impl.DataFormatType;
import com.midetec.cache.impl.DeleteRequest;
import com.midetec.cache.impl.DeleteResponse;
import com.midetec.cache.impl.GetRequest;
import com.midetec.cache.impl.GetResponse;
import com.midetec.cache.impl.PutRequest;
import com.midetec.cache.impl.PutResponse;
import com.midetec.cache.impl.SetRequest;
import com.midetec.cache.impl.SetResponse;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.util.IOTUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.apache.commons.codec.Charsets;

import redis.clients.jedis.exceptions.JedisConnectionException;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * AbstractCache implementation using Redis as the backend storage.
 * This service manages connections to a Redis instance and provides methods
 * for cache operations like put, get, delete, and distributed locking.
 *
 * <p>
 * Handles connection failures and converts Redis-specific
 * exceptions to IOTResponse error codes.
 * </p>
 */
public class RedisService extends AbstractCache{
    /** Logger for this service */
    private static final SDKLogger logger = SDKLogger.getLogger(RedisService.class);

    /** Represents a successful Redis operation result */
    private static final Long successValue = 1L;

    /** Redis connection pool for managing Redis connections */
    private JedisPool pool;


    /**
     * Return a client.
     *
     * @return Client
     */
    public JedisPool getClient() {
        // This returns the shared pool itself, not a borrowed connection, and callers must not
        // close it unless shutting the service down.
        return pool;
    }

    /**
     * Stores a value in the Redis cache.
     * If an expiration time is provided, the key will automatically expire after that duration.
     *
     * @param request The request containing key, value, and optional expiration
     * @return Response indicating success or failure of the operation
     */
    @Override
    public IOTResponse handlePut(
            IOTRequest request) {
        try {
            PutRequest data = (PutRequest) request.getData();
            // All five fields are required, and a missing one is caught below and returned as
            // error -99800 instead of being thrown.
            IOTUtils.checkMandatoryParameter(data, "data");
            IOTUtils.checkMandatoryParameter(data.getKey(), "data.key");
            IOTUtils.checkMandatoryParameter(data.getData(), "data.data");
            IOTUtils.checkMandatoryParameter(data.getFormat(), "data.format");
            IOTUtils.checkMandatoryParameter(data.getVersion(), "data.version");

            String key = data.getKey();
            // Measuring the size encodes the whole value, so it is done only when debug is on.
            if (logger.isLoggable(Level.FINE) && data.getData() != null) {
                int bytesSize = data.getData().getBytes(Charsets.UTF_8).length;
                logger.logDebug(request.getRequestId(), "CachePut: " + key + ", Size: " + bytesSize);
            }
            // A missing expiration becomes -1, which skips the expire call so the key never
            // expires, while 0 is still sent.
            int ttl = Utils.intOrDefault(data.getExpirationSec(), -1);
            Map<String, String> map = new HashMap<>();
            // The value is stored as a hash with data, format and version fields, and get reads
            // back these same names.
            map.put("data", data.getData());
            map.put("format", data.getFormat().getType());
            map.put("version", String.valueOf(data.getVersion()));
            // Try-with-resources returns the connection to the pool on every path.
            try (Jedis jedis = pool.getResource()) {
                jedis.hmset(key, map);
                // The hash write and the expire are separate commands, so a failure between them
                // leaves the key with no expiry.
                if(ttl >= 0) jedis.expire(key, ttl);
            } catch (JedisConnectionException jce) {
                // -99801 marks connection failures, while -99800 covers every other error.
                return request.clone(IOTUtils.buildIotException(-99801, Utils.getErrorMessage(jce)));
            } catch(Exception e) {
                return request.clone(IOTUtils.buildIotException(-99800, Utils.getErrorMessage(e)));
            }
            PutResponse PutResponse = new PutResponse();
            return request.clone(IOTResponseStatus.SUCCESS, PutResponse);
        } catch(JedisConnectionException jce) {
            return request.clone(IOTUtils.buildIotException(-99801, Utils.getErrorMessage(jce)));
        } catch(Exception e) {
            return request.clone(IOTUtils.buildIotException(-99800, Utils.getErrorMessage(e)));
        }
    }

    /**
     * Retrieves a value from the Redis cache.
     * If the request has 'direct' flag set to true, retrieves the value directly without
     * metadata; otherwise retrieves the full record with metadata.
     *
     * @param request The get request containing key
     * @return Response containing the retrieved value and metadata if available
     */
    @Override
    public IOTResponse handleGet(
            IOTRequest request) {
        try {
            GetRequest data = (GetRequest) request.getData();
            IOTUtils.checkMandatoryParameter(data, "data");
            IOTUtils.checkMandatoryParameter(data.getKey(), "data.key");
            // Direct reads use a plain string GET and fail against keys that put stored as hashes,
            // and the same holds the other way.
            if(data.isStringType()) {
                return getDirect(request);
            } else {
                String key = data.getKey();
                Map<String, String> map;
                try (Jedis jedis = pool.getResource()) {
                    map = jedis.hgetAll(key);
                } catch (JedisConnectionException jce) {
                    return request.clone(IOTUtils.buildIotException(-99801, Utils.getErrorMessage(jce)));
                } catch(Exception e) {
                    return request.clone(IOTUtils.buildIotException(-99800, Utils.getErrorMessage(e)));
                }
                // A missing key returns an empty map, so this is a miss with null data, not an
                // error.
                String cacheData = map.get("data");
                boolean Hit = cacheData != null;
                logger.logDebug(request.getRequestId(), "CacheGet: " + key + " " +
                        (Hit ? "[HIT]" : "[MISS]"));
                GetResponse getResponse = new GetResponse();
                getResponse.setData(cacheData);
                getResponse.setFormat(DataFormatType.fromType(map.get("format")));
                // A non-numeric stored version makes parseInt throw, and that is reported as
                // -99800.
                if (map.get("version") != null)
                    getResponse.setVersion(Integer.parseInt(map.get("version")));
                return request.clone(IOTResponseStatus.SUCCESS, getResponse);
            }
        } catch(JedisConnectionException jce) {
            return request.clone(IOTUtils.buildIotException(-99801, Utils.getErrorMessage(jce)));
        } catch(Exception e) {
            return request.clone(IOTUtils.buildIotException(-99800, Utils.getErrorMessage(e)));
        }
    }

    /**
     * Removes a value from the cache.
     * If the request contains a value, uses Lua script to atomically delete only
     * if the current value matches; otherwise deletes unconditionally.
     *
     * @param request The delete request containing key and optional value
     * @return Response indicating success or failure of the operation
     */
    @Override
    public IOTResponse handleDelete(
            IOTRequest request) {
        try {
            DeleteRequest data = (DeleteRequest) request.getData();
            IOTUtils.checkMandatoryParameter(data, "data");
            IOTUtils.checkMandatoryParameter(data.getKey(), "data.key");
            // When a value is given, the delete is conditional, as in a lock release that must not
            // free another owner's lock.
            if(data.getValue() != null) return deleteIfValueMatches(request);
            String key = data.getKey();
            logger.logDebug(request.getRequestId(), "CacheDelete: " + key);
            try (Jedis jedis = pool.getResource()) {
                // Deleting a key that does not exist still reports success.
                jedis.del(key);
            } catch (JedisConnectionException jce) {
                return request.clone(IOTUtils.buildIotException(-99801, Utils.getErrorMessage(jce)));
            } catch(Exception e) {
                return request.clone(IOTUtils.buildIotException(-99800, Utils.getErrorMessage(e)));
            }
            DeleteResponse DeleteResponse = new DeleteResponse();
            return request.clone(IOTResponseStatus.SUCCESS, DeleteResponse);
        } catch(JedisConnectionException jce) {
            return request.clone(IOTUtils.buildIotException(-99801, Utils.getErrorMessage(jce)));
        } catch(Exception e) {
            return request.clone(IOTUtils.buildIotException(-99800, Utils.getErrorMessage(e)));
        }
    }

    /**
     * Implements distributed locking using Redis SET command.
     * Uses the EX (seconds) option when an expiration is given.
     * Can use either XX (exists only) or NX (not exists) options.
     *
     * @param request The request containing lock key and value
     * @return Response indicating whether the lock was acquired successfully
     */
    @Override
    public IOTResponse handleSet(
            IOTRequest request) {
        try {
            SetRequest data = (SetRequest) request.getData();
            IOTUtils.checkMandatoryParameter(data, "data");
            String key = data.getKey();
            String value = data.getValue();
            IOTUtils.checkMandatoryParameter(key, "data.key");
            IOTUtils.checkMandatoryParameter(value, "data.value");
            // XX takes priority over NX if both flags are set, and with neither the write is
            // unconditional.
            String nxxx;
            if(data.isSetIfExist()) nxxx = "XX";
            else if(data.isSetIfNotExist()) nxxx = "NX";
            else nxxx = null;
            Integer ttls = data.getExpirationSec();
            String Lock;
            try (Jedis jedis = pool.getResource()) {
                if(nxxx == null) {
                    if(ttls == null) {
                        Lock = jedis.set(key, value);
                    } else {
                        // This form passes the expiry as seconds, as SETEX does.
                        Lock = jedis.setex(key, ttls, value);
                    }
                } else {
                    if(ttls == null) {
                        Lock = jedis.set(key, value, nxxx);
                    } else {
                        // NX together with EX acquires a lock and sets its expiry in one atomic
                        // step.
                        Lock = jedis.set(key, value, nxxx, "EX", ttls);
                    }
                }
            } catch (JedisConnectionException jce) {
                return request.clone(IOTUtils.buildIotException(-99801, Utils.getErrorMessage(jce)));
            } catch(Exception e) {
                return request.clone(IOTUtils.buildIotException(-99800, Utils.getErrorMessage(e)));
            }
            SetResponse setResponse = new SetResponse();
            // Redis returns "OK" only when the write happened, and an NX or XX condition that
            // fails returns null, so the call still succeeds and reports false.
            setResponse.setSucceeded("OK".equals(Lock));
            if(logger.isLoggable(Level.FINE)) {
                logger.logDebug(request.getRequestId(), "CacheTryLock: Key: " +
                        key + ", Lock: " + setResponse.getSucceeded());
            }
            return request.clone(IOTResponseStatus.SUCCESS, setResponse);
        } catch(JedisConnectionException jce) {
            return request.clone(IOTUtils.buildIotException(-99801, Utils.getErrorMessage(jce)));
        } catch(Exception e) {
            return request.clone(IOTUtils.buildIotException(-99800, Utils.getErrorMessage(e)));
        }
    }

    /**
     * Closes the Redis connection pool to free resources.
     */
    @Override
    public void shutdown() {
        // Repeated calls are allowed: a null or already-closed pool is skipped.
        if(pool == null) return;
        if(pool.isClosed()) return;
        pool.close();
    }

    /**
     * Retrieves a raw value directly from Redis without using metadata structure.
     * Used internally by the get method when 'direct' flag is set.
     *
     * @param request Request containing the key to retrieve
     * @return Response containing the raw value
     */
    private IOTResponse<GetResponse> getDirect(IOTRequest<GetRequest> request) {
        String key = request.getData().getKey();
        // Connection errors here are not caught in this method and propagate to get's outer
        // handlers.
        try (Jedis jedis = pool.getResource()) {
            String data = jedis.get(key);
            GetResponse getResponse = new GetResponse();
            getResponse.setData(data);
            return request.clone(IOTResponseStatus.SUCCESS, getResponse);
        }
    }

    /**
     * Conditionally deletes a key only if its current value matches the expected value.
     * Uses a Lua script to perform this operation atomically.
     *
     * @param request Request containing the key and expected value
     * @return Response indicating whether the deletion succeeded
     */
    private IOTResponse<DeleteResponse> deleteIfValueMatches(
            IOTRequest<DeleteRequest> request) {
        DeleteRequest data = request.getData();
        IOTUtils.checkMandatoryParameter(data.getValue(), "data.value");
        // Comparing and deleting inside one script stops the key from changing between the GET and
        // the DEL.
        final String luaScript =
                "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end";
        try (Jedis jedis = pool.getResource()) {
            Object result = jedis.eval(luaScript,
                    Collections.singletonList(data.getKey()),
                    Collections.singletonList(data.getValue()));
            DeleteResponse DeleteResponse = new DeleteResponse();
            // The script returns 1 when the key was deleted and 0 when the value did not match or
            // the key was absent.
            DeleteResponse.setSucceeded(successValue.equals(result));
            if(logger.isLoggable(Level.FINE)) {
                logger.logDebug(request.getRequestId(), "CacheUnlock: Key: " +
                        data.getKey() + ", Unlocked: " + DeleteResponse.getSucceeded());
            }
            return request.clone(IOTResponseStatus.SUCCESS, DeleteResponse);
        }
    }

    public static final class RedisServiceBuilder {
        private RedisServiceBuilder() {
        }
    }

}
