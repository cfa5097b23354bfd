/*
 * Base binding type for a camera patrol-mode screen, holding a hint layout, a radio group and
 * three radio buttons in final fields, and one variable, a View.OnClickListener. The listener is
 * set through the abstract setter and read back through getClickListener, which returns whatever
 * the subclass last stored.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraPatrolModeControlBinding extends ViewDataBinding {
    public final LinearLayout layoutReversePatrolModeHint;
    public final RadioGroup radioGroup;
    public final RadioButton rbDisablePatrolMode;
    public final RadioButton rbEnablePatrolMode;
    public final RadioButton rbReversePatrolMode;

    protected android.view.View.OnClickListener mClickListener;

    /**
     * Views are stored in parameter order, so the subclass must pass them in exactly this order.
     */
    protected FragmentCameraPatrolModeControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutReversePatrolModeHint, RadioGroup radioGroup, RadioButton rbDisablePatrolMode,
        RadioButton rbEnablePatrolMode, RadioButton rbReversePatrolMode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutReversePatrolModeHint = layoutReversePatrolModeHint;
        this.radioGroup = radioGroup;
        this.rbDisablePatrolMode = rbDisablePatrolMode;
        this.rbEnablePatrolMode = rbEnablePatrolMode;
        this.rbReversePatrolMode = rbReversePatrolMode;
    }

    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
