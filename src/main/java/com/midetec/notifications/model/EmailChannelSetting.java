package com.midetec.notifications.model;

/**
 * Whether the email channel is on; enabled is a Boolean, so null stays distinct from false.
 */
public class EmailChannelSetting {

    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
