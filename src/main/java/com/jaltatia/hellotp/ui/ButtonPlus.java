/*
 * AppCompatButton with no behaviour of its own. Each constructor passes straight to the matching
 * AppCompatButton one, so inflation from XML, with attributes or a default style, works as it does
 * for the base class.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's plain button.
 */
public class ButtonPlus extends AppCompatButton {

    public ButtonPlus(Context context) {
        super(context);
    }

    public ButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
