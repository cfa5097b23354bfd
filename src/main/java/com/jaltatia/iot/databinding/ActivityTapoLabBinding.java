/*
 * Holds two ItemSettingLayout rows of a layout as final fields set once by the constructor; it
 * declares no variables or listeners, so callers configure both rows directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class ActivityTapoLabBinding extends ViewDataBinding {
    public final ItemSettingLayout norlaVioItem;
    public final ItemSettingLayout locationAndTimeItem;

    protected ActivityTapoLabBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ItemSettingLayout norlaVioItem, ItemSettingLayout locationAndTimeItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.norlaVioItem = norlaVioItem;
        this.locationAndTimeItem = locationAndTimeItem;
    }
}
