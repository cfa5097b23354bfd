/*
 * Concrete binding for a daily summary card, driven only by the item. setSummaryItem sets dirty
 * bit 0x1 and invalidateAll sets 0x4, and executeBindings does all its work only when one of them
 * is set. It reads the DailySummaryInfo once, derives visibilities from the thumbnail and the
 * status, and picks the combination string. It then writes everything to the views in one block.
 * The thumbnail image and its visibility go to ivWarning, and no drawable is chosen for ivDefault.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.iot.dailysummary.viewmodel.DailySummaryViewModel;
import com.jaltatia.kasa_android.R;

import app.summary.binding.SummaryImageBinder;
import app.summary.binding.SummaryTextBinder;

import app.summary.model.DailySummaryInfo;

/**
 * Fills the parent's public view fields from the mapped array and keeps six more bound views in
 * private fields.
 */
public class ItemSummaryHomeBindingImpl extends ItemSummaryHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Six views without binding expressions are found by id, into slots 14 to 19. Slots 0 to
        // 13 are found by tag.
        sViewsWithIds.put(R.id.layout_summary_item, 14);
        sViewsWithIds.put(R.id.card_daily_summary_thumbnail, 15);
        sViewsWithIds.put(R.id.tv_summary_create_failed_tips, 16);
        sViewsWithIds.put(R.id.iv_summary_create_failed_tips, 17);
        sViewsWithIds.put(R.id.btn_summary_list_item_retry, 18);
        sViewsWithIds.put(R.id.guideline_vertical, 19);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * This placeholder image is shown only when there is no thumbnail.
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
    private final androidx.constraintlayout.widget.Group mboundView9;

    public ItemSummaryHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has twenty slots, matching index 19, the highest one cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemSummaryHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow the parent constructor's parameter order: slot 1 becomes
        // ivWarning and slot 17 becomes ivDefault. Swapping lines would put the wrong view in a
        // field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            );
        // Only the views found by tag have their tags cleared. ivDefault and the other views found
        // by id keep theirs.
        this.tvTimeRange.setTag(null);
        this.tvAlarmCount.setTag(null);
        this.tvDate.setTag(null);
        this.ivWarning.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.cardview.widget.CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.Group) bindings[9];
        this.mboundView9.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvCreateFailed.setTag(null);
        this.tvRetry.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which runs with a null item until setSummaryItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with just bit 0x4.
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
        // Id 199 goes to setSummaryItem and id 221 to setViewModel. Unknown ids return false.
        if (199 == variableId) {
            setSummaryItem((DailySummaryInfo) variable);
        }
        else if (221 == variableId) {
            setViewModel((DailySummaryViewModel) variable);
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
        // Observers learn that variable 199 changed before the rebind is scheduled.
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DailySummaryViewModel ViewModel) {
        // Only stores the reference; nothing is marked dirty or rebound.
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
            // The flags are copied and cleared under the lock, so a concurrent setter's bit
            // survives for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DailySummaryInfo summaryItem = this.summaryItem;
        java.lang.String summaryItemTitle = null;
        java.lang.String summaryItemCreateFailText = null;
        java.lang.Integer summaryItemRetryTextRes = null;
        java.lang.String summaryItemVideoCombinationString = null;
        // Visibility locals start at 0, which equals View.VISIBLE. A null item therefore leaves
        // the time range, date, failed text and retry views visible.
        int summaryItemTimeRangeVisibility = 0;
        int summaryItemAlarmCountVisibility = 0;
        int summaryItemDateVisibility = 0;
        int summaryItemRetryVisibility = 0;
        int summaryItemMomentCount = 0;
        int summaryItemThumbnailVisibility = 0;
        int summaryItemPlaceholderVisibility = 0;
        int summaryItemFailedVisibility = 0;
        int summaryItemCreatedVisibility = 0;
        int summaryItemInProgressVisibility = 0;
        boolean summaryItemStatusCreating = false;
        boolean summaryItemStatusCreated = false;

        if ((dirtyFlags & 0x5L) != 0) {
            boolean summaryItemCreatingAll = false;
            boolean summaryItemAlarmCountVisible = false;
            int summaryItemStatus = 0;
            com.jaltatia.iot.dailysummary.network.bean.common.SummaryImage summaryItemThumbnail = null;

                // With a null item all reads are skipped. Status stays 0 and is treated as
                // creating, the thumbnail counts as null, and creatingAll false selects the smart
                // combination string.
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
                    // read summaryItem.momentCount
                    summaryItemMomentCount = summaryItem.getClipCount();
                    // read summaryItem.status
                    summaryItemStatus = summaryItem.getStatus();
                }


            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemCreatingAll) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemAlarmCountVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                    // read mboundView3.resources.getString(summaryItemCreatingAll ? R.string.daily_summary_video_combination_all : R.string.daily_summary_video_combination_smart)
                    summaryItemVideoCombinationString = this.mboundView3.getResources().getString(summaryItemCreatingAll ? R.string.daily_summary_video_combination_all : R.string.daily_summary_video_combination_smart);
                    // read summaryItem.thumbnail == null
                    boolean summaryItemThumbnailIsNull = summaryItemThumbnail == null;
                    // read summaryItem.alarmCountVisible ? View.VISIBLE : View.GONE
                    summaryItemAlarmCountVisibility = summaryItemAlarmCountVisible ? View.VISIBLE : View.GONE;
                    // read summaryItem.status == 0
                    summaryItemStatusCreating = summaryItemStatus == 0;
                    // read summaryItem.status == -1
                    boolean summaryItemStatusFailed = summaryItemStatus == -1;
                    // read summaryItem.status == 1
                    summaryItemStatusCreated = summaryItemStatus == 1;

            // A null thumbnail hides ivWarning and shows the slot 2 placeholder; a present
            // thumbnail does the reverse.
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemThumbnailIsNull) {
                        dirtyFlags |= 0x10010L;
                }
                else {
                        dirtyFlags |= 0x8008L;
                }
            }
            // Status is compared with exactly 0, -1 and 1. Other values leave all three flags
            // false.
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemStatusCreating) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemStatusFailed) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemStatusCreated) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                    // read summaryItem.thumbnail == null ? View.GONE : View.VISIBLE
                    summaryItemThumbnailVisibility = summaryItemThumbnailIsNull ? View.GONE : View.VISIBLE;
                    // read summaryItem.thumbnail == null ? View.VISIBLE : View.GONE
                    summaryItemPlaceholderVisibility = summaryItemThumbnailIsNull ? View.VISIBLE : View.GONE;
                    // read summaryItem.status == -1 ? View.VISIBLE : View.GONE
                    summaryItemFailedVisibility = summaryItemStatusFailed ? View.VISIBLE : View.GONE;
                    // read summaryItem.status == 1 ? View.VISIBLE : View.GONE
                    summaryItemCreatedVisibility = summaryItemStatusCreated ? View.VISIBLE : View.GONE;
        }
        // For example, status 0 shows only the in-progress view, and 1 shows it together with the
        // created card. Status -1 shows only the failed group, and 2 hides all three.
        if ((dirtyFlags & 0x5L) != 0) {
            // read summaryItem.status == 0 || summaryItem.status == 1
            boolean summaryItemStatusCreatingOrCreated = summaryItemStatusCreating || summaryItemStatusCreated;
            if ((dirtyFlags & 0x5L) != 0) {
                if(summaryItemStatusCreatingOrCreated) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            summaryItemInProgressVisibility = summaryItemStatusCreatingOrCreated ? View.VISIBLE : View.GONE;
        }
        // Every view write sits in this one block, after all values are derived.
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvTimeRange.setVisibility(summaryItemTimeRangeVisibility);
            this.tvAlarmCount.setVisibility(summaryItemAlarmCountVisibility);
            this.tvDate.setVisibility(summaryItemDateVisibility);
            this.ivWarning.setVisibility(summaryItemThumbnailVisibility);
            // The binder gets the whole item, possibly null, while the visibility comes from the
            // thumbnail check.
            SummaryImageBinder.bindSummaryItem(this.ivWarning, summaryItem);
            this.mboundView2.setVisibility(summaryItemPlaceholderVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, summaryItemVideoCombinationString);
            this.mboundView4.setVisibility(summaryItemCreatedVisibility);
            this.mboundView6.setVisibility(summaryItemInProgressVisibility);
            this.mboundView9.setVisibility(summaryItemFailedVisibility);
            // The title uses getDate through bindLocalizedText, and the subtitle gets the clip
            // count through bindMomentCount.
            SummaryTextBinder.bindLocalizedText(this.tvTitle, summaryItemTitle);
            SummaryTextBinder.bindMomentCount(this.tvSubtitle, summaryItemMomentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateFailed, summaryItemCreateFailText);
            // The failed text reuses dateVisibility, the same value that tvDate received.
            this.tvCreateFailed.setVisibility(summaryItemDateVisibility);
            // The retry text is a nullable resource id passed unchanged to
            // bindOptionalTextResource.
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
