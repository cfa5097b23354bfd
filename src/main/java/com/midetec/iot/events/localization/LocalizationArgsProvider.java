package com.midetec.iot.events.localization;

import com.midetec.iot.events.Message;

import java.util.List;
import java.util.Locale;

/**
 * Provider for event localization attributes
 */
public interface LocalizationArgsProvider {

    /**
     * Gets the description for the event
     */
    String description(String descriptionKey, Message message);

    /**
     * Gets the description for the event based on locale
     */
    String description(Locale locale, Message message);

    /**
     * Gets the description args
     */
    List<String> descriptionArgs(String descriptionKey, Message message);

    /**
     * Gets the title for the event
     */
    String title(String titleKey, Message message);

    /**
     * Gets the title for the event
     */
    String title(Locale locale, Message message);

    /**
     * Gets the title args for the event
     */
    List<String> titleArgs(String titleKey, Message message);

}
