/*
 * Result of an isNotifiable call: a single Boolean flag, which stays null when the response does
 * not set it.
 */
package com.midetec.notifications.impl;

import com.midetec.iot.common.Response;

public class IsNotifiableResponse extends Response {

    private Boolean notifiable;

    public Boolean getNotifiable() {
        return notifiable;
    }

    public void setNotifiable(Boolean notifiable) {
        this.notifiable = notifiable;
    }
}
