/*
 * A relative-layout view that lets the user turn circadian mode on or off for a device.
 * applyAutoWhite passes the requested state to a CircadianDordeRo presenter built from the app
 * config, and showError displays messages as short toasts.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.components.autowhite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import app.config.AppConfig;
import app.light.circadian.CircadianLightContract;
import app.light.circadian.CircadianDordeRo;
import app.light.circadian.CircadianLightView;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpRelativeLayout;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.devices.DeviceContext;

/**
 * Responsible for presenting a view where user can enable
 * circadian mode.
 */
public class AutoWhitePickerView extends AbstractMvpRelativeLayout<CircadianLightView, CircadianLightContract>
        implements CircadianLightView {

    public AutoWhitePickerView(Context context) {
        super(context);
    }

    public AutoWhitePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoWhitePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showError(String errorMessage) {
        // The null check means a message arriving when no context is available is dropped rather
        // than shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public CircadianLightContract createPresenter() {
        return new CircadianDordeRo(AppConfig.getOrCreateInstance(getContext()));
    }

    /**
     * When getPresenter() returns null the call does nothing, so responseHandler gets no callback
     * at all.
     */
    public void applyAutoWhite(boolean state, DeviceContext deviceContext, AndroidResponseHandler responseHandler) {
        if (getPresenter() != null) {
            getPresenter().applyCircadianMode(deviceContext, state, responseHandler);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // In a layout editor preview this returns before the superclass method is called, so the
        // base class attach step never runs there.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled view is faded to 20% opacity so it reads as inactive, and setting it enabled
        // again restores full opacity.
        if (enabled) {
            setAlpha(1f);
        } else {
            setAlpha(0.2f);
        }
    }
}
