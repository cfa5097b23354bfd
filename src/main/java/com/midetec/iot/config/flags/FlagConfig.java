/*
 * Holds a flag's Name, its Value kept as raw text, and optional EnableAt and DisableAt dates, all
 * bound by Simple XML. Nothing here checks that EnableAt comes before DisableAt or compares either
 * one with the clock; callers must do that.
 */
package com.midetec.iot.config.flags;

import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A named flag with its value and the optional dates between which it is on.
 */
@Root
public class FlagConfig {

    @Element(name = "Name", required = false)
    private String name;

    @Element(name = "Value", required = false)
    private String value;

    /**
     * Parsed by Simple XML's Date transform, so the element text must be in a format it accepts;
     * null means no start date.
     */
    @Element(name = "EnableAt", required = false)
    private Date enableAt;

    @Element(name = "DisableAt", required = false)
    private Date disableAt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Date getEnableAt() {
        return enableAt;
    }

    public void setEnableAt(Date enableAt) {
        this.enableAt = enableAt;
    }

    public Date getDisableAt() {
        return disableAt;
    }

    public void setDisableAt(Date disableAt) {
        this.disableAt = disableAt;
    }
}
