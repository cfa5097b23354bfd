package com.jaltatia.iot.cloud.bean.smart.common;

/**
 * Values for PlaceCondition.eventType; the annotation has no retention, so it only documents
 * intent.
 */
public @interface EventType {
    /**
     * ENTER event.
     */
    String ENTER = "ENTER";
    /**
     * EXIT event.
     */
    String EXIT = "EXIT";
}
