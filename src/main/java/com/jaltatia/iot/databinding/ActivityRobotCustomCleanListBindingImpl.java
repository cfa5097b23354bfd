/*
 * Binds the custom-clean list screen to a RobotCustomCleanListViewModel and one click listener.
 * The setters and the LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits under the lock, re-reads and re-observes the rule
 * list and the sort flag as their bits demand, and applies visibilities and listeners. The rule
 * list's size chooses between the list, the group at slot 8 and the resort button, while the
 * boolean sort flag switches between the normal and the resort toolbar.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.customclean.viewmodel.RobotCustomCleanListViewModel;
import com.jaltatia.kasa_android.R;

import java.util.List;

public class ActivityRobotCustomCleanListBindingImpl extends ActivityRobotCustomCleanListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression go to slots 11 to 15, so mapBindings can find
        // them by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_robot_custom_clean_title, 11);
        sViewsWithIds.put(R.id.tv_robot_resort_custom_clean_title, 12);
        sViewsWithIds.put(R.id.barrier_toolbar, 13);
        sViewsWithIds.put(R.id.iv_robot_custom_clean_empty, 14);
        sViewsWithIds.put(R.id.tv_robot_custom_clean_empty, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView8;

    public ActivityRobotCustomCleanListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover the highest index, 15, that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRobotCustomCleanListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two LiveData observer slots used by onFieldChange. The casts must
        // follow the base class constructor's parameter order.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        this.ivToolbarBack.setTag(null);
        this.ivToolbarAdd.setTag(null);
        this.ivToolbarResort.setTag(null);
        this.layoutToolbar.setTag(null);
        this.layoutResortToolbar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.Group) bindings[8];
        this.mboundView8.setTag(null);
        this.rvCustomCleanList.setTag(null);
        this.tvEmptyAction.setTag(null);
        this.tvResortCancel.setTag(null);
        this.tvResortDone.setTag(null);
        // Tags the root so the binding can later be found from it, then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x1b, 0x19, 0x1a, 0x14),
                // so this alone recomputes all values.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 151: clickListener
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        // 221: viewModel
        else if (221 == variableId) {
            setViewModel((RobotCustomCleanListViewModel) variable);
        }
        else {
            // Other variable ids do not belong to this layout and are reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 only matches mask 0x14, so swapping the listener rebinds just the click
            // listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RobotCustomCleanListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 matches 0x19 and 0x1a, so a new view model re-reads and re-registers both
            // LiveData but leaves the listeners alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 for items, 1 for
        // getSortSourceData().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<? extends List<?>>) object, fieldId);
            case 1 :
                return onChangeViewModelSortSource((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<? extends List<?>> ViewModelRuleList, int fieldId) {
        // Only fieldId 0, the id a LiveData change reports, marks the list dirty; anything else
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSortSource(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSortSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only within 0x1a and 0x1b, so a sort-flag change leaves the
                    // list visibilities untouched.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes that come in during the
            // pass schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRuleListSize = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSortSourceGetValue = false;
        List<?> viewModelRuleList = null;
        int viewModelRuleListSizeInt1ViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<? extends List<?>> ViewModelRuleList = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSortSource = null;
        int viewModelRuleListSizeInt1ViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener clickListener = mClickListener;
        int viewModelRuleListSizeInt0ViewVISIBLEViewGONE = 0;
        int viewModelShowResortVfalseViewVISIBLEViewGONE = 0;
        int viewModelShowResortVfalseViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSortSourceGetValue1 = false;
        boolean viewModelRuleListSizeInt0 = false;
        RobotCustomCleanListViewModel viewModel = mViewModel;
        boolean viewModelRuleListSizeInt1 = false;
        boolean viewModelRuleListSizeInt0Int4 = false;

        // 0x1b is the union of the list mask 0x19 and the sort mask 0x1a.
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getRuleListData()
                            ViewModelRuleList = viewModel.getRuleListData();
                        }
                        // Re-registering slot 0 with the LiveData just read moves the observer to
                        // a new view model's list; with no view model the slot is cleared.
                        updateLiveDataRegistration(0, ViewModelRuleList);

                        if (ViewModelRuleList != null) {
                            viewModelRuleList = ViewModelRuleList.getValue();
                        }

                        if (viewModelRuleList != null) {
                            // A null view model, LiveData or value leaves the size at 0, so each
                            // of those cases is shown like an empty list.
                            viewModelRuleListSize = viewModelRuleList.size();
                        }

                        // Worked sizes: 0 shows the group at slot 8 and hides the list and the
                        // resort icon. 1 shows the list and hides the group and the resort icon. 3
                        // shows the list and the resort icon and hides the group.
                        viewModelRuleListSizeInt0 = (viewModelRuleListSize) > (0);
                        viewModelRuleListSizeInt0Int4 = (viewModelRuleListSize) == (0);
                        // The resort icon uses size > 1 instead of > 0, so it stays hidden with a
                        // single rule.
                        viewModelRuleListSizeInt1 = (viewModelRuleListSize) > (1);
                        if((dirtyFlags & 0x19L) != 0) {
                            if(viewModelRuleListSizeInt0) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }
                        if((dirtyFlags & 0x19L) != 0) {
                            if(viewModelRuleListSizeInt0Int4) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                        if((dirtyFlags & 0x19L) != 0) {
                            if(viewModelRuleListSizeInt1) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }

                        // size > 0 ? View.VISIBLE : View.GONE
                        viewModelRuleListSizeInt0ViewVISIBLEViewGONE = ((viewModelRuleListSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // size == 0 ? View.VISIBLE : View.GONE
                        viewModelRuleListSizeInt1ViewGONEViewVISIBLE = ((viewModelRuleListSizeInt0Int4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // size > 1 ? View.VISIBLE : View.GONE
                        viewModelRuleListSizeInt1ViewVISIBLEViewGONE = ((viewModelRuleListSizeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSortSourceData()
                            ViewModelSortSource = viewModel.getSortSourceData();
                        }
                        updateLiveDataRegistration(1, ViewModelSortSource);

                        if (ViewModelSortSource != null) {
                            // safeUnbox makes a null sort flag false, which keeps the normal
                            // toolbar and hides the resort toolbar.
                            androidxDatabindingViewDataBindingSafeUnboxViewModelSortSourceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSortSource.getValue());
                        }
                        if((dirtyFlags & 0x1aL) != 0) {
                            if(androidxDatabindingViewDataBindingSafeUnboxViewModelSortSourceGetValue) {
                                    dirtyFlags |= 0x400L | 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x200L | 0x80L;
                            }
                        }

                        androidxDatabindingViewDataBindingSafeUnboxViewModelSortSourceGetValue1 = androidxDatabindingViewDataBindingSafeUnboxViewModelSortSourceGetValue;
                        // the regular toolbar is hidden while the resort toolbar is shown
                        viewModelShowResortVfalseViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSortSourceGetValue1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // The resort toolbar is shown only when the sort flag is true, so in every
                        // pass it is the exact opposite of the normal toolbar.
                        viewModelShowResortVfalseViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSortSourceGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // 0x14 covers a listener change or a full rebind. One listener serves all six clickable
        // views, so any distinction between them rests on the View passed to onClick.
        if ((dirtyFlags & 0x14L) != 0) {

            this.ivToolbarBack.setOnClickListener(clickListener);
            this.ivToolbarAdd.setOnClickListener(clickListener);
            // ivToolbarResort gets the listener here even while it is hidden for sizes of 1 or
            // less; its visibility is set separately below.
            this.ivToolbarResort.setOnClickListener(clickListener);
            this.tvEmptyAction.setOnClickListener(clickListener);
            this.tvResortCancel.setOnClickListener(clickListener);
            this.tvResortDone.setOnClickListener(clickListener);
        }
        // These three visibilities come from the same size in the same pass, so the list and the
        // group at slot 8 are never visible together.
        if ((dirtyFlags & 0x19L) != 0) {

            this.ivToolbarResort.setVisibility(viewModelRuleListSizeInt1ViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(viewModelRuleListSizeInt1ViewGONEViewVISIBLE);
            this.rvCustomCleanList.setVisibility(viewModelRuleListSizeInt0ViewVISIBLEViewGONE);
        }
        // Both toolbars are set from the single sort value read in this pass, so they always
        // switch together.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.layoutToolbar.setVisibility(viewModelShowResortVfalseViewGONEViewVISIBLE);
            this.layoutResortToolbar.setVisibility(viewModelShowResortVfalseViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getRuleListData()
        flag 1 (0x2L): viewModel.getSortSourceData()
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
