/*
 * Declares the hub alarm-sound settings screen's two view fields, a FrameLayout container and the
 * title bar, each stored once in the protected constructor after the ViewDataBinding super call.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityKasaHubAlarmSoundSettingsBinding extends ViewDataBinding {

    public final android.widget.FrameLayout fragmentContainer;
    public final com.jaltatia.hellotp.ui.titlebar.TitleBarView titleBar;

    protected ActivityKasaHubAlarmSoundSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout fragmentContainer
        , com.jaltatia.hellotp.ui.titlebar.TitleBarView titleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.titleBar = titleBar;
    }
}
