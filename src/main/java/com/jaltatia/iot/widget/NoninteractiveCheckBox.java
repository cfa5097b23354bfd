/*
 * Check box whose checked state a user tap cannot change, while code can still set it through
 * setChecked.
 */
package com.jaltatia.iot.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class NoninteractiveCheckBox extends AppCompatCheckBox {
    public NoninteractiveCheckBox(Context context) {
        super(context);
    }

    public NoninteractiveCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoninteractiveCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * CompoundButton's click handling flips the state through toggle(), so leaving this empty
     * blocks that change.
     */
    @Override
    public void toggle() {
    }
}
