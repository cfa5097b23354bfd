/*
 * Settings row that asks a device for its time zone through a presenter and writes the returned
 * string into the row's value unchanged. The presenter is built from the app config and the device
 * client's location store. It is created and attached on the first requestTimeZone call, and later
 * calls reuse it, each asking it to fetch again. An optional listener, set from outside, is told
 * when the view is attached to or detached from a window, after the superclass has run.
 */
package com.jaltatia.hellotp.features.devicesettings.common.time.timezone;

import android.content.Context;
import android.util.AttributeSet;

import app.config.AppConfig;
import app.core.AppController;
import app.timefield.ui.ControlRow;
import app.timezone.DeviceTimeZonePresenter;
import app.timezone.TimeZonePresenter;
import app.timezone.TimeZoneView;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.ui.mvp.ViewGroupMvpDelegateListener;
import com.midetec.iot.devices.DeviceContext;

/** Settings row that asks the device for its time zone and shows the zone's city as its value. */
public class DeviceTimeZoneView extends AbstractMvpLinearLayout<TimeZoneView, TimeZonePresenter> implements TimeZoneView {

    /**
     * Null until set; while null, attach and detach only run the superclass code.
     */
    private ViewGroupMvpDelegateListener delegateListener;

    public DeviceTimeZoneView(Context context) {
        super(context);
    }

    public DeviceTimeZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TimeZonePresenter createPresenter() {
        return new DeviceTimeZonePresenter(AppConfig.getOrCreateInstance(getContext()),
                AppController.getInstance().getDeviceClient().getLocationStore());
    }

    public void setViewGroupMvpDelegateListener(ViewGroupMvpDelegateListener listener) {
        this.delegateListener = listener;
    }

    public void requestTimeZone(DeviceContext deviceContext) {
        // The null check keeps one presenter per view, so attachView runs once however often the
        // zone is requested.
        if (presenter == null) {
            presenter = createPresenter();
            presenter.attachView(this);
        }
        presenter.fetchTimeZone(deviceContext);
    }

    @Override
    public void showTimeZone(String timeZone) {
        // The text is shown as given, with no formatting; an empty string leaves an empty value.
        new ControlRow(this).setValueText(timeZone);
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
