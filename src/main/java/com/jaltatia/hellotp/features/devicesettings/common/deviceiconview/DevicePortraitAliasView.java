/*
 * Lays out a device icon above its alias text in a vertical column, centred horizontally and built
 * in code. Binding a DeviceContext resolves the icon through DeviceImageResolver and sets the
 * activated state. An icon and an alias can also be set directly, and reset clears both.
 */
package com.jaltatia.hellotp.features.devicesettings.common.deviceiconview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

/** Shows a device's icon with its alias beneath it. */
public class DevicePortraitAliasView extends LinearLayout {

    private final ImageView iconView;
    private final TextView aliasView;

    public DevicePortraitAliasView(Context context) {
        this(context, null);
    }

    public DevicePortraitAliasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        aliasView = new TextView(context);
        aliasView.setGravity(Gravity.CENTER);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(aliasView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDeviceIconAlias(DeviceContext deviceContext, boolean activated) {
        Context context = getContext();
        Drawable icon = new DeviceImageResolver(PortraitManager.create(context), context.getResources(), context)
                .getIcon(deviceContext);
        setDeviceIconAlias(icon, deviceContext.getDeviceAlias());
        iconView.setActivated(activated);
    }

    public void setDeviceIconAlias(Drawable icon, String alias) {
        iconView.setImageDrawable(icon);
        aliasView.setText(alias);
    }

    public String getDeviceAlias() {
        // Never returns null: after reset the alias reads as an empty string.
        return aliasView.getText() == null ? "" : aliasView.getText().toString();
    }

    public void reset() {
        iconView.setImageDrawable(null);
        // Clears the activated flag too, so a reused view does not keep the last device's state.
        iconView.setActivated(false);
        aliasView.setText(null);
    }

    public void setAccessibilityImportance(boolean important) {
        // The not-important value hides the children from accessibility as well, so the icon and
        // the alias are not read out separately.
        setImportantForAccessibility(important
                ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }
}
