/*
 * Holds the number picker, title and description views of the sleep mode layout in public final
 * fields that the constructor sets once; no variables or listeners are declared here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class ActivitySleepModeBinding extends ViewDataBinding {
    @NonNull
    public final NumberPickerView numberPicker;
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final TextView descriptionText;


    /**
     * Views are assigned to the fields of the same name in argument order.
     */
    protected ActivitySleepModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NumberPickerView numberPicker2
        , TextViewPlus titleText2
        , TextView descriptionText2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberPicker = numberPicker2;
        this.titleText = titleText2;
        this.descriptionText = descriptionText2;
    }
}
