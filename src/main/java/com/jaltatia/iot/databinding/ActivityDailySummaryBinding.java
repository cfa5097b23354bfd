/*
 * Declares the daily summary screen's views as public final fields plus one view model variable. A
 * subclass decides how the views are found and how setViewModel applies the model. Callers reach
 * the views straight through the fields, while the view model can only be written through
 * setViewModel, since this class offers no getter for it. The constructor passes the binding
 * component, root and local field count up to ViewDataBinding before storing the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.design.layout.TPRefreshLayout;
import com.jaltatia.iot.dailysummary.viewmodel.DailySummaryViewModel;

/**
 * Binding for the daily summary screen: the toolbar (back and question buttons), the refresh
 * layout, the latest summary's card and the recent summaries' list. The views are fixed for the
 * binding's life; the view model is the only variable.
 */
public abstract class ActivityDailySummaryBinding extends ViewDataBinding {
    /**
     * Every view field is marked non-null and final, so each must be a real view from the layout
     * and stays fixed once the constructor has run.
     */
    @NonNull
    public final TextView tvSummaryInfo;
    @NonNull
    public final TextView tvNoVideo;
    @NonNull
    public final TextView tvSummaryContent;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView ivSummaryControl;
    @NonNull
    public final TextView tvMoreSummaries;
    @NonNull
    public final ImageView guidanceButton;
    @NonNull
    public final ImageView ivDevice;
    @NonNull
    public final CardView cardSummary;
    /**
     * Typed as a ConstraintLayout Barrier, a helper that positions the views it refers to and
     * draws nothing itself.
     */
    @NonNull
    public final Barrier guidelineHorizontal;
    @NonNull
    public final ImageView ivSummaryImage;
    @NonNull
    public final ImageView ivNoVideo;
    @NonNull
    public final ImageView ivSummaryCreateFailedTips;
    @NonNull
    public final ImageView ivSummaryEmptyList;
    @NonNull
    public final ConstraintLayout layoutRecentSummaries;
    @NonNull
    public final ConstraintLayout layoutNoImage;
    /**
     * This class sets no adapter or layout manager on the list.
     */
    @NonNull
    public final RecyclerView rvRecentSummaries;
    @NonNull
    public final TPRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout toolbarDailySummary;
    @NonNull
    public final TextView toolbarDailySummaryTitle;
    @NonNull
    public final TextView tvMomentCount;
    @NonNull
    public final TextView tvDateLabel;
    @NonNull
    public final TextView tvInfoCreateSummary;
    @NonNull
    public final TextView tvSummaryControl;
    @NonNull
    public final TextView tvSummaryCreateFailedTips;
    @NonNull
    public final TextView tvSummaryEmptyList;
    @NonNull
    public final TextView tvSummaryHeader;

    /**
     * Protected and bindable, written through setViewModel; with no getter here, outside code
     * cannot read it back from this type.
     */
    @Bindable
    protected DailySummaryViewModel mViewModel;

    /**
     * The views are positional and line up with the casts in the subclass.
     */
    protected ActivityDailySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvSummaryInfo,
            TextView tvNoVideo,
            TextView tvSummaryContent,
            ImageView backButton,
            ImageView ivSummaryControl,
            TextView tvMoreSummaries,
            ImageView guidanceButton,
            ImageView ivDevice,
            CardView cardSummary,
            Barrier guidelineHorizontal,
            ImageView ivSummaryImage,
            ImageView ivNoVideo,
            ImageView ivSummaryCreateFailedTips,
            ImageView ivSummaryEmptyList,
            ConstraintLayout layoutRecentSummaries,
            ConstraintLayout layoutNoImage,
            RecyclerView rvRecentSummaries,
            TPRefreshLayout refreshLayout,
            ConstraintLayout toolbarDailySummary,
            TextView toolbarDailySummaryTitle,
            TextView tvMomentCount,
            TextView tvDateLabel,
            TextView tvInfoCreateSummary,
            TextView tvSummaryControl,
            TextView tvSummaryCreateFailedTips,
            TextView tvSummaryEmptyList,
            TextView tvSummaryHeader) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass watches,
        // so it has to match the subclass's field-change handling.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments follow the parameter list. Two same-typed arguments passed in swapped
        // order, such as two TextViews, still compile but mix up the fields.
        this.tvSummaryInfo = tvSummaryInfo;
        this.tvNoVideo = tvNoVideo;
        this.tvSummaryContent = tvSummaryContent;
        this.backButton = backButton;
        this.ivSummaryControl = ivSummaryControl;
        this.tvMoreSummaries = tvMoreSummaries;
        this.guidanceButton = guidanceButton;
        this.ivDevice = ivDevice;
        this.cardSummary = cardSummary;
        this.guidelineHorizontal = guidelineHorizontal;
        this.ivSummaryImage = ivSummaryImage;
        this.ivNoVideo = ivNoVideo;
        this.ivSummaryCreateFailedTips = ivSummaryCreateFailedTips;
        this.ivSummaryEmptyList = ivSummaryEmptyList;
        this.layoutRecentSummaries = layoutRecentSummaries;
        this.layoutNoImage = layoutNoImage;
        this.rvRecentSummaries = rvRecentSummaries;
        this.refreshLayout = refreshLayout;
        this.toolbarDailySummary = toolbarDailySummary;
        this.toolbarDailySummaryTitle = toolbarDailySummaryTitle;
        this.tvMomentCount = tvMomentCount;
        this.tvDateLabel = tvDateLabel;
        this.tvInfoCreateSummary = tvInfoCreateSummary;
        this.tvSummaryControl = tvSummaryControl;
        this.tvSummaryCreateFailedTips = tvSummaryCreateFailedTips;
        this.tvSummaryEmptyList = tvSummaryEmptyList;
        this.tvSummaryHeader = tvSummaryHeader;
    }

    /**
     * Accepts null, so the subclass must cope with an absent view model when it binds.
     */
    public abstract void setViewModel(@Nullable DailySummaryViewModel viewModel);
}
