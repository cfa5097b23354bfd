/*
 * Declares the abstract binding for a battery camera alarm duration setting screen. It keeps final
 * references to four option rows with their check images, a loading view, a number picker and
 * three text views. It also keeps a view model and a click listener, which subclasses receive
 * through the two abstract setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class ActivityBatteryCamAlarmDurationSettingBinding extends ViewDataBinding {
    public final RelativeLayout option1Layout;
    public final ImageView option1Check;
    public final RelativeLayout option2Layout;
    public final ImageView option2Check;
    public final RelativeLayout option3Layout;
    public final ImageView option3Check;
    public final RelativeLayout option4Layout;
    public final ImageView option4Check;
    public final CameraLoadingView loadingView;
    public final NumberPickerView durationPicker;
    public final TextView summaryText;
    public final TextView valueText;
    public final TextView unitText;
    /**
     * Protected and without a getter in this class, so only this class, its subclasses and its
     * package can reach it.
     */
    protected BatteryCamAlarmSettingsViewModel mViewModel;
    protected View.OnClickListener mClickListener;

    /**
     * Stores the views in the given parameter order. _localFieldCount goes to ViewDataBinding as
     * the number of observable fields.
     */
    protected ActivityBatteryCamAlarmDurationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout option1Layout
        , ImageView option1Check
        , RelativeLayout option2Layout
        , ImageView option2Check
        , RelativeLayout option3Layout
        , ImageView option3Check
        , RelativeLayout option4Layout
        , ImageView option4Check
        , CameraLoadingView loadingView
        , NumberPickerView durationPicker
        , TextView summaryText
        , TextView valueText
        , TextView unitText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.option1Layout = option1Layout;
        this.option1Check = option1Check;
        this.option2Layout = option2Layout;
        this.option2Check = option2Check;
        this.option3Layout = option3Layout;
        this.option3Check = option3Check;
        this.option4Layout = option4Layout;
        this.option4Check = option4Check;
        this.loadingView = loadingView;
        this.durationPicker = durationPicker;
        this.summaryText = summaryText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    /**
     * Both setters are abstract here, so how each value is stored and applied to the views is left
     * to the subclass.
     */
    public abstract void setViewModel(BatteryCamAlarmSettingsViewModel ViewModel);
    public abstract void setClickListener(View.OnClickListener ClickListener);
}
