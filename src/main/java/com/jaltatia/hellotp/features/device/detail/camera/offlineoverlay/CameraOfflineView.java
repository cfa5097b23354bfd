/*
 * Shows an offline notice over a blurred image of a camera's cached snapshot, with a button whose
 * click handling is left to the caller. onFinishInflate looks up the three child views, so
 * bindDevice and the listener setter only work after inflation. bindDevice formats the device
 * alias into the offline text and loads the snapshot cached for the device id.
 */
package com.jaltatia.hellotp.features.device.detail.camera.offlineoverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.blur.CameraSnapshotBlurImageView;
import com.midetec.iot.devices.DeviceContext;

public class CameraOfflineView extends FrameLayout {

    private Button learnMoreButton;

    private TextView offlineTextView;

    private CameraSnapshotBlurImageView blurOverlayView;

    public CameraOfflineView(@NonNull Context context) {
        super(context);
    }

    public CameraOfflineView(@NonNull Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraOfflineView(@NonNull Context context,
                             @Nullable AttributeSet attrs,
                             @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires onFinishInflate to have run, since the child views are not null-checked here.
     */
    public void bindDevice(DeviceContext device) {
        String offlineHint = getResources().getString(StringIds.kc_cameralist_camera_offline,device.getDeviceAlias());
        offlineTextView.setText(offlineHint);
        blurOverlayView.loadCachedSnapshot(device.getDeviceId());

    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor this returns before super, so no child lookup happens there.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        offlineTextView= findViewById(ViewIds.camera_offline_text_view);
        learnMoreButton = findViewById(ViewIds.learn_more_button);
        blurOverlayView = findViewById(ViewIds.blur_overlay_view);
    }

    /**
     * Does nothing before inflation, while the button is still null.
     */
    public void setLearnMoreButtonOnClickListener(View.OnClickListener listener) {
        if(learnMoreButton!=null)
            learnMoreButton.setOnClickListener(listener);
    }

}
