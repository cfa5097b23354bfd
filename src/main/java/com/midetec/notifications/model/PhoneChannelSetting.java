/*
 * Holds the phone channel's enabled flag and its phone number; ChannelSettings.Builder.phone sets
 * only the flag and leaves the number null.
 */
package com.midetec.notifications.model;

import com.midetec.iot.profile.PhoneNumber;

public class PhoneChannelSetting {

    private Boolean enabled;

    private PhoneNumber phonenumber;

    public Boolean getEnabled() {
        return enabled;
    }

    public PhoneNumber getPhonenumber() {
        return phonenumber;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setPhonenumber(PhoneNumber phonenumber) {
        this.phonenumber = phonenumber;
    }
}
