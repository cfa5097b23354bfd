/*
 * Declares the view references of a patrol-mode guide layout and one bindable click listener. A
 * subclass implements the setter, keeps the value in mClickListener and applies it during its
 * binding pass; the getter reads back the same field.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPatrolModeUserGuideBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final android.widget.ImageView leadingIcon;
    @NonNull
    public final android.widget.ImageView pictureView;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView titleText;

    // bindable values
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Views are assigned by position, so the subclass must pass them in exactly this order.
     */
    protected FragmentPatrolModeUserGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button actionButton, android.widget.ImageView leadingIcon, android.widget.ImageView pictureView
            , android.widget.TextView descriptionText, android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.leadingIcon = leadingIcon;
        this.pictureView = pictureView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
    /**
     * Implementations store the listener in mClickListener and request a rebind so that the views
     * pick it up.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    /**
     * Returns the last listener given to setClickListener, or null before any has been set.
     */
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

}
