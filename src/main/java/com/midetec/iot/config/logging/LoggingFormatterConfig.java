/*
 * Binds a formatter's Name and Format and joins them into one line of logging configuration text,
 * using the connector and line-separator constants inherited from LoggingBase.
 */
package com.midetec.iot.config.logging;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Format of a log formatter class, written as "name.format = format".
 */
@Root
public class LoggingFormatterConfig extends LoggingBase {

    @Element(name = "Name", required = false)
    private String name;

    @Element(name = "Format", required = false)
    private String format;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * A missing Name or Format throws NullPointerException, because concat is called on or with
     * null. For Name "x" and Format "%m", the result is "x.format", then the connector, "%m", then
     * the separator.
     */
    public String toConfigString() {
        return getName().concat(".format").concat(CONFIG_VALUE_CONNECTOR).concat(getFormat()).concat(LINE_SEPARATER);
    }
}
