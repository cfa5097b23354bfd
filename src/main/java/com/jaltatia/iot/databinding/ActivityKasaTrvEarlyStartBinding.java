/*
 * Holds typed handles for a screen with a PAGView animation, a switch row with its switch, and
 * title and hint text. It has no bindable variables. The constructor stores each view it is given
 * in a final field, and the subclass supplies them in this parameter order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

import org.libpag.PAGView;

public abstract class ActivityKasaTrvEarlyStartBinding extends ViewDataBinding {
    public final PAGView pagEarlyStart;
    public final RelativeLayout rlSwitch;
    public final TPSwitchCompat switchButton;
    public final TextViewPlus tvHint;
    public final TextViewPlus tvTitle;

    /**
     * The parameter order, not the field order, is what the subclass's casts must match.
     */
    protected ActivityKasaTrvEarlyStartBinding(Object bindingComponent, View root, int localFieldCount, PAGView pagEarlyStart, RelativeLayout rlSwitch, TPSwitchCompat switchButton, TextViewPlus tvHint, TextViewPlus tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.pagEarlyStart = pagEarlyStart;
        this.rlSwitch = rlSwitch;
        this.switchButton = switchButton;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }
}
