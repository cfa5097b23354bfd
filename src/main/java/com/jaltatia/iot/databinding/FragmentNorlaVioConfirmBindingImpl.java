/*
 * Keeps the confirm layout in step with four inputs: a Boolean state LiveData, a checked flag, an
 * expanded flag and a click listener. Each setter registers its observable in its own slot (0 to
 * 2), sets one dirty bit and requests a rebind; later value changes come back through
 * onFieldChange, which sets the same bit. executeBindings reads and clears the bits under the lock
 * and updates only the views whose mask intersects them, with 0x10 forcing every group. The check
 * box writes its state back into checkedState through an inverse listener installed only on a full
 * rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.kasa_android.R;

public class FragmentNorlaVioConfirmBindingImpl extends FragmentNorlaVioConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the scroll view is located by id, at slot 7; every other view carries a binding and
        // is found by its tag.
        sViewsWithIds.put(R.id.content_scroll_view, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout innerLayout;

    public FragmentNorlaVioConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8-slot array holds the root layout at 0, the two images at 1 and 2, the inner layout
        // at 3, the check box at 4, the hint at 5, the button at 6 and the scroll view at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentNorlaVioConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The tags used to find these views during mapping are cleared once the views are held in
        // fields.
        this.confirmButton.setTag(null);
        this.checkBox.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[3];
        this.innerLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all-bindings bit: every mask tested in executeBindings includes it,
                // so this one assignment refreshes every view.
                mDirtyFlags = 0x10L;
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
        // Dispatches by variable id; an id that matches none of the four returns false and the
        // value is ignored.
        if (128 == variableId) {
            setStateLiveData((androidx.lifecycle.LiveData) variable);
        }
        else if (167 == variableId) {
            setCheckedState((androidx.databinding.ObservableBoolean) variable);
        }
        else if (52 == variableId) {
            setExpandedState((androidx.databinding.ObservableBoolean) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateLiveData(@Nullable androidx.lifecycle.LiveData StateLiveData) {
        // Registering in slot 0 drops any observer on a previous LiveData, so only the latest one
        // can set the 0x1 bit; LiveData updates reach the binding only while it has a lifecycle
        // owner.
        updateLiveDataRegistration(0, StateLiveData);
        this.mStateLiveData = StateLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    @Override
    public void setCheckedState(@Nullable androidx.databinding.ObservableBoolean CheckedState) {
        // Slot 1 ties later set() calls on this ObservableBoolean to onChangeCheckedState.
        updateRegistration(1, CheckedState);
        this.mCheckedState = CheckedState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public void setExpandedState(@Nullable androidx.databinding.ObservableBoolean ExpandedState) {
        updateRegistration(2, ExpandedState);
        this.mExpandedState = ExpandedState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration;
        // unknown slots return false and schedule no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStateLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeCheckedState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeExpandedState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.LiveData StateLiveData, int fieldId) {
        // Field id 0 means the whole value changed, which is what a LiveData update reports;
        // returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedState(androidx.databinding.ObservableBoolean CheckedState, int fieldId) {
        // A check box click also ends here: the inverse listener sets checkedState, this sets 0x2,
        // and the rebind pushes the same value back, which setChecked leaves alone when it already
        // matches.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpandedState(androidx.databinding.ObservableBoolean ExpandedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step keeps a change that arrives mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData stateLiveData = mStateLiveData;
        androidx.databinding.ObservableBoolean checkedState = mCheckedState;
        androidx.databinding.ObservableBoolean expandedState = mExpandedState;
        android.view.View.OnClickListener clickListener = mClickListener;
        float stateEnableAlpha = 0f;
        boolean stateValueNotBoolean1 = false;
        boolean checkedStateGet = false;
        boolean expandedStateGet = false;
        boolean notExpandedState = false;

        if ((dirtyFlags & 0x11L) != 0) {
            // A null LiveData or a null value unboxes to false; a non-Boolean value throws
            // ClassCastException at this cast.
            boolean stateValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(stateLiveData != null ? (java.lang.Boolean) stateLiveData.getValue() : null);
            if ((dirtyFlags & 0x11L) != 0) {
                if (stateValueBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // controls are dimmed and disabled while the state value is true
            stateEnableAlpha = stateValueBoolean ? 0.5f : 1f;
            // Example: with no LiveData set, the value unboxes to false, so enabled is true and
            // alpha stays 1 until a Boolean true arrives.
            stateValueNotBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!stateValueBoolean));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null checkedState leaves checkedStateGet false, so the check box is cleared.
            if (checkedState != null) {
                checkedStateGet = checkedState.get();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if (expandedState != null) {
                expandedStateGet = expandedState.get();
            }
            // With a null expandedState, expanded resolves to false, so only firstImage receives
            // true.
            notExpandedState = !expandedStateGet;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // One listener serves all four views, so it must tell the clicks apart by the view
            // passed in.
            this.confirmButton.setOnClickListener(clickListener);
            this.firstImage.setOnClickListener(clickListener);
            this.secondImage.setOnClickListener(clickListener);
            this.hintText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.confirmButton.setEnabled(stateValueNotBoolean1);
            this.hintText.setEnabled(stateValueNotBoolean1);
            // setAlpha exists only from API 11, so older builds get the enabled change without the
            // dimming.
            if (getBuildSdkInt() >= 11) {
                this.confirmButton.setAlpha(stateEnableAlpha);
                this.hintText.setAlpha(stateEnableAlpha);
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Runs when checkedState is replaced or changes, or on a full rebind.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedStateGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Mask 0x10 alone, so the inverse listener is attached once per full rebind rather
            // than on each checkedState change; the null argument means no extra checked-change
            // listener is chained.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener) null, checkedStateAndroidDatabindingInverseBindingAdapterAttrChanged);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // firstImage takes the inverse of the flag the other three views take, so toggling
            // expanded swaps it for secondImage, innerLayout and hintText.
            BindingAdaptersKt.setVisibleOrGone(this.firstImage, notExpandedState);
            BindingAdaptersKt.setVisibleOrGone(this.secondImage, expandedStateGet);
            BindingAdaptersKt.setVisibleOrGone(this.innerLayout, expandedStateGet);
            BindingAdaptersKt.setVisibleOrGone(this.hintText, expandedStateGet);
        }
    }
    // writes the check box state back into checkedState
    private androidx.databinding.InverseBindingListener checkedStateAndroidDatabindingInverseBindingAdapterAttrChanged = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // mCheckedState is read at click time, so a replaced ObservableBoolean receives the
            // write; with none set, the check box state is not stored anywhere.
            boolean callbackArg_0 = checkBox.isChecked();
            androidx.databinding.ObservableBoolean checkedState = mCheckedState;
            if (checkedState != null) {
                checkedState.set(callbackArg_0);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateLiveData
        flag 1 (0x2L): checkedState
        flag 2 (0x4L): expandedState
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): null
        flag 5 (0x20L): state value false
        flag 6 (0x40L): state value true
    flag mapping end*/
}
