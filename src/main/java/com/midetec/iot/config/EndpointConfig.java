/*
 * Describes how to reach and call one remote endpoint. Simple XML binds it from XML with every
 * element optional, so any field may be null. Besides accessors it offers mergeFrom, which
 * overlays another config's non-null values onto this one. It also offers status-code and
 * error-code lookups that defer to the optional circuit breaker settings. The connection timeout
 * has a fallback: when ConnectionTimeout is absent, the deprecated Timeout value supplies it.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.circuitbreakers.CircuitBreakerConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class EndpointConfig {

    @Element(name = "BasicAuthentication", required = false)
    private BasicAuthenticationConfig basicAuthentication;

    @Element(name = "CircuitBreaker", required = false)
    private CircuitBreakerConfig circuitBreaker;

    /**
     * When both ConnectionTimeout and Timeout are present, this value wins; see
     * getConnectionTimeout.
     */
    @Element(name = "ConnectionTimeout", required = false)
    private Integer connectionTimeout;

    @Element(name = "Endpoint", required = false)
    private String endpoint;

    @Element(name = "Host", required = false)
    private String host;

    @Element(name = "Id", required = false)
    private String id;

    @Element(name = "IsMock", required = false)
    private Boolean isMock;

    /**
     * Binds the MaxResponseTime element; the Ms suffix appears only in Java names, and no unit
     * conversion is applied to the value.
     */
    @Element(name = "MaxResponseTime", required = false)
    private Long maxResponseTimeMs;

    @Element(name = "MaxThreads", required = false)
    private Integer maxThreads;

    /**
     * Binds the MinResponseTime element as read, with no conversion. Nothing here checks it
     * against the maximum.
     */
    @Element(name = "MinResponseTime", required = false)
    private Long minResponseTimeMs;

    @Element(name = "MinThreads", required = false)
    private Integer minThreads;

    @Element(name = "Port", required = false)
    private Integer port;

    @Element(name = "ReadTimeout", required = false)
    private Integer readTimeout;

    @Element(name = "SSLConfigUsingParamStore", required = false)
    private SSLConfigUsingParamStoreConfig sslConfigUsingParamStore;

    /**
     * The legacy Timeout element is still read from XML. It reaches callers through the
     * getConnectionTimeout fallback and through the deprecated getTimeout.
     */
    @Element(name = "Timeout", required = false)
    private Integer timeout;

    public BasicAuthenticationConfig getBasicAuthentication() {
        return basicAuthentication;
    }

    public CircuitBreakerConfig getCircuitBreaker() {
        return circuitBreaker;
    }

    public Integer getConnectionTimeout() {
        // Falls back to the legacy timeout. With ConnectionTimeout absent and Timeout 5000 this
        // returns 5000; with ConnectionTimeout 2000 it returns 2000 whatever Timeout holds; with
        // both absent it returns null.
        return connectionTimeout != null ? connectionTimeout : getTimeout();
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getHost() {
        return host;
    }

    public String getId() {
        return id;
    }

    public Long getMaxResponseTimeMs() {
        return maxResponseTimeMs;
    }

    public Integer getMaxThreads() {
        return maxThreads;
    }

    public Long getMinResponseTimeMs() {
        return minResponseTimeMs;
    }

    public Integer getMinThreads() {
        return minThreads;
    }

    public Boolean getMock() {
        return isMock;
    }

    public Integer getPort() {
        return port;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public SSLConfigUsingParamStoreConfig getSslConfigUsingParamStore() {
        return sslConfigUsingParamStore;
    }

    @Deprecated
    public Integer getTimeout() {
        return timeout;
    }

    /**
     * Null returns false at once. Otherwise the number becomes its decimal text, so 503 becomes
     * "503", and the String overload checks it; both overloads therefore answer alike for the same
     * code.
     */
    public boolean hasHttpStatusCode(Integer code) {
        if (code == null) {
            return false;
        }
        return hasHttpStatusCode(String.valueOf(code));
    }

    /**
     * Same null guard and decimal-text conversion as the status-code overload, delegating to the
     * String version for error codes.
     */
    public boolean hasIotErrorCode(Integer code) {
        if (code == null) {
            return false;
        }
        return hasIotErrorCode(String.valueOf(code));
    }

    /**
     * Copies each non-null value from config onto this instance and leaves fields whose source
     * value is null untouched. For example, this has host "a" and port 80 and config has host null
     * and port 443: the result is host "a", port 443. A null config throws NullPointerException on
     * the first getter call.
     */
    public void mergeFrom(EndpointConfig config) {
        if (config.getId() != null) {
            this.setId(config.getId());
        }
        if (config.getEndpoint() != null) {
            this.setEndpoint(config.getEndpoint());
        }
        if (config.getHost() != null) {
            this.setHost(config.getHost());
        }
        if (config.getPort() != null) {
            this.setPort(config.getPort());
        }
        // Because getConnectionTimeout falls back to Timeout, a source that sets only the legacy
        // Timeout still copies that value into this connectionTimeout. The timeout field itself is
        // never merged.
        if (config.getConnectionTimeout() != null) {
            this.setConnectionTimeout(config.getConnectionTimeout());
        }
        if (config.getReadTimeout() != null) {
            this.setReadTimeout(config.getReadTimeout());
        }
        // The SSL, basic authentication and circuit breaker objects are assigned by reference, so
        // both configs then share those same instances and a later change to one shows in the
        // other.
        if (config.getSslConfigUsingParamStore() != null) {
            this.setSslConfigUsingParamStore(config.getSslConfigUsingParamStore());
        }
        if (config.getBasicAuthentication() != null) {
            this.setBasicAuthentication(config.getBasicAuthentication());
        }
        if (config.getCircuitBreaker() != null) {
            this.setCircuitBreaker(config.getCircuitBreaker());
        }
        if (config.getMock() != null) {
            this.setMock(config.getMock());
        }
        if (config.getMinResponseTimeMs() != null) {
            this.setMinResponseTimeMs(config.getMinResponseTimeMs());
        }
        if (config.getMaxResponseTimeMs() != null) {
            this.setMaxResponseTimeMs(config.getMaxResponseTimeMs());
        }
        if (config.getMinThreads() != null) {
            this.setMinThreads(config.getMinThreads());
        }
        if (config.getMaxThreads() != null) {
            this.setMaxThreads(config.getMaxThreads());
        }
    }

    public void setBasicAuthentication(BasicAuthenticationConfig basicAuthentication) {
        this.basicAuthentication = basicAuthentication;
    }

    public void setCircuitBreaker(CircuitBreakerConfig circuitBreaker) {
        this.circuitBreaker = circuitBreaker;
    }

    public void setConnectionTimeout(Integer connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxResponseTimeMs(Long maxResponseTimeMs) {
        this.maxResponseTimeMs = maxResponseTimeMs;
    }

    public void setMaxThreads(Integer maxThreads) {
        this.maxThreads = maxThreads;
    }

    public void setMinResponseTimeMs(Long minResponseTimeMs) {
        this.minResponseTimeMs = minResponseTimeMs;
    }

    public void setMinThreads(Integer minThreads) {
        this.minThreads = minThreads;
    }

    public void setMock(Boolean mock) {
        isMock = mock;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setReadTimeout(Integer readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setSslConfigUsingParamStore(SSLConfigUsingParamStoreConfig sslConfigUsingParamStore) {
        this.sslConfigUsingParamStore = sslConfigUsingParamStore;
    }

    /**
     * Writes connectionTimeout, not the timeout field. A value set here is returned by
     * getConnectionTimeout, while getTimeout keeps returning whatever Timeout was read from XML.
     */
    @Deprecated
    public void setTimeout(Integer timeout) {
        this.connectionTimeout = timeout;
    }
    /**
     * Convenience, nothing fancy
     *
     * @return True if the circuit breaker knows about this status code
     */
    public boolean hasHttpStatusCode(String code) {
        // A null code or a missing circuit breaker each yields false. An endpoint without
        // CircuitBreaker settings therefore never matches any status code.
        if (code == null) {
            return false;
        }
        if (circuitBreaker == null) {
            return false;
        }
        return circuitBreaker.hasHttpStatusCode(code);
    }

    /**
     * Convenience, nothing fancy
     *
     * @return True if the circuit breaker knows about this error code
     */
    public boolean hasIotErrorCode(String code) {
        // Same two guards as the status-code check: a null code or absent circuit breaker returns
        // false before delegating.
        if (code == null) {
            return false;
        }
        if (circuitBreaker == null) {
            return false;
        }
        return circuitBreaker.hasIotErrorCode(code);
    }
}
