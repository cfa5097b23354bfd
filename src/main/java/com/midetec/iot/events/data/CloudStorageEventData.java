/*
 * Event data wrapping a single CloudStorage object, the same type CameraEventData holds in its own
 * cloudStorage field.
 */
package com.midetec.iot.events.data;

import com.midetec.iot.events.model.cloudStorage.CloudStorage;

public class CloudStorageEventData extends EventData {

    private CloudStorage cloudStorage;

    public CloudStorage getCloudStorage() {
        return cloudStorage;
    }

    public void setCloudStorage(CloudStorage cloudStorage) {
        this.cloudStorage = cloudStorage;
    }

}
