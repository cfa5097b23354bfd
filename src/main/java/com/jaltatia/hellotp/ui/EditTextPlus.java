/*
 * Extends the Material text field so that a font named by the TextViewPlus customFont attribute is
 * applied when the view is built with attributes. The single-context constructor skips this,
 * leaving callers to use setCustomFont. The typeface comes from TypefaceLoader, and a null result
 * keeps the current one.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import resources.StyleableResources;

public class EditTextPlus extends TextInputEditText {

    public EditTextPlus(Context context) {
        super(context);
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCustomFont(context, attrs);
    }

    public EditTextPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs){
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableResources.TextViewPlus);
        String customFont = styledAttributes.getString(StyleableResources.TextViewPlus_customFont);
        setCustomFont(context, customFont);
        // Recycled only after the font name has been read, since a TypedArray must not be used
        // once recycled.
        styledAttributes.recycle();
    }

    /**
     * Returns false without touching the typeface when the loader yields null, and true once
     * setTypeface has run.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface typeface = TypefaceLoader.getTypeface(ctx, asset);
        if(typeface == null) {
            return false;
        }

        setTypeface(typeface);
        return true;
    }
}
