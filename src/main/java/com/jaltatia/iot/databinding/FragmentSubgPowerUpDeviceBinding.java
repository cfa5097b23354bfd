/*
 * Declares the view references and two variables for the power-up-device layout;
 * FragmentSubgPowerUpDeviceBindingImpl supplies each view to the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentSubgPowerUpDeviceBinding extends ViewDataBinding {

    public final android.widget.Button confirmButton;
    public final android.widget.ImageView iconImage;
    /**
     * Comes from slot 7, R.id.iv_power_up, and gets no listener; through the binding, only
     * confirmButton and iconImage are clickable.
     */
    public final android.widget.ImageView ivPowerUp;
    public final android.widget.RelativeLayout layoutBulbInstall;
    public final android.widget.LinearLayout llInfo;
    public final android.widget.TextView tvGuideDesc;
    public final android.widget.TextView tvTitle;
    protected ClickHandler mClickHandler;
    protected SubGViewModel mSubGViewModel;
    protected FragmentSubgPowerUpDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.Button confirmButton
        ,android.widget.ImageView iconImage
        ,android.widget.ImageView ivPowerUp
        ,android.widget.RelativeLayout layoutBulbInstall
        ,android.widget.LinearLayout llInfo
        ,android.widget.TextView tvGuideDesc
        ,android.widget.TextView tvTitle
    ) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.ivPowerUp = ivPowerUp;
        this.layoutBulbInstall = layoutBulbInstall;
        this.llInfo = llInfo;
        this.tvGuideDesc = tvGuideDesc;
        this.tvTitle = tvTitle;
    }
}
