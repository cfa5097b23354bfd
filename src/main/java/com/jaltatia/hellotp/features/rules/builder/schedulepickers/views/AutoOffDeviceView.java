/*
 * Fills a device card with the device's type label, alias and icon. onFinishInflate looks up the
 * three child views. bindDevice has to run after that, since it returns without effect while the
 * views are still unset.
 */
package com.jaltatia.hellotp.features.rules.builder.schedulepickers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.DeviceSections;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ViewIds;

/**
 * A view showing a device's image, alias and type.
 */
public class AutoOffDeviceView extends FrameLayout {

    /**
     * Set only in onFinishInflate; bindDevice treats null here as not yet inflated and does
     * nothing.
     */
    private TextView deviceAliasView;
    private ImageView deviceImageView;
    private TextView deviceTypeView;

    public AutoOffDeviceView(Context context) {
        super(context);
    }

    public AutoOffDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoOffDeviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindDevice(DeviceContext deviceContext) {
        if (deviceAliasView == null) {
            return;
        }

        DeviceSections deviceSections = new DeviceSections(this.getContext().getResources());
        // The result goes to setText(int) below, so it is used as a string resource id; a zero
        // result leaves the card untouched.
        int deviceType = deviceSections.getSectionFor(deviceContext);
        if (deviceType == 0) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        deviceTypeView.setText(deviceType);

        deviceAliasView.setText(deviceContext.getDeviceAlias());

        // A fresh resolver is built on each bind to pick the icon drawable for this device.
        DeviceImageResolver resolver = new DeviceImageResolver(PortraitManager.create(context), getResources(), context);
        deviceImageView.setImageDrawable(resolver.getIcon(deviceContext));
        // Sets the activated state so state-dependent drawables show their activated variant.
        deviceImageView.setActivated(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        deviceAliasView = (TextView) findViewById(ViewIds.device_alias);
        deviceImageView = (ImageView) findViewById(ViewIds.device_image);
        deviceTypeView = (TextView) findViewById(ViewIds.device_type);
    }

}
