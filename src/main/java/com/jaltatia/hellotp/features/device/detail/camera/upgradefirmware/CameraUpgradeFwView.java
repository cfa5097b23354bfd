/*
 * Shows a camera's firmware upgrade: a status label with the download percentage over a blurred
 * snapshot of the device. As an MVP frame layout, it builds a FirmwareUpdatePresenter from a new
 * user context and the app manager. startUpgrade hands the device and response handler to that
 * presenter, which reports back through showDownloadProgress. Both child views are looked up in
 * onFinishInflate, so the progress callbacks need inflation to have finished outside edit mode.
 */
package com.jaltatia.hellotp.features.device.detail.camera.upgradefirmware;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.firmware.FirmwareProgressView;
import app.firmware.FirmwareUpdatePresenter;
import app.firmware.FirmwareUpdateView;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.blur.CameraSnapshotBlurImageView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

public class CameraUpgradeFwView extends AbstractMvpFrameLayout<FirmwareProgressView, FirmwareUpdateView> implements FirmwareProgressView {


    private TextView statusView;
    private CameraSnapshotBlurImageView blurOverlayView;


    public CameraUpgradeFwView(Context context) {
        super(context);
    }

    public CameraUpgradeFwView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraUpgradeFwView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public FirmwareUpdateView createPresenter() {
        // A new user context is built from the app config each time a presenter is created.
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getContext()));
        AppController appController = AppController.getInstance();
        return new FirmwareUpdatePresenter(userContext,appController.getAppManager());
    }

    /**
     * The overlay is looked up again when it is still null, for example when this runs before
     * onFinishInflate has bound it; the cached snapshot is chosen by device id.
     */
    public void showDeviceSnapshot(DeviceContext childContext) {
        if (blurOverlayView == null) {
            blurOverlayView = findViewById(ViewIds.blur_overlay_view);
        }
        blurOverlayView.loadCachedSnapshot(childContext.getDeviceId());
    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor the superclass attach logic is skipped entirely.
        if(isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        // Returning before the lookups leaves statusView and blurOverlayView null in edit mode.
        if(isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        statusView = findViewById(ViewIds.tv_upgrade_status);
        blurOverlayView = findViewById(ViewIds.blur_overlay_view);
    }

    public void startUpgrade(DeviceContext childDevice,AndroidResponseHandler responseHandler){
        getPresenter().startFirmwareUpdate(childDevice,responseHandler);
    }

    @Override
    public void showDownloadProgress(int progress) {
        // The raw value gets a percent sign with no clamping, so 42 shows as "42%".
        statusView.setText(progress + "%");
    }
}
