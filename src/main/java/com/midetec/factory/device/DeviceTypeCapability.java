/*
 * Plain data holder for one capability of a device type: its identifier, title, description and
 * the group that DeviceTypeCapabilities uses for sorting and for collecting group names. It has
 * only getters and setters, with no validation.
 */
package com.midetec.factory.device;

public class DeviceTypeCapability {
    private String capability;
    private String description;
    private String group;
    private String title;

    public String getCapability() {
        return this.capability;
    }

    public String getDescription() {
        return this.description;
    }

    public String getGroup() {
        return this.group;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
