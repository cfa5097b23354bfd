/*
 * Binds the floating doorbell call screen to five observables on the view model: call state,
 * device name, mute state, the HD-switching toast flag and the toast tip text. Each observable has
 * its own dirty bit, set through onFieldChange. executeBindings rereads and updates only the parts
 * whose bits, or the model or refresh bits, are set. The call and hang-up buttons get two
 * BindingClickListener instances created with ids 2 and 1, and _internalCallbackOnClick forwards
 * those ids to the current ClickHandler.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class ActivityDoorbellFloatBindingImpl extends ActivityDoorbellFloatBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only three views are found by id. Slots 1 to 7 are tagged views with bound values, slot
        // 0 is the root, and 11 slots cover indexes 0 to 10.
        sViewsWithIds.put(R.id.toast_container, 8);
        sViewsWithIds.put(R.id.toast_stop_voice_call, 9);
        sViewsWithIds.put(R.id.video_fragment, 10);
    }
    // dirty bits; all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Holds the unnamed slot-5 text view, whose visibility is the inverse of the mute state.
     */
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Attached to the hang-up button and created with id 1, which matches the sourceId 1 branch.
     */
    private final android.view.View.OnClickListener mCallback3;

    public ActivityDoorbellFloatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDoorbellFloatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            );
        this.callButton.setTag(null);
        this.deviceName.setTag(null);
        this.hangUpButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.hdResolving.setTag(null);
        this.muteText.setTag(null);
        this.toastTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 callActive, 0x2 deviceName, 0x4 muteEnabled, 0x8
                // showHdSwitchingToast, 0x10 toastTipText, 0x20 click handler, 0x40 view model and
                // 0x80 full refresh.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 163 and 221 route to the typed setters and return true; any other id returns
            // false. A value of the wrong type throws ClassCastException at the cast.
            if (163 == variableId) {
                setClickListener((ClickHandler) variable);
            }
            else if (221 == variableId) {
                setViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.DoorbellViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setClickListener(ClickHandler ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x20 is in none of the view masks in executeBindings, because
            // _internalCallbackOnClick reads mClickListener each time it is called. Setting the
            // bit only makes a pass pending.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.DoorbellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every per-observable mask, so a new model causes all five
            // observables to be reread and reregistered.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id matches the slot passed to updateRegistration for the same
        // observable in executeBindings. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCallActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceName((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelMuteEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShowHdSwitchingToast((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelToastTipText((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCallActive(androidx.databinding.ObservableBoolean ViewModelCallActive, int fieldId) {
        // As in the other four handlers, only fieldId 0 sets this observable's bit and is reported
        // as handled; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceName(androidx.databinding.ObservableField ViewModelDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMuteEnabled(androidx.databinding.ObservableBoolean ViewModelMuteEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowHdSwitchingToast(androidx.databinding.ObservableBoolean ViewModelShowHdSwitchingToast, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToastTipText(androidx.databinding.ObservableField ViewModelToastTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every block in this pass sees the same instance.
        com.jaltatia.iot.viewmodel.ipcamera.play.DoorbellViewModel viewModel = mViewModel;
        boolean viewModelCallActiveGet = false;
        java.lang.String viewModelDeviceNameGet = null;
        boolean viewModelMuteEnabledGet = false;
        boolean viewModelMuteEnabledNot = false;
        boolean viewModelShowHdSwitchingToastNot = false;
        java.lang.String viewModelToastTipTextGet = null;

        // 0xdf is every bit except the click handler's, so the model is read only when something
        // it feeds may have changed.
        if ((dirtyFlags & 0xdfL) != 0) {
                // Example: when only deviceName fires, the flags are 0x2. Since 0x2 & 0xc1 is 0,
                // callActive is skipped, and only the 0xc2 block reads the name.
                if ((dirtyFlags & 0xc1L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelCallActive = null;
                        if (viewModel != null) {
                            // read viewModel.callActive
                            viewModelCallActive = viewModel.callActive;
                        }
                        // Registering at slot 0 ties this observable's callbacks to
                        // onChangeViewModelCallActive. With no model, null is registered and the
                        // flag stays false.
                        updateRegistration(0, viewModelCallActive);
                        if (viewModelCallActive != null) {
                            viewModelCallActiveGet = viewModelCallActive.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        androidx.databinding.ObservableField viewModelDeviceName = null;
                        if (viewModel != null) {
                            // read viewModel.deviceName
                            viewModelDeviceName = viewModel.deviceName;
                        }
                        updateRegistration(1, viewModelDeviceName);
                        if (viewModelDeviceName != null) {
                            viewModelDeviceNameGet = (java.lang.String) viewModelDeviceName.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelMuteEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.muteEnabled
                            viewModelMuteEnabled = viewModel.muteEnabled;
                        }
                        updateRegistration(2, viewModelMuteEnabled);
                        if (viewModelMuteEnabled != null) {
                            viewModelMuteEnabledGet = viewModelMuteEnabled.get();
                        }
                        // Both the flag and its negation are kept because two views are driven by
                        // opposite values of mute.
                        viewModelMuteEnabledNot = !viewModelMuteEnabledGet;
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelShowHdSwitchingToast = null;
                        if (viewModel != null) {
                            // read viewModel.showHdSwitchingToast
                            viewModelShowHdSwitchingToast = viewModel.showHdSwitchingToast;
                        }
                        updateRegistration(3, viewModelShowHdSwitchingToast);
                        // read !viewModel.showHdSwitchingToast.get()
                        viewModelShowHdSwitchingToastNot = !(viewModelShowHdSwitchingToast != null ? viewModelShowHdSwitchingToast.get() : false);
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        androidx.databinding.ObservableField viewModelToastTipText = null;
                        if (viewModel != null) {
                            // read viewModel.toastTipText
                            viewModelToastTipText = viewModel.toastTipText;
                        }
                        updateRegistration(4, viewModelToastTipText);
                        if (viewModelToastTipText != null) {
                            viewModelToastTipTextGet = (java.lang.String) viewModelToastTipText.get();
                        }
                }
        }
        // The click stubs are attached only on a full refresh. Later setClickListener calls only
        // replace mClickListener, which _internalCallbackOnClick reads on every call.
        if ((dirtyFlags & 0x80L) != 0) {
            this.callButton.setOnClickListener(mCallback2);
            this.hangUpButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, viewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            BindingAdapters.bindVisibility(this.hangUpButton, viewModelCallActiveGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // With muteEnabled true, mboundView5 gets false and muteText gets true. With
            // muteEnabled false, the two values swap.
            BindingAdapters.bindVisibility(this.mboundView5, viewModelMuteEnabledNot);
            BindingAdapters.bindVisibility(this.muteText, viewModelMuteEnabledGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Both views receive the negated flag: when showHdSwitchingToast is true, each gets
            // false.
            BindingAdapters.bindVisibility(this.hdResolving, viewModelShowHdSwitchingToastNot);
            BindingAdapters.bindVisibility(this.toastTips, viewModelShowHdSwitchingToastNot);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The text of muteText comes from toastTipText, not from the mute state, so it updates
            // under bit 0x10 independently of its visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.muteText, viewModelToastTipTextGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 (hang-up) and 2 (call) both forward the clicked view to the same
        // ClickHandler. Any other id does nothing, and so does a null handler.
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            ClickHandler clickListener = mClickListener;
            if (clickListener != null) {
                clickListener.onClick(callbackArg_0);
            }
            return;
        }
        ClickHandler clickListener = mClickListener;
        if (clickListener != null) {
            clickListener.onClick(callbackArg_0);
        }
    }
}
