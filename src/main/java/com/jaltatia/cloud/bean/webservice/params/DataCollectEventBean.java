/*
 * A write-only event record with setters but no getters, so its values can be read back only by
 * reflection, such as a JSON serializer.
 */
package com.jaltatia.cloud.bean.webservice.params;

import com.google.gson.JsonObject;

/**
 * One event of a basic data upload.
 */
public class DataCollectEventBean {
    /**
     * No unit is fixed here; left unset, it is 0.
     */
    private long currentTime;
    private String eventId;
    /**
     * A free-form Gson JsonObject, so event-specific keys pass through untyped.
     */
    private JsonObject eventParams;
    private String userId;
    private String pageViewId;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventParams(JsonObject eventParams) {
        this.eventParams = eventParams;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPageViewId(String pageViewId) {
        this.pageViewId = pageViewId;
    }
}
