/*
 * Abstract binding for a simple device info row with two icons, a LinearLayout container, and
 * title and subtitle text views. Its static inflate methods build it from the
 * item_simple_device_info layout.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public abstract class ItemSimpleDeviceInfoBinding extends ViewDataBinding {
    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final LinearLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    protected ItemSimpleDeviceInfoBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.container = linearLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Uses the default binding component from DataBindingUtil, and bl2 says whether to attach the
     * inflated view to viewGroup.
     */
    public static ItemSimpleDeviceInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl2) {
        return ItemSimpleDeviceInfoBinding.inflate(layoutInflater, viewGroup, bl2, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSimpleDeviceInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl2, Object object) {
        // inflateInternal inflates the layout and returns the binding created for it. The cast
        // fails if that layout maps to another binding class.
        return (ItemSimpleDeviceInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_simple_device_info, viewGroup, bl2, object);
    }
}
