/*
 * Carries the settings for one media stream connection: picture resolution and stream type, a
 * cookie, session and player id, local and relay request URLs, and the relay's token, host, IP,
 * business URL and custom parameters. It also records when a pre-connection last succeeded.
 * isExpire uses that timestamp to decide whether the stored values are still fresh. clone yields
 * an independent holder with the same values, so one copy can be changed without touching the
 * other.
 */
package com.jaltatia.libtpappcommonmedia.bean;

import androidx.annotation.NonNull;

public class MediaConnectionParam {
    private int resolution;
    private int streamType;
    private String cookie;
    private String localReqUrl;
    private String relayReqUrl;
    private String session;
    private String playerId;
    private String relayToken;
    private String relayHost;
    private String relayIp;
    private String relayBussinessUrl;
    private String customParams;

    private int cloudType;
    /**
     * Starts at zero, so isExpire reports true for a new instance until a real success time is
     * set.
     */
    private long preConnectionSuccessTime = 0L;

    public int getCloudType() {
        return cloudType;
    }

    public String getCookie() {
        return cookie;
    }

    public String getCustomParams() {
        return customParams;
    }

    public String getLocalReqUrl() {
        return localReqUrl;
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * @return 实际连接+建立成功的时间，true 时间，timestamp.
     */
    public long getPreConnectionSuccessTime() {
        return preConnectionSuccessTime;
    }

    public String getRelayBussinessUrl() {
        return relayBussinessUrl;
    }

    public String getRelayHost() {
        return relayHost;
    }

    public String getRelayIp() {
        return relayIp;
    }

    public String getRelayReqUrl() {
        return relayReqUrl;
    }

    public String getRelayToken() {
        return relayToken;
    }

    public int getResolution() {
        return resolution;
    }

    public String getSession() {
        return session;
    }

    public int getStreamType() {
        return streamType;
    }

    public boolean isExpire() {
        long current = System.currentTimeMillis();
        // The stored time is taken as epoch milliseconds, like System.currentTimeMillis, and the
        // window is 120,000 ms. For example, if the success time is 1,000,000 then at 1,120,000
        // the difference is exactly 120,000, which is not greater, so the result is false. At
        // 1,120,001 the result is true.
        return (current - preConnectionSuccessTime) > (2 * 60 * 1000L);
    }


    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setCustomParams(String customParams) {
        this.customParams = customParams;
    }

    public void setLocalReqUrl(String localReqUrl) {
        this.localReqUrl = localReqUrl;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    /**
     * Pass a value from the same clock as System.currentTimeMillis; a value from another clock or
     * unit makes the expiry window in isExpire meaningless.
     */
    public void setPreConnectionSuccessTime(long preConnectionSuccessTime) {
        this.preConnectionSuccessTime = preConnectionSuccessTime;
    }

    public void setRelayBussinessUrl(String relayBussinessUrl) {
        this.relayBussinessUrl = relayBussinessUrl;
    }

    public void setRelayHost(String relayHost) {
        this.relayHost = relayHost;
    }

    public void setRelayIp(String relayIp) {
        this.relayIp = relayIp;
    }

    public void setRelayReqUrl(String relayReqUrl) {
        this.relayReqUrl = relayReqUrl;
    }

    public void setRelayToken(String relayToken) {
        this.relayToken = relayToken;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    @NonNull
    @Override
    public MediaConnectionParam clone() {
        // Builds the copy through the setters rather than super.clone(), so each field must be
        // copied by hand. cloudType and customParams are copied along with the other fields.
        MediaConnectionParam preConnectionParam = new MediaConnectionParam();
        preConnectionParam.setResolution(resolution);
        preConnectionParam.setStreamType(streamType);
        preConnectionParam.setCookie(cookie);
        preConnectionParam.setSession(session);
        preConnectionParam.setPlayerId(playerId);
        preConnectionParam.setRelayToken(relayToken);
        preConnectionParam.setRelayIp(relayIp);
        preConnectionParam.setRelayHost(relayHost);
        preConnectionParam.setRelayBussinessUrl(relayBussinessUrl);
        preConnectionParam.setLocalReqUrl(localReqUrl);
        preConnectionParam.setRelayReqUrl(relayReqUrl);
        preConnectionParam.setCloudType(cloudType);
        preConnectionParam.setCustomParams(customParams);
        // The copy keeps the original success time rather than taking the current time, so both
        // instances expire at the same moment.
        preConnectionParam.setPreConnectionSuccessTime(preConnectionSuccessTime);

        return preConnectionParam;
    }
}
