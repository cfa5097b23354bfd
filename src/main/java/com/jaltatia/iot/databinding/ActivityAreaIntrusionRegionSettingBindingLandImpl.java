/*
 * Binds the landscape area-intrusion region layout to the same base binding type as the portrait
 * version, using the same dirty-bit scheme with the bits moved down. It observes only two fields,
 * areaSettingsVisible in slot 0 and intrusionEnabled in slot 1, and has no full-frame text. A
 * click-listener change (0x4) rewires six views. A view-model change (0x8) re-reads both
 * observables. invalidateAll (0x10) forces everything.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.AreaIntrusionViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityAreaIntrusionRegionSettingBindingLandImpl extends ActivityAreaIntrusionRegionSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to slots 8 to 11; the lower slots hold the
     * bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_area_container, 8);
        sViewsWithIds.put(R.id.setting_cover_iv, 9);
        sViewsWithIds.put(R.id.action_region, 10);
        sViewsWithIds.put(R.id.delete_region_lan_layout, 11);
    }

    public ActivityAreaIntrusionRegionSettingBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the array size, one more than the highest slot (11).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAreaIntrusionRegionSettingBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots here. The nulls are fields that only the portrait binding fills,
        // among them fullFrameText and the toolbar, so they stay null in landscape.
        super(bindingComponent, root, 2
            , (View) bindings[10]
            , null
            , (View) bindings[5]
            , null
            , (ImageView) bindings[4]
            , null
            , (ImageView) bindings[3]
            , null
            , (View) bindings[2]
            , (ImageView) bindings[6]
            , null
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[11]
            , (ImageView) bindings[7]
            , null
            , (View) bindings[0]
            , (FrameLayout) bindings[8]
            , null
            , (ImageView) bindings[9]
            , null
            , null
            , null
            );
        // Clears the tags mapBindings used to locate these views.
        this.landIntrusionOffButton.setTag(null);
        this.landSecondActionIcon.setTag(null);
        this.landFirstActionIcon.setTag(null);
        this.landAreaSettingsPlaceholder.setTag(null);
        this.landThirdActionIcon.setTag(null);
        this.landLeadingIconView.setTag(null);
        this.landFourthActionIcon.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) is in every mask tested later (0x1b, 0x19, 0x1a, 0x14), so it alone
                // forces a full rebind.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 125: click listener, 221: view model
        if (125 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((AreaIntrusionViewModel) variable);
        }
        else {
            // Unknown ids are reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 2 (0x4) appears only in mask 0x14, so only the six listener targets are touched.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AreaIntrusionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 3 (0x8) is in masks 0x19 and 0x1a, so both observables are re-read and
            // re-registered.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 means intrusionEnabled here, not fullFrame as in the portrait binding.
        switch (localFieldId) {
            case 0 :
                return onFirstFieldChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSecondFieldChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onFirstFieldChanged(ObservableBoolean ViewModelAreaSettingsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 feeds only mask 0x19, the placeholder visibility.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondFieldChanged(ObservableBoolean ViewModelIntrusionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 feeds only mask 0x1a, the intrusion-off button visibility.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes made during binding are kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        int viewModelIntrusionEnabledViewGoneViewVisible = 0;
        AreaIntrusionViewModel viewModel = this.viewModel;
        int viewModelAreaSettingsVisibleViewGoneViewVisible = 0;
        ObservableBoolean viewModelIntrusionEnabled = null;
        ObservableBoolean viewModelAreaSettingsVisible = null;
        boolean viewModelIntrusionEnabledGet = false;
        boolean viewModelAreaSettingsVisibleGet = false;

        // 0x1b covers bits 0, 1, 3 and 4; a listener-only change (0x4) skips the view-model reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.areaSettingsVisible
                    viewModelAreaSettingsVisible = viewModel.areaSettingsVisible;
                }
                // Re-points slot 0 at the current observable, or detaches it when the model or
                // field is null.
                updateRegistration(0, viewModelAreaSettingsVisible);
                if (viewModelAreaSettingsVisible != null) {
                    viewModelAreaSettingsVisibleGet = viewModelAreaSettingsVisible.get();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelAreaSettingsVisibleGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.areaSettingsVisible ? View.GONE : View.VISIBLE
                    viewModelAreaSettingsVisibleViewGoneViewVisible = ((viewModelAreaSettingsVisibleGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.intrusionEnabled
                    viewModelIntrusionEnabled = viewModel.intrusionEnabled;
                }
                updateRegistration(1, viewModelIntrusionEnabled);
                if (viewModelIntrusionEnabled != null) {
                    viewModelIntrusionEnabledGet = viewModelIntrusionEnabled.get();
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIntrusionEnabledGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.intrusionEnabled ? View.GONE : View.VISIBLE
                    viewModelIntrusionEnabledViewGoneViewVisible = ((viewModelIntrusionEnabledGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Writes reuse the read masks; flags of just 0x2 update only the off button.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.landIntrusionOffButton.setVisibility(viewModelIntrusionEnabledViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.landAreaSettingsPlaceholder.setVisibility(viewModelAreaSettingsVisibleViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // A null listener removes the handler from all six views.
            this.landIntrusionOffButton.setOnClickListener(clickListener);
            this.landSecondActionIcon.setOnClickListener(clickListener);
            this.landFirstActionIcon.setOnClickListener(clickListener);
            this.landThirdActionIcon.setOnClickListener(clickListener);
            this.landLeadingIconView.setOnClickListener(clickListener);
            this.landFourthActionIcon.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.areaSettingsVisible
        flag 1 (0x2L): viewModel.intrusionEnabled
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.intrusionEnabled is false
        flag 6 (0x40L): viewModel.intrusionEnabled is true
        flag 7 (0x80L): viewModel.areaSettingsVisible is false
        flag 8 (0x100L): viewModel.areaSettingsVisible is true
    flag mapping end*/
}
