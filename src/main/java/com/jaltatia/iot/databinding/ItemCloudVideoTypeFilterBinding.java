/*
 * Holds the checkbox, icon and label of a cloud video type filter row, and offers static inflate
 * methods that inflate that row's layout and return its binding.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public abstract class ItemCloudVideoTypeFilterBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final ImageView icon;
    public final TextView label;

    protected ItemCloudVideoTypeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , ImageView icon
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Uses DataBindingUtil's default binding component; root and attachToRoot act as they do for
     * LayoutInflater.inflate.
     */
    public static ItemCloudVideoTypeFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCloudVideoTypeFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns its binding, and the cast assumes the
        // layout's binding is this type.
        return (ItemCloudVideoTypeFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_cloud_video_type_filter, root, attachToRoot, component);
    }
}
