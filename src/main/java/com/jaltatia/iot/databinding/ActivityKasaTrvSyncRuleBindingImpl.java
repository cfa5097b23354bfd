/*
 * Binds the sync-rule screen. mapBindings splits the inflated tree into eleven slots, and the
 * constructor hands the toolbar, the six row bindings and two text views to the base class. Every
 * binding lifecycle call is then forwarded to those seven child bindings. A long of dirty bits
 * records which child reported a whole-object change, or that everything was invalidated:
 * onFieldChange sets bits, hasPendingBindings reads them, and executeBindings clears them before
 * running each child. The screen evaluates no expressions of its own, so a rebind only drives the
 * children.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvSyncRuleBindingImpl extends ActivityKasaTrvSyncRuleBinding {

    /**
     * Tells mapBindings which layouts are included under which parent slot, so their child
     * bindings land at the right array positions.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot numbers for views that get a field but are not includes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    static {
        // Sized 11 to match the slot count given to mapBindings. All seven includes sit under slot
        // 1, the LinearLayout, and fill slots 2 to 8: the toolbar at 2, then the rows in order at
        // 3 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[] {"layout_toolbar_trv_left_arrow_center_title_right_save",
                        "layout_item_trv_left_text_right_checkmark", "layout_item_trv_left_text_right_checkmark",
                        "layout_item_trv_left_text_right_checkmark", "layout_item_trv_left_text_right_checkmark",
                        "layout_item_trv_left_text_right_checkmark", "layout_item_trv_left_text_right_checkmark"},
                new int[] {2, 3, 4, 5, 6, 7, 8},
                new int[] {R.layout.layout_toolbar_trv_left_arrow_center_title_right_save,
                        R.layout.layout_item_trv_left_text_right_checkmark,
                        R.layout.layout_item_trv_left_text_right_checkmark,
                        R.layout.layout_item_trv_left_text_right_checkmark,
                        R.layout.layout_item_trv_left_text_right_checkmark,
                        R.layout.layout_item_trv_left_text_right_checkmark,
                        R.layout.layout_item_trv_left_text_right_checkmark});
        // tips_tv takes slot 9 and sync_tv slot 10, the last two of the eleven.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tips_tv, 9);
        sViewsWithIds.put(R.id.sync_tv, 10);
    }

    /**
     * mapBindings walks root once and returns an Object[11] of views and child bindings, indexed
     * by the slot numbers above; the private constructor then casts them.
     */
    public ActivityKasaTrvSyncRuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityKasaTrvSyncRuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields are tracked: the six rows are fields 0 to 5 and the toolbar is field
        // 6, matching the onFieldChange cases. Slot 10 (sync) is passed before slot 9 (tips)
        // because the base constructor takes syncTv first.
        super(bindingComponent, root, 7
                , (LayoutItemTrvLeftTextRightCheckmarkBinding) bindings[3]
                , (LayoutItemTrvLeftTextRightCheckmarkBinding) bindings[4]
                , (LayoutItemTrvLeftTextRightCheckmarkBinding) bindings[5]
                , (LayoutItemTrvLeftTextRightCheckmarkBinding) bindings[6]
                , (LayoutItemTrvLeftTextRightCheckmarkBinding) bindings[7]
                , (LayoutItemTrvLeftTextRightCheckmarkBinding) bindings[8]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
                , (LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding) bindings[2]
                );
        // Registers each row as a child of this binding so its rebinds are driven from here. The
        // toolbar is registered the same way further down.
        setContainedBinding(this.firstItemBinding);
        setContainedBinding(this.secondItemBinding);
        setContainedBinding(this.thirdItemBinding);
        setContainedBinding(this.fourthItemBinding);
        setContainedBinding(this.fifthItemBinding);
        setContainedBinding(this.sixthItemBinding);
        // Slots 0 and 1 have no public field. Their tags are cleared so the tag values used during
        // mapping do not stay on the views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // Schedules a full first pass over every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        toolbarBinding.invalidateAll();
        firstItemBinding.invalidateAll();
        secondItemBinding.invalidateAll();
        thirdItemBinding.invalidateAll();
        fourthItemBinding.invalidateAll();
        fifthItemBinding.invalidateAll();
        sixthItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (firstItemBinding.hasPendingBindings()) {
            return true;
        }
        if (secondItemBinding.hasPendingBindings()) {
            return true;
        }
        if (thirdItemBinding.hasPendingBindings()) {
            return true;
        }
        if (fourthItemBinding.hasPendingBindings()) {
            return true;
        }
        if (fifthItemBinding.hasPendingBindings()) {
            return true;
        }
        if (sixthItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (227 == variableId) {
            setScheduleViewModel((com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested, because
     * executeBindings reads nothing from the view model.
     */
    public void setScheduleViewModel(@Nullable com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel ScheduleViewModel) {
        this.mScheduleViewModel = ScheduleViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleFirstItemChange((LayoutItemTrvLeftTextRightCheckmarkBinding) object, fieldId);
            case 1 :
                return handleSecondItemChange((LayoutItemTrvLeftTextRightCheckmarkBinding) object, fieldId);
            case 2 :
                return handleThirdItemChange((LayoutItemTrvLeftTextRightCheckmarkBinding) object, fieldId);
            case 3 :
                return handleFourthItemChange((LayoutItemTrvLeftTextRightCheckmarkBinding) object, fieldId);
            case 4 :
                return handleFifthItemChange((LayoutItemTrvLeftTextRightCheckmarkBinding) object, fieldId);
            case 5 :
                return handleSixthItemChange((LayoutItemTrvLeftTextRightCheckmarkBinding) object, fieldId);
            case 6 :
                return handleToolbarChange((LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when fieldId is 0, a change to the whole child object; any other field id
     * returns false. The five row handlers and the toolbar handler below work the same way with
     * bits 0x2 through 0x40.
     */
    private boolean handleFirstItemChange(LayoutItemTrvLeftTextRightCheckmarkBinding FirstItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean handleSecondItemChange(LayoutItemTrvLeftTextRightCheckmarkBinding SecondItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean handleThirdItemChange(LayoutItemTrvLeftTextRightCheckmarkBinding ThirdItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean handleFourthItemChange(LayoutItemTrvLeftTextRightCheckmarkBinding FourthItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean handleFifthItemChange(LayoutItemTrvLeftTextRightCheckmarkBinding FifthItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean handleSixthItemChange(LayoutItemTrvLeftTextRightCheckmarkBinding SixthItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean handleToolbarChange(LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.firstItemBinding.setLifecycleOwner(lifecycleOwner);
        this.secondItemBinding.setLifecycleOwner(lifecycleOwner);
        this.thirdItemBinding.setLifecycleOwner(lifecycleOwner);
        this.fourthItemBinding.setLifecycleOwner(lifecycleOwner);
        this.fifthItemBinding.setLifecycleOwner(lifecycleOwner);
        this.sixthItemBinding.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(firstItemBinding);
        executeBindingsOn(secondItemBinding);
        executeBindingsOn(thirdItemBinding);
        executeBindingsOn(fourthItemBinding);
        executeBindingsOn(fifthItemBinding);
        executeBindingsOn(sixthItemBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstItem
        flag 1 (0x2L): secondItem
        flag 2 (0x4L): thirdItem
        flag 3 (0x8L): fourthItem
        flag 4 (0x10L): fifthItem
        flag 5 (0x20L): sixthItem
        flag 6 (0x40L): toolbar
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
