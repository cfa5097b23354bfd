/*
 * Exposes the hour, minute and second pickers and ten labels of a time picker as public final
 * fields, with inflate methods that build the concrete binding. Each label comes as an ltr and an
 * rtl pair, and nothing here chooses between them. The three-argument inflate forwards to the
 * four-argument one with the default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

/**
 * Base binding for the hour, minute and second picker with its left-to-right and right-to-left
 * labels. It has no variables; it only exposes the views.
 */
public abstract class LayoutTimeHmsPickerBinding extends ViewDataBinding {

    @NonNull
    public final NumberPickerView hourPicker;
    @NonNull
    public final NumberPickerView minPicker;
    @NonNull
    public final NumberPickerView secPicker;
    /**
     * Labels come in ltr/rtl pairs, and each pair is declared and passed side by side.
     */
    @NonNull
    public final TextView ltrLabelOne;
    @NonNull
    public final TextView rtlLabelOne;
    @NonNull
    public final TextView ltrLabelTwo;
    @NonNull
    public final TextView rtlLabelTwo;
    @NonNull
    public final TextView ltrHourUnit;
    @NonNull
    public final TextView rtlHourUnit;
    @NonNull
    public final TextView ltrLabelFour;
    @NonNull
    public final TextView rtlLabelFour;
    @NonNull
    public final TextView ltrLabelFive;
    @NonNull
    public final TextView rtlLabelFive;

    /**
     * Takes thirteen views in a fixed order: three pickers, then each ltr label followed by its
     * rtl partner. With ten TextView parameters in a row a swap compiles, so subclasses must
     * follow this order.
     */
    protected LayoutTimeHmsPickerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, NumberPickerView hourPicker, NumberPickerView minPicker,
            NumberPickerView secPicker, TextView ltrLabelOne, TextView rtlLabelOne,
            TextView ltrLabelTwo, TextView rtlLabelTwo, TextView ltrHourUnit,
            TextView rtlHourUnit, TextView ltrLabelFour, TextView rtlLabelFour,
            TextView ltrLabelFive, TextView rtlLabelFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hourPicker = hourPicker;
        this.minPicker = minPicker;
        this.secPicker = secPicker;
        this.ltrLabelOne = ltrLabelOne;
        this.rtlLabelOne = rtlLabelOne;
        this.ltrLabelTwo = ltrLabelTwo;
        this.rtlLabelTwo = rtlLabelTwo;
        this.ltrHourUnit = ltrHourUnit;
        this.rtlHourUnit = rtlHourUnit;
        this.ltrLabelFour = ltrLabelFour;
        this.rtlLabelFour = rtlLabelFour;
        this.ltrLabelFive = ltrLabelFive;
        this.rtlLabelFive = rtlLabelFive;
    }

    @NonNull
    public static LayoutTimeHmsPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTimeHmsPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the view is added to root; the cast assumes the binding built for
        // this layout extends this class.
        return (LayoutTimeHmsPickerBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.layout_time_hms_picker, root, attachToRoot,
                component);
    }

}
