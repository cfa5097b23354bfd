/*
 * Describes a search index bound from XML: its required Name and Type, plus an optional alias,
 * bulk size and retention window. getLowerBoundInMs turns MaxIntervals and Interval into an
 * epoch-millisecond cutoff by subtracting the window's length from the current time. It returns 0
 * when either value is absent and throws for an interval name it does not know.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class IndexConfig {

    @Element(name = "Alias", required = false)
    private String alias;

    /**
     * Optional batch size; null when absent, with no default supplied here.
     */
    @Element(name = "BulkIndexSize", required = false)
    private Integer bulkIndexSize;

    @Element(name = "Interval", required = false)
    private String interval;

    @Element(name = "MaxIntervals", required = false)
    private Integer maxIntervals;

    /**
     * Name and Type lack required=false, so binding fails when either element is missing.
     */
    @Element(name = "Name")
    private String name;

    @Element(name = "Type")
    private String type;

    public String getAlias() {
        return alias;
    }

    public Integer getBulkIndexSize() {
        return bulkIndexSize;
    }

    public String getInterval() {
        return interval;
    }

    /**
     * For example, Interval DAY with MaxIntervals 3 gives 3*86400 = 259200 seconds, so the result
     * is the current time minus 259,200,000 ms.
     */
    public long getLowerBoundInMs() {
        // A missing value yields 0, the epoch itself, which means no lower bound in practice.
        if (maxIntervals == null) {
            return 0L;
        }
        if (interval == null) {
            return 0l;
        }

        long seconds = 0;
        // The match is case-sensitive, so "day" reaches the default branch and throws.
        switch (interval) {
            case "MINUTE":
                seconds = maxIntervals * 60;
                break;

            case "HOUR":
                seconds = maxIntervals * 60 * 60;
                break;

            case "DAY":
                seconds = maxIntervals * 60 * 60 * 24;
                break;

            case "WEEK":
                seconds = maxIntervals * 60 * 60 * 24 * 7;
                break;

            // A month is counted as 30 days, so MaxIntervals 2 gives 5,184,000 seconds.
            case "MONTH":
                seconds = maxIntervals * 60 * 60 * 24 * 30;
                break;

            case "YEAR":
                // each interval counts as one year of 365 days
                seconds = maxIntervals * 60L * 60 * 24 * 365;
                break;

            // Any unlisted name fails at call time rather than when the XML is bound.
            default:
                throw new RuntimeException("Interval: " + interval + " not supported.");
        }

        long deltaMs = seconds *1000l;
        return System.currentTimeMillis() - deltaMs;
    }

    public Integer getMaxIntervals() {
        return maxIntervals;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBulkIndexSize(Integer bulkIndexSize) {
        this.bulkIndexSize = bulkIndexSize;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setMaxIntervals(Integer maxIntervals) {
        this.maxIntervals = maxIntervals;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

}
