/*
 * Keeps the summary history screen's views in step with a SummaryHistoryViewModel by observing six
 * of its LiveData values. Each observed value owns one bit of mDirtyFlags (slot n sets bit 1<<n),
 * setViewModel sets 0x40 and invalidateAll sets 0x80. onFieldChange and the setters only mark bits
 * and ask for a rebind. executeBindings later takes and clears the bits under the lock, reads the
 * values whose masks are hit, and pushes visibility, enabled state, a drawable and the selected
 * count into the views. Two values are read only when another one permits it: the camera LiveData
 * only when getHasItems is false, and the loading LiveData only when it is true.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.dailysummary.viewmodel.SummaryHistoryViewModel;
import com.jaltatia.kasa_android.R;

import app.summary.binding.SummaryTextBinder;

public class ActivitySummaryHistoryBindingImpl extends ActivitySummaryHistoryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 11 to 15 of the bindings array hold views found by their id; none of them receives a
     * bound value in executeBindings, and sIncludes is null because no included layouts are bound
     * here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_summary_history_back, 11);
        sViewsWithIds.put(R.id.toolbar_summary_history_title, 12);
        sViewsWithIds.put(R.id.btn_summary_edit_close, 13);
        sViewsWithIds.put(R.id.refresh_layout_summary_history, 14);
        sViewsWithIds.put(R.id.btn_delete_summary, 15);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout selectedCountLayout;
    private final android.view.View dividerView;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root into a 16-slot array (indexes 0 to 15), which the
     * private constructor then casts into the named views.
     */
    public ActivitySummaryHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the array slots to the base class together with 6 local observable slots, one per
     * LiveData handled in onFieldChange; a wrong index here would make a cast throw
     * ClassCastException or attach the wrong view to a field.
     */
    private ActivitySummaryHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.jaltatia.design.layout.TPRefreshLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[6]
        );
        // Bound views carry layout tags that mapBindings used to find them; setting the tags to
        // null drops those markers once the views are resolved.
        this.textView.setTag(null);
        this.secondImageView.setTag(null);
        this.fourthImageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedCountLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.selectedCountLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[8];
        this.dividerView.setTag(null);
        this.recyclerView.setTag(null);
        this.constraintLayout.setTag(null);
        this.secondTextView.setTag(null);
        this.secondConstraintLayout.setTag(null);
        this.fourthTextView.setTag(null);
        // setRootTag links root back to this binding, then invalidateAll marks everything dirty so
        // the first executeBindings fills every bound view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x80, a bit that every view mask in executeBindings includes
     * (0xc4, 0xc8, 0xc9, 0xca, 0xd0, 0xe0), so one pass refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the -1 the field starts with; the check runs under
     * the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 221 is handled and routed to setViewModel; the cast throws
     * ClassCastException if the object is not a SummaryHistoryViewModel, while null passes
     * through. Any other id returns false, telling the caller the variable does not belong to this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (221 == variableId) {
            setViewModel((com.jaltatia.iot.dailysummary.viewmodel.SummaryHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view model is stored before bit 0x40 is set; 0x40 is in every view mask, so the next
     * pass re-reads the LiveData values from the new view model and moves the registrations to
     * them. A null view model makes those reads fall back to 0 or false.
     */
    @Override
    public void setViewModel(com.jaltatia.iot.dailysummary.viewmodel.SummaryHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData in slot localFieldId changes; slot n sets bit 1<<n, for
     * example slot 3 (getHasItems) sets 0x8. Unknown slots return false, so no rebind is asked
     * for.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleCameraLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedCount2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelHasData((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelChecked((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelEditMode((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Like the five handlers after it, only fieldId 0 marks the bit and returns true so a rebind
     * is scheduled; any other fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelVisibleCameraLiveData(androidx.lifecycle.MutableLiveData ViewModelVisibleCameraLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCount2(androidx.lifecycle.MutableLiveData ViewModelSelectedCount2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasData(androidx.lifecycle.LiveData ViewModelHasData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.lifecycle.MutableLiveData ViewModelChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEditMode(androidx.lifecycle.MutableLiveData ViewModelEditMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Taking a copy of the pending bits and clearing them in one locked step means a change that
     * arrives while views are being set marks fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SummaryHistoryViewModel viewModel = mViewModel;
        // Visibility values in this method use View's constants: 0 is VISIBLE, 4 is INVISIBLE, 8
        // is GONE.
        int goneVisibility = 8;
        boolean showInvite = false;
        boolean editCloseEnabled = false;
        int selectedCount;
        int selectedCountVisibility;
        boolean hasData;
        int listVisibility;
        Drawable downloadDrawable;
        int editModeVisibility;
        int editBarVisibility;

        // 0xff covers the eight request bits (six LiveData slots, view model, invalidate); when
        // none is set the else branch zeroes every local, and no view block below fires because
        // all their masks fall inside 0xff.
        if ((dirtyFlags & 0xffL) != 0) {
            // The selected count depends on bits 0x80, 0x40 and 0x4. A null view model or value
            // unboxes to 0. For example a count of 3 makes the count layout and divider VISIBLE
            // (0), while 0 makes them GONE (8).
            long selectedCountDirty = dirtyFlags & 0xc4L;
            if (selectedCountDirty != 0) {
                LiveData viewModelSelectedCount;
                if (viewModel != null) {
                    viewModelSelectedCount = viewModel.getSelectedCount2();
                } else {
                    viewModelSelectedCount = null;
                }
                updateLiveDataRegistration(2, viewModelSelectedCount);
                selectedCount = ViewDataBinding.safeUnbox(viewModelSelectedCount != null ? (Integer) viewModelSelectedCount.getValue() : null);
                boolean hasSelection = selectedCount > 0;
                if (selectedCountDirty != 0) {
                    dirtyFlags |= hasSelection ? 2048L : 1024L;
                }
                selectedCountVisibility = hasSelection ? 0 : 8;
            } else {
                selectedCountVisibility = 0;
                selectedCount = 0;
            }
            // 0xcb reads getHasItems whenever something depending on it may change: its own bit
            // 0x8, the view model or invalidate bits, plus the camera (0x1) and loading (0x2) bits
            // whose effects it gates.
            if ((dirtyFlags & 0xcbL) != 0) {
                LiveData viewModelHasData;
                if (viewModel != null) {
                    viewModelHasData = viewModel.getHasItems();
                } else {
                    viewModelHasData = null;
                }
                updateLiveDataRegistration(3, viewModelHasData);
                hasData = ViewDataBinding.safeUnbox(viewModelHasData != null ? (Boolean) viewModelHasData.getValue() : null);
                // Setting 0x5000 only when there are no items is what later lets the camera
                // LiveData be read; with items, 0xa000 is set instead and the camera read is
                // skipped.
                if ((dirtyFlags & 0xc9L) != 0) {
                    if (hasData) {
                            dirtyFlags |= 0xa000L;
                    }
                    else {
                            dirtyFlags |= 0x5000L;
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    dirtyFlags |= hasData ? 2097152L : 1048576L;
                }
                // Likewise 0x2000000, set only when items exist, enables the loading read further
                // down; without items the edit-close view ends up disabled, so the loading value
                // is not consulted.
                if ((dirtyFlags & 0xcaL) != 0) {
                    if (hasData) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // The recycler view becomes GONE (8) only when its mask is hit and getHasItems is
                // false or null; otherwise it is VISIBLE.
                listVisibility = (dirtyFlags & 0xc8L) != 0 && !hasData ? 8 : 0;
            } else {
                hasData = false;
                listVisibility = 0;
            }
            // getAllSelected chooses between two drawable resources for secondImageView; a null
            // value counts as unchecked.
            long checkedDirty = dirtyFlags & 0xd0L;
            if (checkedDirty != 0) {
                LiveData viewModelChecked;
                if (viewModel != null) {
                    viewModelChecked = viewModel.getAllSelected();
                } else {
                    viewModelChecked = null;
                }
                updateLiveDataRegistration(4, viewModelChecked);
                boolean checked = ViewDataBinding.safeUnbox(viewModelChecked != null ? (Boolean) viewModelChecked.getValue() : null);
                if (checkedDirty != 0) {
                    dirtyFlags |= checked ? 8388608L : 4194304L;
                }
                // checked / unchecked download icon
                downloadDrawable = AppCompatResources.getDrawable(secondImageView.getContext(), checked ? 2131235281 : 2131235279);
            } else {
                downloadDrawable = null;
            }
            // Edit mode flips two layouts in opposite ways. True shows constraintLayout and makes
            // secondConstraintLayout INVISIBLE (4), so it keeps its space. False hides
            // constraintLayout as GONE (8) and shows secondConstraintLayout.
            long editModeDirty = dirtyFlags & 0xe0L;
            if (editModeDirty != 0) {
                LiveData viewModelEditMode;
                if (viewModel != null) {
                    viewModelEditMode = viewModel.getEditMode();
                } else {
                    viewModelEditMode = null;
                }
                updateLiveDataRegistration(5, viewModelEditMode);
                boolean editMode = ViewDataBinding.safeUnbox(viewModelEditMode != null ? (Boolean) viewModelEditMode.getValue() : null);
                if (editModeDirty != 0) {
                    dirtyFlags |= editMode ? 524800L : 262400L;
                }
                editModeVisibility = editMode ? 0 : 8;
                editBarVisibility = editMode ? 4 : 0;
            } else {
                editModeVisibility = 0;
                editBarVisibility = 0;
            }
        } else {
            selectedCountVisibility = 0;
            selectedCount = 0;
            hasData = false;
            listVisibility = 0;
            editModeVisibility = 0;
            editBarVisibility = 0;
            downloadDrawable = null;
        }
        boolean visibleCamera;
        boolean notVisibleCamera;
        // Reached only when the no-items branch set 0x5000. notVisibleCamera is the negated camera
        // value; for example a null value unboxes to false and gives notVisibleCamera true.
        if ((dirtyFlags & 0x5000L) != 0) {
            LiveData viewModelVisibleCameraLiveData;
            if (viewModel != null) {
                viewModelVisibleCameraLiveData = viewModel.getVisibleCameraLiveData();
            } else {
                viewModelVisibleCameraLiveData = null;
            }
            updateLiveDataRegistration(0, viewModelVisibleCameraLiveData);
            visibleCamera = ViewDataBinding.safeUnbox(viewModelVisibleCameraLiveData != null ? (Boolean) viewModelVisibleCameraLiveData.getValue() : null);
            notVisibleCamera = (0x4000L & dirtyFlags) != 0 ? !visibleCamera : false;
        } else {
            visibleCamera = false;
            notVisibleCamera = false;
        }
        boolean notLoading;
        // Reached only when items exist. A null loading value unboxes to false, so notLoading
        // becomes true.
        if ((dirtyFlags & 0x2000000L) != 0) {
            LiveData viewModelLoading;
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoadingState();
            } else {
                viewModelLoading = null;
            }
            updateLiveDataRegistration(1, viewModelLoading);
            notLoading = !ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
        } else {
            notLoading = false;
        }
        // With items, visibleCamera is forced true, so fourthImageView is GONE and the invite text
        // stays GONE. Without items both follow the camera value: camera false gives
        // trashVisibility 0 and inviteVisibility 0, camera true gives 8 and 8.
        long trashDirty = dirtyFlags & 0xc9L;
        int trashVisibility;
        int inviteVisibility;
        if (trashDirty != 0) {
            if (hasData) {
                visibleCamera = true;
            }
            if (!hasData) {
                showInvite = notVisibleCamera;
            }
            if (trashDirty != 0) {
                dirtyFlags |= visibleCamera ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0xc9L) != 0) {
                dirtyFlags |= showInvite ? 131072L : 65536L;
            }
            trashVisibility = visibleCamera ? 8 : 0;
            inviteVisibility = showInvite ? 0 : goneVisibility;
        } else {
            inviteVisibility = 0;
            trashVisibility = 0;
        }
        // textView is enabled only when getHasItems is true and getLoadingState is not true (null
        // counts as not loading); with no items editCloseEnabled keeps its false default.
        long editCloseDirty = dirtyFlags & 0xcaL;
        if (editCloseDirty != 0 && hasData) {
            editCloseEnabled = notLoading;
        }
        // Each view block below uses the same mask that decided whether its value was computed, so
        // a view is never set from a default left by a skipped branch.
        if (editCloseDirty != 0) {
            this.textView.setEnabled(editCloseEnabled);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.secondImageView, downloadDrawable);
        }
        if ((dirtyFlags & 0xc9L) != 0) {
            this.fourthImageView.setVisibility(trashVisibility);
            this.fourthTextView.setVisibility(inviteVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.selectedCountLayout.setVisibility(selectedCountVisibility);
            this.dividerView.setVisibility(selectedCountVisibility);
            // SummaryTextBinder receives the count, which is 0 when the view model or its value is
            // null.
            SummaryTextBinder.bindSelectedCount(this.secondTextView, selectedCount);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.recyclerView.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.constraintLayout.setVisibility(editModeVisibility);
            this.secondConstraintLayout.setVisibility(editBarVisibility);
        }
    }
}
