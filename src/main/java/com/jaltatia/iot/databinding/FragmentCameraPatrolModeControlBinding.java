package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the patrol mode control screen; only the patrol mode row is clickable, while the
 * radio buttons are exposed to the owner.
 */
public abstract class FragmentCameraPatrolModeControlBinding extends ViewDataBinding {
    public final LinearLayout patrolModeLayout;
    public final RadioGroup radioGroup;
    public final RadioButton disablePatrolButton;
    public final RadioButton enablePatrolButton;
    public final RadioButton reversePatrolButton;

    protected android.view.View.OnClickListener mClickListener;

    protected FragmentCameraPatrolModeControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout patrolModeLayout, RadioGroup radioGroup, RadioButton disablePatrolButton,
        RadioButton enablePatrolButton, RadioButton reversePatrolButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.patrolModeLayout = patrolModeLayout;
        this.radioGroup = radioGroup;
        this.disablePatrolButton = disablePatrolButton;
        this.enablePatrolButton = enablePatrolButton;
        this.reversePatrolButton = reversePatrolButton;
    }

    /**
     * Marks the layout dirty and applies the listener on the next rebind.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
