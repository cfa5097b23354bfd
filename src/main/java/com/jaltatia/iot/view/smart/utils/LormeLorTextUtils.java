package com.jaltatia.iot.view.smart.utils;

import android.text.TextUtils;

import com.jaltatia.iot.cloud.bean.smart.common.SmartGroupAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The value text of a smart's device or group action ("On", "Off", the brightness), for the lines
 * that list a smart's actions. An action with no state it can describe gives "".
 */
public final class LormeLorTextUtils {

    private static final String STATE_ON = "on";
    private static final String STATE_BRIGHTNESS = "brightness";

    private LormeLorTextUtils() {
    }

    /** How an action is written; each setter returns the options so they can be chained. */
    public static class ActionTextOptions {
        private boolean onOffEnabled;
        private boolean useDeviceState;
        private boolean plainText;
        private boolean showIcon;
        private boolean showLabel;
        private boolean effectHintSuppressed;

        public ActionTextOptions setOnOffEnabled(boolean onOffEnabled) {
            this.onOffEnabled = onOffEnabled;
            return this;
        }

        public ActionTextOptions setUseDeviceState(boolean useDeviceState) {
            this.useDeviceState = useDeviceState;
            return this;
        }

        public ActionTextOptions setPlainText(boolean plainText) {
            this.plainText = plainText;
            return this;
        }

        public ActionTextOptions showIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }

        public ActionTextOptions showLabel(boolean showLabel) {
            this.showLabel = showLabel;
            return this;
        }

        public boolean isEffectHintSuppressed() {
            return effectHintSuppressed;
        }
    }

    /**
     * The device passed in is read only with useDeviceState, and only when the action sets no
     * on/off state of its own: its current on state is written then.
     */
    public static String describeThingAction(SmartThingAction action, BaseALIoTDevice device, ActionTextOptions options) {
        if (action == null) {
            return "";
        }
        Map<String, Object> state = action.getStateDesired();
        boolean onOffEnabled = options == null || options.onOffEnabled;
        if (onOffEnabled && options != null && options.useDeviceState && device != null
                && (state == null || !(state.get(STATE_ON) instanceof Boolean))) {
            String onOff = getString(device.isDeviceOn() ? R.string.common_on : R.string.common_off);
            String rest = describeState(state, false);
            return TextUtils.isEmpty(rest) ? onOff : onOff + ", " + rest;
        }
        return describeState(state, onOffEnabled);
    }

    public static String describeGroupAction(SmartGroupAction action) {
        return action == null ? "" : describeState(action.getStateDesired(), true);
    }

    private static String describeState(Map<String, Object> state, boolean onOffEnabled) {
        if (state == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        Object on = state.get(STATE_ON);
        if (onOffEnabled && on instanceof Boolean) {
            parts.add(getString((Boolean) on ? R.string.common_on : R.string.common_off));
        }
        Object brightness = state.get(STATE_BRIGHTNESS);
        if (!Boolean.FALSE.equals(on) && brightness instanceof Number) {
            parts.add(AppContext.getString(R.string.smart_action_device_brightness,
                    ((Number) brightness).intValue() + "%"));
        }
        return TextUtils.join(", ", parts);
    }

    private static String getString(int resId) {
        return AppContext.context.getString(resId);
    }
}
