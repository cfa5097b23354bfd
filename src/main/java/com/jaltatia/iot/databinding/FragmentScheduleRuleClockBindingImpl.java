/*
 * Creates the binding for a CardView-rooted layout in which no view has a binding expression.
 * mapBindings finds the root by its tag and the nine other views by id, and the base class exposes
 * those views. setViewModel only stores the reference, so changing it triggers no rebind.
 * executeBindings just clears the dirty bits, so a pass updates no view. hasPendingBindings
 * reports true only until the first pass has run.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

public class FragmentScheduleRuleClockBindingImpl extends FragmentScheduleRuleClockBinding {

    /**
     * There are no included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All nine non-root views take slots 1 to 9 by id; only the root in slot 0 is found by its
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rule_select_ll, 1);
        sViewsWithIds.put(R.id.rule_select_tv, 2);
        sViewsWithIds.put(R.id.rule_select_iv, 3);
        sViewsWithIds.put(R.id.trv_sync_ll, 4);
        sViewsWithIds.put(R.id.circle_schedule_edit_fl, 5);
        sViewsWithIds.put(R.id.circle_schedule_edit_view, 6);
        sViewsWithIds.put(R.id.not_full_schedule_tips_tv, 7);
        sViewsWithIds.put(R.id.edit_rules_ll, 8);
        sViewsWithIds.put(R.id.tv_edit_rules, 9);
    }
    /**
     * Root CardView in slot 0.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FragmentScheduleRuleClockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots, the highest slot (9) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentScheduleRuleClockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots, since nothing observable is bound.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.jaltatia.iot.widget.trv.CircleScheduleEditView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
            );
        // Clears the marker tag used to find the root, leaving getTag free.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x2, which makes hasPendingBindings true until executeBindings clears it; no code tests
     * which bit is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
     * 227 is the generated id for viewModel. Any other id returns false, and a value of another
     * type fails on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (227 == variableId) {
            setViewModel((com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty bit, sends no notification and requests no rebind, because no expression
     * depends on the view model.
     */
    public void setViewModel(@Nullable com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * There are no observer slots, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a pass only resets the bits so hasPendingBindings turns
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bits of the bindings that still have to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
