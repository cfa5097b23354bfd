/*
 * Abstract data-binding holder for a summary history list item. It exposes fifteen view references
 * and two bindable variables, a DailySummaryInfo and a SummaryHistoryViewModel. The subclass
 * implements both setters and decides which view receives which value.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.dailysummary.viewmodel.SummaryHistoryViewModel;

import app.summary.model.DailySummaryInfo;

public abstract class ItemSummaryHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTimeRange;
    @NonNull
    public final TextView tvAlarmCount;
    @NonNull
    public final TextView tvSmartTag;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final CardView cvThumbnail;
    @NonNull
    public final Guideline glGuideline;
    @NonNull
    public final ImageView ivThumbnailImage;
    @NonNull
    public final ImageView ivWarning;
    @NonNull
    public final ImageView ivDefault;
    @NonNull
    public final CardView cvCard;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvCreateFailed;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvRetry;
    /**
     * This item drives the text, images and visibilities whenever bindings execute, and it may be
     * null.
     */
    @Bindable
    protected DailySummaryInfo summaryItem;
    /**
     * The subclass stores this without marking anything dirty, so setting it alone causes no
     * rebind.
     */
    @Bindable
    protected SummaryHistoryViewModel viewModel;

    /**
     * The view arguments arrive in the order the subclass casts them out of its mapped binding
     * array. Each one is stored unchanged in its final field.
     */
    protected ItemSummaryHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTimeRange, TextView tvAlarmCount, TextView tvSmartTag, TextView tvDate,
            CardView cvThumbnail, Guideline glGuideline, ImageView ivThumbnailImage,
            ImageView ivWarning, ImageView ivDefault, CardView cvCard, TextView tvTitle,
            TextView tvSubtitle, TextView tvCreateFailed, TextView tvContent, TextView tvRetry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTimeRange = tvTimeRange;
        this.tvAlarmCount = tvAlarmCount;
        this.tvSmartTag = tvSmartTag;
        this.tvDate = tvDate;
        this.cvThumbnail = cvThumbnail;
        this.glGuideline = glGuideline;
        this.ivThumbnailImage = ivThumbnailImage;
        this.ivWarning = ivWarning;
        this.ivDefault = ivDefault;
        this.cvCard = cvCard;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvCreateFailed = tvCreateFailed;
        this.tvContent = tvContent;
        this.tvRetry = tvRetry;
    }

    /**
     * Implementations store the item, notify observers and request a rebind.
     */
    public abstract void setSummaryItem(@Nullable DailySummaryInfo summaryItem);

    /**
     * Implementations only keep the reference.
     */
    public abstract void setViewModel(@Nullable SummaryHistoryViewModel viewModel);
}
