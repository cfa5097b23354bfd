/*
 * Binds a summary clip list screen's views to a SummaryClipListViewModel. It keeps loading and
 * error visibility, a sound icon and a title text in step with four LiveData values. The
 * constructor resolves all sixteen views once through mapBindings and then marks everything dirty.
 * After that, setViewModel and the LiveData change callbacks only set bits in mDirtyFlags and ask
 * for a rebind, and executeBindings later reads those bits, re-reads only the affected LiveData
 * and updates only the matching views. Each view group is refreshed when its own bit, the view
 * model bit 0x10 or the full-invalidate bit 0x20 is set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

public class ActivitySummaryClipListBindingImpl extends ActivitySummaryClipListBinding {

    /**
     * No other binding layouts are included here, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array. Slots 5 to 15 are found by id,
     * while slots 0 to 4 are not listed and are the views mapBindings locates by their binding
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_summary_clip_player_top_toolbar, 5);
        sViewsWithIds.put(R.id.btn_toolbar_back, 6);
        sViewsWithIds.put(R.id.layout_summary_clip_player, 7);
        sViewsWithIds.put(R.id.player_view_summary_clip, 8);
        sViewsWithIds.put(R.id.iv_tap_refresh, 9);
        sViewsWithIds.put(R.id.tv_tap_refresh, 10);
        sViewsWithIds.put(R.id.layout_summary_player_bottom_toolbar, 11);
        sViewsWithIds.put(R.id.iv_capture, 12);
        sViewsWithIds.put(R.id.iv_summary_clip_download, 13);
        sViewsWithIds.put(R.id.tv_summary_date, 14);
        sViewsWithIds.put(R.id.recycle_summary_clip_list, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvSummaryTitle;

    /**
     * Sixteen is the size of the bindings array, one entry for each index 0 through 15 that the
     * private constructor reads.
     */
    public ActivitySummaryClipListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySummaryClipListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four is the count of observed local fields, matching the LiveData slots 0 to 3 passed to
        // updateLiveDataRegistration. The argument order must follow the base class constructor,
        // and each cast must match the view at that slot or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 4
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (com.jaltatia.hellotp.features.media.hls.internal.TPPlayerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // These views carried tags only so mapBindings could find them, so the tags are reset once
        // mapping is done.
        this.loadingView.setTag(null);
        this.errorView.setTag(null);
        this.ivSoundState.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSummaryTitle = (android.widget.TextView) bindings[1];
        this.tvSummaryTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-invalidate bit, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Bit 0x20 is part of all four group masks in executeBindings; for example 0x20 & 0x31 is
     * 0x20, which is non-zero. A full invalidate therefore re-reads every LiveData and rewrites
     * every bound view on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, and with no included layouts there are no child bindings to
     * ask as well.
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
     * Only variable id 221 is accepted and routed to setViewModel. Any other id returns false
     * without touching state, while a value of the wrong type for 221 throws ClassCastException
     * from the cast.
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
     * The view model bit 0x10 is in every group mask, so swapping the view model, including to
     * null, re-reads all four LiveData and moves the observers to the new instances.
     * notifyPropertyChanged uses the same id 221 that setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.dailysummary.viewmodel.SummaryClipListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
     * loading state, 1 is error state, 2 is sound state and 3 is alias. Unknown slots return
     * false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSecondFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onThirdFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id used for a whole-value change, sets the loading bit 0x1 and returns
     * true so the base class schedules a rebind; other ids are ignored.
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
     * Same rule as the loading handler, setting the error bit 0x2.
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
    /**
     * Same rule, setting the sound state bit 0x4.
     */
    private boolean onThirdFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelThirdFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting the title bit 0x8; this LiveData is typed read-only, unlike the three
     * MutableLiveData flags.
     */
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelThirdFlagGetValue = false;
        android.graphics.drawable.Drawable viewModelThirdFlagDrawable = null;
        boolean viewModelFirstFlagGetValue = false;
        int viewModelFirstFlagViewGoneViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSecondFlag = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelThirdFlag = null;
        // The view model is read once, so every group in this pass uses the same instance even if
        // setViewModel runs meanwhile.
        com.jaltatia.iot.dailysummary.viewmodel.SummaryClipListViewModel viewModel = mViewModel;
        int viewModelSecondFlagViewGoneViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFirstFlag = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        boolean viewModelSecondFlagGetValue = false;

        // 0x3f covers all six bits, and with none set nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is the loading bit 0x1 plus the view model bit 0x10 and the invalidate bit
            // 0x20. The error, sound and title groups use 0x32, 0x34 and 0x38 in the same way.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoadingState()
                    viewModelFirstFlag = viewModel.getLoadingState();
                }
                // Registering null when the view model is null drops any observer on the previous
                // LiveData in slot 0, and the flag then stays false.
                updateLiveDataRegistration(0, viewModelFirstFlag);

                // safeUnbox turns a null Boolean into false, so an unset loading value yields
                // View.GONE.
                if (viewModelFirstFlag != null) {
                    // read viewModel.getLoadingState().getValue()
                    viewModelFirstFlagGetValue = safeUnbox(viewModelFirstFlag.getValue());
                }


                // read viewModelFirstFlag.getValue() ? View.VISIBLE : View.GONE
                viewModelFirstFlagViewGoneViewVISIBLEViewGONE = ((viewModelFirstFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x32L) != 0) {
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

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSoundState()
                    viewModelThirdFlag = viewModel.getSoundState();
                }
                updateLiveDataRegistration(2, viewModelThirdFlag);

                // The value defaults to false when the view model or LiveData is null, which
                // selects the second of the two drawable resource ids below. The drawable is
                // loaded with the image view's own context.
                if (viewModelThirdFlag != null) {
                    // read viewModel.getSoundState().getValue()
                    viewModelThirdFlagGetValue = safeUnbox(viewModelThirdFlag.getValue());
                }


                // pick the sound state icon from viewModelThirdFlag.getValue()
                viewModelThirdFlagDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivSoundState.getContext(), ((viewModelThirdFlagGetValue) ? (2131236028) : (2131236024)));
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAliasLiveData()
                    viewModelTitle = viewModel.getAliasLiveData();
                }
                // With a null view model the title registration is cleared and
                // viewModelTitleGetValue stays null, so the title view is given null text.
                updateLiveDataRegistration(3, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.getAliasLiveData().getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Views are written only after all reads and only for groups whose mask matched, so a
            // group whose bits are clear leaves its view untouched.
            this.loadingView.setVisibility(viewModelFirstFlagViewGoneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.errorView.setVisibility(viewModelSecondFlagViewGoneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSoundState, viewModelThirdFlagDrawable);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSummaryTitle, viewModelTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getLoadingState()
        flag 1 (0x2L): viewModel.getErrorState()
        flag 2 (0x4L): viewModel.getSoundState()
        flag 3 (0x8L): viewModel.getAliasLiveData()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
