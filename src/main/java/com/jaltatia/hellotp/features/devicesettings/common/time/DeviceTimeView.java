/*
 * Settings row that fetches a device's clock through a presenter and writes the time it gets back
 * into the row's value. The presenter is built and attached to this view on the first requestTime
 * call, and every call then asks it to sync. Results come back through setDeviceTime. An optional
 * listener, set from outside, is told when the view joins or leaves a window, after the superclass
 * has handled the event.
 */
package com.jaltatia.hellotp.features.devicesettings.common.time;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import app.config.AppConfig;
import app.devicetime.DeviceTimePresenter;
import app.devicetime.DeviceTimeSyncPresenter;
import app.devicetime.DeviceTimeView2;
import app.timefield.ui.ControlRow;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.ui.mvp.ViewGroupMvpDelegateListener;
import com.midetec.iot.devices.DeviceContext;

import java.util.Date;

/** Settings row that reads the device's clock and shows it as its value. */
public class DeviceTimeView extends AbstractMvpLinearLayout<DeviceTimeView2, DeviceTimeSyncPresenter> implements DeviceTimeView2 {

    /**
     * Null until setViewGroupMvpDelegateListener is called; while null, the window callbacks below
     * only run the superclass code.
     */
    private ViewGroupMvpDelegateListener delegateListener;

    public DeviceTimeView(Context context) {
        super(context);
    }

    public DeviceTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public DeviceTimeSyncPresenter createPresenter() {
        return new DeviceTimePresenter(AppConfig.getOrCreateInstance(getContext()));
    }

    public void setViewGroupMvpDelegateListener(ViewGroupMvpDelegateListener listener) {
        this.delegateListener = listener;
    }

    public void requestTime(DeviceContext deviceContext) {
        // Creating the presenter lazily here means repeated calls reuse one presenter, and the
        // view is attached to it once.
        if (presenter == null) {
            presenter = createPresenter();
            presenter.attachView(this);
        }
        presenter.syncDeviceTime(deviceContext);
    }

    @Override
    public void setDeviceTime(Date deviceTime) {
        // Only the time of day is shown, not the date, in the user's 12- or 24-hour style; e.g.
        // 14:05 or 2:05 PM.
        new ControlRow(this).setValueText(DateFormat.getTimeFormat(getContext()).format(deviceTime));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (delegateListener != null) {
            delegateListener.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (delegateListener != null) {
            delegateListener.onDetachedFromWindow();
        }
    }
}
