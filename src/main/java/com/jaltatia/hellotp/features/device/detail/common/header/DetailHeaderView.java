/*
 * Header bar for a device detail screen that holds a toolbar, device icon, title, power button and
 * settings button. onFinishInflate finds these children once. Each setter then applies an icon, a
 * title or a click listener, and does nothing if its child view was not found. bindDevice fills
 * the icon and title from a device, creating the image resolver on first use and reusing it
 * afterwards.
 */
package com.jaltatia.hellotp.features.device.detail.common.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ViewIds;

public class DetailHeaderView extends LinearLayout {

    private Toolbar toolbar;
    private ImageView iconView;
    private TextView titleView;
    private DevicePowerButtonView powerButtonView;
    private View settingButton;
    /**
     * Created on the first bindDevice call and reused after that.
     */
    private DeviceImageResolver imageResolver;

    public DetailHeaderView(Context context) {
        super(context);
    }

    public DetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The device must be non-null, since getDeviceAlias is called on it directly.
     */
    public void bindDevice(DeviceContext device) {
        if (imageResolver == null) {
            imageResolver = new DeviceImageResolver(
                    PortraitManager.create(getContext()),
                    getResources(),
                    getContext());
        }

        setDetailIconView(imageResolver.getIcon(device));
        setDetailTitleView(device.getDeviceAlias());
    }

    /**
     * Looks the button up on demand when the field is still null, for example in edit mode, where
     * onFinishInflate returns early. It can still return null if the layout has no such view.
     */
    @Nullable
    public DevicePowerButtonView getPowerButtonView() {
        if (powerButtonView == null) {
            powerButtonView = (DevicePowerButtonView) findViewById(ViewIds.detail_header_power_button);
        }

        return powerButtonView;
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor it returns before super, so every child field stays null and every
        // setter does nothing.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();

        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        iconView = (ImageView) findViewById(ViewIds.detail_header_icon);
        titleView = (TextView) findViewById(ViewIds.detail_header_title);
        powerButtonView = (DevicePowerButtonView) findViewById(ViewIds.detail_header_power_button);
        settingButton = findViewById(ViewIds.device_setting);
    }

    public void setDetailIconView(Drawable drawable) {
        if (iconView != null) {
            // The icon is marked activated every time a drawable is set.
            iconView.setActivated(true);
            iconView.setImageDrawable(drawable);
        }
    }

    public void setDetailTitleView(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setDeviceSettingButtonClickListener(OnClickListener onClickListener) {
        if (settingButton != null) {
            settingButton.setOnClickListener(onClickListener);
        }
    }

    public void setPowerButtonClickListener(OnClickListener onClickListener) {
        // Reads the field that onFinishInflate set rather than calling getPowerButtonView, so a
        // listener set before inflation is dropped.
        if (powerButtonView != null) {
            powerButtonView.setOnClickListener(onClickListener);
        }
    }

    public void setToolbarNavigationClickListener(OnClickListener onClickListener) {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(onClickListener);
        }
    }
}
