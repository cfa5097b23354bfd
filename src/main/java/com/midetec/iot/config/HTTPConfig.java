/*
 * Holds the HTTP client settings bound from XML by Simple XML. Four elements (ConnectionTimeout,
 * HTTPURLConnectionProvider, PskHTTPURLConnectionProvider and ReadTimeout) carry no required=false
 * and so fall under the library's required default, which makes binding fail when any of them is
 * missing. LogLevel and SSLConfig are optional and stay null when absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class HTTPConfig {

    /**
     * Required by default, so a config without ConnectionTimeout fails to bind.
     */
    @Element(name = "ConnectionTimeout")
    private Integer connectionTimeout;

    @Element(name = "HTTPURLConnectionProvider")
    private String httpUrlConnectionProvider;

    @Element(name = "LogLevel", required = false)
    private String logLevel;

    /**
     * A separate provider name kept alongside HTTPURLConnectionProvider, and likewise required.
     */
    @Element(name = "PskHTTPURLConnectionProvider")
    private String pskHTTPURLConnectionProvider;

    @Element(name = "ReadTimeout")
    private Integer readTimeout;

    /**
     * Optional nested SSL block; null when absent.
     */
    @Element(name = "SSLConfig", required = false)
    private SSLConfig sslConfig;

    public Integer getConnectionTimeout() {
        return connectionTimeout;
    }

    public String getHttpUrlConnectionProvider() {
        return httpUrlConnectionProvider;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public String getPskHTTPURLConnectionProvider() {
        return pskHTTPURLConnectionProvider;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public SSLConfig getSslConfig() {
        return sslConfig;
    }

    public void setConnectionTimeout(Integer connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setHttpUrlConnectionProvider(String httpUrlConnectionProvider) {
        this.httpUrlConnectionProvider = httpUrlConnectionProvider;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

    public void setPskHTTPURLConnectionProvider(String pskHTTPURLConnectionProvider) {
        this.pskHTTPURLConnectionProvider = pskHTTPURLConnectionProvider;
    }

    public void setReadTimeout(Integer readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setSslConfig(SSLConfig sslConfig) {
        this.sslConfig = sslConfig;
    }

}
