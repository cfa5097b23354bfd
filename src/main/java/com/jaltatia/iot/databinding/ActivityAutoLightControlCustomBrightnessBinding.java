/*
 * Declares the view fields and the click-listener variable for the custom-brightness screen. A
 * subclass passes the nine views through the constructor and implements setClickListener, and the
 * listener it stores is read back through getClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.viewgroup.RangeableLabelSeekbar;

public abstract class ActivityAutoLightControlCustomBrightnessBinding extends ViewDataBinding {

    // views
    public final ImageView iconView;
    public final RadioGroup radioGroup;
    public final RadioButton radioFour;
    public final RadioButton radioOne;
    public final RadioButton radioThree;
    public final RadioButton radioTwo;
    public final RangeableLabelSeekbar seekbarLuminance;
    public final TextView currentLuminanceText;
    public final TextView titleText;
    // variables
    protected View.OnClickListener clickListener;

    /**
     * The views come in this parameter order; a subclass must pass them in the same order, because
     * all four RadioButton parameters share one type and a swap would still compile.
     */
    protected ActivityAutoLightControlCustomBrightnessBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView
            , RadioGroup radioGroup
            , RadioButton radioFour
            , RadioButton radioOne
            , RadioButton radioThree
            , RadioButton radioTwo
            , RangeableLabelSeekbar seekbarLuminance
            , TextView currentLuminanceText
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.radioGroup = radioGroup;
        this.radioFour = radioFour;
        this.radioOne = radioOne;
        this.radioThree = radioThree;
        this.radioTwo = radioTwo;
        this.seekbarLuminance = seekbarLuminance;
        this.currentLuminanceText = currentLuminanceText;
        this.titleText = titleText;
    }

    /**
     * Implementations store the listener and schedule a rebind that wires it to the clickable
     * views.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
