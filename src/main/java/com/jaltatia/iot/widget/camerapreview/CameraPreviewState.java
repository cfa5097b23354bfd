package com.jaltatia.iot.widget.camerapreview;

/**
 * What a camera's preview tile shows: the camera's name and status line, whether it is online,
 * loading, playing and showing live frames, whether its function buttons are shown, and the
 * stream's error. A state made by one of the factories may leave some of these unset; withFallback
 * fills them from the state shown before, so each step only says what it changes.
 */
public class CameraPreviewState {

    private String deviceName;
    private String statusText;
    private Boolean online;
    private Boolean loading;
    private Boolean playing;
    private Boolean live;
    private Boolean highlighted;
    private Throwable error;
    private String reason;

    private CameraPreviewState() {
    }

    /** Nothing known yet: offline, not loading, not playing, buttons hidden. */
    public static CameraPreviewState initialState() {
        CameraPreviewState state = new CameraPreviewState();
        state.online = false;
        state.loading = false;
        state.playing = false;
        state.live = false;
        state.highlighted = false;
        return state;
    }

    /** The camera's info while it is online; it loads while the camera is still initialising. */
    public static CameraPreviewState onlineState(String name, String info, boolean initialing) {
        CameraPreviewState state = new CameraPreviewState();
        state.deviceName = name;
        state.statusText = info;
        state.online = true;
        state.loading = initialing;
        return state;
    }

    /** The camera's info while it is offline: nothing plays. */
    public static CameraPreviewState offlineState(String name, String info, boolean initialing) {
        CameraPreviewState state = new CameraPreviewState();
        state.deviceName = name;
        state.statusText = info;
        state.online = false;
        state.loading = initialing;
        state.playing = false;
        state.live = false;
        return state;
    }

    /** The function buttons are shown over the playing stream. */
    public static CameraPreviewState showFuncBtnState() {
        CameraPreviewState state = new CameraPreviewState();
        state.highlighted = true;
        return state;
    }

    /** The function buttons are hidden again. */
    public static CameraPreviewState hiddenState() {
        CameraPreviewState state = new CameraPreviewState();
        state.highlighted = false;
        return state;
    }

    /** The stream was asked for: playing, loading until its first video frame. */
    public static CameraPreviewState preLoadingState() {
        CameraPreviewState state = new CameraPreviewState();
        state.loading = true;
        state.playing = true;
        state.live = false;
        state.error = null;
        return state;
    }

    /** The first video frame came: the live frames show. */
    public static CameraPreviewState loadedState() {
        CameraPreviewState state = new CameraPreviewState();
        state.loading = false;
        state.playing = true;
        state.live = true;
        return state;
    }

    /** The stream was stopped. */
    public static CameraPreviewState pausedState() {
        CameraPreviewState state = new CameraPreviewState();
        state.loading = false;
        state.playing = false;
        state.live = false;
        state.highlighted = false;
        return state;
    }

    /** The stream failed: it stops with the failure kept. */
    public static CameraPreviewState errorState(Throwable error) {
        CameraPreviewState state = pausedState();
        state.error = error;
        return state;
    }

    /** Names what made this state, for the logs. */
    public CameraPreviewState withReason(String reason) {
        this.reason = reason;
        return this;
    }

    /** A copy of this state whose unset parts are the fallback's. */
    public CameraPreviewState withFallback(CameraPreviewState fallback) {
        CameraPreviewState state = new CameraPreviewState();
        state.deviceName = deviceName != null ? deviceName : fallback.deviceName;
        state.statusText = statusText != null ? statusText : fallback.statusText;
        state.online = online != null ? online : fallback.online;
        state.loading = loading != null ? loading : fallback.loading;
        state.playing = playing != null ? playing : fallback.playing;
        state.live = live != null ? live : fallback.live;
        state.highlighted = highlighted != null ? highlighted : fallback.highlighted;
        state.error = error != null || playing != null ? error : fallback.error;
        state.reason = reason;
        return state;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getStatusText() {
        return statusText;
    }

    /** The text over the tile while it is offline or its buttons show: the camera's name. */
    public String getValueText() {
        return deviceName;
    }

    public boolean isOnline() {
        return Boolean.TRUE.equals(online);
    }

    public boolean isLoading() {
        return Boolean.TRUE.equals(loading);
    }

    public boolean isPlaying() {
        return Boolean.TRUE.equals(playing);
    }

    public boolean isLive() {
        return Boolean.TRUE.equals(live);
    }

    public boolean isHighlighted() {
        return Boolean.TRUE.equals(highlighted);
    }

    /** The snapshot covers the tile while no stream plays. */
    public boolean isMasked() {
        return !Boolean.TRUE.equals(playing);
    }

    @Override
    public String toString() {
        return "CameraPreviewState{" + reason + ": online=" + online + ", loading=" + loading + ", playing=" + playing
                + ", live=" + live + ", highlighted=" + highlighted + ", error=" + error + "}";
    }
}
