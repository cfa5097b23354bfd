/*
 * A settings row that shows a camera's day/night mode as text, with its own presenter created once
 * the layout finishes inflating. updateDeviceContext retitles the row for matching devices and
 * hands the device to the presenter to load. The view callback onDayNightModeLoaded stores the
 * mode for getMode and writes its label into the value view.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.nightvision;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.DayNightMode;

import app.config.AppConfig;
import app.device.util.DeviceUtils;
import camera.nightvision.NightVisionSettingPresenter;
import camera.nightvision.NightVisionSettingPresenterImpl;
import camera.nightvision.NightVisionSettingView;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class KCNightVisionSettingItemView extends AbstractMvpLinearLayout<NightVisionSettingView, NightVisionSettingPresenter> implements NightVisionSettingView {

    public KCNightVisionSettingItemView(Context context) {
        super(context);
    }

    public KCNightVisionSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KCNightVisionSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView modeValueView;
    private TextView nameView;
    /**
     * Null until onDayNightModeLoaded runs, and getMode returns it as it is.
     */
    private DayNightMode mode;

    @Override
    public NightVisionSettingPresenter createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        return new NightVisionSettingPresenterImpl(appConfig);
    }

    public DayNightMode getMode() {
        return this.mode;
    }

    @Override
    public void onDayNightModeLoaded(DayNightMode mode) {
        this.mode = mode;
        modeValueView.setVisibility(VISIBLE);
        // mode must not be null, since a switch on a null enum throws. The value view is made
        // visible before its label is set.
        switch (mode) {
            case AUTO:
                modeValueView.setText(getContext().getString(StringIds.setting_auto));
                break;
            case DAY:
                modeValueView.setText(getContext().getString(StringIds.kc_vision_mode_day));
                break;
            case NIGHT:
                modeValueView.setText(getContext().getString(StringIds.kc_vision_mode_night));
        }
    }

    public void updateDeviceContext(DeviceContext deviceContext) {
        // Only these devices rename the row; others keep the layout's text.
        if (DeviceUtils.isKc420ws(deviceContext)) {
            this.nameView.setText(StringIds.day_night_mode);
        }
        // The presenter exists only after onFinishInflate, and before that this load is skipped.
        if (getPresenter() != null) {
            getPresenter().loadDayNightMode(deviceContext);
        }
    }

    @Override
    protected void onFinishInflate() {

        // In the layout editor the method returns before super and before any presenter or view
        // lookup.
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();
        setPresenter(createPresenter());

        nameView = findViewById(ViewIds.text_control_name);
        // The value view is looked up only if it is not already set.
        if (modeValueView == null) {
            modeValueView = findViewById(ViewIds.text_control_value);
        }
    }

}
