package com.jaltatia.iot.widget.cameralive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.databinding.ObservableBoolean;

import com.jaltatia.libmediaapi.live.PreviewMediaAPI;
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;

import io.reactivex.subjects.PublishSubject;

/**
 * Container of a camera's video surface; in the multi-screen grid it is one of several tiles.
 */
public class VideoSurfaceViewLayout extends FrameLayout {
    private boolean multiScreen;
    private String deviceIdMD5;
    private boolean fullScreen;
    private boolean isHQ;
    private boolean focused;
    private boolean videoLoading;
    private String videoResolution;
    private PublishSubject relayEventSubject;
    private PublishSubject resolutionEventSubject;
    private PublishSubject viewChangeEventSubject;
    private PublishSubject streamBitrateEventSubject;
    private int itemPosition;
    private boolean speedTagVisible;
    /** Whether the surface is to be shown; a page's own panels follow it. */
    public final ObservableBoolean mIsNeedVisible = new ObservableBoolean();

    public VideoSurfaceViewLayout(Context context) {
        super(context);
    }

    public VideoSurfaceViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultiScreen(boolean multiScreen) {
        this.multiScreen = multiScreen;
        requestLayout();
    }

    public void setDeviceIdMD5(String deviceIdMD5) {
        this.deviceIdMD5 = deviceIdMD5;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        requestLayout();
    }

    public void setIsHQ(boolean isHQ) {
        this.isHQ = isHQ;
    }

    public void setIsFocused(boolean focused) {
        this.focused = focused;
    }

    public void setVideoLoading(boolean videoLoading) {
        this.videoLoading = videoLoading;
    }

    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }

    /** Relay timeouts go out on this subject, in seconds. */
    public void setRelayEventSubject(PublishSubject relayEventSubject) {
        this.relayEventSubject = relayEventSubject;
    }

    public void setResolutionEventSubject(PublishSubject resolutionEventSubject) {
        this.resolutionEventSubject = resolutionEventSubject;
    }

    public void setViewChangeEventSubject(PublishSubject viewChangeEventSubject) {
        this.viewChangeEventSubject = viewChangeEventSubject;
    }

    public void setStreamBitrateEventSubject(PublishSubject streamBitrateEventSubject) {
        this.streamBitrateEventSubject = streamBitrateEventSubject;
    }

    /** The tile's position in the multi-screen grid. */
    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setSpeedTagVisible(boolean speedTagVisible) {
        this.speedTagVisible = speedTagVisible;
    }

    /** Lays the surface out again after its resolution or state changed. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    /**
     * Starts the device's live stream in this container, the main (HD) stream when HQ is set, else
     * the minor (VGA) one.
     */
    public void startPreview() {
        PreviewMediaAPI.startLiveStreamDisplay(deviceIdMD5, this, isHQ ? BitStreamType.MAIN_HD : BitStreamType.MINOR_VGA);
    }
}
