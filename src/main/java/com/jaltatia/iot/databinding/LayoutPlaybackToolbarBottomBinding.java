/*
 * Abstract data binding base for a playback bottom toolbar. The constructor receives six
 * guidelines and six image views from the inflated layout and keeps them as final fields. Three
 * bindable variables, a VOD view model, a main view model and a click handler, are declared here
 * and changed only through the abstract setters, which a concrete subclass implements.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackVodViewModel;

public abstract class LayoutPlaybackToolbarBottomBinding extends ViewDataBinding {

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
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    @Bindable
    protected PlaybackVodViewModel mVodViewModel;
    @Bindable
    protected PlaybackMainViewModel mMainViewModel;
    @Bindable
    protected ClickHandler mClickHandler;

    protected LayoutPlaybackToolbarBottomBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6) {
        // localFieldCount is handed to ViewDataBinding, which sizes its table of observable
        // registrations from it.
        super(bindingComponent, root, localFieldCount);
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
    }

    public abstract void setVodViewModel(@Nullable PlaybackVodViewModel vodViewModel);

    public abstract void setMainViewModel(@Nullable PlaybackMainViewModel mainViewModel);

    public abstract void setClickHandler(@Nullable ClickHandler clickHandler);
}
