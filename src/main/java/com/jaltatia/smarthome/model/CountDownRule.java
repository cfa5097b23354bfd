/*
 * Holds one countdown timer rule: an id, a name, an enabled flag, an action code, a delay and the
 * time remaining. It is filled from a server JSON reply or from a Timer, and toTimer turns it back
 * into a Timer, with the same six fields copied each way. A rule with an empty id counts as absent
 * through hasRule.
 */
package com.jaltatia.smarthome.model;

import app.config3.JsonHelper;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.Timer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountDownRule implements Serializable, Cloneable {

    private static final String TAG = "CountDownRule";
    private static final long serialVersionUID = -8084308680735901234L;
    /**
     * The empty id is the marker hasRule checks; a new rule has action 1 and delay 1800 until a
     * source overwrites them.
     */
    private String rule_id = "";
    private String rule_name = "";
    private boolean rule_enable;
    private int rule_action = 1;
    private int rule_delay = 1800;
    private int rule_remain;

    /**
     * Reads only the first element of rule_list; a missing list or an empty array returns a rule
     * with the defaults.
     */
    public static CountDownRule fromJSON(JSONObject json) {
        CountDownRule rule = new CountDownRule();
        if (json.has("rule_list")) {
            try {
                JSONArray subRule = json.getJSONArray("rule_list");
                if (subRule.length() >= 1) {
                    JSONObject subRuleJson = subRule.getJSONObject(0);
                    // enable is read first through JsonHelper with a default of 0, while id, name,
                    // delay, act and remain use getters that throw on a missing key. The exception
                    // is caught, so a partial reply keeps the fields set before the failure and
                    // defaults for the rest; with no act key, for example, action stays 1.
                    int enableValue = JsonHelper.getInt(subRuleJson, "enable", 0);
                    boolean enable = enableValue == 0 ? false : true;
                    rule.setEnable(enable);
                    rule.setId(subRuleJson.getString("id"));
                    rule.setName(subRuleJson.getString("name"));
                    rule.setDelay(subRuleJson.getInt("delay"));
                    rule.setAction(subRuleJson.getInt("act"));
                    rule.setRemain(subRuleJson.getInt("remain"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return rule;
    }

    public static CountDownRule fromTimer(Timer timer) {
        CountDownRule rule = new CountDownRule();
        // Each number and flag goes through Utils.get with a fallback, while id and name are
        // copied as given.
        rule.setAction(Utils.get(timer.getAction().getValue(), 0));
        rule.setDelay(Utils.get(timer.getDelay(), 0));
        rule.setRemain(Utils.get(timer.getRemain(), 0));
        rule.setEnable(Utils.get(timer.getEnable(), false));
        rule.setId(timer.getId());
        rule.setName(timer.getName());
        return rule;
    }

    public static Timer toTimer(CountDownRule rule) {
        Timer timer = new Timer();
        timer.setAction(Action.fromValue(rule.getAction()));
        timer.setDelay(rule.getDelay());
        timer.setRemain(rule.getRemain());
        timer.setEnable(rule.getEnable());
        timer.setId(rule.getId());
        timer.setName(rule.getName());
        return timer;
    }

    public int getAction() {
        return rule_action;
    }

    public int getDelay() {
        return rule_delay;
    }

    public boolean getEnable() {
        return rule_enable;
    }

    public String getId() {
        return rule_id;
    }

    public String getName() {
        return rule_name;
    }

    public int getRemain() {
        return rule_remain;
    }

    /**
     * True once a source has supplied a non-empty id.
     */
    public boolean hasRule() {
        return rule_id.length() > 0;
    }

    public boolean isRuleEnable() {
        return rule_enable;
    }

    public void setAction(int rule_action) {
        this.rule_action = rule_action;
    }

    public void setDelay(int rule_delay) {
        this.rule_delay = rule_delay;
    }

    public void setEnable(boolean rule_enable) {
        this.rule_enable = rule_enable;
    }

    public void setId(String rule_id) {
        this.rule_id = rule_id;
    }

    public void setName(String rule_name) {
        this.rule_name = rule_name;
    }

    public void setRemain(int rule_remain) {
        this.rule_remain = rule_remain;
    }

    @Override
    public String toString() {
        String status = "enable: " + rule_enable;
        status += ", rule ID: " + rule_id;
        status += ", rule Action: " + rule_action + "\n";
        return status;
    }

    /**
     * Every field is a primitive or an immutable String, so the shallow copy shares no mutable
     * state; the catch cannot run because the class implements Cloneable.
     */
    @Override
    public CountDownRule clone() {
        CountDownRule rule = null;
        try {
            rule = (CountDownRule) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return rule;
    }
}
