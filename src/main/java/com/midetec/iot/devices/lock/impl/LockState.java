/*
 * Lock positions paired with integer codes, plus a lookup from a code back to its constant.
 */
package com.midetec.iot.devices.lock.impl;

public enum LockState {

    DOOR_LOCK_OFF(0),
    DOOR_LOCK_ON(1);

    private final Integer state;

    LockState(Integer input) {
        this.state = input;
    }

    public Integer getState() {
        return state;
    }

    /**
     * Overloads the built-in valueOf(String) with a linear search by code. For example, valueOf(1)
     * returns DOOR_LOCK_ON, while valueOf(2) or valueOf(null) throws IllegalArgumentException with
     * the message "2" or "null".
     */
    public static LockState valueOf(Integer that) {
        for (LockState it : LockState.values()) {
            if (it.getState().equals(that)) {
                return it;
            }
        }
        throw new IllegalArgumentException(String.valueOf(that));
    }
}
