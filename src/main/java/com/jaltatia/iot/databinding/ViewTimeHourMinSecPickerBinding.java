/*
 * Abstract binding for an hour, minute and second picker layout. It holds the three
 * NumberPickerView fields and a divider TextView, and its static inflate methods build the
 * concrete binding through the data binding framework.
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

public abstract class ViewTimeHourMinSecPickerBinding extends ViewDataBinding {

    @NonNull
    public final NumberPickerView hourPicker;
    @NonNull
    public final NumberPickerView minPicker;
    @NonNull
    public final NumberPickerView secPicker;
    @NonNull
    public final TextView dividerText;

    /**
     * _localFieldCount is the number of observed data slots; ViewTimeHourMinSecPickerBindingImpl
     * passes 0.
     */
    protected ViewTimeHourMinSecPickerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, NumberPickerView hourPicker, NumberPickerView minPicker,
            NumberPickerView secPicker, TextView dividerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hourPicker = hourPicker;
        this.minPicker = minPicker;
        this.secPicker = secPicker;
        this.dividerText = dividerText;
    }

    @NonNull
    public static ViewTimeHourMinSecPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default binding component, which may be null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTimeHourMinSecPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates view_time_hour_min_sec_picker under root, attaching it only
        // when attachToRoot is true, and returns the binding created for that layout, which is
        // cast to this type.
        return (ViewTimeHourMinSecPickerBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.view_time_hour_min_sec_picker, root, attachToRoot,
                component);
    }

}
