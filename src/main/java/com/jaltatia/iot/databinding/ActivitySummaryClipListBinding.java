/*
 * Holds typed references to the clip list screen's views and a bindable view model for the
 * layout's expressions. A subclass passes the views it finds to the protected constructor, passing
 * null for any view its layout lacks, and implements setViewModel. Before using a field marked
 * Nullable, code must check it for null. The player, the loading and error views and the
 * tap-to-refresh views are marked NonNull. This type declares no inflate or bind helpers.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.hellotp.features.media.hls.internal.TPPlayerView;
import com.jaltatia.iot.dailysummary.viewmodel.SummaryClipListViewModel;

/**
 * Base binding of a summary's clip list screen (the player, its toolbars and the clip list). The
 * landscape layout has only the player with its loading and error views, so the others are null
 * there.
 */
public abstract class ActivitySummaryClipListBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView loadingView;
    @NonNull
    public final ConstraintLayout errorView;
    /**
     * Null whenever the inflated layout variant lacks this view. The same holds for each field
     * marked Nullable below.
     */
    @Nullable
    public final ImageView btnToolbarBack;
    @Nullable
    public final ImageView ivCapture;
    @Nullable
    public final ImageView ivSoundState;
    @Nullable
    public final ImageView ivSummaryClipDownload;
    @NonNull
    public final ImageView ivTapRefresh;
    @NonNull
    public final ConstraintLayout layoutSummaryClipPlayer;
    @Nullable
    public final ConstraintLayout layoutSummaryClipPlayerTopToolbar;
    @Nullable
    public final LinearLayout layoutSummaryPlayerBottomToolbar;
    @NonNull
    public final TPPlayerView playerViewSummaryClip;
    @Nullable
    public final RecyclerView recycleSummaryClipList;
    @Nullable
    public final TextView tvSummaryDate;
    @NonNull
    public final TextView tvTapRefresh;

    /**
     * Backing value of the layout's view model variable. It starts null, and the subclass's
     * setViewModel is where it changes.
     */
    @Bindable
    protected SummaryClipListViewModel mViewModel;

    /**
     * Arguments are stored exactly as given, so a null passed for a Nullable view stays null.
     * _localFieldCount goes to ViewDataBinding to size its tracking of observed fields.
     */
    protected ActivitySummaryClipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView loadingView, ConstraintLayout errorView, ImageView btnToolbarBack,
            ImageView ivCapture, ImageView ivSoundState, ImageView ivSummaryClipDownload,
            ImageView ivTapRefresh, ConstraintLayout layoutSummaryClipPlayer,
            ConstraintLayout layoutSummaryClipPlayerTopToolbar, LinearLayout layoutSummaryPlayerBottomToolbar,
            TPPlayerView playerViewSummaryClip, RecyclerView recycleSummaryClipList, TextView tvSummaryDate,
            TextView tvTapRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.btnToolbarBack = btnToolbarBack;
        this.ivCapture = ivCapture;
        this.ivSoundState = ivSoundState;
        this.ivSummaryClipDownload = ivSummaryClipDownload;
        this.ivTapRefresh = ivTapRefresh;
        this.layoutSummaryClipPlayer = layoutSummaryClipPlayer;
        this.layoutSummaryClipPlayerTopToolbar = layoutSummaryClipPlayerTopToolbar;
        this.layoutSummaryPlayerBottomToolbar = layoutSummaryPlayerBottomToolbar;
        this.playerViewSummaryClip = playerViewSummaryClip;
        this.recycleSummaryClipList = recycleSummaryClipList;
        this.tvSummaryDate = tvSummaryDate;
        this.tvTapRefresh = tvTapRefresh;
    }

    /**
     * Implemented by the subclass, which decides how the model reaches the layout's expressions.
     */
    public abstract void setViewModel(@Nullable SummaryClipListViewModel viewModel);
}
