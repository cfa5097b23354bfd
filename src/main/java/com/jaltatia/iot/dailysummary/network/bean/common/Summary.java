package com.jaltatia.iot.dailysummary.network.bean.common;

/**
 * One summary of a date as the cloud lists it: its uuid, status, preview image, clip count and
 * storage strategy ("basic" for cloud storage).
 */
public class Summary {
    private String date;
    private int status;
    private String uuid;
    private Integer clipSize;
    private String image;
    private String strategy;
    private boolean isEncrypt;
    private Integer duration;
    private String eventId;

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public Integer getClipSize() {
        return clipSize;
    }

    public String getImage() {
        return image;
    }

    public String getStrategy() {
        return strategy;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getEventId() {
        return eventId;
    }
}
