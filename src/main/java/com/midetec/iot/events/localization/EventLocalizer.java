/*
 * Binds an EventType to a title key and a description key, and forwards localization requests to a
 * LocalizationArgsProvider. The locale-based getters pass only the locale and message, so the
 * provider works out the key itself. The other getters pass the stored keys.
 */
package com.midetec.iot.events.localization;

import com.midetec.iot.events.EventType;
import com.midetec.iot.events.Message;

import java.util.List;
import java.util.Locale;

public class EventLocalizer  {

    private EventType  eventType;
    private String descriptionKey;
    private String titleKey;
    private LocalizationArgsProvider argsProvider;

    /**
     * Derives both keys from the event type's localization prefix, so a prefix P gives P_title and
     * P_desc. A null eventType throws NullPointerException here.
     */
    public EventLocalizer(EventType eventType, LocalizationArgsProvider argsProvider) {
        this.eventType = eventType;
        this.titleKey = eventType.localizationPrefix()+"_title";
        this.descriptionKey = eventType.localizationPrefix()+"_desc";
        this.argsProvider = argsProvider;
    }

    /**
     * Takes the keys as given without deriving them from eventType, so they may differ from the
     * prefix-based ones.
     */
    public EventLocalizer(EventType eventType, String titleKey, String descriptionKey, LocalizationArgsProvider argsProvider) {
        this.eventType = eventType;
        this.titleKey = titleKey;
        this.descriptionKey = descriptionKey;
        this.argsProvider = argsProvider;
    }

    public String getDescription(Locale locale, Message message) {
       return argsProvider.description(locale,message);
    }

    public List<String> getDescriptionArgs(Message message) {
        return argsProvider.descriptionArgs(descriptionKey,message);
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getTitle(Locale locale, Message message) {
        return argsProvider.title(locale,message);
    }


    public List<String> getTitleArgs(Message message) {
        return argsProvider.titleArgs(titleKey,message);
    }

    public String getTitleKey() {
        return titleKey;
    }

    /**
     * Changing a key or the event type later does not update the others; setEventType leaves both
     * keys as they were.
     */
    public void setDescriptionKey(String descriptionKey) {
        this.descriptionKey = descriptionKey;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setTitleKey(String titleKey) {
        this.titleKey = titleKey;
    }

    public String getDescription(Message message) {
        return argsProvider.description(descriptionKey,message);
    }

    public String getTitle(Message message) {
        return argsProvider.title(titleKey,message);
    }
}
