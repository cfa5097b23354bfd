package com.jaltatia.hellotp.features.apprating.tracking;

import java.util.Locale;

/**
 * Event to track in app rating related workflows
 */
public enum Event {
    /*
    User interacted in some form with the app rating prompt
     */
    PROMPT_INTERACTION_EVENT,
    /*
    Date the app rating prompt was shown
     */
    PROMPT_SHOWN_DATE_EVENT,

    /*
    User App Rating
     */
    USER_RATING_EVENT,

    /*
    Device Install Date
     */
    DEVICE_INSTALL_DATE_EVENT;

    /**
     * @return The {@link String} tracking key associated with this {@link Event}
     */
    public String getTrackingKey() {
        // For example, USER_RATING_EVENT gives the key "user_rating_event".
        return trackingKeyOf(this);
    }

    private static String trackingKeyOf(Event event) {
        // toLowerCase uses the root locale, so keys do not depend on the device's language setting.
        return event.name().toLowerCase(Locale.ROOT);
    }
}
