/*
 * Concrete binding for a summary history card, driven only by the item. setSummaryItem sets dirty
 * bit 0x1 and invalidateAll sets 0x4, and executeBindings does its work only when one of them is
 * set (mask 0x5). It reads every needed property from the DailySummaryInfo once and turns the
 * thumbnail and status into visibility values. It also picks a combination string and a default
 * drawable, then writes every value to the views in a single block. The view model is stored but
 * never read here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.iot.dailysummary.viewmodel.SummaryHistoryViewModel;
import com.jaltatia.kasa_android.R;

import app.summary.binding.SummaryImageBinder;
import app.summary.binding.SummaryTextBinder;

import app.summary.model.DailySummaryInfo;

/**
 * Fills the parent's public view fields from the mapped array and keeps six more bound views in
 * private fields.
 */
public class ItemSummaryHistoryBindingImpl extends ItemSummaryHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These six views carry no binding expressions and are found by resource id, into slots 15
        // to 20. Slots 0 to 14 come from tagged views.
        sViewsWithIds.put(R.id.summary_content, 15);
        sViewsWithIds.put(R.id.card_daily_summary_thumbnail, 16);
        sViewsWithIds.put(R.id.tv_summary_create_failed_tips, 17);
        sViewsWithIds.put(R.id.iv_summary_create_failed_tips, 18);
        sViewsWithIds.put(R.id.btn_summary_list_item_retry, 19);
        sViewsWithIds.put(R.id.guideline_vertical, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This placeholder image is shown only when the item has no thumbnail.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * This card is visible only when status is 1.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView4;
    /**
     * This view is visible when status is 0 or 1.
     */
    @NonNull
    private final android.view.View mboundView6;
    /**
     * This group is visible only when status is -1.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView10;

    public ItemSummaryHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has twenty-one slots, so index 20 is the highest valid one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemSummaryHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parent constructor's parameter order. For example, slot 12
        // becomes tvTimeRange and slot 1 becomes ivThumbnailImage, so swapping two lines would put
        // a view into the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            );
        // Only the views found by tag have their tags cleared here. The views found by id, such as
        // ivWarning and tvSmartTag, are left alone.
        this.tvTimeRange.setTag(null);
        this.tvAlarmCount.setTag(null);
        this.tvDate.setTag(null);
        this.ivThumbnailImage.setTag(null);
        this.ivDefault.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.Group) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.cardview.widget.CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvCreateFailed.setTag(null);
        this.tvRetry.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which shows the null-item state until setSummaryItem is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with just the invalidate-all bit 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 199 is the one setSummaryItem reports, and 221 routes to setViewModel. Any other id
        // returns false.
        if (199 == variableId) {
            setSummaryItem((DailySummaryInfo) variable);
        }
        else if (221 == variableId) {
            setViewModel((SummaryHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummaryItem(@Nullable DailySummaryInfo SummaryItem) {
        this.summaryItem = SummaryItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(199);
        // Observers are told that variable 199 changed before executeBindings is scheduled.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SummaryHistoryViewModel ViewModel) {
        // Stores the reference only; no dirty bit is set, no change is notified and no rebind is
        // requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter running during this pass
            // marks a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DailySummaryInfo summaryItem = this.summaryItem;
        java.lang.String summaryItemTitle = null;
        java.lang.String summaryItemCreateFailText = null;
        java.lang.Integer summaryItemRetryTextRes = null;
        java.lang.String summaryItemVideoCombinationString = null;
        android.graphics.drawable.Drawable summaryItemDefaultIcon = null;
        // Visibility locals default to 0, which equals View.VISIBLE. With a null item, the time
        // range, date, failed text and retry views therefore end up visible.
        int summaryItemTimeRangeVisibility = 0;
        int summaryItemAlarmCountVisibility = 0;
        int summaryItemDateVisibility = 0;
        int summaryItemRetryVisibility = 0;
        int summaryItemMomentCount = 0;
        int summaryItemDefaultIconVisibility = 0;
        int summaryItemThumbnailVisibility = 0;
        int summaryItemPlaceholderVisibility = 0;
        int summaryItemFailedVisibility = 0;
        int summaryItemCreatedVisibility = 0;
        int summaryItemInProgressVisibility = 0;
        boolean summaryItemStatusCreating = false;
        boolean summaryItemStatusCreated = false;

        // All derivation and every view write happen only when the item changed or a full
        // invalidate is pending; otherwise nothing past the snapshot runs.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean summaryItemCreatingAll = false;
            boolean summaryItemAlarmCountVisible = false;
            boolean summaryItemDefaultIconVisible = false;
            boolean summaryItemAlternativeIcon = false;
            int summaryItemStatus = 0;
            com.jaltatia.iot.dailysummary.network.bean.common.SummaryImage summaryItemThumbnail = null;

                // With a null item every local keeps its default. Status stays 0, which the checks
                // below treat as creating, and the thumbnail counts as null.
                if (summaryItem != null) {
                    // read summaryItem.creatingAll
                    summaryItemCreatingAll = summaryItem.getCloudStrategy();
                    // read summaryItem.title
                    summaryItemTitle = summaryItem.getDate();
                    // read summaryItem.dateVisibility
                    summaryItemDateVisibility = summaryItem.getDateVisibility();
                    // read summaryItem.thumbnail
                    summaryItemThumbnail = summaryItem.getThumbnail();
                    // read summaryItem.createFailText
                    summaryItemCreateFailText = summaryItem.getCreateFailText();
                    // read summaryItem.retryVisibility
                    summaryItemRetryVisibility = summaryItem.getRetryVisibility();
                    // read summaryItem.retryTextRes
                    summaryItemRetryTextRes = summaryItem.getRetryTextRes();
                    // read summaryItem.alarmCountVisible
                    summaryItemAlarmCountVisible = summaryItem.isAlarmCountVisible();
                    // read summaryItem.timeRangeVisibility
                    summaryItemTimeRangeVisibility = summaryItem.getTimeRangeVisibility();
                    // read summaryItem.defaultIconVisible
                    summaryItemDefaultIconVisible = summaryItem.isDefaultIconVisible();
                    // read summaryItem.momentCount
                    summaryItemMomentCount = summaryItem.getClipCount();
                    // read summaryItem.alternativeIcon
                    summaryItemAlternativeIcon = summaryItem.isAlternativeIcon();
                    // read summaryItem.status
                    summaryItemStatus = summaryItem.getStatus();
                }


            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemCreatingAll) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemAlarmCountVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemDefaultIconVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // The alternativeIcon flag picks one of two drawable ids for ivDefault, loaded through
            // AppCompatResources with ivDefault's context. creatingAll likewise picks the all or
            // smart combination string for the slot 3 text, so a null item shows the smart one.
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemAlternativeIcon) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                    // read mboundView3.resources.getString(summaryItemCreatingAll ? R.string.daily_summary_video_combination_all : R.string.daily_summary_video_combination_smart)
                    summaryItemVideoCombinationString = this.mboundView3.getResources().getString(summaryItemCreatingAll ? R.string.daily_summary_video_combination_all : R.string.daily_summary_video_combination_smart);
                    // read summaryItem.thumbnail == null
                    boolean summaryItemThumbnailIsNull = summaryItemThumbnail == null;
                    // read summaryItem.alarmCountVisible ? View.VISIBLE : View.GONE
                    summaryItemAlarmCountVisibility = summaryItemAlarmCountVisible ? View.VISIBLE : View.GONE;
                    // read summaryItem.defaultIconVisible ? View.VISIBLE : View.GONE
                    summaryItemDefaultIconVisibility = summaryItemDefaultIconVisible ? View.VISIBLE : View.GONE;
                    // read AppCompatResources.getDrawable(ivDefault.context, summaryItem.alternativeIcon ? ... : ...)
                    summaryItemDefaultIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivDefault.getContext(), summaryItemAlternativeIcon ? 2131236031 : 2131236017);
                    // read summaryItem.status == 0
                    summaryItemStatusCreating = summaryItemStatus == 0;
                    // read summaryItem.status == -1
                    boolean summaryItemStatusFailed = summaryItemStatus == -1;
                    // read summaryItem.status == 1
                    summaryItemStatusCreated = summaryItemStatus == 1;


            // Thumbnail presence sets two opposite visibilities below. A null thumbnail hides
            // ivThumbnailImage and shows the slot 2 placeholder, and a present thumbnail does the
            // reverse.
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemThumbnailIsNull) {
                        dirtyFlags |= 0x100040L;
                }
                else {
                        dirtyFlags |= 0x80020L;
                }
            }
            // Status is compared with exactly 0, -1 and 1. Any other value, such as 2, leaves all
            // three flags false.
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemStatusCreating) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemStatusFailed) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemStatusCreated) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                    // read summaryItem.thumbnail == null ? View.GONE : View.VISIBLE
                    summaryItemThumbnailVisibility = summaryItemThumbnailIsNull ? View.GONE : View.VISIBLE;
                    // read summaryItem.thumbnail == null ? View.VISIBLE : View.GONE
                    summaryItemPlaceholderVisibility = summaryItemThumbnailIsNull ? View.VISIBLE : View.GONE;
                    // read summaryItem.status == 1 ? View.VISIBLE : View.GONE
                    summaryItemCreatedVisibility = summaryItemStatusCreated ? View.VISIBLE : View.GONE;
                    // read summaryItem.status == -1 ? View.VISIBLE : View.GONE
                    summaryItemFailedVisibility = summaryItemStatusFailed ? View.VISIBLE : View.GONE;
        }
        // Creating or created together decide the in-progress view: status 0 or 1 shows it, and -1
        // or any other value hides it. For example, status 1 shows this view and the created card,
        // status -1 shows only the failed group, and status 2 hides all three.
        if ((dirtyFlags & 0x5L) != 0) {
            // read summaryItem.status == 0 || summaryItem.status == 1
            boolean summaryItemStatusCreatingOrCreated = summaryItemStatusCreating || summaryItemStatusCreated;
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemStatusCreatingOrCreated) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            summaryItemInProgressVisibility = summaryItemStatusCreatingOrCreated ? View.VISIBLE : View.GONE;
        }
        // Every view write sits in this one block, after all values are derived, and runs under
        // the same dirty mask.
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvTimeRange.setVisibility(summaryItemTimeRangeVisibility);
            this.tvAlarmCount.setVisibility(summaryItemAlarmCountVisibility);
            this.tvDate.setVisibility(summaryItemDateVisibility);
            this.ivThumbnailImage.setVisibility(summaryItemThumbnailVisibility);
            // ivThumbnailImage gets its visibility from the thumbnail check, while the binder
            // receives the whole item, which may be null.
            SummaryImageBinder.bindSummaryItem(this.ivThumbnailImage, summaryItem);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivDefault, summaryItemDefaultIcon);
            this.ivDefault.setVisibility(summaryItemDefaultIconVisibility);
            this.mboundView10.setVisibility(summaryItemFailedVisibility);
            this.mboundView2.setVisibility(summaryItemPlaceholderVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, summaryItemVideoCombinationString);
            this.mboundView4.setVisibility(summaryItemCreatedVisibility);
            this.mboundView6.setVisibility(summaryItemInProgressVisibility);
            // The title text comes from getDate and goes through bindLocalizedText. The subtitle
            // gets the clip count through bindMomentCount.
            SummaryTextBinder.bindLocalizedText(this.tvTitle, summaryItemTitle);
            SummaryTextBinder.bindMomentCount(this.tvSubtitle, summaryItemMomentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateFailed, summaryItemCreateFailText);
            // The failed text takes its visibility from dateVisibility, the same value that tvDate
            // received above.
            this.tvCreateFailed.setVisibility(summaryItemDateVisibility);
            // The retry text is a nullable resource id handed unchanged to
            // bindOptionalTextResource. With a null item it stays null.
            SummaryTextBinder.bindOptionalTextResource(this.tvRetry, summaryItemRetryTextRes);
            this.tvRetry.setVisibility(summaryItemRetryVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summaryItem
        flag 2 (0x4L): null
    flag mapping end*/
}
