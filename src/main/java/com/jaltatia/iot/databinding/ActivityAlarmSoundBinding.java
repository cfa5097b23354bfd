/*
 * Declares the alarm sound screen's binding: two radio options, their group and the toolbar, plus
 * the view model that a concrete subclass binds through setViewModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmSoundViewModel;

public abstract class ActivityAlarmSoundBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton radioOption1;
    @NonNull
    public final RadioButton radioOption2;
    @NonNull
    public final RadioGroup soundGroup;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Null until setViewModel stores a value; it is protected so the concrete binding can read it.
     */
    protected AlarmSoundViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the view fields are
     * final and fixed here.
     */
    protected ActivityAlarmSoundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioOption1
        , RadioButton radioOption2
        , RadioGroup soundGroup
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioOption1 = radioOption1;
        this.radioOption2 = radioOption2;
        this.soundGroup = soundGroup;
        this.toolbar = toolbar;
    }
    /**
     * The annotation allows null, leaving the screen without a view model.
     */
    public abstract void setViewModel(@Nullable AlarmSoundViewModel viewModel);

}
