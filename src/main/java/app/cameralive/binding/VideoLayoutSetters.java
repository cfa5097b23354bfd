/*
 * Static methods that each take a VideoSurfaceViewLayout and pass one value, whether a flag, a
 * string or a PublishSubject, straight to a single setter on that layout. None of them reads
 * state, checks its arguments or returns anything, so a null layout fails at the call.
 */
package app.cameralive.binding;

import com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout;

import io.reactivex.subjects.PublishSubject;

public class VideoLayoutSetters {

    public static void setDeviceIdMD5(VideoSurfaceViewLayout videoLayout, String deviceIdMD5) {
        videoLayout.setDeviceIdMD5(deviceIdMD5);
    }

    public static void setFullScreen(VideoSurfaceViewLayout videoLayout, boolean isFullScreen) {
        videoLayout.setFullScreen(isFullScreen);
    }

    /**
     * The high-quality flag is handed to setIsHQ; the names of these methods do not always match
     * the layout setters they call.
     */
    public static void setHighQuality(VideoSurfaceViewLayout videoLayout, boolean isHQ) {
        videoLayout.setIsHQ(isHQ);
    }

    public static void setFocused(VideoSurfaceViewLayout videoLayout, boolean focused) {
        videoLayout.setIsFocused(focused);
    }

    public static void setVideoLoading(VideoSurfaceViewLayout videoLayout, boolean loading) {
        videoLayout.setVideoLoading(loading);
    }

    /**
     * Subjects are taken as raw PublishSubject types, so no element type is checked on this path.
     */
    public static void bindRelayEventSubject(VideoSurfaceViewLayout videoLayout,
        PublishSubject subject) {
        videoLayout.setRelayEventSubject(subject);
    }

    public static void bindResolutionEventSubject(VideoSurfaceViewLayout videoLayout,
        PublishSubject subject) {
        videoLayout.setResolutionEventSubject(subject);
    }

    public static void bindVideoResolution(VideoSurfaceViewLayout videoLayout, String resolution) {
        videoLayout.setVideoResolution(resolution);
    }

    public static void bindViewChangeEventSubject(VideoSurfaceViewLayout videoLayout,
        PublishSubject subject) {
        videoLayout.setViewChangeEventSubject(subject);
    }
}
