/*
 * Front end for one cache service under a namespace. Each operation prefixes the key with the
 * configured namespace, builds a typed payload and clones the caller's request around it. It then
 * passes that request to the service and sends the response through IOTUtils.checkError before
 * returning it. The builder requires a config with a namespace and copies config and service onto
 * the client through the static setters.
 */
package com.midetec.cache;

import com.midetec.cache.impl.DataFormatType;
import com.midetec.cache.impl.DeleteRequest;
import com.midetec.cache.impl.GetRequest;
import com.midetec.cache.impl.PutRequest;
import com.midetec.cache.impl.SetRequest;
import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.CacheConfig;
import com.midetec.iot.util.IOTUtils;

public class CacheClient {

    private static final SDKLogger log = SDKLogger.getLogger(CacheClient.class);
    private CacheConfig config;
    private AbstractCache service;

    public static CacheClient.CacheClientBuilder builder() {
        return new CacheClient.CacheClientBuilder();
    }

    /**
     * Joins namespace and key with a dot: namespace orders and key 42 give orders.42, and a null
     * key becomes orders.null by string concatenation.
     */
    private String namespacedKey(String key) {
        return config.getNamespace() + "." + key;
    }

    public IOTResponse delete(IOTRequest request, String key) {
        DeleteRequest deleteRequest = new DeleteRequest();
        deleteRequest.setKey(namespacedKey(key));
        IOTRequest iotRequest = request.clone(deleteRequest);
        IOTResponse response = service.handleDelete(iotRequest);
        IOTUtils.checkError(response);
        return response;
    }

    /**
     * Same as delete, except that the payload also carries the given value.
     */
    public IOTResponse deleteWithValue(IOTRequest request, String key, String value) {
        DeleteRequest deleteRequest = new DeleteRequest();
        deleteRequest.setKey(namespacedKey(key));
        deleteRequest.setValue(value);
        IOTRequest iotRequest = request.clone(deleteRequest);
        IOTResponse response = service.handleDelete(iotRequest);
        IOTUtils.checkError(response);
        return response;
    }

    public IOTResponse get(IOTRequest request, String key) {
        // Plain get is getWithStringType with stringType false.
        return getWithStringType(request, key, false);
    }

    /**
     * stringType is copied onto the GetRequest, and the key is namespaced as in every other
     * operation.
     */
    public IOTResponse getWithStringType(IOTRequest request, String key, boolean stringType) {
        GetRequest getRequest = new GetRequest();
        getRequest.setKey(namespacedKey(key));
        getRequest.setStringType(stringType);
        IOTRequest iotRequest = request.clone(getRequest);
        IOTResponse response = service.handleGet(iotRequest);
        IOTUtils.checkError(response);
        return response;
    }

    public AbstractCache getService() {
        return service;
    }

    public IOTResponse put(IOTRequest request, String key, String data, DataFormatType format, Integer version,
                           Integer expirationSec) {
        PutRequest putRequest = new PutRequest();
        putRequest.setKey(namespacedKey(key));
        putRequest.setData(data);
        putRequest.setFormat(format);
        putRequest.setVersion(version);
        putRequest.setExpirationSec(expirationSec);
        IOTRequest iotRequest = request.clone(putRequest);
        // Unlike the other operations, this goes through invoke, which picks the handler from the
        // cloned request's method name rather than calling handlePut directly.
        IOTResponse response = service.invoke(iotRequest);
        IOTUtils.checkError(response);
        return response;
    }

    public IOTResponse set(IOTRequest request, String key, String value, Integer expirationSec, boolean ifExist,
                           boolean ifNotExist) {
        SetRequest setRequest = new SetRequest();
        setRequest.setKey(namespacedKey(key));
        setRequest.setValue(value);
        setRequest.setExpirationSec(expirationSec);
        // Both flags are copied as given; nothing here rejects both being true.
        setRequest.setSetIfExist(ifExist);
        setRequest.setSetIfNotExist(ifNotExist);
        IOTRequest iotRequest = request.clone(setRequest);
        IOTResponse response = service.handleSet(iotRequest);
        IOTUtils.checkError(response);
        return response;
    }

    /**
     * Builder that collects config and service; its constructor is private, so it is obtained
     * through CacheClient.builder().
     */
    public static final class CacheClientBuilder {
        private CacheConfig config;
        private AbstractCache service;

        public CacheClient build() {
            // Config and its namespace are checked before anything is built; the service is not
            // checked.
            IOTUtils.checkMandatoryParameter(this.config, "cacheConfig");
            IOTUtils.checkMandatoryParameter(this.config.getNamespace(), "cacheConfig.namespace");
            CacheClient c = new CacheClient();
            CacheClient.setConfig(c, this.config);
            CacheClient.setService(c, this.service);
            return c;
        }

        public CacheClient.CacheClientBuilder config(CacheConfig config) {
            this.config = config;
            return this;
        }

        public CacheClient.CacheClientBuilder service(AbstractCache service) {
            this.service = service;
            return this;
        }

        private CacheClientBuilder() {
        }
    }

    /**
     * Static setters that let the builder fill the private fields of the new client.
     */
    static void setConfig(CacheClient instance, CacheConfig config) {
        instance.config = config;
    }
    static void setService(CacheClient instance, AbstractCache service) {
        instance.service = service;
    }
}
