/*
 * Camera event payload that combines media (snapshot, video), siren, streaming, battery, storage
 * flags, storage details and temperature readings. It is exposed through plain accessors and
 * through the BatteryEventData and MediaEventData interfaces. Two methods derive new instances.
 * getIndexData builds a reduced copy with only media sizes and statuses and a resolved
 * cloud-storage flag. clone builds a copy that shares every referenced object with this one.
 */
package com.midetec.iot.events.data;

import com.midetec.common.media.Image;
import com.midetec.common.media.Video;
import com.midetec.common.utils.Utils;
import com.midetec.iot.events.model.camera.CameraStreamingData;
import com.midetec.iot.events.model.camera.LocalStorage;
import com.midetec.iot.events.model.cloudStorage.CloudStorage;
import com.midetec.iot.events.model.common.SirenData;
import com.midetec.iot.events.model.common.TemperatureEventData;

import java.util.List;

public class CameraEventData extends EventData implements BatteryEventData, MediaEventData {

    private Image snapshot;
    private Video video;
    private SirenData siren;
    private CameraStreamingData streaming;

    private Integer battery;
    private Boolean lowBattery;

    /**
     * Boxed so an absent value stays null; MessageExtractor.isCloudStorageEnabled and getIndexData
     * resolve that null differently.
     */
    private Boolean cloudStorageEnabled;
    private Boolean localStorageOnly;

    private List<TemperatureEventData> temp;

    private CloudStorage cloudStorage;
    private LocalStorage localStorage;

    @Override
    public Integer getBattery() {
        return battery;
    }

    public CloudStorage getCloudStorage() {
        return cloudStorage;
    }

    public Boolean getCloudStorageEnabled() {
        return cloudStorageEnabled;
    }

    /**
     * Builds a new, slimmer instance and leaves this one unchanged. The storage flag is resolved
     * with true as the Utils.get fallback. Media objects are rebuilt field by field, so this
     * instance's Video and Image are not referenced. Battery, siren, streaming, temperature and
     * storage details are not carried over.
     */
    public CameraEventData getIndexData() {

        CameraEventData instance = new CameraEventData();
        // Overrides the class name the constructor stored, so the copy carries no typeUri.
        instance.setTypeUri(null);
        instance.setCloudStorageEnabled(Utils.get(cloudStorageEnabled, true));
        // The fresh Video receives only duration, size, status and classifications, and its other
        // fields stay at their defaults. Classifications is passed by reference, so that one
        // object is shared.
        if(this.video != null) {
            Video video = new Video();
            instance.setVideo(video);
            video.setDuration(this.video.getDuration());
            video.setSize(this.video.getSize());
            video.setStatus(this.video.getStatus());
            video.setClassifications(this.video.getClassifications());
        }
        // The snapshot copy keeps only size and status.
        if(this.snapshot != null) {
            Image snapshot = new Image();
            instance.setSnapshot(snapshot);
            snapshot.setSize(this.snapshot.getSize());
            snapshot.setStatus(this.snapshot.getStatus());
        }
        return instance;

    }

    public LocalStorage getLocalStorage() {
        return localStorage;
    }

    public Boolean getLocalStorageOnly() {
        return localStorageOnly;
    }

    @Override
    public Boolean getLowBattery() {
        return lowBattery;
    }

    public SirenData getSiren() {
        return siren;
    }

    @Override
    public Image getSnapshot() {
        return snapshot;
    }

    public CameraStreamingData getStreaming() {
        return streaming;
    }

    public List<TemperatureEventData> getTemp() {
        return temp;
    }

    @Override
    public Video getVideo() {
        return video;
    }

    @Override
    public void setBattery(Integer battery) {
        this.battery = battery;
    }

    public void setCloudStorage(CloudStorage cloudStorage) {
        this.cloudStorage = cloudStorage;
    }

    public void setCloudStorageEnabled(Boolean cloudStorageEnabled) {
        this.cloudStorageEnabled = cloudStorageEnabled;
    }

    public void setLocalStorage(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }

    public void setLocalStorageOnly(Boolean localStorageOnly) {
        this.localStorageOnly = localStorageOnly;
    }

    @Override
    public void setLowBattery(Boolean loBattery) {
        this.lowBattery = loBattery;
    }

    public void setSiren(SirenData siren) {
        this.siren = siren;
    }

    @Override
    public void setSnapshot(Image snapshot) {
        this.snapshot = snapshot;
    }

    public void setStreaming(CameraStreamingData streaming) {
        this.streaming = streaming;
    }

    public void setTemp(List<TemperatureEventData> temp) {
        this.temp = temp;
    }

    @Override
    public void setVideo(Video video) {
        this.video = video;
    }


    /**
     * Shallow copy: each setter stores the same reference, so the clone shares snapshot, video,
     * siren, streaming, temperature list and storage objects with this instance. The constructor
     * sets typeUri to this class's name. Source, deviceName, manual and userPlaceId from EventData
     * are not copied and stay null.
     */
    @Override
    public CameraEventData clone() {
        CameraEventData cameraEventData = new CameraEventData();
        cameraEventData.setSnapshot(this.getSnapshot());
        cameraEventData.setVideo(this.getVideo());
        cameraEventData.setSiren(this.getSiren());
        cameraEventData.setStreaming(this.getStreaming());
        cameraEventData.setBattery(this.getBattery());
        cameraEventData.setLowBattery(this.getLowBattery());
        cameraEventData.setCloudStorageEnabled(this.getCloudStorageEnabled());
        cameraEventData.setLocalStorageOnly(this.getLocalStorageOnly());
        cameraEventData.setLocalStorage(this.getLocalStorage());
        cameraEventData.setTemp(this.getTemp());
        cameraEventData.setCloudStorage(this.getCloudStorage());
        return cameraEventData;
    }
}
