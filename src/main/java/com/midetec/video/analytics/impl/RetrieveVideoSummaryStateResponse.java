/*
 * Response paired with retrieveVideoSummaryState holding a state string, a SimpleEvent and an
 * availability flag.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.events.SimpleEvent;

public class RetrieveVideoSummaryStateResponse extends Response {

    private String currentState;
    private SimpleEvent event;
    /**
     * Primitive boolean, so a response whose flag was never set reads false, while currentState
     * and event read null.
     */
    private boolean videoSummaryAvailable;

    public String getCurrentState() {
        return currentState;
    }

    public SimpleEvent getEvent() {
        return event;
    }

    public boolean isVideoSummaryAvailable() {
        return videoSummaryAvailable;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public void setEvent(SimpleEvent event) {
        this.event = event;
    }

    public void setVideoSummaryAvailable(boolean videoSummaryAvailable) {
        this.videoSummaryAvailable = videoSummaryAvailable;
    }
}
