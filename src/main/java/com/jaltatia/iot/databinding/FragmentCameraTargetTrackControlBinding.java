/*
 * Exposes the target tracking control screen's views and a click listener as data binding fields.
 * A subclass implements setClickListener to store the listener in mClickListener and apply it when
 * it binds.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the target tracking control screen; only the target tracking row is clickable, while the
 * radio buttons are exposed to the owner.
 */
public abstract class FragmentCameraTargetTrackControlBinding extends ViewDataBinding {
    public final LinearLayout layoutReverseTargetTrackHint;
    public final RadioGroup radioGroup;
    public final RadioButton rbDisableTargetTrack;
    public final RadioButton rbEnableTargetTrack;
    public final RadioButton rbReverseTargetTrack;

    /**
     * Written by the subclass's setter; getClickListener returns it with no side effects.
     */
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The views arrive already resolved and cast by the subclass, and _localFieldCount is passed
     * to the base class as the number of observed fields.
     */
    protected FragmentCameraTargetTrackControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutReverseTargetTrackHint, RadioGroup radioGroup, RadioButton rbDisableTargetTrack,
        RadioButton rbEnableTargetTrack, RadioButton rbReverseTargetTrack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutReverseTargetTrackHint = layoutReverseTargetTrackHint;
        this.radioGroup = radioGroup;
        this.rbDisableTargetTrack = rbDisableTargetTrack;
        this.rbEnableTargetTrack = rbEnableTargetTrack;
        this.rbReverseTargetTrack = rbReverseTargetTrack;
    }

    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
