/*
 * Holds one analytics result: a timestamp string, a numeric video time and the list of detected
 * objects, each object carrying a classification and a position list.
 */
package com.midetec.video.algorithm.vae.model.tplink;

import java.util.List;

public class TplinkAnalyticResult {
    private String timestamp;
    private Double videotime;
    /**
     * Stays null until setObjects runs; the list reference is stored and returned as given.
     */
    private List<TplinkAnalyticsResultObject> objects;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Double getVideotime() {
        return videotime;
    }

    public void setVideotime(Double videotime) {
        this.videotime = videotime;
    }

    public List<TplinkAnalyticsResultObject> getObjects() {
        return objects;
    }

    public void setObjects(List<TplinkAnalyticsResultObject> objects) {
        this.objects = objects;
    }
}
