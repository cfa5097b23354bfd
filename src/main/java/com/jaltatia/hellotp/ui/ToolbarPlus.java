/*
 * Extends the support Toolbar so a layout can set a title, a navigation icon and back-on-click
 * behaviour through custom attributes. The constructors that take attributes read them into fields
 * first, and applyNavigation then applies those fields to the toolbar. The context-only
 * constructor skips reading, so the fields keep their defaults and applyNavigation changes
 * nothing.
 */
package com.jaltatia.hellotp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;

import attrs.AttrStyleables;

public class ToolbarPlus extends Toolbar {

    private static final String LOG_TAG = ToolbarPlus.class.getSimpleName();
    /**
     * optional attributes
     */
    private String title;
    private boolean exitOnNavClick;
    /**
     * Holds 0 when the attribute is absent, because getResourceId is given 0 as its default.
     */
    private int navIconRes;

    public ToolbarPlus(Context context) {
        super(context);
        applyNavigation();
    }

    public ToolbarPlus(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupAttributes(attrs);
        applyNavigation();
    }

    public ToolbarPlus(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAttributes(attrs);
        applyNavigation();
    }

    private void applyNavigation() {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (navIconRes > 0) {
            setNavigationIcon(navIconRes);
        }
        // Exit on click needs both a navigation icon and the flag; the flag alone attaches no
        // listener.
        if (navIconRes > 0 && exitOnNavClick) {
            setNavigationOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Views inflated inside a themed wrapper get a ContextWrapper rather than
                        // the Activity, so base contexts are unwrapped until an Activity is found.
                        Activity activity = ScreenUtils.getActivity(getContext());
                        // A null result means no Activity was found, and the click is then
                        // ignored.
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    } catch (ClassCastException e) {
                        AppLog.warn(LOG_TAG, Log.getStackTraceString(e));
                    }
                }
            });
        }
    }

    /**
     * setup optional attributes
     *
     * @param attrs attributes from the layout
     */
    private void setupAttributes(AttributeSet attrs) {
        // Obtain a typed array of attributes
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, AttrStyleables.ToolbarPlus, 0, 0);

        // Extract custom attributes into member variables
        try {
            title = typedArray.getString(AttrStyleables.ToolbarPlus_tbp_title);
            navIconRes = typedArray
                    .getResourceId(AttrStyleables.ToolbarPlus_tbp_nav_icon, 0);
            exitOnNavClick = typedArray
                    .getBoolean(AttrStyleables.ToolbarPlus_tbp_nav_icon_enable_exit_on_click, false);
        } finally {
            // TypedArray objects are shared and must be recycled.
            typedArray.recycle();
        }
    }
}
