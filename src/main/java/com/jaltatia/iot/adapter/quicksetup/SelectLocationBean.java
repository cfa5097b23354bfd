/*
 * Serializable holder pairing a device nickname location value with a selection flag; the flag
 * starts false and both fields have plain getters and setters.
 */
package com.jaltatia.iot.adapter.quicksetup;

import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;

import java.io.Serializable;

public class SelectLocationBean implements Serializable {

    private EnumDeviceNicknameType location;

    private boolean isSelect;

    public SelectLocationBean(EnumDeviceNicknameType location){
        this.location = location;
    }

    public EnumDeviceNicknameType getLocation() {
        return location;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLocation(EnumDeviceNicknameType location) {
        this.location = location;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
