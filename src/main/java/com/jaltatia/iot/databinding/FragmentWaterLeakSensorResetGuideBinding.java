/*
 * Holds the reset-guide layout's close image, first-step image, guide text and title as public
 * final fields. The subclass constructor sets them once from its binding slots; no bindable
 * variables are declared.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentWaterLeakSensorResetGuideBinding extends ViewDataBinding {
    public final android.widget.ImageView closeImage;
    public final android.widget.ImageView stepOneImage;
    public final TextView guideText;
    public final TextView titleText;

    /**
     * Views arrive by position, so subclasses must pass them in exactly this order.
     */
    protected FragmentWaterLeakSensorResetGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeImage, android.widget.ImageView stepOneImage, TextView guideText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.stepOneImage = stepOneImage;
        this.guideText = guideText;
        this.titleText = titleText;
    }
}
