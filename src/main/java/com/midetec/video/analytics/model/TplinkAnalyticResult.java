/*
 * A plain data holder for one analytics result: a list of result objects, a timestamp kept as an
 * unparsed String, and a Double videotime. It has no builder, so it is filled through setters, and
 * every field is null until set.
 */
package com.midetec.video.analytics.model;

import java.util.List;

public class TplinkAnalyticResult
{
    private List<TplinkAnalyticsResultObject> objects;
    private String timestamp;
    private Double videotime;

    public List<TplinkAnalyticsResultObject> getObjects()
    {
        return objects;
    }

    public String getTimestamp()
    {
        return timestamp;
    }

    public Double getVideotime()
    {
        return videotime;
    }

    public void setObjects(List<TplinkAnalyticsResultObject> objects)
    {
        this.objects = objects;
    }

    public void setTimestamp(String timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setVideotime(Double videotime)
    {
        this.videotime = videotime;
    }
}
