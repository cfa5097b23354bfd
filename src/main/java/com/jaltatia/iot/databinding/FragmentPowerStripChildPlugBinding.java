/*
 * Holds the eleven views of a power strip child plug screen together with one bindable
 * ObservableBoolean. The views are final and assigned once by the constructor; the observable is
 * not a constructor argument and is supplied later through setStateObservable, which a subclass
 * implements.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.widget.DiffuseViewV2;

/**
 * Binding of the fragment_power_strip_child_plug layout: the views its Impl finds by id, and the variables it binds.
 */
public abstract class FragmentPowerStripChildPlugBinding extends ViewDataBinding {

    /**
     * Null until setStateObservable is called, since the constructor never assigns it.
     */
    protected ObservableBoolean stateObservable;
    public final CardView cvOverheatTip;
    public final DiffuseViewV2 diffuseView;
    public final FrameLayout flAbove;
    public final ImageView ivMore;
    public final ImageView ivOverheatWarning;
    public final ImageView ivSwitch;
    public final LinearLayout llTapOn;
    public final TextView tvOnOff;
    public final TextView tvOnOffRemind;
    public final TextView tvOverheatTip;
    public final TextView tvPlugName;

    /**
     * Order matters: there are three ImageViews and four TextViews in a row, so a swapped argument
     * compiles and binds the wrong view.
     */
    protected FragmentPowerStripChildPlugBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cvOverheatTip
        , DiffuseViewV2 diffuseView
        , FrameLayout flAbove
        , ImageView ivMore
        , ImageView ivOverheatWarning
        , ImageView ivSwitch
        , LinearLayout llTapOn
        , TextView tvOnOff
        , TextView tvOnOffRemind
        , TextView tvOverheatTip
        , TextView tvPlugName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvOverheatTip = cvOverheatTip;
        this.diffuseView = diffuseView;
        this.flAbove = flAbove;
        this.ivMore = ivMore;
        this.ivOverheatWarning = ivOverheatWarning;
        this.ivSwitch = ivSwitch;
        this.llTapOn = llTapOn;
        this.tvOnOff = tvOnOff;
        this.tvOnOffRemind = tvOnOffRemind;
        this.tvOverheatTip = tvOverheatTip;
        this.tvPlugName = tvPlugName;
    }

    /**
     * Declared abstract, so storing the observable and any rebind happen in the implementation,
     * not here.
     */
    public abstract void setStateObservable(ObservableBoolean StateObservable);
}
