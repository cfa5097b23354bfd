/*
 * Declares typed references to six views of a diagnose status layout, plus two bindable variables:
 * a LiveData and a diagnose view model. A subclass passes the views through the protected
 * constructor and implements setViewModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.viewmodel.ipcamera.setting.DiagnoseSettingViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityDiagnoseStatusBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final View diagnoseDividerView;
    @NonNull
    public final CheckBox diagnoseCheckBox;
    @NonNull
    public final CameraLoadingView diagnoseLoadingView;
    @NonNull
    public final TextView diagnoseTextTen;
    @NonNull
    public final TextView diagnoseTextEight;
    @NonNull
    public final TextView diagnoseTextNine;
    /**
     * Raw LiveData with no element type, so any reader must cast what getValue returns.
     */
    @Bindable
    protected LiveData mLiveData;
    @Bindable
    protected DiagnoseSettingViewModel mViewModel;

    /**
     * Positional like every binding constructor; the three TextViews share a type and arrive in
     * the order Ten, Eight, Nine, so swapping two would compile unnoticed.
     */
    protected ActivityDiagnoseStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View diagnoseDividerView
        , CheckBox diagnoseCheckBox
        , CameraLoadingView diagnoseLoadingView
        , TextView diagnoseTextTen
        , TextView diagnoseTextEight
        , TextView diagnoseTextNine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.diagnoseDividerView = diagnoseDividerView;
        this.diagnoseCheckBox = diagnoseCheckBox;
        this.diagnoseLoadingView = diagnoseLoadingView;
        this.diagnoseTextTen = diagnoseTextTen;
        this.diagnoseTextEight = diagnoseTextEight;
        this.diagnoseTextNine = diagnoseTextNine;
    }
    /**
     * Only the view model has an abstract setter here; how a new value reaches the views is up to
     * the subclass.
     */
    public abstract void setViewModel(@Nullable DiagnoseSettingViewModel ViewModel);
}
