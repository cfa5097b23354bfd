/*
 * Holds the optional numeric settings for an event-count circuit breaker: check, opening and
 * closing intervals, each paired with its own unit string, plus opening, closing and general
 * thresholds. Every field uses a boxed type, so an element missing from the XML stays null rather
 * than zero. Nothing here computes or enforces breaker behavior; the class only carries values.
 */
package com.midetec.iot.config.circuitbreakers;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class EventCountCircuitBreakerConfig {
    /**
     * Intervals are Long and thresholds are Integer; unboxing any of them without a null check
     * throws NullPointerException when the element was omitted.
     */
    @Element(name = "CheckInterval", required = false)
    private Long checkInterval;

    /**
     * Unit strings are kept exactly as written, with no parsing or validation here.
     */
    @Element(name = "CheckUnit", required = false)
    private String checkUnit;

    @Element(name = "ClosingInterval", required = false)
    private Long closingInterval;

    @Element(name = "ClosingThreshold", required = false)
    private Integer closingThreshold;

    @Element(name = "ClosingUnit", required = false)
    private String closingUnit;

    @Element(name = "OpeningInterval", required = false)
    private Long openingInterval;

    @Element(name = "OpeningThreshold", required = false)
    private Integer openingThreshold;

    @Element(name = "OpeningUnit", required = false)
    private String openingUnit;

    /**
     * Threshold is stored separately from OpeningThreshold and ClosingThreshold, and nothing in
     * this class relates the three.
     */
    @Element(name = "Threshold", required = false)
    private Integer threshold;

    public Long getCheckInterval() {
        return checkInterval;
    }

    public String getCheckUnit() {
        return checkUnit;
    }

    public Long getClosingInterval() {
        return closingInterval;
    }

    public Integer getClosingThreshold() {
        return closingThreshold;
    }

    public String getClosingUnit() {
        return closingUnit;
    }

    public Long getOpeningInterval() {
        return openingInterval;
    }

    public Integer getOpeningThreshold() {
        return openingThreshold;
    }

    public String getOpeningUnit() {
        return openingUnit;
    }

    public Integer getThreshold() {
        return threshold;
    }

    public void setCheckInterval(Long checkInterval) {
        this.checkInterval = checkInterval;
    }

    public void setCheckUnit(String checkUnit) {
        this.checkUnit = checkUnit;
    }

    public void setClosingInterval(Long closingInterval) {
        this.closingInterval = closingInterval;
    }

    public void setClosingThreshold(Integer closingThreshold) {
        this.closingThreshold = closingThreshold;
    }

    public void setClosingUnit(String closingUnit) {
        this.closingUnit = closingUnit;
    }

    public void setOpeningInterval(Long openingInterval) {
        this.openingInterval = openingInterval;
    }

    public void setOpeningThreshold(Integer openingThreshold) {
        this.openingThreshold = openingThreshold;
    }

    public void setOpeningUnit(String openingUnit) {
        this.openingUnit = openingUnit;
    }

    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }


}
