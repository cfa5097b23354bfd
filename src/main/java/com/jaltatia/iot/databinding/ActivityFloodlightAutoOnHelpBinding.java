/*
 * Declares the nine views of the floodlight auto-on help layout as public final fields, set once
 * by the protected constructor from the views a subclass passes in. It declares no variables and
 * no view model slot, so the screen shows only what the layout defines and what callers set on
 * these views. The fully qualified type names mean the file needs no imports for them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_floodlight_auto_on_help layout: the views its Impl finds by id or tag.
 */
public abstract class ActivityFloodlightAutoOnHelpBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnStart;
    @NonNull
    public final android.widget.ImageView detectionRectHelpClose;
    /**
     * The app's own detection range view; its drawing comes from that class, not from this
     * binding.
     */
    @NonNull
    public final com.jaltatia.iot.widget.FloodLightDetectionRangeView flDetectionRangeView;
    @NonNull
    public final android.widget.ImageView imgDetectionIllustration;
    @NonNull
    public final android.widget.ImageView imgMoveDetectionIllustration;
    @NonNull
    public final android.widget.TextView tvMoveDetectionIllustration;
    @NonNull
    public final android.widget.TextView tvTitleAutoOn;
    @NonNull
    public final android.widget.TextView tvTitleAutoTip;
    @NonNull
    public final android.widget.TextView txtDetectionIllustration;

    /**
     * The leading commas keep each parameter on its own line. The order must match the order in
     * which the subclass passes its mapped views. The four trailing text views share a type and
     * would swap silently, with no cast error.
     */
    protected ActivityFloodlightAutoOnHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnStart
        , android.widget.ImageView detectionRectHelpClose
        , com.jaltatia.iot.widget.FloodLightDetectionRangeView flDetectionRangeView
        , android.widget.ImageView imgDetectionIllustration
        , android.widget.ImageView imgMoveDetectionIllustration
        , android.widget.TextView tvMoveDetectionIllustration
        , android.widget.TextView tvTitleAutoOn
        , android.widget.TextView tvTitleAutoTip
        , android.widget.TextView txtDetectionIllustration
        ) {
        // The library's constructor runs first with the root and the local field count, before any
        // view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.detectionRectHelpClose = detectionRectHelpClose;
        this.flDetectionRangeView = flDetectionRangeView;
        this.imgDetectionIllustration = imgDetectionIllustration;
        this.imgMoveDetectionIllustration = imgMoveDetectionIllustration;
        this.tvMoveDetectionIllustration = tvMoveDetectionIllustration;
        this.tvTitleAutoOn = tvTitleAutoOn;
        this.tvTitleAutoTip = tvTitleAutoTip;
        this.txtDetectionIllustration = txtDetectionIllustration;
    }
}
