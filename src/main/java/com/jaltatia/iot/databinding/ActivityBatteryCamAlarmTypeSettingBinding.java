/*
 * Declares the views and variables of the battery camera alarm type setting layout. It has sound,
 * light and both rows, each a RelativeLayout container with an ImageView check mark, plus a
 * loading view. A generated subclass passes the views to the constructor and implements the two
 * setters that store mViewModel and mClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityBatteryCamAlarmTypeSettingBinding extends ViewDataBinding {
    // views
    public final ImageView bothCheck;
    public final RelativeLayout bothContainer;
    public final CameraLoadingView loadingView;
    public final ImageView lightCheck;
    public final RelativeLayout lightContainer;
    public final ImageView soundCheck;
    public final RelativeLayout soundContainer;
    // variables
    protected BatteryCamAlarmSettingsViewModel mViewModel;
    protected View.OnClickListener mClickListener;

    /**
     * Arguments are assigned by parameter name, so a subclass must pass each view in exactly this
     * order. _localFieldCount goes to the base class as the number of observed fields.
     */
    protected ActivityBatteryCamAlarmTypeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout bothContainer, ImageView bothCheck, RelativeLayout lightContainer, ImageView lightCheck, RelativeLayout soundContainer
        , ImageView soundCheck, CameraLoadingView loadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bothCheck = bothCheck;
        this.bothContainer = bothContainer;
        this.loadingView = loadingView;
        this.lightCheck = lightCheck;
        this.lightContainer = lightContainer;
        this.soundCheck = soundCheck;
        this.soundContainer = soundContainer;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    public abstract void setViewModel(@Nullable BatteryCamAlarmSettingsViewModel ViewModel);
}
