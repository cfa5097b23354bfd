/*
 * Abstract binding for a feature grid cell with an icon, a name, badge text, a guideline and a
 * root ConstraintLayout, all exposed as final fields assigned once in the constructor. It declares
 * no layout variables. The inflate overloads create the binding from item_feature_grid, and the
 * three-argument form passes the default DataBindingComponent to the four-argument one.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public abstract class ItemFeatureGridBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView badgeText;
    public final TextView nameText;

    /**
     * Parameter order (guideline, icon, root, badge, name) is the order the subclass must cast its
     * slots in.
     */
    protected ItemFeatureGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline, ImageView iconView, ConstraintLayout rootLayout, TextView badgeText,
        TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.badgeText = badgeText;
        this.nameText = nameText;
    }
    public static ItemFeatureGridBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeatureGridBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates item_feature_grid and returns the concrete binding for it.
        return ViewDataBinding.<ItemFeatureGridBinding>inflateInternal(inflater, R.layout.item_feature_grid, root, attachToRoot, component);
    }
}
