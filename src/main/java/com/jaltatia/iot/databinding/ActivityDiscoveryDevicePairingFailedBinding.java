/*
 * Declares typed references to ten views of a pairing-failure layout (a button, layouts, images,
 * title and description text, and two PointTextView hints) as public final fields. A subclass
 * passes them in once through the protected constructor; there are no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltatia.libbaseui.base.widget.PointTextView;

public abstract class ActivityDiscoveryDevicePairingFailedBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final Button tryAgainButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView titleText;
    /**
     * PointTextView is a widget type from the shared base UI library, held here like the other
     * views.
     */
    @NonNull
    public final PointTextView pointHintOne;
    @NonNull
    public final PointTextView pointHintTwo;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView tvTitle;

    /**
     * Positional parameters: several share a type (two ImageViews, three TextViews, two
     * PointTextViews), so a subclass passing them out of order would compile but fill the wrong
     * fields.
     */
    protected ActivityDiscoveryDevicePairingFailedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button tryAgainButton
        , ConstraintLayout contentLayout
        , ImageView imgClose
        , ImageView closeIcon
        , LinearLayout bottomLayout
        , TextView titleText
        , PointTextView pointHintOne
        , PointTextView pointHintTwo
        , TextView descriptionText
        , TextView tvTitle
    ) {
        // Must run first; the base class keeps the root and sets aside _localFieldCount observable
        // slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.tryAgainButton = tryAgainButton;
        this.contentLayout = contentLayout;
        this.imgClose = imgClose;
        this.closeIcon = closeIcon;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.pointHintOne = pointHintOne;
        this.pointHintTwo = pointHintTwo;
        this.descriptionText = descriptionText;
        this.tvTitle = tvTitle;
    }
}
