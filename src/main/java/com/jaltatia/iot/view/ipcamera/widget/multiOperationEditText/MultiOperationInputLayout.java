package com.jaltatia.iot.view.ipcamera.widget.multiOperationEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical layout around an edit field and its operation buttons (clear, show password), as the
 * name and password dialogs lay them out.
 */
public class MultiOperationInputLayout extends LinearLayout {

    public MultiOperationInputLayout(Context context) {
        this(context, null);
    }

    public MultiOperationInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiOperationInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
