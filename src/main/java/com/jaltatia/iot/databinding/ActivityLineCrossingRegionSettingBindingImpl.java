/*
 * Binds the portrait line-crossing region-setting layout to a LineCrossingViewModel and a shared
 * click listener. setClickListener and setViewModel store the value, set a dirty bit and request a
 * rebind. Changes to the view model's two ObservableBoolean fields reach onFieldChange through
 * registrations made in executeBindings, and they set their own bits. executeBindings then takes
 * and clears the bits under the lock and updates only what they cover: the same listener on seven
 * buttons, the hideable button's visibility from buttonHidden and the hideable panel's visibility
 * from panelHidden. Views this layout lacks are passed to the shared base constructor as null.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.LineCrossingViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityLineCrossingRegionSettingBindingImpl extends ActivityLineCrossingRegionSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Only the views without bindings are placed by id, in slots 9 to 15. Slots 0 to 8 hold
        // the root and the bound views, which mapBindings locates by their layout tags instead.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 9);
        viewIdMap.put(butterknife.R.id.title, 10);
        viewIdMap.put(R.id.setting_area_container, 11);
        viewIdMap.put(R.id.setting_cover_iv, 12);
        viewIdMap.put(R.id.action_region, 13);
        viewIdMap.put(R.id.delete_mask, 14);
        viewIdMap.put(R.id.change_mask, 15);
    }


    // bits: 0x1 viewModel.panelHidden, 0x2 viewModel.buttonHidden, 0x4 clickListener, 0x8 viewModel, 0x10 full rebind
    private long dirtyFlags = -1L;
    public ActivityLineCrossingRegionSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: 0 to 8 for the tagged views and 9 to 15 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }

    private ActivityLineCrossingRegionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 for panelHidden and slot 1 for
        // buttonHidden, matching updateRegistration and onFieldChange. Arguments follow the base
        // constructor's order, with null wherever this layout has no matching view.
        super(bindingComponent, root, 2
            , (View) bindings[13]
            , (View) bindings[8]
            , null
            , (FrameLayout) bindings[7]
            , null
            , (FrameLayout) bindings[5]
            , null
            , (View) bindings[15]
            , (FrameLayout) bindings[6]
            , null
            , (View) bindings[3]
            , null
            , null
            , (FrameLayout) bindings[4]
            , null
            , (View) bindings[14]
            , (FrameLayout) bindings[2]
            , null
            , null
            , null
            , (ImageView) bindings[1]
            , (View) bindings[0]
            , (FrameLayout) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[10]
            , (Toolbar) bindings[9]
            );
        // Clears the tags that mapBindings used to find each bound view, once the view has been
        // captured.
        this.portraitHideableButton.setTag(null);
        this.portraitFifthFrameButton.setTag(null);
        this.portraitThirdFrameButton.setTag(null);
        this.portraitFourthFrameButton.setTag(null);
        this.portraitHideablePanel.setTag(null);
        this.portraitSecondFrameButton.setTag(null);
        this.portraitFirstFrameButton.setTag(null);
        this.portraitIconButton.setTag(null);
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 rather than OR-ing it replaces the -1 start value. Because 0x10
                // is inside every mask tested in executeBindings, a full pass refreshes the
                // listeners and both visibilities.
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
        // These ids are the same ones the setters report through notifyPropertyChanged. Any other
        // id returns false, which tells the caller the variable does not belong to this layout.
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
            // Bit 0x4 is read only through mask 0x14, so a new listener reapplies the listeners
            // without touching either visibility.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LineCrossingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model re-reads and re-registers both
            // booleans. With a null view model both lookups are skipped and both views become
            // VISIBLE.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is panelHidden and 1 is
        // buttonHidden. Any other slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPanelHidden((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelButtonHidden((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPanelHidden(ObservableBoolean viewModelPanelHidden, int fieldId) {
        // ObservableBoolean reports a set as fieldId 0, so only that case marks bit 0x1. Returning
        // true lets the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonHidden(ObservableBoolean viewModelButtonHidden, int fieldId) {
        // Same rule as for the panel, except that it sets bit 0x2, which only mask 0x1a reads.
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
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        LineCrossingViewModel viewModel = this.viewModel;
        // 0x1b joins the view-model bits 0x1, 0x2 and 0x8 with the full-rebind bit 0x10. A
        // listener change alone (0x4) skips this whole block.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Worked case: with panelHidden true and flags 0x1, the 0x19 mask matches, get()
            // returns true and the panel gets View.GONE. A null view model leaves the default
            // false, which gives View.VISIBLE.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.panelHidden
                        viewModelPanelHidden = viewModel.panelHidden;
                    }
                    // Moves slot 0's listener to the current panelHidden object, so later set
                    // calls on it reach onFieldChange. A null argument drops the registration, so
                    // the old view model's field stops triggering rebinds.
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
                    // Slot 1 follows the same registration rule, tracking the current buttonHidden
                    // object.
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
        // 0x14 is the listener bit plus full rebind. The same listener, which may be null, goes to
        // all seven buttons.
        if ((dirtyFlags & 0x14L) != 0) {

            this.portraitHideableButton.setOnClickListener(clickListener);
            this.portraitFifthFrameButton.setOnClickListener(clickListener);
            this.portraitThirdFrameButton.setOnClickListener(clickListener);
            this.portraitFourthFrameButton.setOnClickListener(clickListener);
            this.portraitSecondFrameButton.setOnClickListener(clickListener);
            this.portraitFirstFrameButton.setOnClickListener(clickListener);
            this.portraitIconButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Each visibility is written only when its own mask matched. The local default 0 is
            // therefore never applied unless it was computed above.
            this.portraitHideableButton.setVisibility(viewModelButtonHiddenVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.portraitHideablePanel.setVisibility(viewModelPanelHiddenVisibility);
        }
    }
}
