/*
 * Binds the action setup card layout. The public constructor has mapBindings fill an array with
 * the root and ten id-tagged views. The private constructor passes those views to the base binding
 * and then marks the binding dirty. setViewModel stores the model, sets dirty bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2. mDirtyFlags is the shared state and is read and
 * written under the instance lock. executeBindings resets it to zero, which is when
 * hasPendingBindings turns false.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;
import com.jaltatia.kasa_android.R;

/**
 * Binding for the smart action setup card layout. The layout has no binding expressions: the
 * views are mapped by id and the view model variable is only kept.
 */
public class FragmentLormeLorDetailCardUiBindingImpl extends FragmentLormeLorDetailCardUiBinding  {

    /**
     * Null because no included layouts are mapped, so mapBindings treats every slot as a plain
     * view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the view's slot in the bindings array, and the private constructor casts
        // these same indexes: R.id.time_picker at 6 becomes the InnerTimeHMSPicker argument, so
        // renumbering here needs the same change there.
        sViewsWithIds.put(R.id.card_offline_hint, 1);
        sViewsWithIds.put(R.id.layout_action_tasks_delay, 2);
        sViewsWithIds.put(R.id.layout_actions, 3);
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.switch_action_tasks_delay, 5);
        sViewsWithIds.put(R.id.time_picker, 6);
        sViewsWithIds.put(R.id.time_picker_divider, 7);
        sViewsWithIds.put(R.id.tv_local_sa_hint, 8);
        sViewsWithIds.put(R.id.tv_offline_hint, 9);
        sViewsWithIds.put(R.id.view_mask, 10);
    }
    /**
     * The root is slot 0 of the bindings array and is kept here because it has no id entry.
     */
    @NonNull
    private final FrameLayout mRootView;
    /**
     * -1L sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentLormeLorDetailCardUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 and the ten views with ids at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLormeLorDetailCardUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (com.jaltatia.iot.widget.viewgroup.InnerTimeHMSPicker) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mRootView = (FrameLayout) bindings[0];
        // The root's plain tag is cleared once mapping is done, and setRootTag then links this
        // binding to the root view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so that the first scheduled executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1 bit from setViewModel, and executeBindings
                // clears both bits alike.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 221 is the viewModel variable id used by the other layouts.
        if (221 == variableId) {
            // A variable that is not an ActionSetupViewModel fails this cast with
            // ClassCastException, while a null passes.
            setViewModel((ActionSetupViewModel) variable);
        }
        else {
            // Any id other than 221 leaves the binding unchanged and reports false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ActionSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that property 221 changed; the rebind then only
        // clears bit 0x1.
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads the variable, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
