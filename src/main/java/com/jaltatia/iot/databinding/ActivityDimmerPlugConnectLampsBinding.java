/*
 * Holds typed references to six views of a layout (a button, two images and three text views) as
 * public final fields. A subclass fills them once through the protected constructor; there are no
 * bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityDimmerPlugConnectLampsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final Button precautionButton;
    @NonNull
    public final ImageView lampConnectImage;
    @NonNull
    public final ImageView navCloseImage;
    @NonNull
    public final TextView connectLampsHintOne;
    @NonNull
    public final TextView connectLampsHintTwo;
    @NonNull
    public final TextView skipText;

    /**
     * Views are positional, and the three TextViews share a type, so a subclass must keep this
     * order for each one to land in the right field.
     */
    protected ActivityDimmerPlugConnectLampsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button precautionButton
        , ImageView lampConnectImage
        , ImageView navCloseImage
        , TextView connectLampsHintOne
        , TextView connectLampsHintTwo
        , TextView skipText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.precautionButton = precautionButton;
        this.lampConnectImage = lampConnectImage;
        this.navCloseImage = navCloseImage;
        this.connectLampsHintOne = connectLampsHintOne;
        this.connectLampsHintTwo = connectLampsHintTwo;
        this.skipText = skipText;
    }
}
