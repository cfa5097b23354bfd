/*
 * Declares the views a custom-time selection layout exposes: a time picker, three setting items,
 * start and end icons, a toolbar and a title. It also holds a click listener slot, which a
 * subclass fills and binds onto those views. The views arrive already cast from the subclass's
 * binding array.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.ItemSunriseSunsetSetting;
import com.jaltatia.libbaseui.base.widget.InnerTimePicker;

public abstract class FragmentSelectCustomTimeBinding extends ViewDataBinding {
    public final InnerTimePicker innerTimeSelectView;
    public final ItemSunriseSunsetSetting itemEndSetting;
    public final ItemSunriseSunsetSetting itemStartSetting;
    public final ItemSunriseSunsetSetting itemTimerSetting;
    public final ImageView ivEnd;
    public final ImageView ivStart;
    public final LinearLayout llToolbar;
    public final TextView tvTitle;
    /**
     * Shared by the subclass's setClickListener, which writes it, and its executeBindings, which
     * reads it. It is null until set.
     */
    protected View.OnClickListener mClickListener;
    /**
     * Keeps the given views in final fields, and passes the local field count straight to
     * ViewDataBinding.
     */
    protected FragmentSelectCustomTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, InnerTimePicker innerTimeSelectView, ItemSunriseSunsetSetting itemEndSetting, ItemSunriseSunsetSetting itemStartSetting, ItemSunriseSunsetSetting itemTimerSetting, ImageView ivEnd, ImageView ivStart, LinearLayout llToolbar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.innerTimeSelectView = innerTimeSelectView;
        this.itemEndSetting = itemEndSetting;
        this.itemStartSetting = itemStartSetting;
        this.itemTimerSetting = itemTimerSetting;
        this.ivEnd = ivEnd;
        this.ivStart = ivStart;
        this.llToolbar = llToolbar;
        this.tvTitle = tvTitle;
    }

    /**
     * In the shown subclass this stores the listener, marks it dirty and schedules a rebind.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
