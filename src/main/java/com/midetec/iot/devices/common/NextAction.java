/*
 * Holds a device's next action with a generic payload, storing its kind as a raw integer that
 * resolveType turns into the nested Type enum.
 */
package com.midetec.iot.devices.common;

/**
 * Next action a device will take (schedule, timer or anti-theft), with its optional state data.
 */
public class NextAction<T> {

    private String id;
    private Integer type;
    private Integer action;
    private Integer scheduleTime;
    /**
     * The caller chooses its type through T, and nothing here ties it to the kind in type.
     */
    private T data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public Integer getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(Integer scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Never returns null: type 2 gives TIMER, while null or 7 gives NONE.
     */
    public Type resolveType() {
        return Type.fromValue(type);
    }

    public enum Type {
        NONE(-1),
        SCHEDULE(1),
        TIMER(2),
        ANTI_THEFT(3);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans the constants for a matching code. Unlike the other fromValue methods here, a miss
         * returns NONE rather than null, and an explicit -1 also gives NONE.
         */
        public static Type fromValue(Integer value) {
            for (Type t : values()) {
                if (value != null && t.value == value) {
                    return t;
                }
            }
            return NONE;
        }
    }
}
