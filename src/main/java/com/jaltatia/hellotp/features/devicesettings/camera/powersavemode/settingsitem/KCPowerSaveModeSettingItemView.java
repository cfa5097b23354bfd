/*
 * Settings row that shows a device's current power save mode as a short label. After inflation,
 * and outside edit mode, it creates its own presenter. loadDeviceSettings asks that presenter to
 * fetch the mode, and the presenter answers through showPowerSaveMode, which puts the mode's label
 * in valueView.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.powersavemode.settingsitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;

import app.resources4.ViewIds;
import app.resources4.StringIds;

import app.powersave3.PowerSaveModeItemView;
import app.powersave3.PowerSaveModeItemPresenter;
import app.powersave3.PowerSaveModeItemPresenterImpl;
import app.config.AppConfig;

public class KCPowerSaveModeSettingItemView extends AbstractMvpLinearLayout<PowerSaveModeItemView, PowerSaveModeItemPresenter> implements PowerSaveModeItemView {

    TextView valueView;

    @Override
    public PowerSaveModeItemPresenter createPresenter() {
        return new PowerSaveModeItemPresenterImpl(AppConfig.getOrCreateInstance(getContext()));
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor this returns before super.onFinishInflate, so no presenter is made
        // and valueView stays null.
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();

        // The presenter exists only from this point on, so earlier calls to loadDeviceSettings do
        // nothing.
        setPresenter(createPresenter());
        valueView = findViewById(ViewIds.text_control_value);
    }

    /**
     * Does nothing without a presenter, as happens in edit mode.
     */
    public void loadDeviceSettings(DeviceContext deviceContext) {
        if (getPresenter() != null) {
            getPresenter().fetchPowerSaveMode(deviceContext);
        }
    }

    @Override
    public void showPowerSaveMode(PowerSaveModeType type) {
        // A null mode, an unmapped mode or a missing valueView leaves the row unchanged; otherwise
        // the label is made visible and set.
        if (type == null) {
            return;
        }
        int resId = getLabelResId(type);
        if (resId != -1 && valueView != null) {
            valueView.setVisibility(VISIBLE);
            valueView.setText(resId);
        }
    }

    /**
     * AUTO maps to the abbreviated label, unlike the full label used in PowerSaveModeControlView;
     * -1 marks any other value.
     */
    private int getLabelResId(PowerSaveModeType type) {
        switch (type) {
            case ON:
                return StringIds.power_save_mode_setting_always;
            case OFF:
                return StringIds.power_save_mode_setting_never;
            case AUTO:
                return StringIds.power_save_mode_setting_automatically_abbreviation;
        }
        return -1;
    }

    public KCPowerSaveModeSettingItemView(Context context) {
        super(context);
    }

    public KCPowerSaveModeSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KCPowerSaveModeSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
