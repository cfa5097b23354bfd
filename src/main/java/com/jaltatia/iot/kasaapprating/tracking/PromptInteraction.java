package com.jaltatia.iot.kasaapprating.tracking;

/**
 * Enum of the various interactions with the prompt to be used as parameter values for the {@link
 * Event#PROMPT_INTERACTION_EVENT}
 */
public enum PromptInteraction {

    USER_GAVE_FEEDBACK,
    USER_DECLINED_FEEDBACK,
    USER_GAVE_APP_STORE_RATING,
    USER_DECLINED_APP_STORE_RATING,
    USER_DECLINED_APP_RATING;

    /**
     * The constant name is the tracked value, so renaming a constant changes reported data.
     */
    public String getValue() {
        return name();
    }

}
