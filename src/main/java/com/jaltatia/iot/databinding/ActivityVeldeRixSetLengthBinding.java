/*
 * Holds typed references to the strip-length entry views: the text field, its wrapping input
 * layout and a hint label. A subclass supplies them from the inflated layout, and the constructor
 * stores them after handing the root and observed-field count to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityVeldeRixSetLengthBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText etStripLength;

    @NonNull
    public final TextInputLayout tilStripLength;

    @NonNull
    public final TextView tvStripLengthHint;


    protected ActivityVeldeRixSetLengthBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputEditText etStripLength, TextInputLayout tilStripLength, TextView tvStripLengthHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etStripLength = etStripLength;
        this.tilStripLength = tilStripLength;
        this.tvStripLengthHint = tvStripLengthHint;
    }
}
