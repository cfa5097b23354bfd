/*
 * Shows the empty state of a light's recents list, with an icon and a message that match the kind
 * of control the device gets. The constructors build a DeviceConfigHelper, onFinishInflate finds
 * the icon and text children, and setDeviceContext asks the helper for the device's display
 * configuration and fills those children. setDeviceContext writes into the children, so it only
 * works after inflation has finished.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset.recent;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.DeviceConfigHelper;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

public class LightRecentEmptyView extends LinearLayout {

    private DeviceConfigHelper deviceConfigHelper;

    private ImageView emptyIcon;

    private TextView emptyText;

    public LightRecentEmptyView(Context context) {
        super(context);
        init();
    }

    public LightRecentEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightRecentEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public LightRecentEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The helper is not built inside the layout editor, so setDeviceContext can't be called there.
     */
    private void init() {
        if (!isInEditMode()) {
            deviceConfigHelper = new DeviceConfigHelper();
            deviceConfigHelper.init();
        }
    }

    private void setEmptyImageView(int icon) {
        emptyIcon.setImageResource(icon);
    }

    private void setEmptyTextView(String text) {
        emptyText.setText(text);
    }

    /**
     * The three configuration types are checked in order: color, then temperature, then
     * brightness. A configuration of none of these types leaves the icon and text unchanged.
     */
    public void setDeviceContext(DeviceContext deviceContext) {
        DeviceConfigHelper.DeviceConfiguration deviceConfiguration = deviceConfigHelper.getDisplayConfiguration(deviceContext);

        if (deviceConfiguration instanceof DeviceConfigHelper.ColorDisplayConfig) {
            setEmptyImageView(R.drawable.lb_color_presets);
            setEmptyTextView(getResources().getString(R.string.presets_and_recents_no_recents_color));
        } else if (deviceConfiguration instanceof DeviceConfigHelper.TempDisplayConfig) {
            setEmptyImageView(R.drawable.lb_white_presets);
            setEmptyTextView(getResources().getString(R.string.presets_and_recents_no_recents_temp));
        } else if (deviceConfiguration instanceof DeviceConfigHelper.BrightnessDisplayConfig) {
            setEmptyImageView(R.drawable.lb_brightness_presets);
            setEmptyTextView(getResources().getString(R.string.presets_and_recents_no_recents_brightness));
        }
    }

    @Override
    protected void onFinishInflate() {
        // In edit mode both super.onFinishInflate and the child lookups are skipped, so emptyIcon
        // and emptyText stay null there.
        if (!isInEditMode()) {
            super.onFinishInflate();
            emptyIcon = (ImageView) findViewById(R.id.empty_view_icon);
            emptyText = (TextView) findViewById(R.id.empty_view_text);
        }
    }
}
