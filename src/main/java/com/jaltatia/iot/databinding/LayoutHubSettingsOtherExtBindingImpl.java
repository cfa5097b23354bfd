/*
 * Binds the "other" settings row to a HubSettingsViewModel. When the unsupported LiveData is true,
 * the row is disabled at half opacity; otherwise it is enabled at full opacity. The hint TextView
 * is exposed but left unbound. Changes to the view model or the LiveData OR bits into mDirtyFlags
 * and request a rebind. executeBindings consumes those bits, reads the LiveData again, and sets
 * the row's enabled state and alpha.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel;
import com.jaltatia.iot.devices.iothub.viewmodel.HubSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public class LayoutHubSettingsOtherExtBindingImpl extends LayoutHubSettingsOtherExtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The hint TextView is found by id into slot 2; the root and the row are located through
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_load_high_hint, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public LayoutHubSettingsOtherExtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the setting row, and 2 the hint.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutHubSettingsOtherExtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the unsupported LiveData; the hint is passed through to
        // the base class only.
        super(bindingComponent, root, 1, (ItemSettingLayout) bindings[1], (TextView) bindings[2]);
        // The hint was found by id and keeps its tag; only the row and the root are cleared.
        this.settingLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets only 0x8, which lies inside mask 0xb, so the first pass applies the row's state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until the first executeBindings has consumed the initial flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 181 is routed to setViewModel and 151 to setClickListener; other ids report
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (181 == variableId) {
            setViewModel((HubSettingsViewModel) variable);
        } else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass fetch the new model's LiveData. A null model yields an enabled
     * row at alpha 1.0.
     */
    public void setViewModel(@Nullable HubSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void invalidateAll() {
        // Assignment is used because bit 0x8 alone satisfies mask 0xb.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the unsupported LiveData, is observed.
        switch (localFieldId) {
            case 0:
                return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1 and asks for a rebind; other ids are ignored.
     */
    private boolean onLiveDataChanged(LiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing under the lock keeps concurrent setter bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float settingLayoutViewModelUnsupportedViewModelUnsupportedValueViewMODEL10f = 0.0f;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUnsupportedLiveData = null;
        IoTSettingsBaseViewModel viewModel = mViewModel;
        boolean viewModelUnsupportedValue = false;
        boolean viewModelUnsupportedValueInverse = false;

        // 0xb combines 0x1, 0x2 and 0x8: a new value, a new model or invalidateAll.
        if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unsupportedLiveData
                        viewModelUnsupportedLiveData = viewModel.getUnsupportedLiveData();
                    }
                    // Passing null unregisters slot 0, so an old model's LiveData stops driving
                    // rebinds.
                    updateLiveDataRegistration(0, viewModelUnsupportedLiveData);


                // A null value unboxes to false, which keeps the row enabled.
                if (viewModelUnsupportedLiveData != null) {
                    // read viewModel.unsupportedLiveData.getValue()
                    viewModelUnsupportedValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnsupportedLiveData.getValue());
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModelUnsupportedValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // For example, unsupported true sets alpha to 0.5, and false sets it to 1.0.
                settingLayoutViewModelUnsupportedViewModelUnsupportedValueViewMODEL10f = viewModelUnsupportedValue ? 0.5f : 1.0f;


                // read viewModel.unsupportedValue.inverse
                viewModelUnsupportedValueInverse = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelUnsupportedValue);
        }
        // This branch always runs together with the read above, so both values are current.
        if ((dirtyFlags & 0xbL) != 0) {

            this.settingLayout.setEnabled(viewModelUnsupportedValueInverse);
            // Alpha is set only when getBuildSdkInt() is 11 or more, while setEnabled always runs.
            if(getBuildSdkInt() >= 11) { this.settingLayout.setAlpha(settingLayoutViewModelUnsupportedViewModelUnsupportedValueViewMODEL10f); }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.unsupportedLiveData
        flag 1 (0x2L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
