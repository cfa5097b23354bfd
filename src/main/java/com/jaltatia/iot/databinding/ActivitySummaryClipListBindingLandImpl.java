/*
 * Binds a layout variant with fewer views to a SummaryClipListViewModel, tracking only the loading
 * and error LiveData and setting those views' visibility. Seven views are mapped, and views the
 * shared base class expects but this layout lacks are passed as null. Change callbacks and
 * setViewModel only set bits in mDirtyFlags and request a rebind. executeBindings then reads the
 * bits, re-reads the affected LiveData and updates the matching view, refreshing each group on its
 * own bit, the view model bit 0x4 or the invalidate bit 0x8.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

public class ActivitySummaryClipListBindingLandImpl extends ActivitySummaryClipListBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 are found by view id, while slots 0 to 2 are located by their binding tags and
     * cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_summary_clip_player, 3);
        sViewsWithIds.put(R.id.player_view_summary_clip, 4);
        sViewsWithIds.put(R.id.iv_tap_refresh, 5);
        sViewsWithIds.put(R.id.tv_tap_refresh, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Seven is the bindings array size, covering slots 0 to 6.
     */
    public ActivitySummaryClipListBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySummaryClipListBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields match LiveData slots 0 and 1. The null arguments leave the
        // base fields for views absent from this layout as null, so code using them through the
        // base type must handle null.
        super(bindingComponent, root, 2
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , null
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , null
            , null
            , (com.jaltatia.hellotp.features.media.hls.internal.TPPlayerView) bindings[4]
            , null
            , null
            , (android.widget.TextView) bindings[6]
            );
        // The tags are cleared once mapping no longer needs them.
        this.loadingView.setTag(null);
        this.errorView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value with the invalidate bit 0x8, so the first pass
        // refreshes both views.
        invalidateAll();
    }

    /**
     * 0x8 is in both group masks, 0xd and 0xe, so a full invalidate rewrites the loading and error
     * visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Only id 221 reaches setViewModel, and every other id returns false without changing
     * anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (221 == variableId) {
            setViewModel((com.jaltatia.iot.dailysummary.viewmodel.SummaryClipListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model bit here is 0x4, not the 0x10 used in ActivitySummaryClipListBindingImpl.
     * Both masks include it, so a new or null view model re-registers both observers.
     */
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.dailysummary.viewmodel.SummaryClipListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * Only slots 0 and 1 exist here, since sound state and alias are never observed, so changes to
     * them never reach this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSecondFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets the loading bit 0x1 and returns true so a rebind is scheduled; other ids are
     * ignored.
     */
    private boolean onFirstFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFirstFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting the error bit 0x2.
     */
    private boolean onSecondFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSecondFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set while views are written
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSecondFlagViewGoneViewVISIBLEViewGONE = 0;
        int viewModelFirstFlagViewGoneViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSecondFlag = null;
        boolean viewModelSecondFlagGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFirstFlag = null;
        com.jaltatia.iot.dailysummary.viewmodel.SummaryClipListViewModel viewModel = mViewModel;
        boolean viewModelFirstFlagGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is the loading bit 0x1 plus the view model bit 0x4 and the invalidate bit 0x8.
            // After setViewModel alone the flags are 0x4, and 0x4 & 0xd is 0x4, so this group
            // runs; the error group runs too, since 0x4 & 0xe is also non-zero.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoadingState()
                    viewModelFirstFlag = viewModel.getLoadingState();
                }
                // A null LiveData unregisters the previous observer in slot 0, and safeUnbox below
                // maps a missing value to false, giving View.GONE.
                updateLiveDataRegistration(0, viewModelFirstFlag);

                if (viewModelFirstFlag != null) {
                    // read viewModel.getLoadingState().getValue()
                    viewModelFirstFlagGetValue = safeUnbox(viewModelFirstFlag.getValue());
                }


                // read viewModelFirstFlag.getValue() ? View.VISIBLE : View.GONE
                viewModelFirstFlagViewGoneViewVISIBLEViewGONE = ((viewModelFirstFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0xe is the error bit 0x2 plus the view model and invalidate bits.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getErrorState()
                    viewModelSecondFlag = viewModel.getErrorState();
                }
                updateLiveDataRegistration(1, viewModelSecondFlag);

                if (viewModelSecondFlag != null) {
                    // read viewModel.getErrorState().getValue()
                    viewModelSecondFlagGetValue = safeUnbox(viewModelSecondFlag.getValue());
                }


                // read viewModelSecondFlag.getValue() ? View.VISIBLE : View.GONE
                viewModelSecondFlagViewGoneViewVISIBLEViewGONE = ((viewModelSecondFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Visibility is written after all reads and only for groups whose mask matched.
            this.loadingView.setVisibility(viewModelFirstFlagViewGoneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.errorView.setVisibility(viewModelSecondFlagViewGoneViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getLoadingState()
        flag 1 (0x2L): viewModel.getErrorState()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
