/*
 * Holds the eight views of a setting row as final fields, each set once by the constructor. This
 * class has no inflate or bind helper, so instances come from its concrete subclass, which maps
 * the view tree and passes the views in.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_item_setting_title_layout_new: the views of one setting row.
 */
public abstract class ViewItemSettingTitleLayoutNewBinding extends ViewDataBinding {
    public final View bottomDivider;
    public final LinearLayout llRight;
    public final ImageView redPoint;
    public final ImageView rightArrow;
    public final View titleEndView;
    public final TextView tvInfo;
    public final TextView tvRightAnnotation;
    public final TextView tvTitleHint;

    /**
     * Views are taken in alphabetical order of field name. Three TextViews and two plain Views
     * share types, so a subclass must take each from the right slot, because a mix-up still
     * compiles.
     */
    protected ViewItemSettingTitleLayoutNewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View bottomDivider, LinearLayout llRight, ImageView redPoint,
        ImageView rightArrow, View titleEndView, TextView tvInfo, TextView tvRightAnnotation,
        TextView tvTitleHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.llRight = llRight;
        this.redPoint = redPoint;
        this.rightArrow = rightArrow;
        this.titleEndView = titleEndView;
        this.tvInfo = tvInfo;
        this.tvRightAnnotation = tvRightAnnotation;
        this.tvTitleHint = tvTitleHint;
    }
}
