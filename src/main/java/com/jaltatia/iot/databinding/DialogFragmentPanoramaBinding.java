/*
 * Declares the views of a panorama dialog layout, together with the three variables the layout can
 * bind: a panorama view model, a video play view model and a click handler. The views are three
 * cards, a container, a thumbnail, title, subtitle and hint texts, and an action button. The views
 * are final and set once by the constructor. The variables are set later through abstract setters
 * that a concrete subclass implements.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.ipcamera.play.PanoramaViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;

public abstract class DialogFragmentPanoramaBinding extends ViewDataBinding {

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final ImageView ivThumbnail;

    public final CardView cardView1;

    public final CardView cardView2;

    public final CardView cardView3;

    public final ConstraintLayout containerLayout;

    public final Button btnAction;

    public final TextView tvHint;

    /**
     * Each variable is null until its setter is called.
     */
    protected PanoramaViewModel mPanoramaViewModel;
    protected ClickHandler mClickListener;
    protected VideoPlayViewModel mVideoPlayViewModel;

    /**
     * _localFieldCount goes to the base class, which sizes its table of observable registrations
     * from it.
     */
    protected DialogFragmentPanoramaBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvSubtitle, ImageView ivThumbnail, CardView cardView1, CardView cardView2, CardView cardView3, ConstraintLayout containerLayout, Button btnAction, TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.ivThumbnail = ivThumbnail;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.containerLayout = containerLayout;
        this.btnAction = btnAction;
        this.tvHint = tvHint;
    }

    public abstract void setPanoramaViewModel(PanoramaViewModel panoramaViewModel);

    public abstract void setClickListener(ClickHandler clickListener);

    public abstract void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel);
}
