/*
 * Binds an activity layout whose root is a scroll view holding a linear layout. Inside that linear
 * layout it inflates two included layouts, a toolbar and a current-rule card, and finds five more
 * views by id. All the binding work here is handed to the two included bindings: invalidation, the
 * lifecycle owner and pending-binding checks are passed to both. executeBindings clears the dirty
 * bits and runs both children. The view model that arrives through setVariable is only stored.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvEditRulesBindingImpl extends ActivityKasaTrvEditRulesBinding {

    /**
     * The included layouts are children of view index 1 (the linear layout), not of the root, and
     * take binding slots 2 and 3. The capacity of 9 matches the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.core.widget.NestedScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
            new String[] {"layout_toolbar_trv_left_arrow_center_title_right_save",
                "view_kasa_trv_current_select_rule_card"},
            new int[] {2, 3},
            new int[] {R.layout.layout_toolbar_trv_left_arrow_center_title_right_save,
                R.layout.view_kasa_trv_current_select_rule_card});
        // Maps each id to its slot in the bindings array. For example, add_rule_tv is put at 7,
        // and bindings[7] is the first view handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_day_tv, 4);
        sViewsWithIds.put(R.id.circle_schedule_edit_view, 5);
        sViewsWithIds.put(R.id.not_full_schedule_tips_tv, 6);
        sViewsWithIds.put(R.id.add_rule_tv, 7);
        sViewsWithIds.put(R.id.current_select_rule_tv, 8);
    }

    /**
     * Dirty bits: 0x1 means the rule card changed, 0x2 the toolbar changed, and 0x8 a full rebind.
     * Starting at -1 keeps every bit set until the constructor's invalidateAll replaces the value
     * with 0x8.
     */
    private long mDirtyFlags = -1L;
    public ActivityKasaTrvEditRulesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 9-slot array from the inflated tree. Indices 0 and 1 hold the root
        // and the linear layout, 2 and 3 the included bindings, and 4 to 8 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityKasaTrvEditRulesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
                , (com.jaltatia.iot.widget.trv.CircleScheduleEditView) bindings[5]
                , (com.jaltatia.iot.databinding.ViewKasaTrvCurrentSelectRuleCardBinding) bindings[3]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
                , (com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding) bindings[2]
                );
        // Registering each included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.currentRuleCard);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // These two views are now held in fields, so the binding tags set on them at inflation are
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.vgToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 or 0x2 bits are dropped
                // because a full rebind covers them.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so the whole tree rebinds in one pass.
        vgToolbar.invalidateAll();
        currentRuleCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vgToolbar.hasPendingBindings()) {
            return true;
        }
        if (currentRuleCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 227 is accepted. Any other id leaves all state untouched and returns false.
        if (227 == variableId) {
            setViewModel((com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vgToolbar.setLifecycleOwner(lifecycleOwner);
        currentRuleCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the rule card and 1 is the toolbar. Only a change to their field 0
        // marks this binding dirty, and returning true asks the framework for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentRuleCard((com.jaltatia.iot.databinding.ViewKasaTrvCurrentSelectRuleCardBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentRuleCard(com.jaltatia.iot.databinding.ViewKasaTrvCurrentSelectRuleCardBinding CurrentRuleCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.jaltatia.iot.databinding.LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding Toolbar, int fieldId) {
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
        synchronized(this) {
            // The flags are cleared without being read, because the only work in this pass is
            // letting each included binding run its own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vgToolbar);
        executeBindingsOn(currentRuleCard);
    }
}
