/*
 * Declares the view references and the two variables for the enable-pairing-mode layout. All view
 * lookup and binding logic lives in FragmentSubgEnablePairingModeBindingImpl, which supplies each
 * view to the constructor in a fixed argument order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentSubgEnablePairingModeBinding extends ViewDataBinding {

    public final android.widget.Button confirmButton;
    public final android.widget.ImageView iconImage;
    public final com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout imageLayout;
    public final android.widget.RelativeLayout layoutBulbInstall;
    public final android.widget.LinearLayout llInfo;
    public final com.jaltatia.design.text.UnderlineTextView tvBottomTip;
    public final android.widget.TextView tvTip;
    public final android.widget.TextView tvTip2;
    public final android.widget.TextView tvTitle;
    /**
     * Set by the subclass's setClickHandler and read on each click of confirmButton or iconImage;
     * while it is null, those clicks do nothing.
     */
    protected ClickHandler mClickHandler;
    /**
     * Stored by the subclass's setSubGViewModel without scheduling a rebind.
     */
    protected SubGViewModel mSubGViewModel;
    protected FragmentSubgEnablePairingModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.Button confirmButton
        ,android.widget.ImageView iconImage
        ,com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout imageLayout
        ,android.widget.RelativeLayout layoutBulbInstall
        ,android.widget.LinearLayout llInfo
        ,com.jaltatia.design.text.UnderlineTextView tvBottomTip
        ,android.widget.TextView tvTip
        ,android.widget.TextView tvTip2
        ,android.widget.TextView tvTitle
    ) {
        // The local field count tells ViewDataBinding how many observable fields to track; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.imageLayout = imageLayout;
        this.layoutBulbInstall = layoutBulbInstall;
        this.llInfo = llInfo;
        this.tvBottomTip = tvBottomTip;
        this.tvTip = tvTip;
        this.tvTip2 = tvTip2;
        this.tvTitle = tvTitle;
    }
}
