/*
 * Checkbox that passes listener registration to TPCheckbox's user-change listener. The three
 * nested listener interfaces all come down to app.drarimex.compound.CheckedChangeListener.
 */
package com.jaltatia.libtpcontrols.materialnormalcompat.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import com.jaltatia.design.checkbox.TPCheckbox;

/**
 * Checkbox whose listener is told whether a change of the checked state came from the user, through TPCheckbox's user-change listener.
 */
public class TPCheckboxCompat extends TPCheckbox {

    /**
     * Declares no methods. The two interfaces below extend it and add nothing, so an instance of
     * any of the three fits setOnCheckedChangeListener.
     */
    public interface OnCheckedChangeListener extends app.drarimex.compound.CheckedChangeListener {
    }

    public interface OnUserCheckedChangeListener extends OnCheckedChangeListener {
    }

    public interface CheckedChangeListener extends OnCheckedChangeListener {
    }

    public TPCheckboxCompat(Context context) {
        super(context);
    }

    public TPCheckboxCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPCheckboxCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hands the listener straight to the inherited setOnUserCheckedChangeListener. This class
     * keeps no reference to it.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        setOnUserCheckedChangeListener(listener);
    }
}
