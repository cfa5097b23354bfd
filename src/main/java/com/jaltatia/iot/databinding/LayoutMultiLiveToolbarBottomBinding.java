/*
 * Declares the views and bindable variables of a bottom toolbar layout: six guidelines, a title
 * text and six image views, plus a VideoPlayViewModel, a MultiLiveVideoViewModel, a TalkViewModel
 * and a ClickHandler. The abstract setters are implemented by
 * LayoutMultiLiveToolbarBottomBindingImpl. It stores each variable in the protected fields here,
 * marks it dirty and schedules a rebind that reads it back.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;

import app.bindings.ClickHandler;

public abstract class LayoutMultiLiveToolbarBottomBinding extends ViewDataBinding {
    /**
     * The six guidelines are found by resource id rather than binding tags, and no bound value is
     * ever applied to them.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final Guideline guideline5;

    @NonNull
    public final Guideline guideline6;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView buttonImageH;

    @NonNull
    public final ImageView buttonImageI;

    @NonNull
    public final ImageView buttonImageJ;

    @NonNull
    public final ImageView buttonImageK;

    @NonNull
    public final ImageView buttonImageL;

    @NonNull
    public final ImageView buttonImageM;

    /**
     * Read in each binding pass for cloudEnabled, rebootEnabled and controlsDisabled; while null,
     * all three count as false.
     */
    protected VideoPlayViewModel videoPlayViewModel;

    /**
     * Receives every click on the title and the six image views; while null, those clicks do
     * nothing.
     */
    protected ClickHandler clickHandler;

    /**
     * Source of the multi-live flag, title text, title visibility and toggle state.
     */
    protected MultiLiveVideoViewModel multiLiveVideoViewModel;

    /**
     * Source of talkFlag, talkCount and talkMute, which pick buttonImageK's image and help decide
     * whether buttonImageM is enabled.
     */
    protected TalkViewModel talkViewModel;

    /**
     * _localFieldCount is the number of observables the subclass may register; the Impl passes 10.
     */
    protected LayoutMultiLiveToolbarBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   Guideline guideline1,
                                                   Guideline guideline2,
                                                   Guideline guideline3,
                                                   Guideline guideline4,
                                                   Guideline guideline5,
                                                   Guideline guideline6,
                                                   TextView titleText,
                                                   ImageView buttonImageH,
                                                   ImageView buttonImageI,
                                                   ImageView buttonImageJ,
                                                   ImageView buttonImageK,
                                                   ImageView buttonImageL,
                                                   ImageView buttonImageM) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.titleText = titleText;
        this.buttonImageH = buttonImageH;
        this.buttonImageI = buttonImageI;
        this.buttonImageJ = buttonImageJ;
        this.buttonImageK = buttonImageK;
        this.buttonImageL = buttonImageL;
        this.buttonImageM = buttonImageM;
    }

    /**
     * Each setter accepts null, and the Impl then binds the dependent views as if every observable
     * read false, zero or null.
     */
    public abstract void setVideoPlayViewModel(@Nullable VideoPlayViewModel videoPlayViewModel);

    public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

    public abstract void setMultiLiveVideoViewModel(@Nullable MultiLiveVideoViewModel multiLiveVideoViewModel);

    public abstract void setTalkViewModel(@Nullable TalkViewModel talkViewModel);
}
