package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jaltatia.iot.widget.ItemSettingLayoutNew;

/**
 * Setting row (title, info, right annotation, arrow, red point, divider); the ItemSettingLayout styleable is read by {@link ItemSettingLayoutNew}.
 */
public class ItemSettingLayout extends ItemSettingLayoutNew {

    public ItemSettingLayout(Context context) {
        super(context);
    }

    public ItemSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
