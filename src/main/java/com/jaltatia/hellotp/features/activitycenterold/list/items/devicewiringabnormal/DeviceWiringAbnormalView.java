/*
 * Draws a DeviceWiringAbnormalItem as an activity list row. Because the item has no state, every
 * bind shows the warning badge, the abnormal-wiring text in the overheat text colour and a yellow
 * bubble. onFinishInflate finds the child views, so binding and icon setup only work after
 * inflation. bindItem runs the base binding first, and the message and background updates then
 * read viewModel.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.devicewiringabnormal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.AppController;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.activitycenterold.list.ActivityNoMvpItemView;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

public class DeviceWiringAbnormalView extends ActivityNoMvpItemView<DeviceWiringAbnormalItem> {
    private View messageBackground;
    private View warningIcon;
    private TextView messageText;

    public DeviceWiringAbnormalView(Context context) {
        super(context);
    }

    public DeviceWiringAbnormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceWiringAbnormalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageBackground = this.findViewById(ViewIds.message_background);
        // Reuses the overheat_warning_icon id, so this row's layout has to contain a view with
        // that id.
        warningIcon = this.findViewById(ViewIds.overheat_warning_icon);
        messageText = (TextView) this.findViewById(ViewIds.message_text);
    }

    @Override
    protected void setupIcon(ImageView icon) {
        showWarningIcon();
        setDeviceIcon(icon);
    }

    @Override
    public void bindItem(DeviceWiringAbnormalItem item) {
        super.bindItem(item);
        updateMessage();
        updateBackground();
    }

    private void showWarningIcon() {
        // Nothing here depends on the item, so the badge is visible after every setupIcon call.
        warningIcon.setVisibility(VISIBLE);
    }

    private void setDeviceIcon(ImageView icon) {
        // With no device context, the icon keeps whatever image it already had.
        if (viewModel.getDeviceContext() == null) {
            return;
        }

        // Looks up the current device by id, and falls back to the generic icon_sp image when none
        // is found.
        DeviceContext device = AppController.getInstance().getAppManager()
                .getDeviceContextById(viewModel.getDeviceContext().getDeviceId());
        icon.setActivated(true);
        if (device != null) {
            Drawable drawable = new DeviceImageResolver(PortraitManager.create(getContext()),
                    getResources(), getContext()).getDrawableForDevice(device);
            icon.setImageDrawable(drawable);
        } else {
            icon.setActivated(true);
            icon.setImageResource(DrawableIds.icon_sp);
        }
    }

    private void showAbnormalMessage() {
        messageText.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.text_device_overheat_event_activity_center));
        // Expects a non-null device context, because the alias is read here without a check.
        messageText.setText(getContext().getString(StringIds.lk_iot_device_device_abnormal_desc, viewModel.getDeviceContext().getDeviceAlias()));
    }


    private void updateMessage() {
        showAbnormalMessage();
    }

    private void updateBackground() {
        if (getResources() == null) {
            // Returns before any background change when no resources are available.
            return;
        }

        // Setting a background resource resets the padding, so keep and restore it
        int paddingLeft = messageBackground.getPaddingLeft();
        int paddingTop = messageBackground.getPaddingTop();
        int paddingRight = messageBackground.getPaddingRight();
        int paddingBottom = messageBackground.getPaddingBottom();

        // Always yellow, since a wiring-abnormal event has no normal state.
        messageBackground.setBackgroundResource(DrawableIds.nine_patch_yellow);

        messageBackground.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
