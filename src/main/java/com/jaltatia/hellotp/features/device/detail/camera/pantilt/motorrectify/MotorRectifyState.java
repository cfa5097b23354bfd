/*
 * Two motor-rectify states, each tied to a string that fromValue matches case-insensitively.
 * setValue changes the shared constant's string, which changes every later match.
 */
package com.jaltatia.hellotp.features.device.detail.camera.pantilt.motorrectify;

public enum MotorRectifyState {

    RECTIFYING("is rectifyting"),
    NOT_RECTIFYING("not rectifyting");

    private String value;

    private MotorRectifyState(String value) {
        this.value = value;
    }

    /**
     * Example: "NOT RECTIFYTING" matches NOT_RECTIFYING; null or unknown text matches nothing and
     * returns null.
     */
    public static MotorRectifyState fromValue(String value) {
        for (MotorRectifyState motorRectifyState : values()) {
            if (motorRectifyState.getValue().equalsIgnoreCase(value)) {
                return motorRectifyState;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
