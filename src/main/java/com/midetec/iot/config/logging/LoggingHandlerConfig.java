/*
 * Binds one LoggingHandler XML entry and renders it as java.util.logging property lines keyed by
 * the handler name. toConfigString walks the declared fields by reflection. It writes level and
 * formatter with their mapped or default values, and every other field through its getter,
 * skipping any field whose getter yields null.
 */
package com.midetec.iot.config.logging;

import com.midetec.iot.config.util.ConfigUtils;

import java.lang.reflect.Field;

import org.simpleframework.xml.Element;

public class LoggingHandlerConfig  extends LoggingBase {
    @Element(name = "Append", required = false)
    private Boolean append;
    @Element(name = "Count", required = false)
    private Integer count = 10;
    @Element(name = "Formatter", required = false)
    private String formatter;
    @Element(name = "LogLevel", required = false)
    private String level = "all";
    @Element(name = "Limit", required = false)
    private Integer limit = 10 * 1024 * 1024;
    @Element(name = "Name", required = true)
    private String name;
    @Element(name = "Pattern", required = false)
    private String pattern;

    private void addFieldStringToStringBuilder(StringBuilder sb, Field field) {
        // The getter result is written as-is via String.valueOf: with name "h" and count 10, this
        // emits "h.count = 10". A null result, such as an unset append or pattern, writes no line.
        Object fieldObj = ConfigUtils.runGetter(field, LoggingHandlerConfig.this);

        if (fieldObj == null) {
            return;
        }

        sb.append(getName()).append(".").append(field.getName()).append(CONFIG_VALUE_CONNECTOR).append(String.valueOf(fieldObj)).append(LINE_SEPARATER);
    }

    private String getConfigLevel() {
        return ConfigUtils.get(levelMap.get(level), level);
    }

    public Boolean getAppend() {
        return append;
    }

    public Integer getCount() {
        return count;
    }

    public String getFormatter() {
        return formatter == null ? "java.util.logging.SimpleFormatter" : formatter;
    }

    public String getLevel() {
        return level;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public String getPattern() {
        return pattern;
    }

    public void setAppend(Boolean append) {
        this.append = append;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFormatter(String formatter) {
        this.formatter = formatter;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String toConfigString() {
        StringBuilder sb = new StringBuilder();

        // getDeclaredFields lists only this class's own fields, not LoggingBase's constants, and
        // the JDK fixes no order for them, so the output line order can vary. The name field also
        // goes through addFieldStringToStringBuilder, giving "h.name = h".
        for (Field field : getClass().getDeclaredFields()) {
            if (field.getName().equals("level")) {
                sb.append(getName()).append(".").append(field.getName()).append(CONFIG_VALUE_CONNECTOR).append(getConfigLevel()).append(LINE_SEPARATER);
            } else if (field.getName().equals("formatter")) {
                // Written directly, so a null formatter still emits the SimpleFormatter default
                // instead of being skipped.
                sb.append(getName()).append(".").append("formatter").append(CONFIG_VALUE_CONNECTOR).append(getFormatter()).append(LINE_SEPARATER);
            } else {
                addFieldStringToStringBuilder(sb, field);
            }
        }

        return sb.toString();
    }
}
