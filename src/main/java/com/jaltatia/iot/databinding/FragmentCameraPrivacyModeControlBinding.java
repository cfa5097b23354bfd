/*
 * Exposes the privacy mode control screen's views and a click listener as data binding fields. A
 * subclass implements setClickListener to store the listener in mClickListener and apply it when
 * it binds.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the privacy mode control screen; only the privacy mode row is clickable, while the
 * radio buttons are exposed to the owner.
 */
public abstract class FragmentCameraPrivacyModeControlBinding extends ViewDataBinding {
    public final LinearLayout layoutReversePrivacyHint;
    public final RadioGroup radioGroup;
    public final RadioButton rbDisablePrivacy;
    public final RadioButton rbEnablePrivacy;
    public final RadioButton rbReversePrivacy;

    /**
     * Written by the subclass's setter; getClickListener returns it with no side effects.
     */
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The views arrive already resolved and cast by the subclass, and _localFieldCount is passed
     * to the base class as the number of observed fields.
     */
    protected FragmentCameraPrivacyModeControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutReversePrivacyHint, RadioGroup radioGroup, RadioButton rbDisablePrivacy,
        RadioButton rbEnablePrivacy, RadioButton rbReversePrivacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutReversePrivacyHint = layoutReversePrivacyHint;
        this.radioGroup = radioGroup;
        this.rbDisablePrivacy = rbDisablePrivacy;
        this.rbEnablePrivacy = rbEnablePrivacy;
        this.rbReversePrivacy = rbReversePrivacy;
    }

    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
