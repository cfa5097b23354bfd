/*
 * Binds a PasswordSettingViewModel and a click listener to the password setting views using dirty
 * bits. Setters and observable callbacks OR bits into mDirtyFlags under the lock and request a
 * rebind. executeBindings snapshots and clears the bits, re-registers the rtspEnabled and
 * accountLoading observables, and refreshes only the affected views. The bits are 0x1 rtspEnabled,
 * 0x2 accountLoading, 0x4 listener, 0x8 view model and 0x10 full invalidate.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.PasswordSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libtpcontrols.materialnormalcompat.edittext.MaterialEditText;

import app.bindings.BindingAdapters;

public class FragmentDevicePasswordSettingBindingImpl extends FragmentDevicePasswordSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are located by id. Slot 5 takes its key from butterknife.R.id.title rather
        // than the app's own table. Slots 0 to 3 come from tags and are the ones cleared in the
        // constructor.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(butterknife.R.id.title, 5);
        sViewsWithIds.put(R.id.username, 6);
        sViewsWithIds.put(R.id.password, 7);
    }

    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    // pending rebind bits, one per observed field and variable
    private long mDirtyFlags = -1L;

    public FragmentDevicePasswordSettingBindingImpl(
        DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentDevicePasswordSettingBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two watch slots: 0 for rtspEnabled, 1 for accountLoading.
        super(bindingComponent, root, 2
                , (CameraLoadingView) bindings[3]
                , (MaterialEditText) bindings[7]
                , (Button) bindings[2]
                , (TextView) bindings[5]
                , (Toolbar) bindings[4]
                , (MaterialEditText) bindings[6]
                );
        this.loadingView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-invalidate bit 0x10 sits in every mask tested in executeBindings, so
                // one pass refreshes everything.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The same ids as the password check binding, 11 for the listener and 223 for the view
        // model, with false for any other id.
        if (11 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (223 == variableId) {
            setViewModel((PasswordSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PasswordSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings; an unknown slot
        // reports no change.
        switch (localFieldId) {
        case 0 :
            return onEnabledChanged((ObservableBoolean) object, fieldId);
        case 1 :
            return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean ObservableBoolean, int fieldId) {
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
        // Snapshot and reset together, so bits set during the refresh survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        PasswordSettingViewModel viewModel = this.viewModel;
        // 0x14 is the listener bit plus full invalidate.
        long clickListenerDirty = 0x14L & dirtyFlags;
        boolean loadingGetBoolean = false;
        boolean enabledGetBoolean;

        // 0x1b covers both observables, the view model and invalidate, and excludes the listener
        // bit 0x4. A listener-only change skips straight to the click step.
        if ((dirtyFlags & 0x1bL) != 0) {
            ObservableBoolean loadingAndroidDatabindingObservableObservableBoolean = null;
            // 0x19 is rtspEnabled, view model or invalidate. For example, an rtspEnabled change
            // alone (0x1) enters here but skips the 0x1a block, so only slot 1's visibility is
            // redone.
            if((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean enabledAndroidDatabindingObservableObservableBoolean;
                if(viewModel != null) {
                    enabledAndroidDatabindingObservableObservableBoolean = viewModel.rtspEnabled;
                } else {
                    enabledAndroidDatabindingObservableObservableBoolean = null;
                }
                updateRegistration(0, enabledAndroidDatabindingObservableObservableBoolean);
                if (enabledAndroidDatabindingObservableObservableBoolean != null) {
                    enabledGetBoolean = enabledAndroidDatabindingObservableObservableBoolean.get();
                } else {
                    enabledGetBoolean = false;
                }
            } else {
                enabledGetBoolean = false;
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModel != null) {
                    loadingAndroidDatabindingObservableObservableBoolean = viewModel.accountLoading;
                }
                // Passing null, when there is no view model, leaves watch slot 1 without an
                // observable, and loading stays false.
                updateRegistration(1, loadingAndroidDatabindingObservableObservableBoolean);
                if (loadingAndroidDatabindingObservableObservableBoolean != null) {
                    loadingGetBoolean = loadingAndroidDatabindingObservableObservableBoolean.get();
                }
                loadingGetBoolean = ViewDataBinding.safeUnbox(Boolean.valueOf(loadingGetBoolean));
            }
        } else {
            enabledGetBoolean = false;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setLoading(this.loadingView, loadingGetBoolean);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // rtspEnabled, false without a view model, controls the visibility of the untyped
            // TextView in slot 1.
            BindingAdapters.setVisible(this.mboundView1, enabledGetBoolean);
        }
        if (clickListenerDirty != 0) {
            // Only the submit button gets the listener; the other views are not wired to it.
            this.submitButton.setOnClickListener(clickListener);
        }
    }
}
