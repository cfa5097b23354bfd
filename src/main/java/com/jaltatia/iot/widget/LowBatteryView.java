/*
 * Shows a low-battery banner whose behavior depends on the device model.
 * setLowBatteryModeByDeviceModel picks one of three modes from the model prefix, and bindState
 * then renders a LowBatteryStatus in that mode. Call the mode setter before bindState, because the
 * mode starts hidden. ServiceKeys.isProduction() selects both the inflated layout and the icon
 * set, and taps on the underlined replace-battery hint are forwarded to the HintCallback.
 */
package com.jaltatia.iot.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;

import app.util.state.LowBatteryStatus;

public class LowBatteryView extends LinearLayout {

    private HintCallback callback;

    /**
     * 低电量
     */
    private TextView lowBatteryText;
    /**
     * 提前提醒更换电量
     */
    private TextView remindReplaceText;
    /**
     * 如何更换电池文字提示
     */
    private TextView replaceHintText;

    /**
     * 显示有提示的view
     */
    public final int MODE_WITH_HINT = 0;
    /**
     * 显示简单的低电量view
     */
    public final int MODE_SIMPLE = 1;
    /**
     * 不显示
     */
    public final int MODE_HIDDEN = 2;

    /**
     * Starts hidden, so bindState hides the view until a model sets another mode.
     */
    private int mode = MODE_HIDDEN;

    public LowBatteryView(Context context) {
        this(context, null);
    }

    public LowBatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LowBatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = inflate(context, ServiceKeys.isProduction() ? R.layout.layout_lower_battery_view_kasaui : R.layout.layout_low_battery_view, this);
        lowBatteryText = rootView.findViewById(R.id.tv_low_battery);
        remindReplaceText = rootView.findViewById(R.id.tv_remind_replace_battery);
        replaceHintText = rootView.findViewById(R.id.tv_replace_battery_hint);

        // Turns the hint text into a clickable underlined link; taps call notifyHintClick, which
        // does nothing while no callback is set.
        SpannableTextUtils.setClickableUnderlineText(replaceHintText, context.getString(R.string.switch_how_to_replace_battery),
                ContextCompat.getColor(context, R.color.common_iot_purple), this::notifyHintClick);
    }

    /**
     * Prefix match, so model strings with any suffix after these codes also count.
     */
    private boolean isHintModel(String model) {
        return model.startsWith("S210") || model.startsWith("S220") || model.startsWith("T300") || model.startsWith("T315")
                || model.startsWith("E100") || model.startsWith("KE100") || model.startsWith("KE110");

    }

    private boolean isSimpleModel(String model) {
        return model.startsWith("T110") || model.startsWith("T100") || model.startsWith("T310") || model.startsWith("S200B")
                || model.startsWith("S200D");
    }

    private void notifyHintClick() {
        if (callback != null) callback.onHintClick();
    }

    /**
     * The view is shown only when the status is restricted; isLow switches to the very-low icon as
     * the start-side drawable and reveals the early replacement reminder.
     */
    private void bindHintState(LowBatteryStatus status) {
        setShown(status.isRestricted());
        int drawTop = status.isLow() ? R.drawable.ic_very_low_battery : R.drawable.ic_low_battery_icon;
        if (ServiceKeys.isProduction()) {
            drawTop = status.isLow() ? R.drawable.ic_very_low_battery_kasaui : R.drawable.ic_low_battery_icon_kasaui;
        }
        lowBatteryText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawTop, 0, 0, 0);
        remindReplaceText.setVisibility(status.isLow() ? VISIBLE : GONE);
    }

    /**
     * Unlike hint mode, isLow is ignored here: the regular icon is always used and the reminder
     * stays hidden.
     */
    private void bindSimpleState(LowBatteryStatus status) {
        setShown(status.isRestricted());
        int drawTop = R.drawable.ic_low_battery_icon;
        if (ServiceKeys.isProduction()) {
            drawTop = R.drawable.ic_low_battery_icon_kasaui;
        }
        lowBatteryText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawTop, 0, 0, 0);
        remindReplaceText.setVisibility(View.GONE);
    }

    private void setShown(boolean restricted) {
        setVisibility(restricted ? VISIBLE : GONE);
    }

    public void bindState(LowBatteryStatus status) {
        // Any mode value outside the three constants leaves the view as it is.
        switch (mode) {
            case MODE_WITH_HINT:
                bindHintState(status);
                break;
            case MODE_SIMPLE:
                bindSimpleState(status);
                break;
            case MODE_HIDDEN:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置hint点击回调
     *
     * @param callback 点击后的回调
     */
    public void setCallback(HintCallback callback) {
        this.callback = callback;
    }

    /**
     * 通过设备型号设置low battery view的模式
     *
     * @param model 设备型号
     */
    public void setLowBatteryModeByDeviceModel(String model) {
        if (model == null || TextUtils.isEmpty(model)) {
            mode = MODE_HIDDEN;
            return;
        }
        // Hint models are checked first: "T315" becomes hint mode, "T310" becomes simple and
        // "X999" becomes hidden.
        if (isHintModel(model)) {
            mode = MODE_WITH_HINT;
            return;
        }
        // A model matching neither list is hidden.
        if (isSimpleModel(model)) {
            mode = MODE_SIMPLE;
        } else {
            mode = MODE_HIDDEN;
        }
    }

    /**
     * low battery view提示文词点击的回调
     */
    public interface HintCallback {
        void onHintClick();
    }
}
