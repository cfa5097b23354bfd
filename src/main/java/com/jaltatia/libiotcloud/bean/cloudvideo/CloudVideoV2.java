package com.jaltatia.libiotcloud.bean.cloudvideo;

import java.util.List;

/** One cloud video of an event: its id, the event's local time and the parts it is stored in. */
public class CloudVideoV2 {
    private String uuid;
    private String eventLocalTime;
    private List<PartCloudVideoSecure> partCloudVideos;

    public String getUuid() {
        return uuid;
    }

    public String getEventLocalTime() {
        return eventLocalTime;
    }

    public List<PartCloudVideoSecure> getPartCloudVideos() {
        return partCloudVideos;
    }
}
