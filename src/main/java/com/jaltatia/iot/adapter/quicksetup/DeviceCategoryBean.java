/*
 * Holds one entry of a device list that is either a category header, marked by isCategory with a
 * categoryName, or a device entry with a device string and an enabled flag; it is Serializable so
 * it can be stored in a Bundle or Intent.
 */
package com.jaltatia.iot.adapter.quicksetup;

import java.io.Serializable;

public class DeviceCategoryBean implements Serializable {
    private String device;
    private boolean isCategory;
    private String categoryName;
    /**
     * Defaults to true, so the one-argument and category constructors produce enabled entries.
     */
    private boolean isEnable = true;

    public DeviceCategoryBean(boolean isCategory, String categoryName){
        this.isCategory = isCategory;
        this.categoryName = categoryName;
    }

    public DeviceCategoryBean(String device, boolean isEnable) {
        this.device = device;
        this.isEnable = isEnable;
    }

    public DeviceCategoryBean(String device) {
        this.device = device;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDevice() {
        return device;
    }

    public boolean isCategory() {
        return isCategory;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setCategory(boolean category) {
        isCategory = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
