/*
 * Simple XML-bound WebRTC settings covering DynamoDB, endpoint, Kurento addresses and port, object
 * cache, recording directory and an SQS queue. Every element is optional, so a missing one leaves
 * its field null. Callers read the settings through the getters, and getObjectCacheEntry walks
 * into the nested cache. merge overlays another instance on this one, field by field.
 */
package com.midetec.iot.config.webrtc;

import com.midetec.iot.config.AWSDynamoDBConfig;
import com.midetec.iot.config.AmazonSQSConfig;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.config.ObjectCacheConfig;
import com.midetec.iot.config.ObjectCacheEntryConfig;
import com.midetec.iot.config.traits.Mergeable;

import java.lang.reflect.Field;
import java.util.Collection;

import org.simpleframework.xml.Element;

public class WebrtcConfig  implements Mergeable {

    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    @Element(name = "Endpoint", required = false)
    private EndpointConfig endpoint;

    @Element(name = "KurentoAddresses", required = false)
    private KurentoAddressesConfig kurentoAddresses;

    /**
     * Integer rather than int, so an absent port stays null and merge skips it instead of copying
     * a default of 0.
     */
    @Element(name = "KurentoServicePort", required = false)
    private Integer kurentoServicePort;

    @Element(name = "ObjectCache", required = false)
    private ObjectCacheConfig objectCache;

    @Element(name = "RecordingDirectory", required = false)
    private String recordingDirectory;

    @Element(name = "RecordingRemuxJobQueue", required = false)
    private AmazonSQSConfig recordingRemuxJobQueue;

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public EndpointConfig getEndpoint() {
        return endpoint;
    }

    public KurentoAddressesConfig getKurentoAddresses() {
        return kurentoAddresses;
    }

    public Integer getKurentoServicePort() {
        return kurentoServicePort;
    }

    public ObjectCacheConfig getObjectCache() {
        return objectCache;
    }

    /**
     * Returns null at the first missing step (name, cache or entries) instead of throwing, so a
     * caller cannot tell which step was missing.
     */
    public ObjectCacheEntryConfig getObjectCacheEntry(String entryName) {
        if (entryName == null) {
            return null;
        }
        if (objectCache == null) {
            return null;
        }
        if (objectCache.getEntries() == null) {
            return null;
        }
        return objectCache.getEntries().get(entryName);
    }

    public String getRecordingDirectory() {
        return recordingDirectory;
    }

    public AmazonSQSConfig getRecordingRemuxJobQueue() {
        return recordingRemuxJobQueue;
    }

    /**
     * Copies non-null fields from the argument into this object.
     * Collection fields are appended to rather than replaced, so this object's collection must
     * already be non-null and mutable. The argument must be a WebrtcConfig or subclass, since
     * fields are read by this class's declarations.
     */
    @Override
    public void merge(Object from) {
        try {
            // Reading these private fields without setAccessible works because the reflective call
            // is made from within this class.
            for (Field field : getClass().getDeclaredFields()) {
                Object value = field.get(from);
                // Only non-null values are copied, so a field the argument left unset keeps this
                // object's value.
                if (value != null) {
                    if (Collection.class.isAssignableFrom(field.getType())) {
                        Collection collection = (Collection) field.get(this);
                        collection.addAll((Collection) value);
                        field.set(this, collection);
                    } else {
                        field.set(this, value);
                    }
                }
            }
        } catch (Exception e) {
            // Wraps checked reflection errors, and also runtime ones such as a null collection on
            // this side, in an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }

    public void setEndpoint(EndpointConfig endpoint) {
        this.endpoint = endpoint;
    }

    public void setKurentoAddresses(KurentoAddressesConfig kurentoAddresses) {
        this.kurentoAddresses = kurentoAddresses;
    }

    public void setKurentoServicePort(Integer kurentoServicePort) {
        this.kurentoServicePort = kurentoServicePort;
    }

    public void setObjectCache(ObjectCacheConfig objectCache) {
        this.objectCache = objectCache;
    }

    public void setRecordingDirectory(String recordingDirectory) {
        this.recordingDirectory = recordingDirectory;
    }

    public void setRecordingRemuxJobQueue(AmazonSQSConfig recordingRemuxJobQueue) {
        this.recordingRemuxJobQueue = recordingRemuxJobQueue;
    }
}
