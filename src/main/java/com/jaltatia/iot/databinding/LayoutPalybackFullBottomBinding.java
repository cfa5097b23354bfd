/*
 * Declares the views and bindable variables of a bottom layout with ten views: a ConstraintLayout,
 * a RelativeLayout, a TimeAxisLayout, four image views and three text views. Five variables are
 * carried: three view models, a ClickHandler and a TimeAxisLayout.TimeAxisCallback. The setters
 * are abstract, so only a concrete subclass can be instantiated, and it decides how each value
 * reaches the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackVodViewModel;

import app.bindings.ClickHandler;

public abstract class LayoutPalybackFullBottomBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageViewA;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    @NonNull
    public final TimeAxisLayout timeAxisLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ImageView imageViewF;

    @NonNull
    public final ImageView imageViewG;

    @NonNull
    public final TextView textViewH;

    @NonNull
    public final TextView textViewI;

    @NonNull
    public final ImageView imageViewJ;

    /**
     * Protected so the subclass can read the current values when it binds; each may be null, as
     * the setters' annotations allow.
     */
    protected PlayBackControlViewModel mPlayBackControlViewModel;

    protected ClickHandler mClickHandler;

    /**
     * Holds a callback type nested in TimeAxisLayout rather than a view model.
     */
    protected TimeAxisLayout.TimeAxisCallback mTimeAxisCallback;

    protected PlaybackMainViewModel mPlaybackMainViewModel;

    protected PlaybackVodViewModel mPlaybackVodViewModel;

    /**
     * Views arrive already located by the subclass and are stored as given; _localFieldCount tells
     * ViewDataBinding how many observables the subclass may register.
     */
    protected LayoutPalybackFullBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ImageView imageViewA,
                                               TextView titleText,
                                               ConstraintLayout rootConstraintLayout,
                                               TimeAxisLayout timeAxisLayout,
                                               RelativeLayout relativeLayout,
                                               ImageView imageViewF,
                                               ImageView imageViewG,
                                               TextView textViewH,
                                               TextView textViewI,
                                               ImageView imageViewJ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewA = imageViewA;
        this.titleText = titleText;
        this.rootConstraintLayout = rootConstraintLayout;
        this.timeAxisLayout = timeAxisLayout;
        this.relativeLayout = relativeLayout;
        this.imageViewF = imageViewF;
        this.imageViewG = imageViewG;
        this.textViewH = textViewH;
        this.textViewI = textViewI;
        this.imageViewJ = imageViewJ;
    }

    public abstract void setPlayBackControlViewModel(@Nullable PlayBackControlViewModel playBackControlViewModel);

    public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

    public abstract void setTimeAxisCallback(@Nullable TimeAxisLayout.TimeAxisCallback timeAxisCallback);

    public abstract void setPlaybackMainViewModel(@Nullable PlaybackMainViewModel playbackMainViewModel);

    public abstract void setPlaybackVodViewModel(@Nullable PlaybackVodViewModel playbackVodViewModel);
}
