/*
 * Keeps the automation list views in step with two Boolean LiveData values of a LormeLorViewModel,
 * and on a full rebind passes mTitleText to AccessibilityViewUtils.setButtonClickLabel. setModel
 * and LiveData changes only record bits and request a rebind; executeBindings takes and clears
 * them under the lock, re-reads only the inputs whose bits are set and updates the matching views.
 * addEnabledState drives mContainer, and emptyAutomationState drives the Group and mRecyclerView
 * in opposite directions. mTitleText, mContainer, mRecyclerView and mViewModel are inherited from
 * FragmentSmartAutomationListBinding.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;
import com.jaltatia.kasa_android.R;

/**
 * Binds the automation list layout to a LormeLorViewModel. Bits 0x1 and 0x2 mark the two
 * LiveData fields as changed, 0x4 marks a new model and 0x8 marks a full rebind. Bits 0x10 and
 * above are only set on the local copy inside executeBindings.
 */
public class FragmentSmartAutomationListBindingImpl extends FragmentSmartAutomationListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // IDs map to bindings indexes 5 to 8; indexes 0 to 4 are not in this table and are taken
        // by position as the root, the Group, a TextView, a RecyclerView and a ConstraintLayout.
        sViewsWithIds.put(R.id.tv_automation_empty_tips, 5);
        sViewsWithIds.put(R.id.refresh_layout_automation_list, 6);
        sViewsWithIds.put(R.id.cv_smart_history, 7);
        sViewsWithIds.put(R.id.tv_smart_history, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final Group mboundView1;

    public FragmentSmartAutomationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, one slot for each index 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSmartAutomationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, matching onFieldChange cases 0 and 1. Cast indexes must agree with
        // sViewsWithIds and the layout, e.g. bindings[6] is refresh_layout_automation_list, cast
        // to PullToRefreshContainer.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (CardView) bindings[7]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (PullToRefreshContainer) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        // The inherited view fields have their tags reset to null, along with the root and the
        // Group.
        this.mTitleText.setTag(null);
        this.mContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Group) bindings[1];
        this.mboundView1.setTag(null);
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x8, so the first pass reads both values and
        // reaches the setButtonClickLabel call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that triggers setButtonClickLabel, and it lies inside both
                // masks 0xd and 0xe.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only id accepted; notifyPropertyChanged in setModel uses the same id.
        if (3 == variableId) {
            setModel((LormeLorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable LormeLorViewModel Model) {
        // The 0x4 set below lies in both masks, so the next pass re-reads and re-registers both
        // LiveData getters but does not repeat setButtonClickLabel.
        this.mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here slot 0 is addEnabledState and slot 1 is emptyAutomationState, the reverse of the
        // shortcut list binding, as fixed by the updateLiveDataRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelAddEnabledState((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelEmptyAutomationState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAddEnabledState(MutableLiveData<Boolean> ModelAddEnabledState, int fieldId) {
        // Only fieldId 0 dirties the binding; returning true makes the base schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmptyAutomationState(MutableLiveData<Boolean> ModelEmptyAutomationState, int fieldId) {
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
        synchronized(this) {
            // Taking and zeroing under the lock lets a change that arrives mid-pass set fresh bits
            // for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> modelAddEnabledState = null;
        boolean modelAddEnabledStateGet = false;
        int modelEmptyAutomationStateBooleanViewVISIBLEViewGONE = 0;
        boolean modelEmptyAutomationStateGet = false;
        int modelEmptyAutomationStateBooleanViewGONEViewVISIBLE = 0;
        int modelAddEnabledStateBooleanViewVISIBLEViewGONE = 0;
        LiveData<Boolean> modelEmptyAutomationState = null;
        LormeLorViewModel model = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8|0x4|0x1: full rebind, new model or addEnabledState change. Example: after
            // only onChangeModelEmptyAutomationState, dirtyFlags is 0x2 and 0x2 & 0xd = 0, so
            // mContainer is left as it is.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.addEnabledState
                    modelAddEnabledState = model.getAddEnabledState();
                }
                // Points slot 0 at the current LiveData, or drops it for a null model, so an old
                // model's LiveData no longer dirties this binding; a null model, LiveData or value
                // unboxes to false and hides mContainer.
                updateLiveDataRegistration(0, modelAddEnabledState);

                // read model.addEnabledState.getValue()
                modelAddEnabledStateGet = safeUnbox(modelAddEnabledState != null ? modelAddEnabledState.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelAddEnabledStateGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read model.addEnabledState.getValue() ? View.VISIBLE : View.GONE
                modelAddEnabledStateBooleanViewVISIBLEViewGONE = ((modelAddEnabledStateGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xe = 0x8|0x4|0x2: full rebind, new model or emptyAutomationState change.
            if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    // read model.emptyAutomationState
                    modelEmptyAutomationState = model.getEmptyAutomationState();
                }
                // As for slot 0; false by default, which hides the Group and shows mRecyclerView.
                updateLiveDataRegistration(1, modelEmptyAutomationState);

                // read model.emptyAutomationState.getValue()
                modelEmptyAutomationStateGet = safeUnbox(modelEmptyAutomationState != null ? modelEmptyAutomationState.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(modelEmptyAutomationStateGet) {
                            dirtyFlags |= 0x220L;
                    }
                    else {
                            dirtyFlags |= 0x110L;
                    }
                }

                // read model.emptyAutomationState.getValue() ? View.VISIBLE : View.GONE
                modelEmptyAutomationStateBooleanViewVISIBLEViewGONE = ((modelEmptyAutomationStateGet) ? (View.VISIBLE) : (View.GONE));
                // read model.emptyAutomationState.getValue() ? View.GONE : View.VISIBLE
                modelEmptyAutomationStateBooleanViewGONEViewVISIBLE = ((modelEmptyAutomationStateGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Runs only on a full rebind, meaning the first pass after construction or after
        // invalidateAll; model and LiveData changes do not repeat it.
        if ((dirtyFlags & 0x8L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.mTitleText, Boolean.TRUE);
        }
        // Mask matches the read block, so mContainer never gets the default 0 (View.VISIBLE) from
        // a pass that skipped the read.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mContainer.setVisibility(modelAddEnabledStateBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The Group and mRecyclerView always receive opposite visibilities.
            this.mboundView1.setVisibility(modelEmptyAutomationStateBooleanViewVISIBLEViewGONE);
            this.mRecyclerView.setVisibility(modelEmptyAutomationStateBooleanViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
