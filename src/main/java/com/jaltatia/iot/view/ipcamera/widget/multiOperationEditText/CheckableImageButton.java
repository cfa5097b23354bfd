/*
 * Image button that carries a checked flag: setChecked stores it, adds state_checked to the
 * drawable state so state-list drawables can react, and reports the state to accessibility
 * services through a delegate set in the constructor. toggle flips the flag through setChecked.
 * The one- and two-argument constructors chain to the three-argument one with the image button
 * style, so every instance gets the delegate.
 */
package com.jaltatia.iot.view.ipcamera.widget.multiOperationEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class CheckableImageButton extends AppCompatImageButton implements Checkable {
    /**
     * Extra drawable state merged in while checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean checked;

    public CheckableImageButton(Context context) {
        this(context,null);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The delegate marks the node checkable and copies isChecked into both events and node
        // info, so accessibility services read the current state each time.
        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                event.setChecked(isChecked());
            }

            public void onInitializeAccessibilityNodeInfo(
                    View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                info.setChecked(isChecked());
            }
        });
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    public int[] onCreateDrawableState(int extraSpace) {
        if (this.checked) {
            int[] checkedStates = CHECKED_STATE_SET;
            // Asks the parent for one extra slot so the checked state can be merged into the array
            // it returns.
            int[] drawableState = super.onCreateDrawableState(extraSpace + checkedStates.length);
            mergeDrawableStates(drawableState, checkedStates);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    public void setChecked(boolean checked) {
        // A call with the current value does nothing, so no redraw or accessibility event is sent.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    public void toggle() {
        this.setChecked(!this.checked);
    }

}
