/*
 * Binds the landscape variant of the line-crossing region-setting layout to the same
 * LineCrossingViewModel and click listener as the portrait binding. It fills the land fields of
 * the shared base type and passes null for the portrait-only ones. Setters and observable-field
 * callbacks record dirty bits and request a rebind. executeBindings snapshots those bits and
 * applies only the affected parts: one click listener on eight buttons, the hideable button's
 * visibility from buttonHidden and the hideable panel's visibility from panelHidden. The last two
 * base arguments, the title and toolbar in the portrait binding, are null here.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.LineCrossingViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityLineCrossingRegionSettingBindingLandImpl extends ActivityLineCrossingRegionSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only the four views without bindings are looked up by id. Slots 0 to 9 hold the root and
        // the bound views, which mapBindings finds by tag.
        viewIdMap.put(R.id.setting_area_container, 10);
        viewIdMap.put(R.id.setting_cover_iv, 11);
        viewIdMap.put(R.id.action_region, 12);
        viewIdMap.put(R.id.delete_region_lan_layout, 13);
    }


    // bits: 0x1 viewModel.panelHidden, 0x2 viewModel.buttonHidden, 0x4 clickListener, 0x8 viewModel, 0x10 full rebind
    private long dirtyFlags = -1L;
    public ActivityLineCrossingRegionSettingBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: root 0, tagged bound views 1 to 9, and ids 10 to 13 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private ActivityLineCrossingRegionSettingBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed-field count 2 covers panelHidden in slot 0 and buttonHidden in slot 1.
        // Arguments are in the base constructor's order, with null wherever this layout has no
        // matching view.
        super(bindingComponent, root, 2
            , (View) bindings[12]
            , null
            , (View) bindings[7]
            , null
            , (ImageView) bindings[6]
            , null
            , (ImageView) bindings[4]
            , null
            , null
            , (ImageView) bindings[5]
            , null
            , (View) bindings[2]
            , (ImageView) bindings[8]
            , null
            , (ImageView) bindings[3]
            , null
            , null
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[13]
            , (ImageView) bindings[9]
            , null
            , (View) bindings[0]
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[11]
            , null
            , null
            );
        // Tags on the captured bound views are reset to null after mapping.
        this.landHideableButton.setTag(null);
        this.landFifthIconButton.setTag(null);
        this.landThirdIconButton.setTag(null);
        this.landFourthIconButton.setTag(null);
        this.landHideablePanel.setTag(null);
        this.landSixthIconButton.setTag(null);
        this.landSecondIconButton.setTag(null);
        this.landFirstIconButton.setTag(null);
        this.landSeventhIconButton.setTag(null);
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-rebind bit, discarding the -1 start value. Since 0x10 sits
                // in masks 0x1b, 0x19, 0x1a and 0x14, one pass redoes every binding.
                dirtyFlags = 16L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The recognized ids are the ones the two setters report. Anything else returns false and
        // leaves the fields unchanged.
        if (125 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((LineCrossingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x4 is tested only by mask 0x14, so swapping the listener leaves both visibility
            // reads alone.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LineCrossingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both 0x19 and 0x1a, so a new view model re-reads both booleans and moves
            // both registrations to its fields.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot given to updateRegistration. A change on any other slot
        // returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPanelHidden((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelButtonHidden((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPanelHidden(ObservableBoolean viewModelPanelHidden, int fieldId) {
        // Only fieldId 0, which ObservableBoolean uses when its value is set, marks bit 0x1.
        // Returning true lets the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonHidden(ObservableBoolean viewModelButtonHidden, int fieldId) {
        // Same check as for the panel, feeding bit 0x2 into mask 0x1a.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelPanelHiddenVisibility = 0;
        int viewModelButtonHiddenVisibility = 0;
        boolean viewModelPanelHiddenGet = false;
        boolean viewModelButtonHiddenGet = false;
        ObservableBoolean viewModelPanelHidden = null;
        ObservableBoolean viewModelButtonHidden = null;

        synchronized(this) {
            // Taking and zeroing the flags together under the lock means a change arriving
            // mid-pass sets bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        LineCrossingViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x1bL) != 0) {


            // Trace: setting buttonHidden to true gives flags 0x2. This 0x19 block is skipped, the
            // 0x1a block reads true and the button becomes View.GONE, while the panel keeps its
            // previous visibility.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.panelHidden
                        viewModelPanelHidden = viewModel.panelHidden;
                    }
                    // Moves slot 0's listener to the current panelHidden object. A null argument
                    // drops the registration, so the panel no longer reacts to the old view model.
                    updateRegistration(0, viewModelPanelHidden);


                    if (viewModelPanelHidden != null) {
                        // read viewModel.panelHidden.get()
                        viewModelPanelHiddenGet = viewModelPanelHidden.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelPanelHiddenGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.panelHidden.get() ? View.GONE : View.VISIBLE
                    viewModelPanelHiddenVisibility = ((viewModelPanelHiddenGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.buttonHidden
                        viewModelButtonHidden = viewModel.buttonHidden;
                    }
                    // Registration for slot 1 follows the same rule as slot 0, tracking the
                    // current buttonHidden object.
                    updateRegistration(1, viewModelButtonHidden);


                    if (viewModelButtonHidden != null) {
                        // read viewModel.buttonHidden.get()
                        viewModelButtonHiddenGet = viewModelButtonHidden.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelButtonHiddenGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.buttonHidden.get() ? View.GONE : View.VISIBLE
                    viewModelButtonHiddenVisibility = ((viewModelButtonHiddenGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Runs for a listener change or a full rebind. All eight land buttons share the same
        // listener, which may be null.
        if ((dirtyFlags & 0x14L) != 0) {

            this.landHideableButton.setOnClickListener(clickListener);
            this.landFifthIconButton.setOnClickListener(clickListener);
            this.landThirdIconButton.setOnClickListener(clickListener);
            this.landFourthIconButton.setOnClickListener(clickListener);
            this.landSixthIconButton.setOnClickListener(clickListener);
            this.landSecondIconButton.setOnClickListener(clickListener);
            this.landFirstIconButton.setOnClickListener(clickListener);
            this.landSeventhIconButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.landHideableButton.setVisibility(viewModelButtonHiddenVisibility);
        }
        // Each visibility is applied only under its own mask, so an uncomputed local default never
        // reaches a view.
        if ((dirtyFlags & 0x19L) != 0) {

            this.landHideablePanel.setVisibility(viewModelPanelHiddenVisibility);
        }
    }
}
