package com.jaltatia.iot.dailysummary.network.bean.common;

/**
 * A summary's preview image, as the summary rows and the daily summary card show it: the address
 * the cloud lists for it (the summary's image).
 */
public class SummaryImage {
    private String url;

    public SummaryImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
