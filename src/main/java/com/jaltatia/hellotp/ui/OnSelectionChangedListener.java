/*
 * Callback receiving the affected Checkable, which can be null, and a checked flag.
 */
package com.jaltatia.hellotp.ui;

import android.widget.Checkable;

public interface OnSelectionChangedListener {
    public void onSelectionChanged(Checkable checkable, boolean checked);
}
