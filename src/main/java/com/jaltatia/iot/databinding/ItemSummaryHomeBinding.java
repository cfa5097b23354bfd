/*
 * Abstract data-binding holder for a daily summary item, with fourteen public view references and
 * two bindable variables, a DailySummaryInfo and a DailySummaryViewModel. Its outer container is
 * exposed as the ConstraintLayout layoutSummary. It has no separate thumbnail image field, and the
 * subclass implements both setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.dailysummary.viewmodel.DailySummaryViewModel;

import app.summary.model.DailySummaryInfo;

public abstract class ItemSummaryHomeBinding extends ViewDataBinding {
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
    public final ImageView ivWarning;
    @NonNull
    public final ImageView ivDefault;
    @NonNull
    public final ConstraintLayout layoutSummary;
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
     * This item drives the card's text, image and visibilities when bindings execute, and it may
     * be null.
     */
    @Bindable
    protected DailySummaryInfo summaryItem;
    /**
     * The subclass stores this without scheduling a rebind.
     */
    @Bindable
    protected DailySummaryViewModel viewModel;

    /**
     * Each view argument is stored unchanged in its final field, in the order the subclass casts
     * them from its binding array.
     */
    protected ItemSummaryHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTimeRange, TextView tvAlarmCount, TextView tvSmartTag, TextView tvDate,
            CardView cvThumbnail, Guideline glGuideline, ImageView ivWarning, ImageView ivDefault,
            ConstraintLayout layoutSummary, TextView tvTitle, TextView tvSubtitle,
            TextView tvCreateFailed, TextView tvContent, TextView tvRetry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTimeRange = tvTimeRange;
        this.tvAlarmCount = tvAlarmCount;
        this.tvSmartTag = tvSmartTag;
        this.tvDate = tvDate;
        this.cvThumbnail = cvThumbnail;
        this.glGuideline = glGuideline;
        this.ivWarning = ivWarning;
        this.ivDefault = ivDefault;
        this.layoutSummary = layoutSummary;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvCreateFailed = tvCreateFailed;
        this.tvContent = tvContent;
        this.tvRetry = tvRetry;
    }

    /**
     * Implementations mark the item dirty, notify observers and request a rebind.
     */
    public abstract void setSummaryItem(@Nullable DailySummaryInfo summaryItem);

    /**
     * Implementations only keep the reference.
     */
    public abstract void setViewModel(@Nullable DailySummaryViewModel viewModel);
}
