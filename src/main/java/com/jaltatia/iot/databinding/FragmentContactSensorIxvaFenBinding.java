/*
 * Holds final references to the guide's ten views, set once by the protected constructor and never
 * changed. It binds no variables and has no setters, so any content or click handling is applied
 * to these views from outside.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The contact sensor install guide: a close icon, a header and five steps, the first three with an
 * image.
 */
public abstract class FragmentContactSensorIxvaFenBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView step1Icon;

    @NonNull
    public final ImageView step2Icon;

    @NonNull
    public final ImageView step3Icon;

    @NonNull
    public final TextView stepOneText;

    @NonNull
    public final TextView stepTwoText;

    @NonNull
    public final TextView stepThreeText;

    @NonNull
    public final TextView stepFourText;

    @NonNull
    public final TextView stepFiveText;

    @NonNull
    public final TextView tvHeader;

    /**
     * Parameters run icons first, then the five step texts in order, then the header. The step
     * texts are all TextViews, so a misordered call compiles but puts a step's text on the wrong
     * view.
     */
    protected FragmentContactSensorIxvaFenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeIcon, ImageView step1Icon, ImageView step2Icon, ImageView step3Icon,
            TextView stepOneText, TextView stepTwoText, TextView stepThreeText, TextView stepFourText,
            TextView stepFiveText, TextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.step1Icon = step1Icon;
        this.step2Icon = step2Icon;
        this.step3Icon = step3Icon;
        this.stepOneText = stepOneText;
        this.stepTwoText = stepTwoText;
        this.stepThreeText = stepThreeText;
        this.stepFourText = stepFourText;
        this.stepFiveText = stepFiveText;
        this.tvHeader = tvHeader;
    }
}
