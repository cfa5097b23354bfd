/*
 * Declares the abstract binding for a footer layout, exposing its divider view and its root
 * LinearLayout as final fields set once in the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ModeSettingFooterViewBinding extends ViewDataBinding {
    protected ModeSettingFooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , LinearLayout footerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        
        this.divider = divider;
        this.footerLayout = footerLayout;
    }
    public final View divider;
    public final LinearLayout footerLayout;

}
