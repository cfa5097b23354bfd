/*
 * Ring events, each with a fixed integer code from 0 to 4.
 */
package com.jaltatia.libtapocameranetwork.model

enum class NotificationEvent(val value: Int) {
    RING_EVENT_ARRIVE(0),
    RING_EVENT_ANSWER(1),
    RING_EVENT_PREVIEW(2),
    RING_EVENT_HANGUP(3),
    RING_EVENT_TIMEOUT(4);
}
