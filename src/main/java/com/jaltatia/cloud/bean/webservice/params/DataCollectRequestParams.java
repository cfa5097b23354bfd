/*
 * Collects one upload batch: an identifier, the source name with its JSON parameters, language,
 * time zone and the list of events. Values go in through setters only, as the class exposes no
 * getters.
 */
package com.jaltatia.cloud.bean.webservice.params;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Body of the basic data upload: the events of one batch and the source they come from.
 */
public class DataCollectRequestParams {
    private String uvi;
    private String source;
    private JsonObject sourceParams;
    private String language;
    private int timeZone;
    /**
     * Stored by reference, so later edits to the caller's list show here.
     */
    private List<DataCollectEventBean> eventList;

    public void setUvi(String uvi) {
        this.uvi = uvi;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceParams(JsonObject sourceParams) {
        this.sourceParams = sourceParams;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setEventList(List<DataCollectEventBean> eventList) {
        this.eventList = eventList;
    }
}
