/*
 * Single constant for a device detail or side menu page visit.
 */
package com.jaltatia.iot.kasaapprating.tracking;

public enum TransientEvent {

    DEVICE_DETAIL_OR_SIDE_MENU_PAGE_VISIT_EVENT

}
