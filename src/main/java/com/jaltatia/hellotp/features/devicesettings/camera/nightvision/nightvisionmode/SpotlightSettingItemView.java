/*
 * A settings row showing the spotlight duration as a minute label, with its own presenter created
 * when the layout finishes inflating. updateDeviceContext asks the presenter to load the time for
 * a device. The view callback onSpotlightTimeUpdated records the value in the shared
 * SpotlightTimeHolder, keeps it for getSpotlightTime and fills in the value text.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.nightvision.nightvisionmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.SpotlightTime;

import app.config.AppConfig;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import spotlight.SpotlightSettingPresenter;
import spotlight.SpotlightSettingPresenterImpl;
import spotlight.SpotlightSettingView;
import spotlight.state.SpotlightTimeHolder;

public class SpotlightSettingItemView extends AbstractMvpLinearLayout<SpotlightSettingView, SpotlightSettingPresenter> implements SpotlightSettingView {

    public SpotlightSettingItemView(Context context) {
        super(context);
    }

    public SpotlightSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpotlightSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView valueView;
    /**
     * Last non-null time received, and null before any arrives.
     */
    private SpotlightTime spotlightTime;

    @Override
    public SpotlightSettingPresenter createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        return new SpotlightSettingPresenterImpl(appConfig);
    }

    public SpotlightTime getSpotlightTime() {
        return this.spotlightTime;
    }

    @Override
    public void onSpotlightTimeUpdated(SpotlightTime spotlightTime) {
        // The holder is updated before the null check. A null time is therefore passed to the
        // holder, while this view keeps its previous value and text.
        SpotlightTimeHolder.getInstance().setSpotlightTime(spotlightTime);

        if (spotlightTime == null) {
            return;
        }
        this.spotlightTime = spotlightTime;
        valueView.setVisibility(VISIBLE);
        // Four constants are formatted with dimmer_settings_min and a minute count. Any other
        // value makes the value view visible without changing its text.
        if (spotlightTime == SpotlightTime.FIVE) {
            valueView.setText(getContext().getString(StringIds.dimmer_settings_min, "5"));
        } else if (spotlightTime == SpotlightTime.TEN) {
            valueView.setText(getContext().getString(StringIds.dimmer_settings_min, "10"));
        } else if (spotlightTime == SpotlightTime.FIF) {
            valueView.setText(getContext().getString(StringIds.dimmer_settings_min, "15"));
        } else if (spotlightTime == SpotlightTime.SIXTY) {
            valueView.setText(getContext().getString(StringIds.dimmer_settings_min, "30"));
        }
    }

    public void updateDeviceContext(DeviceContext deviceContext) {
        // The presenter is created in onFinishInflate, and before that this call does nothing.
        if (getPresenter() != null) {
            getPresenter().loadSpotlightTime(deviceContext);
        }
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        // The presenter is created each time inflation finishes, with no edit-mode check.
        setPresenter(createPresenter());
        valueView = findViewById(ViewIds.text_control_value);
    }
}
