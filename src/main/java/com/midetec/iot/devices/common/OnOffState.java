/*
 * Two-state enum with an integer id and a text description, plus lookup maps from each of them
 * back to its constant.
 */
package com.midetec.iot.devices.common;

import java.util.HashMap;
import java.util.Map;

public enum OnOffState {
    OFF(0, "OFF"), ON(1, "ON");

    /**
     * These maps are initialized after the constants are constructed but before the static block
     * runs, so the constructor must not use them.
     */
    private static Map<Integer, OnOffState> id2OnOffState = new HashMap<>();
    private static Map<String, OnOffState> description2OnOffState = new HashMap<>();

    static {
        for (OnOffState onOffState: OnOffState.class.getEnumConstants()) {
            id2OnOffState.put(onOffState.getId(), onOffState);
            description2OnOffState.put(onOffState.getDescription(), onOffState);
        }
    }

    private int id;
    private String description;

    OnOffState(int id, String description) {
        this.id = id;
        this.description = description;
    }

    /**
     * Returns null for any id without a constant, e.g. fromId(2); fromDescription matches exactly,
     * so "on" also gives null.
     */
    public static OnOffState fromId(int id) {
        return id2OnOffState.get(id);
    }

    public static OnOffState fromDescription(String description) {
        return description2OnOffState.get(description);
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }
}
