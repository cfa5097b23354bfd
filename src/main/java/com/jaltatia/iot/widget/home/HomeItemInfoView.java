package com.jaltatia.iot.widget.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean;

import app.trv.util.TrvUtils;

/**
 * The info area of a home list card: either two lines (each with an optional icon before it, the
 * first also after it) or one centred line. An icon or text of -1 / null is left out, and a line
 * with neither is hidden. The one-line setters fill the centred line from the device state.
 */
public class HomeItemInfoView extends LinearLayout {

    private final TextView line1TextView;
    private final TextView line2TextView;
    private final TextView centerLineTextView;
    private final ColorStateList line1DefaultColors;
    private final ColorStateList line2DefaultColors;
    private final ColorStateList centerDefaultColors;

    public HomeItemInfoView(Context context) {
        this(context, null);
    }

    public HomeItemInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        line1TextView = addLine(context);
        line2TextView = addLine(context);
        centerLineTextView = addLine(context);
        centerLineTextView.setGravity(Gravity.CENTER);
        line1DefaultColors = line1TextView.getTextColors();
        line2DefaultColors = line2TextView.getTextColors();
        centerDefaultColors = centerLineTextView.getTextColors();
        clear();
    }

    public TextView getLine1TextView() {
        return line1TextView;
    }

    public TextView getLine2TextView() {
        return line2TextView;
    }

    public TextView getCenterLineTextView() {
        return centerLineTextView;
    }

    public void setTwoLineInfo(int line1IconRes, CharSequence line1Text, int line1EndIconRes,
                               int line2IconRes, CharSequence line2Text) {
        centerLineTextView.setVisibility(View.GONE);
        bindLine(line1TextView, line1IconRes, line1Text, line1EndIconRes);
        bindLine(line2TextView, line2IconRes, line2Text, -1);
    }

    public void setCenterLineInfo(int iconRes, CharSequence text, int endIconRes) {
        line1TextView.setVisibility(View.GONE);
        line2TextView.setVisibility(View.GONE);
        bindLine(centerLineTextView, iconRes, text, endIconRes);
    }

    public void setTwoLineInfoTextColor(int line1ColorRes, int line2ColorRes) {
        line1TextView.setTextColor(ContextCompat.getColor(getContext(), line1ColorRes));
        line2TextView.setTextColor(ContextCompat.getColor(getContext(), line2ColorRes));
    }

    public void resetTextColors() {
        line1TextView.setTextColor(line1DefaultColors);
        line2TextView.setTextColor(line2DefaultColors);
        centerLineTextView.setTextColor(centerDefaultColors);
    }

    /** A lit bulb shows its brightness, e.g. "80%". */
    public void setOneLineInfoBulb(BaseALIoTDevice device) {
        setCenterLineInfo(-1, formatBrightness(device), -1);
    }

    /** A legacy-protocol device that is on shows its brightness when it dims; other legacy-protocol devices show nothing. */
    public void setKasaDeviceOpen(BaseALIoTDevice device) {
        if (device instanceof ALKasaDevice && ((ALKasaDevice) device).isKasaDimmer()) {
            setCenterLineInfo(-1, formatBrightness(device), -1);
        } else {
            clear();
        }
    }

    /** A newer-generation plug or switch that is on shows its brightness when it dims; others show nothing. */
    public void setOneLineInfoPlugOrSwitch(BaseALIoTDevice device) {
        if (device.isTapoDimmerPlug() || device.isTapoRemodelKasaDimmer()) {
            setCenterLineInfo(-1, formatBrightness(device), -1);
        } else {
            clear();
        }
    }

    /** Called for a group that is on. */
    public void setOneLineGroupStatus(GroupBean groupBean) {
        setCenterLineInfo(-1, getContext().getString(R.string.status_on), -1);
    }

    /** Legacy-protocol cameras and hubs show their state through the card itself, so the info area is empty. */
    public void setKasaCameraOrHub(ALKasaDevice device) {
        clear();
    }

    /**
     * A radiator valve shows its current temperature. Returns whether it is on, which the card
     * shows by its colour; a device without valve data shows nothing and counts as off.
     */
    public boolean setTrvInfo(BaseALIoTDevice device) {
        Object local = device.getLocalIoTDevice();
        if (!(local instanceof IoTSubDevice)) {
            clear();
            return false;
        }
        IoTSubDevice trv = (IoTSubDevice) local;
        Float currentTemp = trv.getCurrentTemp();
        if (currentTemp != null) {
            setCenterLineInfo(-1, TrvUtils.formatTemperature(currentTemp, trv.getTempUnit()), -1);
        } else {
            clear();
        }
        return trv.isDeviceOn();
    }

    private String formatBrightness(BaseALIoTDevice device) {
        return String.format("%s%%", device.getBrightness());
    }

    private void clear() {
        line1TextView.setVisibility(View.GONE);
        line2TextView.setVisibility(View.GONE);
        centerLineTextView.setVisibility(View.GONE);
    }

    private void bindLine(TextView line, int iconRes, CharSequence text, int endIconRes) {
        int start = iconRes != -1 ? iconRes : 0;
        int end = endIconRes != -1 ? endIconRes : 0;
        line.setText(text);
        line.setCompoundDrawablesRelativeWithIntrinsicBounds(start, 0, end, 0);
        line.setVisibility(!TextUtils.isEmpty(text) || start != 0 || end != 0 ? View.VISIBLE : View.GONE);
    }

    private TextView addLine(Context context) {
        TextView line = new TextView(context);
        line.setSingleLine();
        line.setEllipsize(TextUtils.TruncateAt.END);
        line.setGravity(Gravity.CENTER_VERTICAL);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }
}
