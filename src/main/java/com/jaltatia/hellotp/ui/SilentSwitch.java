/*
 * A switch that can change its checked state without notifying its listener. It keeps its own copy
 * of the listener so it can detach it and reattach it around a setChecked call.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public class SilentSwitch extends SwitchCompat {

    /**
     * Copy of the last listener set, needed to restore it after a silent change.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public SilentSwitch(Context context) {
        super(context);
    }

    public SilentSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SilentSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked, boolean disableListener) {

        if (disableListener) {
            // Calls super directly so the saved copy is not overwritten with null.
            super.setOnCheckedChangeListener(null);
        }

        // With disableListener false the listener stays attached and is notified as usual.
        this.setChecked(checked);

        if (disableListener) {
            super.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        checkedChangeListener = listener;
    }
}
