/*
 * Holds the settings for one media stream session: stream and frame type, codecs, resolution,
 * recording start time and player id. It also holds flags for HTTPS, TLS-PSK and turning off the
 * local proxy or local connection. The streaming clients read these values when building URLs and
 * headers. cloneWithoutCollector lets a configuration be reused without its MediaCollector. Fields
 * are plain mutable values with no synchronization.
 */
package com.midetec.camera.network;

import com.midetec.iot.devices.camera.impl.FrameType;
import com.midetec.iot.devices.camera.impl.StreamType;
import com.midetec.iot.devices.camera.impl.VideoResolution;

public class TPStreamingContext {
	/**
	 * Audio codec names. The speaker client lowercases the chosen value into its URL path, so AAC
	 * becomes aacblock.
	 */
	public static final String AUDIO_G711= "G711";
	public static final String AUDIO_AAC= "AAC";

	private MediaCollector mediaCollector;
	private StreamType streamType;
	private FrameType frameType;
	private String video;
	private String audio;
	private VideoResolution resolution;
	/**
	 * Milliseconds; the local streaming client divides by 1000 for its start_time parameter during
	 * recorded playback.
	 */
	private long cvrStartTime;
	private String playerId;
	private KASATlsPskBean kasaTlsPskBean;
	private boolean enableHttps;
	private boolean disableLocalProxy;
	private boolean disableLocalConn;
	private boolean enableTlsPsk;

	/**
	 * The defaults describe a mixed H264/AAC 1080P stream over plain HTTP, with the recording
	 * start time set to the moment of construction.
	 */
	public TPStreamingContext() {
		streamType = StreamType.MIXED;
		frameType = FrameType.FULL_FRAME;
		video = "H264";
		audio = AUDIO_AAC;
		resolution = VideoResolution.RESOLUTION_1080P;
		enableHttps = false;
		cvrStartTime = System.currentTimeMillis();
		disableLocalProxy = false;
		disableLocalConn = false;
		enableTlsPsk = false;
	}

	/**
	 * Copies every field except mediaCollector, which stays null in the copy. The TLS-PSK bean is
	 * assigned by reference, so both contexts share one object. The fresh cvrStartTime set by the
	 * constructor is overwritten with this one's.
	 */
	public TPStreamingContext cloneWithoutCollector() {
		TPStreamingContext tpStreamingContext = new TPStreamingContext();
		tpStreamingContext.streamType = streamType;
		tpStreamingContext.frameType = frameType;
		tpStreamingContext.video = video;
		tpStreamingContext.audio = audio;
		tpStreamingContext.resolution = resolution;
		tpStreamingContext.playerId = playerId;
		tpStreamingContext.enableHttps = enableHttps;
		tpStreamingContext.cvrStartTime = cvrStartTime;
		tpStreamingContext.disableLocalProxy = disableLocalProxy;
		tpStreamingContext.disableLocalConn = disableLocalConn;
		tpStreamingContext.enableTlsPsk = enableTlsPsk;
		tpStreamingContext.kasaTlsPskBean = kasaTlsPskBean;
		return tpStreamingContext;
	}

	public StreamType getStreamType() {
		return streamType;
	}

	public void setStreamType(StreamType streamType) {
		this.streamType = streamType;
	}

	public FrameType getFrameType() {
		return frameType;
	}

	public void setFrameType(FrameType frameType) {
		this.frameType = frameType;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public VideoResolution getResolution() {
		return resolution;
	}

	public void setResolution(VideoResolution resolution) {
		this.resolution = resolution;
	}

	public MediaCollector getMediaCollector() {
		return mediaCollector;
	}

	public void setMediaCollector(MediaCollector mediaCollector){
		this.mediaCollector = mediaCollector;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public boolean isEnableHttps() {
		return enableHttps;
	}

    public void setEnableHttps(boolean enableHttps) {
        this.enableHttps = enableHttps;
    }

	public long getCvrStartTime() {
		return cvrStartTime;
	}

	public void setCvrStartTime(long cvrStartTime) {
		this.cvrStartTime = cvrStartTime;
	}

	/**
	 * Calls this() first so every other default is in place before the audio codec is replaced.
	 */
	public TPStreamingContext(String audioCodec) {
		this();
		audio = audioCodec;
	}

	/**
	 * Clears only the two local fallback flags; the HTTPS, TLS-PSK and stream settings are kept.
	 */
	public void resetStatus() {
		disableLocalProxy = false;
		disableLocalConn = false;
	}

	public boolean isDisableLocalProxy() {
		return disableLocalProxy;
	}

	public void setDisableLocalProxy(boolean disableLocalProxy) {
		this.disableLocalProxy = disableLocalProxy;
	}

	public boolean isDisableLocalConn() {
		return disableLocalConn;
	}

	public void setDisableLocalConn(boolean disableLocalConn) {
		this.disableLocalConn = disableLocalConn;
	}

    public boolean isEnableTlsPsk() {
        return enableTlsPsk;
    }

    public void setEnableTlsPsk(boolean enableTlsPsk) {
        this.enableTlsPsk = enableTlsPsk;
    }

	public KASATlsPskBean getKasaTlsPskBean() {
		return kasaTlsPskBean;
	}

	public void setKasaTlsPskBean(KASATlsPskBean kasaTlsPskBean) {
		this.kasaTlsPskBean = kasaTlsPskBean;
	}
}
