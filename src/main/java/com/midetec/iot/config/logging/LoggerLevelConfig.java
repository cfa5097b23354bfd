/*
 * Turns one LoggerLevel XML entry, made of a logger name and a level, into a single
 * java.util.logging property line such as "a.b.level = FINE".
 */
package com.midetec.iot.config.logging;

import com.midetec.iot.config.util.ConfigUtils;

import org.simpleframework.xml.Element;

public class LoggerLevelConfig extends LoggingBase{
    private static String LEVEL_SUFFIX = ".level";

    @Element(name = "Level", required = true)
    private String level;

    @Element(name = "LoggerName", required = true)
    private String loggerName;

    /**
     * A short name such as "debug" maps to its java.util.logging name, "FINE". Any other text, for
     * example "FINE" itself, misses the map, yielding null, and is passed to ConfigUtils.get
     * alongside the raw value.
     */
    private String getConfigLevel() {
        return ConfigUtils.get(levelMap.get(level), level);
    }

    public String getLevel() {
        return level;
    }

    public String getLoggerName() {
        return loggerName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public String toConfigString() {
        return getLoggerName().concat(LEVEL_SUFFIX).concat(CONFIG_VALUE_CONNECTOR).concat(getConfigLevel()).concat(LINE_SEPARATER);
    }
}
