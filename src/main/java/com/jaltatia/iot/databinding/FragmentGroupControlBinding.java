/*
 * Abstract binding that exposes the on and off radio buttons and their radio group as public
 * fields, assigned once by the subclass constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentGroupControlBinding extends ViewDataBinding {

    public final RadioButton rbTurnOff;

    public final RadioButton rbTurnOn;

    public final RadioGroup rgTurnGroup;

    /**
     * Order matters: the first radio button becomes rbTurnOff and the second rbTurnOn.
     */
    protected FragmentGroupControlBinding(Object bindingComponent, View root, int localFieldCount, RadioButton radioButton, RadioButton radioButton2, RadioGroup radioGroup) {
        super(bindingComponent, root, localFieldCount);
        this.rbTurnOff = radioButton;
        this.rbTurnOn = radioButton2;
        this.rgTurnGroup = radioGroup;
    }
}
