/*
 * Holds the Android push content as a single PayloadWrapper in the data field.
 */
package com.midetec.notifications.channels.push.android;

import lombok.Getter;
import lombok.Setter;

/**
 * Android specific payload definition.
 */
public class AndroidPayload {

    @Getter
    @Setter
    private PayloadWrapper data;

    public static class Builder {

    }
}
