/*
 * Holds a device's schedule rules together with a global enable flag and a version number. An
 * instance is built either from library Schedule objects plus a schedule response (from) or from a
 * JSON object with a "rule_list" (fromJSON). Callers then add, delete or replace rules.
 * getTimeRules sorts the shared list in place by start minute each time it is called and returns
 * that same list rather than a copy.
 */
package com.jaltatia.smarthome.model;

import android.util.Log;

import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.Schedule;

import app.config3.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeControlRule implements Serializable {

    private static final String TAG = TimeControlRule.class.getName();

    private boolean isEnable = false;
    private Integer version;

    private List<ScheduleRule> rules = new ArrayList<>();

    /**
     * A null schedule list is treated as empty. false and 1 are passed to Utils.get as the
     * defaults for enable and version. A null element fails the instanceof test, becomes null, and
     * is skipped by addTimeRule.
     */
    public static TimeControlRule from(final List<? extends Schedule> schedules, final GetScheduleResponse scheduleResponse) {

        TimeControlRule timeControlRule = new TimeControlRule();
        final Boolean responseEnable = scheduleResponse.getEnable();
        final Integer version = scheduleResponse.getVersion();
        List<? extends Schedule> localSchedules = schedules != null ? schedules : Collections.<Schedule>emptyList();

        timeControlRule.setEnable(Utils.get(responseEnable, false));
        timeControlRule.setVersion(Utils.get(version, 1));

        for (int i = 0; i < localSchedules.size(); i++) {
            timeControlRule.addTimeRule(localSchedules.get(i) instanceof Schedule ?
                    ScheduleRule.getScheduleRule(localSchedules.get(i)) : null);

        }
        return timeControlRule;
    }

    /**
     * Returns null for null input, for a missing "rule_list", or when any entry is not a JSON
     * object. Rules that ScheduleRule.fromJSON rejects, such as those without an id, are dropped.
     * The version is not read from JSON and stays null.
     */
    public static TimeControlRule fromJSON(JSONObject timeControl) {
        if (timeControl == null) {
            return null;
        }

        TimeControlRule tmTimeControl = new TimeControlRule();
        tmTimeControl.setEnable(JsonHelper.getInt(timeControl, "enable", 0) != 0);
        if (timeControl.has("rule_list")) {
            try {
                JSONArray rule_list = timeControl.getJSONArray("rule_list");
                for (int i = 0; i < rule_list.length(); i++) {
                    JSONObject rule_i = rule_list.getJSONObject(i);
                    ScheduleRule scheduleRule = ScheduleRule.fromJSON(rule_i);
                    if (scheduleRule != null) {
                        tmTimeControl.addTimeRule(scheduleRule);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
        return tmTimeControl;
    }

    /**
     * Null rules are ignored, and the list is recreated if it was set to null.
     */
    public void addTimeRule(ScheduleRule scheduleRule) {
        if (scheduleRule != null) {
            if (rules == null) {
                rules = new ArrayList<ScheduleRule>();
            }
            rules.add(scheduleRule);
        }
    }

    /**
     * ScheduleRule does not override equals, so removal matches the same instance, not an
     * equal-looking rule.
     */
    public void deleteTimeRule(ScheduleRule scheduleRule) {
        if (scheduleRule != null) {
            if (rules != null) {
                rules.remove(scheduleRule);
            }
        }
    }

    public void deleteTimeRules(List<ScheduleRule> scheduleRules){
        if(scheduleRules != null){
            if (rules != null){
                rules.removeAll(scheduleRules);
            }
        }
    }

    public int getTimeRuleCount() {
        if (this.rules != null) {
            return this.rules.size();
        }
        return 0;
    }

    public List<ScheduleRule> getTimeRules() {
        // Collections.sort is stable, so rules with the same start minute keep their insertion
        // order. Callers get the internal list, and changes to it change this object.
        Collections.sort(rules, new StartMinsComparator());
        return rules;
    }

    public Integer getVersion() {
        return version;
    }

    /**
     * Returns false for every non-null rule and true only for null, after logging an error.
     */
    public boolean hasConflictWith(ScheduleRule rule) {

        if (rule != null) {
            return false;
        } else {
            Log.e(TAG, "null rule, debug it!");
            return true;
        }
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Removes the first rule whose id equals the new rule's id, then appends the new one. A rule
     * with an unseen id is simply added, and the next getTimeRules call restores start-minute
     * order.
     */
    public void updateRule(ScheduleRule scheduleRule) {
        if ((null == scheduleRule) || (null == rules)) {
            return;
        }

        for (int index = 0; index < rules.size(); ++index) {
            if (rules.get(index).getId().equals(scheduleRule.getId())) {
                rules.remove(index);
                break;
            }
        }

        rules.add(scheduleRule);
    }

    /**
     * Inner class, so each instance holds a reference to the enclosing TimeControlRule. Any null
     * argument makes it return -1 without comparing.
     */
    class StartMinsComparator implements Comparator<ScheduleRule>{

        @Override
        public int compare(ScheduleRule lhs, ScheduleRule rhs) {
            if(lhs == null || rhs == null) {
                return -1;
            }
            return Integer.compare(lhs.getStartMins(), rhs.getStartMins());
        }
    }
}
