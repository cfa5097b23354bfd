/*
 * Wraps a single UserPlace as an event payload in a mutable bean that extends EventData; the field
 * stays null until it is set.
 */
package com.midetec.iot.events.data;

import com.midetec.iot.events.model.useraccount.UserPlace;

/**
 * Data of UserPlace events
 */
public class UserPlaceEventData extends EventData {

    private UserPlace userPlace;

    public UserPlace getUserPlace() {
        return userPlace;
    }

    public void setUserPlace(UserPlace userPlace) {
        this.userPlace = userPlace;
    }
}
