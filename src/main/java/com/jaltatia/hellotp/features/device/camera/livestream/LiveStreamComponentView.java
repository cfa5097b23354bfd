/*
 * A view hosting a live camera stream that creates a LiveStreamPresenter for its user, handler,
 * stream type and activity lifecycle. showLiveStream, playStream and setMuteEnabled forward to
 * that presenter with the live TextureView, and each does nothing while the presenter is absent.
 * After inflation it sets a talkback description that reflects the loading state. On every
 * pre-draw it copies the live view's width param onto the action control layout, so the controls
 * stay as wide as the video.
 */
package com.jaltatia.hellotp.features.device.camera.livestream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.jaltatia.hellotp.features.device.camera.livestream.base.AbstractStreamComponentView;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.StreamType;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.camera.stream2.StreamViewContract;

import streaming.LightPresetPresenter;

public class LiveStreamComponentView extends AbstractStreamComponentView<StreamViewContract, LightPresetPresenter>
        implements StreamViewContract {

    private View actionControlLayout2;

    public LiveStreamComponentView(Context context) {
        super(context);
    }

    /**
     * A supplier is passed rather than a fixed string, so each accessibility query rebuilds the
     * description from the current loading state.
     */
    private void setupTalkback() {
        AccessibilityUtilsKt.defaultDelegate(this)
                .description(this::buildTalkbackDescription);
    }

    private String buildTalkbackDescription() {
        // While loading, the camera label is joined with the loading value; otherwise it is joined
        // with the streaming value.
        String state = isLoading() ?
                ResourceUtils.getString(StringIds.talkback_value_loading_streaming) :
                ResourceUtils.getString(StringIds.talkback_value_streaming);

        return AccessibilityUtilsKt.joinStrings(
                ResourceUtils.getString(StringIds.talkback_label_camera_live_player), state);
    }

    @Override
    public LightPresetPresenter createPresenter() {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getContext()));
        // The lifecycle stays null when the context is not an AppCompatActivity (for example a
        // wrapped context), and the presenter then receives null.
        Lifecycle lifecycle = null;
        if (getContext() instanceof AppCompatActivity) {
            lifecycle = ((AppCompatActivity) getContext()).getLifecycle();
        }
        return new LiveStreamPresenter(userContext, uiHandler, getContext(), streamType, lifecycle);
    }

    public void setMuteEnabled(boolean enabled) {
        if (getPresenter() != null) {
            getPresenter().setMuted(enabled);
        }
    }

    public void showLiveStream(DeviceContext deviceContext) {
        // The live view is made visible before the stream starts. Nothing happens if either the
        // presenter or the live view is missing.
        if (getPresenter() != null && liveView != null) {
            if(liveView.getVisibility() != View.VISIBLE){
                liveView.setVisibility(View.VISIBLE);
            }
            getPresenter().startLiveStream(deviceContext, liveView);
        }
    }

    public void playStream(DeviceContext deviceContext, StreamType streamType) {
        if (getPresenter() != null) {
            // Video makes the live view visible and plays video. Audio plays on the same view
            // without changing its visibility. Other stream types, or a missing live view, are
            // ignored.
            if (StreamType.VIDEO.equals(streamType) && liveView != null) {
                if(liveView.getVisibility() != View.VISIBLE){
                    liveView.setVisibility(View.VISIBLE);
                }
                getPresenter().playStreamType(deviceContext, liveView, StreamType.VIDEO);
            } else if (StreamType.AUDIO.equals(streamType) && liveView != null) {
                getPresenter().playStreamType(deviceContext, liveView, StreamType.AUDIO);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        // This layout may be absent; onPreDraw then skips the width sync.
        actionControlLayout2 = findViewById(ViewIds.camera_action_control_layout);
        super.onFinishInflate();
        setupTalkback();
    }

    @Override
    public boolean onPreDraw() {
        super.onPreDraw();

        // The raw width param is copied, so MATCH_PARENT or WRAP_CONTENT carry over as those
        // constants, not as measured pixels.
        ViewGroup.LayoutParams liveViewLayoutParams = this.liveView.getLayoutParams();

        if (actionControlLayout2 != null) {
            ViewGroup.LayoutParams buttonLayoutParams = actionControlLayout2.getLayoutParams();
            buttonLayoutParams.width = liveViewLayoutParams.width;
            actionControlLayout2.setLayoutParams(buttonLayoutParams);
        }

        // Returning true lets the current frame draw, whatever the parent returned.
        return true;
    }

    public LiveStreamComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveStreamComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
