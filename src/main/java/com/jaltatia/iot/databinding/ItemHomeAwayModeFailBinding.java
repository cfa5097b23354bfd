/*
 * Keeps the views of one row of the home/away mode failure list, handed in by a subclass, together
 * with fields for the camera info, error code and click listener the row uses. It has no inflate
 * or bind methods and no setters for those three fields. They are protected, so subclasses and
 * code in this package read and write them directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.core.ItemClickListener;
import app.device2.CameraPreviewInfoWithConnectionError;

/**
 * Base binding of one row of the home/away mode failure list: the camera's preview image, its
 * online, offline and error icons, its name and location, and the retry icon.
 */
public abstract class ItemHomeAwayModeFailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final ImageView fifthIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;

    @Nullable
    protected CameraPreviewInfoWithConnectionError awayModeInfo;

    /**
     * Boxed and nullable, so code reading it must handle null before unboxing.
     */
    @Nullable
    protected Integer errorCode;

    /**
     * A click listener, null until assigned.
     */
    @Nullable
    protected ItemClickListener mAwayModeReason;

    /**
     * Views are stored exactly in parameter order: the five icons first, then the two texts.
     */
    protected ItemHomeAwayModeFailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstIcon
        , ImageView secondIcon
        , ImageView thirdIcon
        , ImageView fourthIcon
        , ImageView fifthIcon
        , TextView titleText
        , TextView descriptionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
