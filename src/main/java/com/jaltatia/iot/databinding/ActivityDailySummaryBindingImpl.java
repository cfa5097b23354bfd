/*
 * Binds the daily-summary screen's views to a DailySummaryViewModel through seven observed
 * LiveData sources plus the view model itself. Each source has a bit in mDirtyFlags. setViewModel,
 * invalidateAll and the per-source change handlers only set bits and ask for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, recomputes every
 * derived value whose source bit is set while re-registering the LiveData it reads, and then
 * writes only the views whose masks match. The loading LiveData is consulted only when the
 * has-summaries value is false, and the two together decide whether the header or the empty-state
 * group is shown.
 */
package com.jaltatia.iot.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.dailysummary.network.bean.common.SummaryImage;
import com.jaltatia.iot.dailysummary.viewmodel.DailySummaryViewModel;
import com.jaltatia.kasa_android.R;

import app.summary.binding.SummaryImageBinder;
import app.summary.binding.SummaryTextBinder;
import app.summary.model.DailySummaryInfo;

/**
 * Bits 0 to 6 of mDirtyFlags line up with the local field ids used by updateLiveDataRegistration
 * and onFieldChange, bit 7 marks a new view model and bit 8 a full refresh; executeBindings ORs
 * any higher bits only into its local copy.
 */
public class ActivityDailySummaryBindingImpl extends ActivityDailySummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 20 to 31 of the array that mapBindings fills, so the
     * constructor can hand those views to the superclass by index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_daily_summary, 20);
        sViewsWithIds.put(R.id.btn_daily_summary_back, 21);
        sViewsWithIds.put(R.id.toolbar_daily_summary_title, 22);
        sViewsWithIds.put(R.id.btn_summary_question, 23);
        sViewsWithIds.put(R.id.refresh_layout_summary_home, 24);
        sViewsWithIds.put(R.id.iv_no_video, 25);
        sViewsWithIds.put(R.id.guideline_horizontal, 26);
        sViewsWithIds.put(R.id.iv_summary_create_failed_tips, 27);
        sViewsWithIds.put(R.id.tv_summary_create_failed_tips, 28);
        sViewsWithIds.put(R.id.tv_info_create_summary, 29);
        sViewsWithIds.put(R.id.iv_summary_empty_list, 30);
        sViewsWithIds.put(R.id.tv_summary_empty_list, 31);
    }
    /**
     * Views kept only by this class: the root, two constraint groups and two text views;
     * executeBindings writes every one of them except the root.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.Group mboundView10;
    private final android.widget.TextView textViewVideoCombination;
    private final androidx.constraintlayout.widget.Group mboundView19;
    private final android.widget.TextView textViewSummaryIndex;

    /**
     * mapBindings walks the root and fills a 32-element array, indices 0 to 31, which the private
     * constructor then unpacks by slot.
     */
    public ActivityDailySummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityDailySummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable fields, matching ids 0 to 6 dispatched in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.jaltatia.design.layout.TPRefreshLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[2]
            );
        this.tvSummaryInfo.setTag(null);
        this.tvNoVideo.setTag(null);
        this.tvSummaryContent.setTag(null);
        this.ivSummaryControl.setTag(null);
        this.tvMoreSummaries.setTag(null);
        this.ivDevice.setTag(null);
        this.cardSummary.setTag(null);
        this.ivSummaryImage.setTag(null);
        this.layoutRecentSummaries.setTag(null);
        this.layoutNoImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.Group) bindings[10];
        this.mboundView10.setTag(null);
        this.textViewVideoCombination = (android.widget.TextView) bindings[14];
        this.textViewVideoCombination.setTag(null);
        this.mboundView19 = (androidx.constraintlayout.widget.Group) bindings[19];
        this.mboundView19.setTag(null);
        this.textViewSummaryIndex = (android.widget.TextView) bindings[5];
        this.textViewSummaryIndex.setTag(null);
        this.rvRecentSummaries.setTag(null);
        this.tvMomentCount.setTag(null);
        this.tvDateLabel.setTag(null);
        this.tvSummaryControl.setTag(null);
        this.tvSummaryHeader.setTag(null);
        // Stores this binding as a tag on the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Starts with every value stale, so the first executeBindings pass fills every bound view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, replacing any pending bits with 0x100. Every per-source mask tested
     * in executeBindings includes that bit (0x1ff, 0x182, 0x184, 0x185, 0x188, 0x190, 0x1a0,
     * 0x1c0), so the next pass recomputes and rewrites everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit, the full-refresh bit included, is still waiting for executeBindings to
     * clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 221 is accepted, and it goes to setViewModel. Any other id returns false so
     * the caller knows this layout has no such variable; a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (221 == variableId) {
            setViewModel((DailySummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is in every source mask, so each LiveData getter is called again on the new view
     * model and its registration is swapped. notifyPropertyChanged lets observers of this binding
     * hear about the new variable.
     */
    @Override
    public void setViewModel(DailySummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateLiveDataRegistration, so each
     * case matches the LiveData read at that slot. Returning true tells the base class a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onSummaryChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onSummaryStatusChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onSummaryReadyChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onTitleChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onFlagChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onEmptyChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        // Unknown slots report no change.
        return false;
    }
    /**
     * Each handler below sets its one source bit only when fieldId is 0 and then returns true; any
     * other fieldId leaves the flags alone and returns false. This one handles the date-label
     * source, bit 0x10.
     */
    private boolean onTitleChanged(androidx.lifecycle.LiveData ViewModelDateLabelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Loading source, bit 0x1; its only effect is on the header versus empty-state decision.
     */
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData ViewModelLoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * First-summary source, bit 0x2, which drives the summary card contents.
     */
    private boolean onSummaryChanged(androidx.lifecycle.LiveData ViewModelFirstSummaryLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Has-summaries source, bit 0x4; it feeds both the card visibility and the header versus
     * empty-state decision.
     */
    private boolean onSummaryStatusChanged(androidx.lifecycle.LiveData ViewModelHasSummariesLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Has-recent source, bit 0x8, for the recent-summaries layout and its list.
     */
    private boolean onSummaryReadyChanged(androidx.lifecycle.LiveData ViewModelHasRecentLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Has-more source, bit 0x40, for tvMoreSummaries.
     */
    private boolean onEmptyChanged(androidx.lifecycle.LiveData ViewModelHasMoreSummariesLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Show-state source registered at slot 5, bit 0x20, for ivDevice.
     */
    private boolean onFlagChanged(androidx.lifecycle.MutableLiveData ViewModelDeviceLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: derived values are recomputed in blocks keyed by source masks, and then
     * applied under the same masks, so views are only touched for sources that changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the same lock the setters use, so a change arriving mid-pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so a concurrent setViewModel cannot swap it part way through the
        // pass.
        DailySummaryViewModel viewModel = mViewModel;
        // These defaults are what the views get when the view model, its LiveData or the value is
        // null. View.VISIBLE is 0, so an integer visibility that is never assigned comes out
        // VISIBLE.
        DailySummaryInfo viewModelFirstSummaryLiveDataGetValue = null;
        int viewModelFirstSummaryLiveDataMomentCount = 0;
        int viewModelFirstSummaryLiveDataShowContentVisibility = 0;
        java.lang.String viewModelFirstSummaryLiveDataCombinationText = null;
        int viewModelFirstSummaryLiveDataImgInfoEmptyVisibility = 0;
        int viewModelFirstSummaryLiveDataImgInfoVisibility = 0;
        int viewModelFirstSummaryLiveDataNoVideoVisibility = 0;
        java.lang.String viewModelFirstSummaryLiveDataControlText = null;
        int viewModelFirstSummaryLiveDataControlVisibility = 0;
        int viewModelFirstSummaryLiveDataInfoVisibility = 0;
        java.lang.Integer viewModelFirstSummaryLiveDataScenariseTextId = null;
        boolean viewModelHasSummariesLiveDataGetValue = false;
        int viewModelHasSummariesLiveDataVisibility = 0;
        int viewModelHasRecentLiveDataVisibility = 0;
        java.lang.String viewModelDateLabelLiveDataGetValue = null;
        int viewModelDeviceLiveDataVisibility = 0;
        int viewModelHasMoreSummariesLiveDataVisibility = 0;
        boolean hasSummariesOrLoading = false;
        int emptyGroupVisibility = 0;
        int headerVisibility = 0;

        // 0x1ff covers bits 0 to 8: the seven sources, the view model and the full-refresh bit. If
        // none of them is set, nothing is recomputed.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x182 is full refresh (0x100), new view model (0x80) and first-summary change (0x2).
            long firstSummaryDirtyFlags = dirtyFlags & 0x182L;
            if (firstSummaryDirtyFlags != 0) {
                    LiveData ViewModelFirstSummaryLiveData = null;
                    boolean showContent = false;
                    SummaryImage imgInfo = null;
                    boolean combinationAll = false;
                    int videoId = 0;
                    if (viewModel != null) {
                        // read viewModel.firstSummaryLiveData
                        ViewModelFirstSummaryLiveData = viewModel.getFirstSummaryLiveData();
                    }

                    // Registering at slot 1 replaces whatever LiveData was observed there before,
                    // so an old view model's LiveData stops triggering passes.
                    updateLiveDataRegistration(1, ViewModelFirstSummaryLiveData);

                    if (ViewModelFirstSummaryLiveData != null) {
                        viewModelFirstSummaryLiveDataGetValue = (DailySummaryInfo) ViewModelFirstSummaryLiveData.getValue();
                    }

                    // With a null summary every derived value keeps its default: 0 moments, null
                    // control text, null text id, and control and info visibility 0, which is
                    // VISIBLE.
                    if (viewModelFirstSummaryLiveDataGetValue != null) {
                        viewModelFirstSummaryLiveDataMomentCount = viewModelFirstSummaryLiveDataGetValue.getClipCount();
                        // Only whether the uuid is null matters. A null uuid gives -1, which makes
                        // tvNoVideo and its group VISIBLE below; any other uuid gives 0 and hides
                        // them.
                        videoId = viewModelFirstSummaryLiveDataGetValue.getUuid() == null ? -1 : 0;
                        showContent = viewModelFirstSummaryLiveDataGetValue.isShowContent();
                        imgInfo = viewModelFirstSummaryLiveDataGetValue.getThumbnail();
                        combinationAll = viewModelFirstSummaryLiveDataGetValue.getCloudStrategy();
                        viewModelFirstSummaryLiveDataControlVisibility = viewModelFirstSummaryLiveDataGetValue.getControlVisibility();
                        viewModelFirstSummaryLiveDataControlText = viewModelFirstSummaryLiveDataGetValue.getControlText();
                        viewModelFirstSummaryLiveDataInfoVisibility = viewModelFirstSummaryLiveDataGetValue.getInfoVisibility();
                        viewModelFirstSummaryLiveDataScenariseTextId = viewModelFirstSummaryLiveDataGetValue.getScenariseTextId();
                    }

                    // Branch bits ORed here and in the blocks below go only into the local copy;
                    // mDirtyFlags is not touched.
                    if (firstSummaryDirtyFlags != 0) {
                        dirtyFlags |= showContent ? 0x10000000L : 0x8000000L;
                    }
                    if ((dirtyFlags & 0x182L) != 0) {
                        dirtyFlags |= combinationAll ? 0x100000L : 0x80000L;
                    }

                    boolean noVideo = videoId == -1;
                    viewModelFirstSummaryLiveDataShowContentVisibility = showContent ? View.VISIBLE : View.GONE;
                    boolean imgInfoEmpty = imgInfo == null;

                    Resources resources;
                    int combinationTextId;
                    // Both branches read from the same view's resources, and only the string id
                    // differs. The text is resolved here, at bind time.
                    if (combinationAll) {
                            resources = this.textViewVideoCombination.getResources();
                            combinationTextId = R.string.daily_summary_video_combination_all;
                    }
                    else {
                            resources = this.textViewVideoCombination.getResources();
                            combinationTextId = R.string.daily_summary_video_combination_smart;
                    }
                    viewModelFirstSummaryLiveDataCombinationText = resources.getString(combinationTextId);

                    if ((dirtyFlags & 0x182L) != 0) {
                        dirtyFlags |= noVideo ? 0x10000L : 0x8000L;
                    }
                    if ((dirtyFlags & 0x182L) != 0) {
                        dirtyFlags |= imgInfoEmpty ? 0x4000400L : 0x2000200L;
                    }

                    viewModelFirstSummaryLiveDataNoVideoVisibility = noVideo ? View.VISIBLE : View.GONE;
                    // A missing thumbnail shows layoutNoImage and hides ivSummaryImage; the two
                    // visibilities are always opposite.
                    viewModelFirstSummaryLiveDataImgInfoEmptyVisibility = imgInfoEmpty ? View.VISIBLE : View.GONE;
                    viewModelFirstSummaryLiveDataImgInfoVisibility = imgInfoEmpty ? View.GONE : View.VISIBLE;
            }

            // 0x185 adds the loading bit 0x1 to the has-summaries bit 0x4, because the header
            // versus empty-state decision needs this value even when only loading changed.
            if ((dirtyFlags & 0x185L) != 0) {
                    LiveData ViewModelHasSummariesLiveData = null;
                    if (viewModel != null) {
                        // read viewModel.hasSummariesLiveData
                        ViewModelHasSummariesLiveData = viewModel.getHasSummariesLiveData();
                    }

                    updateLiveDataRegistration(2, ViewModelHasSummariesLiveData);

                    // safeUnbox turns a null LiveData or a null value into false.
                    viewModelHasSummariesLiveDataGetValue = ViewDataBinding.safeUnbox(ViewModelHasSummariesLiveData != null ? (Boolean) ViewModelHasSummariesLiveData.getValue() : null);

                    if ((dirtyFlags & 0x184L) != 0) {
                        dirtyFlags |= viewModelHasSummariesLiveDataGetValue ? 0x1000L : 0x800L;
                    }
                    // 0x20000, meaning no summaries, is the bit tested after this block; it is
                    // what makes the loading LiveData get read and registered.
                    if ((dirtyFlags & 0x185L) != 0) {
                        if (viewModelHasSummariesLiveDataGetValue) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                    // The card is hidden only when this pass covers the card (0x184) and the value
                    // is false. On a pass where only loading changed, the value computes as
                    // VISIBLE, but the apply step for the card also requires 0x184, so the card is
                    // not written on that pass.
                    if ((dirtyFlags & 0x184L) != 0 && !viewModelHasSummariesLiveDataGetValue) {
                            viewModelHasSummariesLiveDataVisibility = View.GONE;
                    }
                    else {
                            viewModelHasSummariesLiveDataVisibility = View.VISIBLE;
                    }
            }

            // 0x188 is the has-recent bit plus the view-model and full-refresh bits.
            long hasRecentDirtyFlags = dirtyFlags & 0x188L;
            if (hasRecentDirtyFlags != 0) {
                    LiveData ViewModelHasRecentLiveData = null;
                    if (viewModel != null) {
                        // read viewModel.hasRecentLiveData
                        ViewModelHasRecentLiveData = viewModel.getHasRecentLiveData();
                    }

                    updateLiveDataRegistration(3, ViewModelHasRecentLiveData);

                    boolean hasRecent = ViewDataBinding.safeUnbox(ViewModelHasRecentLiveData != null ? (Boolean) ViewModelHasRecentLiveData.getValue() : null);

                    if (hasRecentDirtyFlags != 0) {
                        dirtyFlags |= hasRecent ? 0x40000000L : 0x20000000L;
                    }

                    // Null or false hides both the recent layout and its list.
                    viewModelHasRecentLiveDataVisibility = hasRecent ? View.VISIBLE : View.GONE;
            }

            // The date label string is passed through unchanged; with no view model, LiveData or
            // value it stays null.
            if ((dirtyFlags & 0x190L) != 0) {
                    LiveData ViewModelDateLabelLiveData = null;
                    if (viewModel != null) {
                        // read viewModel.dateLabelLiveData
                        ViewModelDateLabelLiveData = viewModel.getDateLabelLiveData();
                    }

                    updateLiveDataRegistration(4, ViewModelDateLabelLiveData);

                    if (ViewModelDateLabelLiveData != null) {
                        viewModelDateLabelLiveDataGetValue = (String) ViewModelDateLabelLiveData.getValue();
                    }
            }

            // 0x1a0 covers the show-state source (bit 0x20) read from getShowStateLiveData; its
            // boolean decides ivDevice visibility.
            long deviceDirtyFlags = dirtyFlags & 0x1a0L;
            if (deviceDirtyFlags != 0) {
                    LiveData ViewModelDeviceLiveData = null;
                    if (viewModel != null) {
                        // read viewModel.deviceLiveData
                        ViewModelDeviceLiveData = viewModel.getShowStateLiveData();
                    }

                    updateLiveDataRegistration(5, ViewModelDeviceLiveData);

                    boolean device = ViewDataBinding.safeUnbox(ViewModelDeviceLiveData != null ? (Boolean) ViewModelDeviceLiveData.getValue() : null);

                    if (deviceDirtyFlags != 0) {
                        dirtyFlags |= device ? 0x100000000L : 0x80000000L;
                    }

                    viewModelDeviceLiveDataVisibility = device ? View.VISIBLE : View.GONE;
            }

            // 0x1c0 covers the has-more bit 0x40; true shows tvMoreSummaries, while false or null
            // hides it.
            long hasMoreDirtyFlags = dirtyFlags & 0x1c0L;
            if (hasMoreDirtyFlags != 0) {
                    LiveData ViewModelHasMoreSummariesLiveData = null;
                    if (viewModel != null) {
                        // read viewModel.hasMoreSummariesLiveData
                        ViewModelHasMoreSummariesLiveData = viewModel.getHasMoreSummariesLiveData();
                    }

                    updateLiveDataRegistration(6, ViewModelHasMoreSummariesLiveData);

                    boolean hasMore = ViewDataBinding.safeUnbox(ViewModelHasMoreSummariesLiveData != null ? (Boolean) ViewModelHasMoreSummariesLiveData.getValue() : null);

                    viewModelHasMoreSummariesLiveDataVisibility = hasMore ? View.VISIBLE : View.GONE;
                    if (hasMoreDirtyFlags != 0) {
                        dirtyFlags |= hasMore ? 0x400000L : 0x200000L;
                    }
            }
        }

        // the loading state is only read when there are no summaries
        if ((dirtyFlags & 0x20000L) != 0) {
                // Slot 0 is registered only on this path, so the loading LiveData becomes observed
                // once a pass has found no summaries.
                LiveData ViewModelLoadingLiveData = null;
                if (viewModel != null) {
                    // read viewModel.loadingLiveData
                    ViewModelLoadingLiveData = viewModel.getLoadingState();
                }

                updateLiveDataRegistration(0, ViewModelLoadingLiveData);

                hasSummariesOrLoading = ViewDataBinding.safeUnbox(ViewModelLoadingLiveData != null ? (Boolean) ViewModelLoadingLiveData.getValue() : null);
        }

        // Has-summaries true forces the result to true; otherwise the loading value read above
        // stands. With no summaries and loading true, the header shows and the empty group hides;
        // with no summaries and loading false, the header hides and the empty group shows.
        long summariesDirtyFlags = dirtyFlags & 0x185L;
        if (summariesDirtyFlags != 0) {
                if (viewModelHasSummariesLiveDataGetValue) {
                        hasSummariesOrLoading = true;
                }
                if (summariesDirtyFlags != 0) {
                    dirtyFlags |= hasSummariesOrLoading ? 0x1004000L : 0x802000L;
                }
                headerVisibility = hasSummariesOrLoading ? View.VISIBLE : View.GONE;
                emptyGroupVisibility = hasSummariesOrLoading ? View.GONE : View.VISIBLE;
        }

        // Each guard in the apply phase repeats the mask used to compute its values, so a view is
        // written only on passes where its inputs were recomputed.
        if ((dirtyFlags & 0x182L) != 0) {
                this.tvSummaryInfo.setVisibility(viewModelFirstSummaryLiveDataInfoVisibility);
                this.tvNoVideo.setVisibility(viewModelFirstSummaryLiveDataNoVideoVisibility);
                this.tvSummaryContent.setVisibility(viewModelFirstSummaryLiveDataShowContentVisibility);
                this.ivSummaryControl.setVisibility(viewModelFirstSummaryLiveDataControlVisibility);
                this.ivSummaryImage.setVisibility(viewModelFirstSummaryLiveDataImgInfoVisibility);
                // The binder receives the whole summary object, null included, not just the
                // thumbnail checked above.
                SummaryImageBinder.bindSummaryItem(this.ivSummaryImage, viewModelFirstSummaryLiveDataGetValue);
                this.layoutNoImage.setVisibility(viewModelFirstSummaryLiveDataImgInfoEmptyVisibility);
                // The group mboundView10 mirrors tvNoVideo's visibility.
                this.mboundView10.setVisibility(viewModelFirstSummaryLiveDataNoVideoVisibility);
                TextViewBindingAdapter.setText(this.textViewVideoCombination, viewModelFirstSummaryLiveDataCombinationText);
                SummaryTextBinder.bindOptionalTextResource(this.textViewSummaryIndex, viewModelFirstSummaryLiveDataScenariseTextId);
                SummaryTextBinder.bindMomentCount(this.tvMomentCount, viewModelFirstSummaryLiveDataMomentCount);
                TextViewBindingAdapter.setText(this.tvSummaryControl, viewModelFirstSummaryLiveDataControlText);
                // Control text and control icon share one visibility value.
                this.tvSummaryControl.setVisibility(viewModelFirstSummaryLiveDataControlVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                this.tvMoreSummaries.setVisibility(viewModelHasMoreSummariesLiveDataVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                this.ivDevice.setVisibility(viewModelDeviceLiveDataVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                this.cardSummary.setVisibility(viewModelHasSummariesLiveDataVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
                this.layoutRecentSummaries.setVisibility(viewModelHasRecentLiveDataVisibility);
                this.rvRecentSummaries.setVisibility(viewModelHasRecentLiveDataVisibility);
        }
        if ((dirtyFlags & 0x185L) != 0) {
                // The empty-state group is shown exactly when the header is hidden.
                this.mboundView19.setVisibility(emptyGroupVisibility);
                this.tvSummaryHeader.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
                TextViewBindingAdapter.setText(this.tvDateLabel, viewModelDateLabelLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingLiveData
        flag 1 (0x2L): viewModel.firstSummaryLiveData
        flag 2 (0x4L): viewModel.hasSummariesLiveData
        flag 3 (0x8L): viewModel.hasRecentLiveData
        flag 4 (0x10L): viewModel.dateLabelLiveData
        flag 5 (0x20L): viewModel.deviceLiveData
        flag 6 (0x40L): viewModel.hasMoreSummariesLiveData
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.firstSummaryLiveData.imgInfo == null ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.firstSummaryLiveData.imgInfo == null ? View.GONE : View.VISIBLE
        flag 11 (0x800L): viewModel.hasSummariesLiveData.value ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.hasSummariesLiveData.value ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): (viewModel.hasSummariesLiveData.value || viewModel.loadingLiveData.value) ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): (viewModel.hasSummariesLiveData.value || viewModel.loadingLiveData.value) ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): viewModel.firstSummaryLiveData.videoId == -1 ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.firstSummaryLiveData.videoId == -1 ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.hasSummariesLiveData.value ? true : viewModel.loadingLiveData.value
        flag 18 (0x40000L): viewModel.hasSummariesLiveData.value ? true : viewModel.loadingLiveData.value
        flag 19 (0x80000L): viewModel.firstSummaryLiveData.combinationAll ? @string/daily_summary_video_combination_all : @string/daily_summary_video_combination_smart
        flag 20 (0x100000L): viewModel.firstSummaryLiveData.combinationAll ? @string/daily_summary_video_combination_all : @string/daily_summary_video_combination_smart
        flag 21 (0x200000L): viewModel.hasMoreSummariesLiveData.value ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): viewModel.hasMoreSummariesLiveData.value ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): (viewModel.hasSummariesLiveData.value || viewModel.loadingLiveData.value) ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): (viewModel.hasSummariesLiveData.value || viewModel.loadingLiveData.value) ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): viewModel.firstSummaryLiveData.imgInfo == null ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): viewModel.firstSummaryLiveData.imgInfo == null ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): viewModel.firstSummaryLiveData.showContent ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): viewModel.firstSummaryLiveData.showContent ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): viewModel.hasRecentLiveData.value ? View.VISIBLE : View.GONE
        flag 30 (0x40000000L): viewModel.hasRecentLiveData.value ? View.VISIBLE : View.GONE
        flag 31 (0x80000000L): viewModel.deviceLiveData.value ? View.VISIBLE : View.GONE
        flag 32 (0x100000000L): viewModel.deviceLiveData.value ? View.VISIBLE : View.GONE
    flag mapping end*/
}
