package com.jaltatia.libtpcontrols.materialnormalcompat.swicth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Switch that tells its listener whether a change of the checked state came from the user (a tap,
 * a drag or an accessibility click) or from code.
 */
public class TPSwitchCompat extends SwitchCompat {

    public interface OnSwitchCheckedChangeListener {
        void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked, boolean fromUser);
    }

    public interface SwitchCheckedChangeListener extends OnSwitchCheckedChangeListener {
    }

    private OnSwitchCheckedChangeListener switchListener;
    private boolean byUser;

    public TPSwitchCompat(Context context) {
        super(context);
    }

    public TPSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        switchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag ends in setChecked from inside onTouchEvent.
        byUser = true;
        try {
            return super.onTouchEvent(ev);
        } finally {
            byUser = false;
        }
    }

    @Override
    public boolean performClick() {
        byUser = true;
        try {
            return super.performClick();
        } finally {
            byUser = false;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Called from the super constructor too, before the listener can be set.
        if (changed && switchListener != null) {
            switchListener.onSwitchCheckedChanged(this, checked, byUser);
        }
    }
}
