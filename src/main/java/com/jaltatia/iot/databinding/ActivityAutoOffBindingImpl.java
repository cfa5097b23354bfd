/*
 * Binds an auto-off settings screen to an AutoOffViewModel and a click listener. Setters and
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits, re-reads only the view-model sources whose bits are set, and writes their
 * values into the views. The view model supplies a switch-state LiveData, a hint LiveData, a
 * delay-text LiveData and an enabled ObservableBoolean. Each source is registered under a fixed
 * local field id from 0 to 3, so its change callback reaches onFieldChange under that same id.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityAutoOffBindingImpl extends ActivityAutoOffBinding  {

    /**
     * No layouts are included, so mapBindings receives null for that argument.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 4 to 6 are mapped by id here; slots 0 to 3 are the views this binding writes to,
     * and the constructor clears their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_switch, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * The slot count 7 must exceed every index used in sViewsWithIds and in the constructor casts,
     * so it covers slots 0 to 6.
     */
    public ActivityAutoOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAutoOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 tells the base class how many local field ids to track, matching cases 0 to 3 of
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // The views in slots 0 to 3 have their tags cleared once they are stored.
        this.settingItem.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings reads every source and writes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a bit set concurrently by a setter or change callback from being lost.
        synchronized(this) {
                // Assigning 0x40 rather than OR-ing it is enough, because every mask tested in
                // executeBindings includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported while any dirty bit remains, that is, until executeBindings
            // has taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes id 151 to the click listener and id 221 to the view model; any other id changes
        // nothing and returns false.
        boolean variableSet = true;
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.devicefeature.autooff.AutoOffViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The listener reaches the view only after the rebind, when mask 0x50 in executeBindings
        // applies it to settingItem.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.devicefeature.autooff.AutoOffViewModel ViewModel) {
        // Every read mask in executeBindings includes 0x20, so a new view model causes all four
        // sources to be re-read and each registration to move to the new model's objects.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must match the slot passed to updateLiveDataRegistration or
        // updateRegistration in executeBindings. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwitchOn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDelayDisplayText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSwitchOn(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSwitchOn, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; a change reported under any other field id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(androidx.lifecycle.LiveData<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDelayDisplayText(androidx.lifecycle.LiveData<java.lang.String> ViewModelDelayDisplayText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 reruns only the branch that reads the enabled observable and sets
                    // visibility.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits for another rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false, and each one reaches a view only under the same mask that
        // read it, so a default never overwrites a view whose source was not dirty.
        java.lang.Boolean viewModelSwitchStateValue = null;
        // Reading the fields once means the whole pass uses a single listener and view model, even
        // if a setter runs meanwhile.
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.jaltatia.iot.devicefeature.autooff.AutoOffViewModel viewModel = this.viewModel;
        boolean viewModelSwitchStateBooleanValue = false;
        java.lang.String viewModelHintValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHint = null;
        java.lang.String viewModelDelayDisplayTextValue = null;
        boolean viewModelEnableInfoValue = false;
        androidx.databinding.ObservableBoolean viewModelEnableInfo = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDelayDisplayText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSwitchState = null;

        // 0x6f is the union of the four read masks, so all reads are skipped when only the
        // listener bit 0x10 is set.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Example: after setViewModel the flags are 0x20, so this branch and the three below
            // all run. Since 0x20 & 0x50 is 0, the listener is not reapplied.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabledLiveData
                        viewModelSwitchState = viewModel.getEnabledLiveData();
                    }
                    // With no view model the LiveData is null, which drops any earlier observer in
                    // slot 0.
                    updateLiveDataRegistration(0, viewModelSwitchState);


                    // A null LiveData and a null value both become false through safeUnbox below,
                    // which leaves the switch unchecked.
                    if (viewModelSwitchState != null) {
                        // read viewModel.enabledLiveData.getValue()
                        viewModelSwitchStateValue = viewModelSwitchState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabledLiveData.getValue())
                    viewModelSwitchStateBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSwitchStateValue);
            }
            // Example: the hint LiveData posts a string, onChangeViewModelHint sets 0x2, and 0x2 &
            // 0x62 is nonzero. Only this branch and the titleText write run.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hintLiveData
                        viewModelHint = viewModel.getHintLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelHint);


                    if (viewModelHint != null) {
                        // read viewModel.hintLiveData.getValue()
                        viewModelHintValue = viewModelHint.getValue();
                    }
            }
            // The value read here is written only to settingItem through setItemInfo.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.delayTextLiveData
                        viewModelDelayDisplayText = viewModel.getDelayTextLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelDelayDisplayText);


                    if (viewModelDelayDisplayText != null) {
                        // read viewModel.delayTextLiveData.getValue()
                        viewModelDelayDisplayTextValue = viewModelDelayDisplayText.getValue();
                    }
            }
            // The observable is registered with updateRegistration rather than the LiveData form.
            // Its value stays false when the view model or the observable is null.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabledObservable
                        viewModelEnableInfo = viewModel.getEnabledObservable();
                    }
                    updateRegistration(3, viewModelEnableInfo);


                    if (viewModelEnableInfo != null) {
                        // read viewModel.enabledObservable.get()
                        viewModelEnableInfoValue = viewModelEnableInfo.get();
                    }
            }
        }
        // The listener is applied only on its own bit or on invalidate all; a null listener is
        // passed through unchanged.
        if ((dirtyFlags & 0x50L) != 0) {

            this.settingItem.setOnClickListener(clickListener);
        }
        // settingItem and titleText receive the same enabled value through setVisibleOrGone.
        if ((dirtyFlags & 0x68L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.settingItem, viewModelEnableInfoValue);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.titleText, viewModelEnableInfoValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setItemInfo(this.settingItem, viewModelDelayDisplayTextValue);
        }
        // The checked state comes from getEnabledLiveData, read into the variable named for the
        // switch state.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelSwitchStateBooleanValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // titleText shows the hint LiveData's value, and a null value is passed to setText
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelHintValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enabledLiveData
        flag 1 (0x2L): viewModel.hintLiveData
        flag 2 (0x4L): viewModel.delayTextLiveData
        flag 3 (0x8L): viewModel.enabledObservable
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
