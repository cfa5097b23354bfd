/*
 * Declares the abstract binding of the accessibility settings layout. It holds five views with ids
 * as final fields, set once by the constructor, and inflate builds the concrete binding through
 * the data binding runtime with the default binding component.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.design.switchmaterial.TPSwitch;
import com.jaltatia.kasa_android.R;

/**
 * Binding of the accessibility settings page (activity_app_accessibility_setting): its toolbar, the font size
 * row with its value and the high-contrast row with its switch; no variables.
 */
public abstract class ActivityAppAccessibilitySettingBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout itemFontSize;
    @NonNull
    public final TextView tvFontSizeValue;
    @NonNull
    public final LinearLayout itemHighContrast;
    @NonNull
    public final TPSwitch switchHighContrast;

    /**
     * The generated subclass calls this with views it has already looked up; the local field count
     * tells ViewDataBinding how many observable fields this binding tracks.
     */
    protected ActivityAppAccessibilitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, LinearLayout itemFontSize, TextView tvFontSizeValue, LinearLayout itemHighContrast,
            TPSwitch switchHighContrast) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.itemFontSize = itemFontSize;
        this.tvFontSizeValue = tvFontSizeValue;
        this.itemHighContrast = itemHighContrast;
        this.switchHighContrast = switchHighContrast;
    }

    @NonNull
    public static ActivityAppAccessibilitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout, attaching it to root only if attachToRoot is true,
        // and returns the binding created for it.
        return ViewDataBinding.<ActivityAppAccessibilitySettingBinding>inflateInternal(inflater,
                R.layout.activity_app_accessibility_setting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
