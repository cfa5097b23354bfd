/*
 * Carries one unit of streamed media: the raw payload bytes plus metadata such as stream and
 * format type, key-frame and keep-alive flags, timestamps, and state like patrol, tracking,
 * two-way audio, mute and recording with their countdowns. Every field is set and read through
 * plain accessors with no validation. clone() builds a new instance whose payload array is copied,
 * while every other reference field, the detect-area list included, is shared with the source.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.common.schema.Nullable;

import java.util.List;

public class MediaData {

    /**
     * Payload bytes; the setter and getter pass the array itself, so only clone() produces an
     * independent copy.
     */
    private byte[] rawData;
    private StreamType streamType;
    private boolean isIFrame;
    /**
     * isPatrolOn and isTracking are boxed, so they can be null, which differs from false; the
     * primitive boolean fields default to false instead.
     */
    private Boolean isPatrolOn;
    private Boolean isTracking;
    private long utcTimestamp;
    private boolean isTwoWayAudioActive;
    /**
     * The Integer countdowns (timeLeft, sirenTimeLeft, recorderTimeLeft) stay null when unset.
     */
    private Integer timeLeft;
    private Integer sirenTimeLeft;
    private Integer currentPresetId;
    private List<ZendaVex> detectAreas;
    @Nullable
    private String usersId;
    @Nullable
    private Long currentFrameTimeMs;
    private Integer frameRate;
    private boolean isKeepAliveFrame;
    private StreamNetworkType streamNetworkType;
    private MediaDataFormat mediaDataFormat;
    private long ptsUs;
    private boolean mute;
    private boolean isRecording;
    private Integer recorderTimeLeft;

    @Nullable
    public Long getCurrentFrameTimeMs() {
        return currentFrameTimeMs;
    }

    public void setCurrentFrameTimeMs(Long currentFrameTimeMs) {
        this.currentFrameTimeMs = currentFrameTimeMs;
    }

    public Integer getCurrentPresetId() {
        return currentPresetId;
    }

    public void setCurrentPresetId(Integer currentPresetId) {
        this.currentPresetId = currentPresetId;
    }

    public List<ZendaVex> getDetectAreas() {
        return detectAreas;
    }

    public void setDetectAreas(List<ZendaVex> detectAreas) {
        this.detectAreas = detectAreas;
    }

    public Integer getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(Integer frameRate) {
        this.frameRate = frameRate;
    }

    public MediaDataFormat getMediaDataFormat() {
        return mediaDataFormat;
    }

    public void setMediaDataFormat(MediaDataFormat mediaDataFormat) {
        this.mediaDataFormat = mediaDataFormat;
    }

    /**
     * The accessor names drop the is prefix of the boxed fields: getPatrolOn returns isPatrolOn,
     * and getTracking returns isTracking.
     */
    public Boolean getPatrolOn() {
        return isPatrolOn;
    }

    public void setPatrolOn(Boolean patrolOn) {
        isPatrolOn = patrolOn;
    }

    public long getPtsUs() {
        return ptsUs;
    }

    public void setPtsUs(long ptsUs) {
        this.ptsUs = ptsUs;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public Integer getRecorderTimeLeft() {
        return recorderTimeLeft;
    }

    public void setRecorderTimeLeft(Integer recorderTimeLeft) {
        this.recorderTimeLeft = recorderTimeLeft;
    }

    public Integer getSirenTimeLeft() {
        return sirenTimeLeft;
    }

    public void setSirenTimeLeft(Integer sirenTimeLeft) {
        this.sirenTimeLeft = sirenTimeLeft;
    }

    public StreamNetworkType getStreamNetworkType() {
        return streamNetworkType;
    }

    public void setStreamNetworkType(StreamNetworkType streamNetworkType) {
        this.streamNetworkType = streamNetworkType;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public Integer getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(Integer timeLeft) {
        this.timeLeft = timeLeft;
    }

    public Boolean getTracking() {
        return isTracking;
    }

    public void setTracking(Boolean tracking) {
        isTracking = tracking;
    }

    @Nullable
    public String getUsersId() {
        return usersId;
    }

    public void setUsersId(String usersId) {
        this.usersId = usersId;
    }

    public long getUtcTimestamp() {
        return utcTimestamp;
    }

    public void setUtcTimestamp(long utcTimestamp) {
        this.utcTimestamp = utcTimestamp;
    }

    public boolean isIFrame() {
        return isIFrame;
    }

    /**
     * Two setters write isIFrame, setIFrame here and setIsIFrame below, with the same effect.
     */
    public void setIFrame(boolean IFrame) {
        isIFrame = IFrame;
    }

    public boolean isKeepAliveFrame() {
        return isKeepAliveFrame;
    }

    public void setKeepAliveFrame(boolean keepAliveFrame) {
        isKeepAliveFrame = keepAliveFrame;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public boolean isTwoWayAudioActive() {
        return isTwoWayAudioActive;
    }

    public void setTwoWayAudioActive(boolean twoWayAudioActive) {
        isTwoWayAudioActive = twoWayAudioActive;
    }
    
    public void setIsIFrame(boolean isIFrame) {
        this.isIFrame = isIFrame;
    }

	@Override
	public String toString() {
		// Lists most fields but leaves out rawData, detectAreas, isRecording and recorderTimeLeft,
		// so the text shows no payload bytes or recording state.
		return "MediaData{streamType=" + streamType + ", isIFrame=" + isIFrame + ", isPatrolOn=" + isPatrolOn
				+ ", isTracking=" + isTracking + ", utcTimestamp=" + utcTimestamp + ", isTwoWayAudioActive="
				+ isTwoWayAudioActive + ", timeLeft=" + timeLeft + ", sirenTimeLeft=" + sirenTimeLeft
				+ ", currentPresetId=" + currentPresetId + ", usersId='" + usersId + "', currentFrameTimeMs="
				+ currentFrameTimeMs + ", frameRate=" + frameRate + ", isKeepAliveFrame=" + isKeepAliveFrame
				+ ", streamNetworkType=" + streamNetworkType + ", mediaDataFormat=" + mediaDataFormat + ", ptsUs="
				+ ptsUs + ", mute=" + mute + "}";
	}

	/**
	 * Overrides Object.clone without calling super.clone, building a fresh MediaData by direct
	 * field copy, so no Cloneable declaration is needed and CloneNotSupportedException cannot
	 * arise.
	 */
	@Override
	public MediaData clone() {
		MediaData mediaData = new MediaData();
        // A null payload stays null in the copy; otherwise a new array of the same length receives
        // every byte, so a 1024-byte frame yields a separate 1024-byte array and changes to one
        // never reach the other.
        if (this.rawData != null) {
            byte[] buff = new byte[this.rawData.length];
            System.arraycopy(this.rawData, 0, buff, 0, this.rawData.length);
            mediaData.rawData = buff;
        }

        // Boxed numbers, Booleans and the String are immutable, so sharing their references cannot
        // let one copy change the other.
        mediaData.streamType = this.streamType;
        mediaData.isIFrame = this.isIFrame;
        mediaData.isPatrolOn = this.isPatrolOn;
        mediaData.isTracking = this.isTracking;
        mediaData.utcTimestamp = this.utcTimestamp;
        mediaData.isTwoWayAudioActive = this.isTwoWayAudioActive;
        mediaData.timeLeft = this.timeLeft;
        mediaData.sirenTimeLeft = this.sirenTimeLeft;
        mediaData.currentPresetId = this.currentPresetId;
        // The detect-area list is shared, not copied: adding or removing ZendaVex entries through
        // either object shows in both.
        mediaData.detectAreas = this.detectAreas;
        mediaData.usersId = this.usersId;
        mediaData.currentFrameTimeMs = this.currentFrameTimeMs;
        mediaData.frameRate = this.frameRate;
        mediaData.isKeepAliveFrame = this.isKeepAliveFrame;
        mediaData.streamNetworkType = this.streamNetworkType;
        mediaData.mediaDataFormat = this.mediaDataFormat;
        mediaData.ptsUs = this.ptsUs;
        mediaData.mute = this.mute;
        mediaData.isRecording = this.isRecording;
        mediaData.recorderTimeLeft = this.recorderTimeLeft;
        
        return mediaData;
	}
	
    
}
