/*
 * Reads comma-separated lists of IoT error codes and HTTP status codes from XML. Once Simple XML
 * finishes populating the object, commit turns each list into a set of trimmed strings for fast
 * membership tests. Callers then ask hasIotErrorCode or hasHttpStatusCode whether a given code is
 * listed. An optional nested section carries the event-count circuit breaker settings.
 */
package com.midetec.iot.config.circuitbreakers;

import com.midetec.iot.config.util.ConfigUtils;

import java.util.HashSet;
import java.util.Set;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root
public class CircuitBreakerConfig {
    @Element(name = "IotErrorCodes", required = false)
    private String iotErrorCodes;

    @Element(name = "HttpStatusCodes", required = false)
    private String httpStatusCodes;

    /**
     * Built only by commit from iotErrorCodes, and stays null when that string is empty or absent;
     * calling setIotErrorCodes afterwards leaves this set unchanged.
     */
    private Set<String> IOTERRORCODES;

    private Set<String> HTTPSTATUSCODES;

    @Element(name = "EventCountCircuitBreaker", required = false)
    private EventCountCircuitBreakerConfig eventCountCircuitBreaker;


    public EventCountCircuitBreakerConfig getEventCountCircuitBreaker() {
        return eventCountCircuitBreaker;
    }

    public String getHttpStatusCodes() {
        return httpStatusCodes;
    }


    public String getIotErrorCodes() {
        return iotErrorCodes;
    }

    /**
     * Returns false when no codes were configured; otherwise it is an exact match against the
     * trimmed entries, so "503" matches while " 503" does not.
     */
    public boolean hasHttpStatusCode(String code) {
        if ( HTTPSTATUSCODES == null || HTTPSTATUSCODES.size() == 0) {
            return false;
        }
        return  HTTPSTATUSCODES.contains(code);
    }

    public boolean hasIotErrorCode(String code) {
        if ( IOTERRORCODES == null || IOTERRORCODES.size() == 0) {
            return false;
        }
        return IOTERRORCODES.contains(code);
    }

    public void setEventCountCircuitBreaker(EventCountCircuitBreakerConfig eventCountCircuitBreaker) {
        this.eventCountCircuitBreaker = eventCountCircuitBreaker;
    }

    public void setHttpStatusCodes(String httpStatusCodes) {
        this.httpStatusCodes = httpStatusCodes;
    }

    public void setIotErrorCodes(String iotErrorCodes) {
        this.iotErrorCodes = iotErrorCodes;
    }

    private void initializeErrorCodes() {
        if (ConfigUtils.isEmpty(iotErrorCodes) && ConfigUtils.isEmpty(httpStatusCodes)) {
            return;
        }
        if (!ConfigUtils.isEmpty(iotErrorCodes)) {
            // Example: "500, 503" splits into "500" and " 503", and trimming yields the set
            // {"500", "503"}.
            String[] iotErrorCodesList = iotErrorCodes.split(",");
            Set<String> iotErrorCodesSet = new HashSet<>();
            for (String errorCode : iotErrorCodesList) {
                iotErrorCodesSet.add(errorCode.trim());
            }
            IOTERRORCODES = iotErrorCodesSet;
        }

        if (!ConfigUtils.isEmpty(httpStatusCodes)) {
            String[] httpHttpCodes = httpStatusCodes.split(",");
            Set<String> httpStatusCodesList = new HashSet<>();
            for (String httpStatusCode : httpHttpCodes) {
                httpStatusCodesList.add(httpStatusCode.trim());
            }
            HTTPSTATUSCODES = httpStatusCodesList;
        }
    }

    @Commit
    public void commit() {
        initializeErrorCodes();
    }
}
