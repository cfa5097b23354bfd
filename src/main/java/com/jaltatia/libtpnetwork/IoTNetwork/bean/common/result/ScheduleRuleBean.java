/*
 * Copies a cloud ThingRuleSchedule into plain fields and parses its desired-states map into a
 * DesiredStatesBean through a Gson JSON-tree round trip. toThingRuleSchedule builds a new cloud
 * rule back from these fields. The raw map is kept next to the typed view, so keys the typed view
 * does not know survive the round trip. After construction only enable and deleting can change.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

import app.support.GsonUtils;

import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleSchedule;
import com.jaltatia.iot.cloud.enumerate.RuleTimeType;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.DesiredStatesBean;

import java.util.HashMap;
import java.util.Map;

/**
 * App-side view of a cloud schedule rule, with its desired states typed and a delete-in-progress flag for the list.
 */
public class ScheduleRuleBean {
    private String id;
    private boolean enable;
    private int weekOfDays;
    private RuleTimeType startTimeType;
    private int startTimeMin;
    private int timeOffset;
    private DesiredStatesBean desiredStates;
    private Map<String, Object> rawDesiredStates;
    /**
     * Gson skips it because it is transient, and toThingRuleSchedule does not copy it, so it lives
     * only in this object.
     */
    private transient boolean deleting;

    /**
     * A null entity leaves every field at its default: null id, disabled, zero days and times, and
     * no states. toThingRuleSchedule then sends null desired states.
     */
    public ScheduleRuleBean(ThingRuleSchedule thingEntity) {
        if (thingEntity != null) {
            id = thingEntity.getId();
            enable = thingEntity.isEnable();
            weekOfDays = thingEntity.getWeekOfDays();
            startTimeType = thingEntity.getStartTimeType();
            startTimeMin = thingEntity.getStartTimeMin();
            timeOffset = thingEntity.getStartTimeOffset();
            rawDesiredStates = thingEntity.getDesiredStates();
            if (rawDesiredStates != null) {
                // Turning the map into a JSON tree and parsing it maps wire keys such as
                // "color_temp" onto the annotated fields. Keys with no matching field are dropped
                // here and live on only in rawDesiredStates.
                desiredStates = (DesiredStatesBean) GsonUtils.fromJsonElement(GsonUtils.toJsonTree(rawDesiredStates), DesiredStatesBean.class);
            }
        }
    }

    /** The cloud bean to send; states the typed view does not know are kept from the rule as read. */
    public ThingRuleSchedule toThingRuleSchedule() {
        ThingRuleSchedule rule = new ThingRuleSchedule();
        rule.setId(id);
        rule.setEnable(enable);
        // The int is narrowed to a byte, so values 0 to 127 pass through unchanged.
        rule.setWeekOfDays((byte) weekOfDays);
        rule.setStartTimeType(startTimeType);
        rule.setStartTimeMin(startTimeMin);
        rule.setStartTimeOffset(timeOffset);
        // The raw map is copied so that merging in typed values never changes rawDesiredStates,
        // and repeated calls give the same rule.
        Map<String, Object> states = rawDesiredStates == null ? null : new HashMap<>(rawDesiredStates);
        if (desiredStates != null) {
            if (states == null) {
                states = new HashMap<>();
            }
            // Typed values win over raw ones with the same key. For example, raw
            // {"on":false,"x":1} with typed on=true gives {"on":true,"x":1}, and fields left unset
            // in the typed view keep their raw values.
            states.putAll(desiredStates.toMap());
        }
        rule.setDesiredStates(states);
        return rule;
    }

    public String getId() {
        return id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getWeekOfDays() {
        return weekOfDays;
    }

    public RuleTimeType getStartTimeType() {
        return startTimeType;
    }

    public int getStartTimeMin() {
        return startTimeMin;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public DesiredStatesBean getDesiredStates() {
        return desiredStates;
    }

    /** Whether the rule switches the device on, as its desired states say. */
    public boolean isActionOn() {
        // Without parsed states, or with "on" missing from them, this gives false.
        return desiredStates != null && desiredStates.isOn();
    }

    public boolean isDeleting() {
        return deleting;
    }

    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
    }
}
