/*
 * Shows a camera's siren state as on/off text inside a settings row, backed by a
 * CameraSirenPresenter built from the app's AppConfig. Inflation gives the row its presenter and
 * its status TextView. refresh first shows whatever siren flag the device state already holds,
 * then asks the presenter for the config. When showSirenConfig is called, it stores the config for
 * getCameraSirenConfig and overwrites the text with the config's enabled flag.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.CameraSirenConfig;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;

import app.resources4.ViewIds;
import app.resources4.StringIds;

import app.config.AppConfig;
import app.device.util.DeviceUtils;
import camera.siren.CameraSirenPresenter;
import camera.siren.CameraSirenPresenterImpl;
import camera.siren.CameraSirenView;

public class KCSirenSettingItemView extends AbstractMvpLinearLayout<CameraSirenView, CameraSirenPresenter>
        implements CameraSirenView {

    private TextView statusView;

    /**
     * Null until showSirenConfig runs, so getCameraSirenConfig returns null before then.
     */
    private CameraSirenConfig sirenConfig;

    public KCSirenSettingItemView(Context context) {
        super(context);
    }

    public KCSirenSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KCSirenSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateSirenText(boolean isSiren) {
        if (isSiren) {
            statusView.setText(getContext().getString(StringIds.camera_kc200_setting_siren_enable));
        } else {
            statusView.setText(getContext().getString(StringIds.camera_kc200_setting_siren_disable));
        }
    }

    private void updateSirenStatus(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return;
        }

        CameraDeviceState cameraDeviceState = DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        // Without a camera state or a known siren flag, the text is left unchanged rather than
        // shown as disabled.
        if (cameraDeviceState == null || cameraDeviceState.getSirenEnabled() == null) {
            return;
        }

        updateSirenText(Utils.get(cameraDeviceState.getSirenEnabled(), false));
    }

    @Override
    public void showSirenConfig(CameraSirenConfig sirenConfig) {
        this.sirenConfig = sirenConfig;
        statusView.setVisibility(VISIBLE);
        updateSirenText(sirenConfig.isEnabled());
    }

    @Override
    public CameraSirenPresenter createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        return new CameraSirenPresenterImpl(appConfig);
    }

    public CameraSirenConfig getCameraSirenConfig() {
        return sirenConfig;
    }

    public void refresh(DeviceContext deviceContext) {
        updateSirenStatus(deviceContext);
        // The presenter is set in onFinishInflate, so before inflation or in the layout editor
        // only the cached device state is applied.
        if (getPresenter() == null) {
            return;
        }
        getPresenter().getSirenConfig(deviceContext);
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor nothing is wired up: no presenter is created and statusView stays
        // null.
        if (isInEditMode()) return;
        super.onFinishInflate();
        setPresenter(createPresenter());
        statusView = (TextView) findViewById(ViewIds.text_control_value);
        statusView.setVisibility(VISIBLE);
    }
}
