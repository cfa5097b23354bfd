/*
 * Declares handles for the alarm-type screen's toolbar, radio group and three radio buttons, plus
 * a click handler and an AlarmTypeViewModel for a subclass to bind. The setters are abstract, so
 * the implementation decides which views receive the handler.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmTypeViewModel;

public abstract class ActivityAlarmTypeBinding extends ViewDataBinding {
    protected View.OnClickListener mClickHandler;
    protected AlarmTypeViewModel mViewModel;
    public final RadioButton alert;
    public final RadioGroup radioGroup;
    public final RadioButton recordAndAlert;
    public final RadioButton recordOnly;
    public final Toolbar toolbar;

    /**
     * The views arrive in field order and are stored once; _localFieldCount goes to the base class
     * for observable tracking.
     */
    protected ActivityAlarmTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton alert, RadioGroup radioGroup, RadioButton recordAndAlert,
            RadioButton recordOnly, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alert = alert;
        this.radioGroup = radioGroup;
        this.recordAndAlert = recordAndAlert;
        this.recordOnly = recordOnly;
        this.toolbar = toolbar;
    }

    public abstract void setClickHandler(View.OnClickListener ClickHandler);

    public abstract void setViewModel(AlarmTypeViewModel ViewModel);
}
