/*
 * Keeps the shortcut list views in step with two Boolean LiveData values of a LormeLorViewModel.
 * setModel and LiveData changes only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, reads the model, and sets visibility only on views whose
 * inputs changed. emptyManualState drives the Group and the RecyclerView in opposite directions,
 * and addEnabledState drives clContainer. Every read and write of mDirtyFlags after construction
 * happens inside synchronized(this), so flags set by setters and observers are not lost between
 * passes.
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

import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;
import com.jaltatia.kasa_android.R;

/**
 * Bit meanings in mDirtyFlags: 0x1 emptyManualState changed, 0x2 addEnabledState changed, 0x4 new
 * model, 0x8 full rebind.
 */
public class FragmentBrileNiaListBindingImpl extends FragmentBrileNiaListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource ID go to bindings indexes 4 to 8; indexes 0 to 3 are not in this
        // table and are taken by position as the root, the Group, the RecyclerView and
        // clContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_shortcut_empty_tips, 4);
        sViewsWithIds.put(R.id.btn_shortcut_empty_add, 5);
        sViewsWithIds.put(R.id.refresh_layout_shortcut_list, 6);
        sViewsWithIds.put(R.id.cv_smart_history, 7);
        sViewsWithIds.put(R.id.tv_smart_history, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final Group mboundView1;

    public FragmentBrileNiaListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, one slot for each index 0 to 8 used by the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBrileNiaListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, matching cases 0 and 1 of onFieldChange. Each cast index must agree
        // with sViewsWithIds and the layout, e.g. bindings[5] is btn_shortcut_empty_add; a wrong
        // index throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 2
            , (TextView) bindings[5]
            , (CardView) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (PullToRefreshContainer) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        // The four views taken by position have their tags reset to null; the ID-mapped views at 4
        // to 8 keep theirs.
        this.clContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Group) bindings[1];
        this.mboundView1.setTag(null);
        this.rcvShortcutList.setTag(null);
        setRootTag(root);
        // The field initializer set every bit; invalidateAll narrows that to 0x8, so the first
        // pass reads both LiveData values and sets all three visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x8 alone is enough because both masks 0xd and 0xe contain
                // it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only variable id accepted, and the same id is passed to notifyPropertyChanged
        // in setModel; any other id returns false so the caller can tell it was ignored.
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
        this.mModel = Model;
        synchronized(this) {
            // 0x4 lies inside both masks 0xd and 0xe, so the next pass re-reads both LiveData
            // getters from the new model and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings for a later pass instead of running it inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: slot 0 is
        // emptyManualState, slot 1 addEnabledState. Returning true makes the base schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEmptyManualState((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelAddEnabledState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEmptyManualState(MutableLiveData<Boolean> ModelEmptyManualState, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false and leaves the views
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAddEnabledState(MutableLiveData<Boolean> ModelAddEnabledState, int fieldId) {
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
            // Copying and zeroing under the lock means a change that arrives while views are being
            // updated sets fresh bits and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelEmptyManualStateBooleanViewGONEViewVISIBLE = 0;
        boolean modelEmptyManualStateGet = false;
        LiveData<Boolean> modelEmptyManualState = null;
        LiveData<Boolean> modelAddEnabledState = null;
        // Read once so the whole pass works on one model even if setModel runs during it.
        LormeLorViewModel model = mModel;
        int modelEmptyManualStateBooleanViewVISIBLEViewGONE = 0;
        boolean modelAddEnabledStateGet = false;
        int modelAddEnabledStateBooleanViewVISIBLEViewGONE = 0;

        // 0xf covers the four recorded bits; a pass with none of them set touches no view.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8|0x4|0x1: full rebind, new model or emptyManualState change. Example: with
            // only 0x2 set, 0x2 & 0xd = 0, so this block is skipped and the Group and RecyclerView
            // keep their visibility.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.emptyManualState
                    modelEmptyManualState = model.getEmptyManualState();
                }
                // Points slot 0 at the current LiveData, or drops it for a null model, so an old
                // model's LiveData stops dirtying this binding. safeUnbox then turns a null model,
                // LiveData or value into false, which hides the Group and shows the RecyclerView.
                updateLiveDataRegistration(0, modelEmptyManualState);

                // read model.emptyManualState.getValue()
                modelEmptyManualStateGet = safeUnbox(modelEmptyManualState != null ? modelEmptyManualState.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelEmptyManualStateGet) {
                            dirtyFlags |= 0x220L;
                    }
                    else {
                            dirtyFlags |= 0x110L;
                    }
                }

                // read model.emptyManualState.getValue() ? View.VISIBLE : View.GONE
                modelEmptyManualStateBooleanViewVISIBLEViewGONE = ((modelEmptyManualStateGet) ? (View.VISIBLE) : (View.GONE));
                // read model.emptyManualState.getValue() ? View.GONE : View.VISIBLE
                modelEmptyManualStateBooleanViewGONEViewVISIBLE = ((modelEmptyManualStateGet) ? (View.GONE) : (View.VISIBLE));
            }
            // 0xe = 0x8|0x4|0x2: full rebind, new model or addEnabledState change; with only 0x1
            // set this block is skipped.
            if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    // read model.addEnabledState
                    modelAddEnabledState = model.getAddEnabledState();
                }
                // Same slot handling as slot 0; a null anywhere along the chain unboxes to false,
                // so clContainer defaults to GONE.
                updateLiveDataRegistration(1, modelAddEnabledState);

                // read model.addEnabledState.getValue()
                modelAddEnabledStateGet = safeUnbox(modelAddEnabledState != null ? modelAddEnabledState.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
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
        }
        // Uses the same mask as the read block; without the guard, a pass that skipped the read
        // would force the default 0, which is View.VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {
            this.clContainer.setVisibility(modelAddEnabledStateBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The Group and the RecyclerView always get opposite values: true shows the Group and
            // hides the list, false does the reverse.
            this.mboundView1.setVisibility(modelEmptyManualStateBooleanViewVISIBLEViewGONE);
            this.rcvShortcutList.setVisibility(modelEmptyManualStateBooleanViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
