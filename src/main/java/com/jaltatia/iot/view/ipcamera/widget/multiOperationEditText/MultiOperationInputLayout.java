package com.jaltatia.iot.view.ipcamera.widget.multiOperationEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The frame of a text field that lays the field out in a row with its operation buttons (such as
 * the clear icon).
 */
public class MultiOperationInputLayout extends LinearLayout {

    public MultiOperationInputLayout(Context context) {
        super(context);
    }

    public MultiOperationInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiOperationInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
