/*
 * Declares the views and variables of a charging privacy mode settings screen: two check boxes
 * with their layouts, descriptions and dividers, a loading view, a toolbar and a title. A subclass
 * passes all thirteen views to the constructor. It also implements the two setters, which store a
 * click listener and a view model in the protected fields that are read when bindings run.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.ChargingPrivacyModeViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityChargingPrivacyModeBinding extends ViewDataBinding {

    @NonNull
    public final TextView chargingModeDescription;
    @NonNull
    public final CheckBox chargingModeCheckBox;
    @NonNull
    public final LinearLayout chargingModeSwitchLayout;
    @NonNull
    public final CheckBox detectionCheckBox;
    @NonNull
    public final TextView detectionSwitchDescription;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final LinearLayout chargingModeLayout;
    @NonNull
    public final LinearLayout detectionLayout;
    @NonNull
    public final CameraLoadingView loadingView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout switchLayout;
    @NonNull
    public final TextView titleText;
    /**
     * Set through setClickListener and attached to both check boxes during a rebind.
     */
    protected View.OnClickListener clickListener;
    /**
     * Source of the four observables that drive the check states, layout visibility and the title;
     * when null, bound values fall back to false and null.
     */
    protected ChargingPrivacyModeViewModel viewModel;

    /**
     * The views arrive already found and cast by the subclass; localFieldCount sets how many
     * observables can be registered for change callbacks.
     */
    protected ActivityChargingPrivacyModeBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull TextView chargingModeDescription, @NonNull CheckBox chargingModeCheckBox, @NonNull LinearLayout chargingModeSwitchLayout, @NonNull CheckBox detectionCheckBox, @NonNull TextView detectionSwitchDescription, @NonNull View divider1, @NonNull View divider2, @NonNull LinearLayout chargingModeLayout, @NonNull LinearLayout detectionLayout, @NonNull CameraLoadingView loadingView, @NonNull Toolbar toolbar, @NonNull LinearLayout switchLayout, @NonNull TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.chargingModeDescription = chargingModeDescription;
        this.chargingModeCheckBox = chargingModeCheckBox;
        this.chargingModeSwitchLayout = chargingModeSwitchLayout;
        this.detectionCheckBox = detectionCheckBox;
        this.detectionSwitchDescription = detectionSwitchDescription;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.chargingModeLayout = chargingModeLayout;
        this.detectionLayout = detectionLayout;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.switchLayout = switchLayout;
        this.titleText = titleText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setViewModel(@Nullable ChargingPrivacyModeViewModel viewModel);

}
