/*
 * Binds the LoggingConfig XML root and renders it as java.util.logging properties text.
 * toConfigString writes the handlers line and the root level first. It then appends the lines of
 * each logger-level, formatter and handler entry in that order, and each entry renders its own
 * text. toInputStream wraps that text as bytes for any reader of such properties. The list getters
 * substitute empty lists for absent elements, so the rendering loops need no null checks.
 */
package com.midetec.iot.config.logging;

import com.midetec.iot.config.util.ConfigUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class LoggingConfig extends LoggingBase {
    /**
     * Uses the SimpleFormatter argument positions: 1 is the timestamp, 2 the source, 4 the level,
     * 5 the message and 6 the thrown text. Each record renders as "[LEVEL] date time.millis
     * (source) message" followed by a newline.
     */
    public static final String DEFAULT_LOG_FORMAT  = "[%4$s] %1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS.%1$tL (%2$s) %5$s%6$s%n";

    @Element(name = "EnableComplianceAwareLogging", required = false)
    private Boolean enableComplianceAwareLogging;

    @ElementList(entry = "LoggingHandler", inline = true, name = "LoggingHandler", required = false)
    private List<LoggingHandlerConfig> handlerList;

    @Element(name = "Handlers", required = false)
    private String handlers = "java.util.logging.ConsoleHandler";

    @ElementList(entry = "LoggingFormatter", inline = true, name = "LoggingFormatter", required = false)
    private List<LoggingFormatterConfig> loggingFormatterList;

    @ElementList(entry = "LoggerLevel", inline = true, name = "LoggerLevel", required = false)
    private List<LoggerLevelConfig> loggingLevelList;

    /**
     * Required. It may be a short name from levelMap or any other text, which getConfigRootLevel
     * passes through ConfigUtils.get.
     */
    @Element(name = "RootLevel", required = true)
    private String rootLevel;

    private String getConfigRootLevel() {
        return ConfigUtils.get(levelMap.get(rootLevel), rootLevel);
    }

    public String getDefaultLogFormat() {
        // Only the first formatter entry is consulted here, though every entry still appears in
        // toConfigString.
        if (loggingFormatterList == null || loggingFormatterList.size() == 0) {
            return DEFAULT_LOG_FORMAT;
        } else {
            return loggingFormatterList.get(0).getFormat();
        }
    }
    public Boolean getEnableComplianceAwareLogging() {
        return enableComplianceAwareLogging;
    }

    public List<LoggingHandlerConfig> getHandlerList() {
        // The fresh empty list is not stored, so adding to it leaves the configuration unchanged.
        return handlerList == null ? new ArrayList<>() : handlerList;
    }

    public String getHandlers() {
        return handlers;
    }

    public List<LoggingFormatterConfig> getLoggingFormatterList() {
        return loggingFormatterList == null ? new ArrayList<>() : loggingFormatterList;
    }

    public List<LoggerLevelConfig> getLoggingLevelList() {
        return loggingLevelList == null ? new ArrayList<>() : loggingLevelList;
    }

    public String getRootLevel() {
        return rootLevel;
    }

    public void setEnableComplianceAwareLogging(Boolean enableComplianceAwareLogging) {
        this.enableComplianceAwareLogging = enableComplianceAwareLogging;
    }

    public void setHandlerList(List<LoggingHandlerConfig> handlerList) {
        this.handlerList = handlerList;
    }

    public void setHandlers(String handlers) {
        this.handlers = handlers;
    }

    public void setLoggingFormatterList(List<LoggingFormatterConfig> loggingFormatterList) {
        this.loggingFormatterList = loggingFormatterList;
    }

    public void setLoggingLevelList(List<LoggerLevelConfig> loggingLevelList) {
        this.loggingLevelList = loggingLevelList;
    }

    public void setRootLevel(String rootLevel) {
        this.rootLevel = rootLevel;
    }

    public String toConfigString() {
        StringBuilder sb = new StringBuilder();
        sb.append("handlers").append(CONFIG_VALUE_CONNECTOR).append(getHandlers()).append(LINE_SEPARATER);
        sb.append(".level").append(CONFIG_VALUE_CONNECTOR).append(getConfigRootLevel()).append(LINE_SEPARATER);

        for (LoggerLevelConfig config : getLoggingLevelList()) {
            sb.append(config.toConfigString());
        }

        for (LoggingFormatterConfig config : getLoggingFormatterList()) {
            sb.append(config.toConfigString());
        }

        for (LoggingHandlerConfig config : getHandlerList()) {
            sb.append(config.toConfigString());
        }

        return sb.toString();
    }

    public InputStream toInputStream() {
        String configString = toConfigString();
        // getBytes uses the platform default charset, so non-ASCII names may encode differently
        // from one platform to another.
        return new ByteArrayInputStream(configString.getBytes());
    }
}
