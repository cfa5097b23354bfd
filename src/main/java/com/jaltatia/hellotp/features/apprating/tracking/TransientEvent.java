package com.jaltatia.hellotp.features.apprating.tracking;

/**
 *  Transient events to be tracked in-memory
 */
public enum TransientEvent {

    /**
     * Visit to the device detail or side menu page
     */
    DEVICE_DETAIL_OR_SIDE_MENU_PAGE_VISIT_EVENT
}
