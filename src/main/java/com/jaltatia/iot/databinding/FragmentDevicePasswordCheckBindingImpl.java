/*
 * Pushes a PasswordSettingViewModel's observable state and a click listener onto the password
 * check views through a dirty-bit scheme. Setters and observable callbacks set bits in mDirtyFlags
 * under the instance lock and request a rebind. executeBindings then takes and clears the bits in
 * one step and refreshes only the views whose inputs changed. It also re-registers the three
 * observables (accountName, rtspEnabled, accountLoading) so later changes keep arriving through
 * onFieldChange. The bits are 0x1 accountName, 0x2 rtspEnabled, 0x4 accountLoading, 0x8 listener,
 * 0x10 view model and 0x20 full invalidate.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.setting.PasswordSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libtpcontrols.materialnormalcompat.edittext.MaterialEditText;

import app.bindings.BindingAdapters;

public class FragmentDevicePasswordCheckBindingImpl extends FragmentDevicePasswordCheckBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 6 and 7 are found through this id table. All other slots in the bindings array
        // come from view tags, which is why only those other views have their tags cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.password, 7);
    }

    private final FrameLayout mboundView0;
    private final TextView mboundView2;
    // pending rebind bits, one per observed field and variable
    private long mDirtyFlags = -1L;

    public FragmentDevicePasswordCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indices 0 through 7, the highest index used in either the id table or
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentDevicePasswordCheckBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 3 is the number of observables this binding can watch, matching registration slots 0
        // to 2 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[3]
                , (CameraLoadingView) bindings[5]
                , (MaterialEditText) bindings[7]
                , (Button) bindings[4]
                , (Toolbar) bindings[6]
                , (TextView) bindings[1]
                );
        // Clears the tags through which mapBindings located these views, leaving their tag slots
        // free for other use.
        this.hintText.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.submitButton.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with only the full-invalidate bit, so the first pass refreshes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x20 is in every mask executeBindings tests, so any
                // other pending bits are redundant.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one only for the listener, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 11 and 223 select the listener and the view model. Any other id returns false so the
        // caller knows nothing was stored, and a value of the wrong type fails the cast with
        // ClassCastException.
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
            // The lock guards only the flags. The field write above is outside it, so ordering
            // between threads relies on requestRebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PasswordSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 accountName, 1 rtspEnabled, 2
        // accountLoading. Unknown slots report no change.
        switch (localFieldId) {
        case 0 :
            return onHintChanged((ObservableField) object, fieldId);
        case 1 :
            return onEnabledChanged((ObservableBoolean) object, fieldId);
        case 2 :
            return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onHintChanged(ObservableField ObservableString, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean ObservableBoolean, int fieldId) {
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
        // Taking and clearing the flags together means a change arriving while the views refresh
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        PasswordSettingViewModel viewModel = this.viewModel;
        // Mask 0x28 combines the listener bit with full invalidate. A new view model alone (0x10)
        // does not rebind the listener.
        long clickListenerDirty = 0x28L & dirtyFlags;
        boolean loadingGetBoolean = false;
        String hintGet;
        boolean enabledGetBoolean;

        // 0x37 combines the three observable bits with the view model and invalidate bits. If only
        // the listener changed (0x8), this block is skipped and the defaults set below are never
        // read, because each render step checks its own mask.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField hintAndroidDatabindingObservableObservableField;
                if (viewModel != null) {
                    hintAndroidDatabindingObservableObservableField = viewModel.accountName;
                } else {
                    hintAndroidDatabindingObservableObservableField = null;
                }
                // Re-points watch slot 0 at the current view model's field. A null view model
                // leaves the slot without an observable, so accountName is read as null.
                updateRegistration(0, hintAndroidDatabindingObservableObservableField);
                if (hintAndroidDatabindingObservableObservableField != null) {
                    hintGet = (String) hintAndroidDatabindingObservableObservableField.get();
                } else {
                    hintGet = null;
                }
            } else {
                hintGet = null;
            }
            // 0x32 is rtspEnabled, view model or invalidate. For example, a lone rtspEnabled
            // change (0x2) enters here but not the 0x31 or 0x34 blocks.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean enabledAndroidDatabindingObservableObservableBoolean;
                if (viewModel != null) {
                    enabledAndroidDatabindingObservableObservableBoolean = viewModel.rtspEnabled;
                } else {
                    enabledAndroidDatabindingObservableObservableBoolean = null;
                }
                updateRegistration(1, enabledAndroidDatabindingObservableObservableBoolean);
                if (enabledAndroidDatabindingObservableObservableBoolean != null) {
                    enabledGetBoolean = enabledAndroidDatabindingObservableObservableBoolean.get();
                } else {
                    enabledGetBoolean = false;
                }
            } else {
                enabledGetBoolean = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean loadingAndroidDatabindingObservableObservableBoolean;
                if (viewModel != null) {
                    loadingAndroidDatabindingObservableObservableBoolean = viewModel.accountLoading;
                } else {
                    loadingAndroidDatabindingObservableObservableBoolean = null;
                }
                updateRegistration(2, loadingAndroidDatabindingObservableObservableBoolean);
                if (loadingAndroidDatabindingObservableObservableBoolean != null) {
                    loadingGetBoolean = loadingAndroidDatabindingObservableObservableBoolean.get();
                }
                // Boxing and unboxing a primitive leaves the value unchanged. loadingGetBoolean
                // keeps its false default when there is no view model.
                loadingGetBoolean = ViewDataBinding.safeUnbox(Boolean.valueOf(loadingGetBoolean));
            }
        } else {
            enabledGetBoolean = false;
            hintGet = null;
        }
        if (clickListenerDirty != 0) {
            // The same listener serves both views, so it must tell them apart by the clicked view.
            this.hintText.setOnClickListener(clickListener);
            this.submitButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setLoading(this.loadingView, loadingGetBoolean);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // rtspEnabled, false without a view model, drives the visibility of the untyped
            // TextView in slot 2 through BindingAdapters.setVisible.
            BindingAdapters.setVisible(this.mboundView2, enabledGetBoolean);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The accountName text, null when there is no view model, is written into errorText.
            TextViewBindingAdapter.setText(this.errorText, hintGet);
        }
    }
}
