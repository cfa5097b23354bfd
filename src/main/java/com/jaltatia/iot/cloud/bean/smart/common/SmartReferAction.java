package com.jaltatia.iot.cloud.bean.smart.common;

/**
 * A smart action that runs another smart: the id and name of that smart and the action taken on
 * it (for automations 1 enables and 0 disables it; 2 runs a shortcut).
 */
public class SmartReferAction {
    private String id;
    private String name;
    private int action;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAction() {
        return action;
    }
}
