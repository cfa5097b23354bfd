/*
 * Injects one drawable read from XML into image-holding children as they are added to this frame.
 * The two constructors that take an AttributeSet first read ca_drawable into the drawable field,
 * then install a hierarchy-change listener that calls injectDrawable for each new
 * ImageDrawableHolder child. Every such child gets the same drawable instance.
 */
package com.jaltatia.hellotp.ui.customattribute;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.resources4.StyleableRes;

import widget.ImageDrawableHolder;

/**
 * Frame that hands its ca_drawable attribute to every ImageDrawableHolder child added after
 * construction; children attached before the listener is set are not reached.
 */
public class CustomAttributeInjectorView extends FrameLayout {
    /**
     * Null when the attribute is absent or the Context-only constructor was used; in that case
     * setImageDrawable(null) is what children receive.
     */
    private Drawable drawable;

    /**
     * Reads no attributes and installs no listener, so children added to a frame built this way
     * are left alone.
     */
    public CustomAttributeInjectorView(Context context) {
        super(context);
    }

    public CustomAttributeInjectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAttributes(attrs);
        setupHierarchyListener();
    }

    public CustomAttributeInjectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAttributes(attrs);
        setupHierarchyListener();
    }

    private void setupAttributes(AttributeSet attrs) {
        // Resolves only from attrs and the theme with no default style, so the defStyleAttr passed
        // to the three-argument constructor plays no part in this lookup.
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, StyleableRes.CustomAttributeInjectorView, 0, 0);

        try {
            drawable = a.getDrawable(StyleableRes.CustomAttributeInjectorView_ca_drawable);
        } finally {
            // Recycling in finally returns the TypedArray to its pool even if getDrawable throws.
            a.recycle();
        }
    }

    private void setupHierarchyListener() {
        // A ViewGroup holds one hierarchy listener, so any listener set here or later by other
        // code replaces the other and ends or prevents injection.
        this.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageDrawableHolder) {
                    injectDrawable(CustomAttributeInjectorView.this, child);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    /**
     * The cast in setCustomAttributeDrawable assumes the caller has checked the child type, as the
     * listener does; passing any other View throws ClassCastException.
     */
    static void injectDrawable(CustomAttributeInjectorView view, View child) {
        view.setCustomAttributeDrawable(child);
    }

    private void setCustomAttributeDrawable(View view) {
        ((ImageDrawableHolder) view).setImageDrawable(drawable);
    }
}
