package com.midetec.notifications.model;

/**
 * Whether the push channel is on; enabled is a Boolean, so null stays distinct from false.
 */
public class PushChannelSetting {

    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
