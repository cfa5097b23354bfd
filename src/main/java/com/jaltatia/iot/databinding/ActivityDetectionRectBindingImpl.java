/*
 * Binds the detection-rectangle layout: it resolves the layout's views into an array, observes two
 * Boolean LiveData on DetectionRectViewModel, and pushes their values into the two checkboxes and
 * the text row. Setters and LiveData change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits under the object's lock and updates
 * only the views whose inputs changed. Bit 0 tracks rectAltEnabled, bit 1 rectEnabled, bit 2 the
 * click listener, bit 3 the view model, and bit 4 forces everything.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.kasa_android.R;

public class ActivityDetectionRectBindingImpl extends ActivityDetectionRectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps layout view ids to fixed slots in the bindings array. Slots 0 to 4 are not listed
        // here; they hold the root and the four bound views, whose tags the constructor clears
        // after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detection_rect_toolbar, 5);
        sViewsWithIds.put(R.id.detection_rect_title, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.detection_rect_area_content, 8);
        sViewsWithIds.put(R.id.detection_rect_area_layout, 9);
        sViewsWithIds.put(R.id.detection_rect_area_image, 10);
        sViewsWithIds.put(R.id.detection_rect_switch_layout, 11);
        sViewsWithIds.put(R.id.detection_rect_switch_description, 12);
        sViewsWithIds.put(R.id.divider1, 13);
        sViewsWithIds.put(R.id.detection_rect_description, 14);
        sViewsWithIds.put(R.id.divide2, 15);
        sViewsWithIds.put(R.id.detection_rect_text_switch_description, 16);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityDetectionRectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each index 0 to 16 used in the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityDetectionRectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots, matching local field ids 0 and 1 in
        // onFieldChange. Each index is cast to the type the parent constructor expects, so if a
        // layout change moved a view to another index, this line would throw ClassCastException.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[13]
            );
        // Clears the tags these five views carried in the inflated layout, so none keeps a
        // leftover value once mapped.
        this.areaEditImage.setTag(null);
        this.areaSwitch.setTag(null);
        this.textSwitch.setTag(null);
        this.textLayout.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be found from the view.
        setRootTag(root);
        // Marks every input dirty, so the first pass registers both LiveData and sets every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone is enough: every mask in
                // executeBindings (0x1b, 0x19, 0x1a, 0x14) contains 0x10, so a full rebind runs
                // every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed; this lock pairs with the one in
            // executeBindings that clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 125 selects clickListener and 221 selects viewModel. Any other id leaves state untouched
        // and returns false, telling the caller this layout has no such variable.
        if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.DetectionRectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Of the masks in executeBindings, only 0x14 contains 0x4, so a new listener reruns
            // just the branch that sets listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.DetectionRectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both LiveData masks, 0x19 and 0x1a, so a new model re-reads and
            // re-registers both LiveData. It is absent from 0x14, so the listeners are not
            // reapplied.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for rectAltEnabled and 1
        // for rectEnabled. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSwitchLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EnabledLiveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Only then is bit 0 set and true
        // returned, telling the caller the binding is stale.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SwitchLiveData, int fieldId) {
        // Follows the same rule but sets bit 1, which of the inner masks only 0x1a contains, so
        // just areaSwitch and textLayout are refreshed.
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
        // Copying and zeroing under the lock means a change arriving mid-pass sets fresh bits,
        // which the next pass picks up instead of losing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.DetectionRectViewModel viewModel = mViewModel;
        // Both default to false, the value used when the model or its LiveData is null.
        boolean viewModelSwitchGetValueUnboxed = false;
        boolean viewModelEnabledGetValueUnboxed = false;

        // 0x1b is the union of 0x19 and 0x1a, so one test shows whether either LiveData needs
        // re-reading. For example, flags 0x8 from setViewModel pass 0x1b, 0x19 and 0x1a, but not
        // 0x14.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelEnabled = null;
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.rectAltEnabled;
                }
                // Slot 0 now observes the current model's rectAltEnabled, or nothing when the
                // model is null. This replaces the earlier registration, so a replaced model's
                // LiveData no longer marks this binding dirty.
                updateLiveDataRegistration(0, viewModelEnabled);
                // safeUnbox turns a null value into false, so an unset LiveData leaves textSwitch
                // unchecked instead of throwing on unboxing.
                viewModelEnabledGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> viewModelSwitch = null;
                if (viewModel != null) {
                    // read viewModel.switchChecked
                    viewModelSwitch = viewModel.rectEnabled;
                }
                updateLiveDataRegistration(1, viewModelSwitch);
                viewModelSwitchGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelSwitch != null ? viewModelSwitch.getValue() : null);
            }
        }
        // Runs when the listener changed (bit 2) or on a full rebind (bit 4); a null listener is
        // passed through as is.
        if ((dirtyFlags & 0x14L) != 0) {
            this.areaEditImage.setOnClickListener(clickListener);
            this.areaSwitch.setOnClickListener(clickListener);
            this.textSwitch.setOnClickListener(clickListener);
        }
        // areaSwitch and textLayout are both driven by the same unboxed rectEnabled value, so the
        // text row follows the model's value, not the checkbox's own click.
        if ((dirtyFlags & 0x1aL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.areaSwitch, viewModelSwitchGetValueUnboxed);
            BindingAdaptersKt.setVisibleOrGone(this.textLayout, viewModelSwitchGetValueUnboxed);
        }
        // Binding here is one-way: setChecked pushes the model value into the checkbox, and
        // nothing in this class listens for the checkbox changing.
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.textSwitch, viewModelEnabledGetValueUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enabled
        flag 1 (0x2L): viewModel.switchChecked
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
