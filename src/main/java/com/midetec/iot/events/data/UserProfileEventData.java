/*
 * Bundles a Terminal, a UserPlace and a UserProfile as one event payload, in a mutable bean that
 * extends EventData whose accessors just read and write their fields.
 */
package com.midetec.iot.events.data;

import com.midetec.iot.events.model.useraccount.Terminal;
import com.midetec.iot.events.model.useraccount.UserPlace;
import com.midetec.iot.events.model.useraccount.UserProfile;

/**
 * Data of user profile events
 */
public class UserProfileEventData extends EventData {
    /**
     * Any of the three fields may be null, since none is set at construction or checked on set.
     */
    private Terminal terminal;
    private UserPlace userPlace;
    private UserProfile userProfile;

    public Terminal getTerminal() {
        return terminal;
    }

    public UserPlace getUserPlace() {
        return userPlace;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    public void setUserPlace(UserPlace userPlace) {
        this.userPlace = userPlace;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
