/*
 * A FrameLayout grid cell. Once inflated, it looks up its name, model and icon child views and
 * hands its root_view child's touch handling to a PressedStateHelper, which reports press changes
 * back through setPressedState. Every constructor creates the helper, so it exists before
 * onFinishInflate attaches the listener. setTextColor gives the name and model lines different
 * colours when enabled and one shared grey when disabled.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.ColorRes2;
import app.resources4.ViewIds;

public class AddDevicesItemView extends FrameLayout implements PressedStateHelper.PressedStateCallback {
    private PressedStateHelper pressHelper;
    private View rootView;
    private TextView deviceNameView;
    private TextView deviceModelView;
    private ImageView deviceIconView;

    public AddDevicesItemView(Context context) {
        super(context);
        init();
    }

    public AddDevicesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddDevicesItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This view serves both as the callback and as the view that the helper searches for its
        // root_view child.
        pressHelper = new PressedStateHelper(this, this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        rootView = findViewById(ViewIds.root_view);
        deviceNameView = (TextView) findViewById(ViewIds.device_name);
        deviceModelView = (TextView) findViewById(ViewIds.device_model_name);
        deviceIconView = (ImageView) findViewById(ViewIds.device_icon);
        // attachListener finds root_view inside this view, so it needs the inflated children,
        // which only exist from this point on.
        pressHelper.attachListener();
    }

    public void bind(AddDevicesViewModel viewModel) {
    }

    /**
     * Colours are read by resource id on each call. The enabled branch sets two distinct colours,
     * and the disabled branch sets the same grey on both text views.
     */
    private void setTextColor(boolean enabled) {
        Resources resources = getResources();
        if (enabled) {
            deviceNameView.setTextColor(resources.getColor(ColorRes2.dark_blue));
            deviceModelView.setTextColor(resources.getColor(ColorRes2.navy_blue));
        } else {
            deviceNameView.setTextColor(resources.getColor(ColorRes2.add_device_disable_grey));
            deviceModelView.setTextColor(resources.getColor(ColorRes2.add_device_disable_grey));
        }

    }

    private void setDeviceIcon(AddDevicesViewModel data) {
        throw null;
    }

    private void setDeviceModelTextView(AddDevicesViewModel viewModel) {
        throw null;
    }

    private void setDeviceName(AddDevicesViewModel viewModel) {
        throw null;
    }

    @Override public void setPressedState(boolean pressed) {
    }
}
