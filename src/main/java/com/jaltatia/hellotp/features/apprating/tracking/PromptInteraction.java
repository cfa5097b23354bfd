package com.jaltatia.hellotp.features.apprating.tracking;

/**
 * Enum for tracking different prompt interactions from {@link Event#PROMPT_INTERACTION_EVENT}
 */
public enum PromptInteraction {
    /*
    User gave feedback after low rating
     */
    USER_GAVE_FEEDBACK,

    /*
    User declined giving feedback after a low rating
     */
    USER_DECLINED_FEEDBACK,

    /*
    User reviewed on the app store after high rating
     */
    USER_GAVE_APP_STORE_RATING,

    /*
    User declined to review on the app store after high rating
     */
    USER_DECLINED_APP_STORE_RATING,
    /*
    User declined to review on the app dialog prompt
     */
    USER_DECLINED_APP_RATING;


    public String getValue() {
        // The tracked value is the constant name itself, so renaming a constant changes the
        // recorded data.
        return name();
    }
}
