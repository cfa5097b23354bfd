package com.jaltatia.libtpcontrols.materialnormalcompat.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Radio button that tells its listener whether a change of the checked state came from a touch
 * on the button, or from code such as RadioGroup.check() or an accessibility click.
 */
public class TPRadioButton extends AppCompatRadioButton {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, boolean fromUser);
    }

    public interface CheckedChangeListener extends OnCheckedChangeListener {
    }

    public interface OnCheckedStateChangeListener extends OnCheckedChangeListener {
    }

    public interface OnCheckStateChangeListener extends OnCheckedChangeListener {
    }

    public interface OnRadioCheckedChangeListener extends OnCheckedChangeListener {
    }

    public interface CheckStateListener extends OnCheckedChangeListener {
    }

    public interface ActionCallback extends OnCheckedChangeListener {
    }

    private OnCheckedChangeListener checkedListener;
    private boolean touched;
    private boolean byUser;

    public TPRadioButton(Context context) {
        super(context);
    }

    public TPRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The click of a tap is posted from ACTION_UP and runs after this returns.
        touched = ev.getActionMasked() == MotionEvent.ACTION_UP;
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        byUser = touched;
        touched = false;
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
        if (changed && checkedListener != null) {
            checkedListener.onCheckedChanged(this, checked, byUser);
        }
    }
}
