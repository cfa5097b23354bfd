package com.jaltatia.iot.kasaapprating.tracking;

/**
 * Enum of the various events to be registered for the app rating prompt
 */
public enum Event {

    PROMPT_INTERACTION_EVENT,
    PROMPT_SHOWN_DATE_EVENT,
    USER_RATING_EVENT,
    DEVICE_INSTALL_DATE_EVENT;

    /**
     * The tracking key is the lower-case constant name, so renaming a constant changes its stored
     * key.
     */
    private static String fromValue(Event event) {
        return event.name().toLowerCase();
    }

    public String getTrackingKey() {
        return fromValue(this);
    }

}
