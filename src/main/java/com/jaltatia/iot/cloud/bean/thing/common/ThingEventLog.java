/*
 * Bean for a logged event entry. It holds the same event id, log id, name, parameters and
 * timestamp as ThingEventData, plus one source RelatedSmartInfo and a list of trigger
 * RelatedSmartInfo entries.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import com.jaltatia.iot.cloud.bean.smart.common.RelatedSmartInfo;

import java.util.List;
import java.util.Map;

public class ThingEventLog {
    private String eventId;
    /**
     * Boxed, so a missing log id stays null instead of 0.
     */
    private Integer logId;
    private String name;
    private Map<String, Object> params;
    /**
     * Both smart fields stay null until set. getTriggerSmartList returns the stored list itself,
     * so changes made through it reach this object.
     */
    private RelatedSmartInfo sourceSmart;
    /**
     * Primitive long, which defaults to 0 when never set.
     */
    private long timestamp;
    private List<RelatedSmartInfo> triggerSmartList;

    public String getEventId() {
        return this.eventId;
    }

    public Integer getLogId() {
        return this.logId;
    }

    public String getName() {
        return this.name;
    }

    public Map<String, Object> getParams() {
        return this.params;
    }

    public RelatedSmartInfo getSourceSmart() {
        return this.sourceSmart;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public List<RelatedSmartInfo> getTriggerSmartList() {
        return this.triggerSmartList;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setLogId(Integer logId) {
        this.logId = logId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setSourceSmart(RelatedSmartInfo relatedSmartInfo) {
        this.sourceSmart = relatedSmartInfo;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTriggerSmartList(List<RelatedSmartInfo> triggerSmartList) {
        this.triggerSmartList = triggerSmartList;
    }
}
