package com.jaltatia.iot.cloud.bean.thing.result;

/** The stored panorama view of a camera thing: the URL its image is downloaded from. */
public class ThingPanoramaViewResult {
    private String url;

    public String getUrl() {
        return url;
    }
}
