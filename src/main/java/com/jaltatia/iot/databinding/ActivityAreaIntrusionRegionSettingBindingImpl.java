/*
 * Binds the portrait area-intrusion region layout to an AreaIntrusionViewModel and a shared click
 * listener. The constructor resolves the view tree into a 14-slot array through mapBindings, hands
 * the views to the base binding and schedules a first rebind. Setters and observable callbacks OR
 * bits into dirtyFlags under the instance lock. executeBindings takes and clears those bits,
 * re-registers the three observed ObservableBoolean fields (slots 0 to 2), and then writes
 * visibility and click listeners only to views whose bits are set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.AreaIntrusionViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityAreaIntrusionRegionSettingBindingImpl extends ActivityAreaIntrusionRegionSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that carry no binding expressions to slots 8 to 13 of the
     * bindings array; mapBindings fills the lower slots with the views whose tags are cleared in
     * the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(butterknife.R.id.title, 9);
        sViewsWithIds.put(R.id.setting_area_title_tv, 10);
        sViewsWithIds.put(R.id.setting_area_container, 11);
        sViewsWithIds.put(R.id.setting_cover_iv, 12);
        sViewsWithIds.put(R.id.action_region, 13);
    }

    public ActivityAreaIntrusionRegionSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the array size, one more than the highest slot used (13); adding an id here
        // without raising it would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAreaIntrusionRegionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the updateRegistration indexes 0 to 2 in
        // executeBindings. Each null is a base-class view field this layout lacks, and the
        // landscape binding fills it, so code reading those fields through the base type must
        // allow null.
        super(bindingComponent, root, 3
            , (View) bindings[13]
            , (View) bindings[6]
            , null
            , (FrameLayout) bindings[5]
            , null
            , (FrameLayout) bindings[4]
            , null
            , (View) bindings[3]
            , null
            , null
            , (FrameLayout) bindings[2]
            , null
            , null
            , null
            , (ImageView) bindings[1]
            , (View) bindings[0]
            , (FrameLayout) bindings[11]
            , (TextView) bindings[10]
            , (ImageView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (Toolbar) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views, leaving the tag free for
        // other code.
        this.intrusionOffButton.setTag(null);
        this.thirdActionLayout.setTag(null);
        this.secondActionLayout.setTag(null);
        this.areaSettingsPlaceholder.setTag(null);
        this.firstActionLayout.setTag(null);
        this.leadingIconView.setTag(null);
        this.rootContainer.setTag(null);
        this.fullFrameText.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Runs last so the first rebind sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 (0x20) is part of every mask tested in executeBindings (0x37, 0x31, 0x32,
                // 0x34 and 0x28), so this one bit forces every view update; assigning instead of
                // ORing drops older bits, which are implied anyway.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means executeBindings has not yet
            // consumed a change.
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
            // Unknown ids are reported as not handled; a known id given an object of the wrong
            // type fails the cast with ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 3 (0x8) appears only in mask 0x28, so a new listener rewires the five click
            // targets without recomputing any visibility.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AreaIntrusionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 (0x10) is in all three visibility masks, so a new view model makes
            // executeBindings re-read and re-register all three observables.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration (0 areaSettingsVisible, 1
        // fullFrame, 2 intrusionEnabled); a true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onFirstFieldChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSecondFieldChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onThirdFieldChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onFirstFieldChanged(ObservableBoolean ViewModelAreaSettingsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 is tested only through mask 0x31, so only the settings placeholder
                    // visibility is redone.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondFieldChanged(ObservableBoolean ViewModelFullFrame, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 is tested only through mask 0x32, so only fullFrameText visibility is
                    // redone.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdFieldChanged(ObservableBoolean ViewModelIntrusionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 2 is tested only through mask 0x34, so only the intrusion-off button
                    // visibility is redone.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        int viewModelIntrusionEnabledViewGoneViewVisible = 0;
        AreaIntrusionViewModel viewModel = this.viewModel;
        int viewModelAreaSettingsVisibleViewGoneViewVisible = 0;
        int viewModelFullFrameViewVisibleViewGone = 0;
        ObservableBoolean viewModelIntrusionEnabled = null;
        ObservableBoolean viewModelAreaSettingsVisible = null;
        ObservableBoolean viewModelFullFrame = null;
        boolean viewModelIntrusionEnabledGet = false;
        boolean viewModelAreaSettingsVisibleGet = false;
        boolean viewModelFullFrameGet = false;

        // 0x37 covers bits 0, 1, 2, 4 and 5; a listener-only change (0x8) skips all view-model
        // reads.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.areaSettingsVisible
                    viewModelAreaSettingsVisible = viewModel.areaSettingsVisible;
                }
                // Moves the slot 0 listener onto the observable now shown, or removes it when the
                // model or field is null, so later notifications come from the current object
                // only.
                updateRegistration(0, viewModelAreaSettingsVisible);
                if (viewModelAreaSettingsVisible != null) {
                    viewModelAreaSettingsVisibleGet = viewModelAreaSettingsVisible.get();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelAreaSettingsVisibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.areaSettingsVisible ? View.GONE : View.VISIBLE
                    viewModelAreaSettingsVisibleViewGoneViewVisible = ((viewModelAreaSettingsVisibleGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fullFrame
                    viewModelFullFrame = viewModel.fullFrame;
                }
                updateRegistration(1, viewModelFullFrame);
                if (viewModelFullFrame != null) {
                    viewModelFullFrameGet = viewModelFullFrame.get();
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelFullFrameGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.fullFrame ? View.VISIBLE : View.GONE
                    viewModelFullFrameViewVisibleViewGone = ((viewModelFullFrameGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.intrusionEnabled
                    viewModelIntrusionEnabled = viewModel.intrusionEnabled;
                }
                updateRegistration(2, viewModelIntrusionEnabled);
                if (viewModelIntrusionEnabled != null) {
                    viewModelIntrusionEnabledGet = viewModelIntrusionEnabled.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIntrusionEnabledGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.intrusionEnabled ? View.GONE : View.VISIBLE
                    viewModelIntrusionEnabledViewGoneViewVisible = ((viewModelIntrusionEnabledGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Each write reuses the mask of its read block; for example, flags of just 0x2 update
        // fullFrameText and nothing else.
        if ((dirtyFlags & 0x34L) != 0) {

            this.intrusionOffButton.setVisibility(viewModelIntrusionEnabledViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.areaSettingsPlaceholder.setVisibility(viewModelAreaSettingsVisibleViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.fullFrameText.setVisibility(viewModelFullFrameViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // A null listener removes the handler from all five views.
            this.intrusionOffButton.setOnClickListener(clickListener);
            this.thirdActionLayout.setOnClickListener(clickListener);
            this.secondActionLayout.setOnClickListener(clickListener);
            this.firstActionLayout.setOnClickListener(clickListener);
            this.leadingIconView.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.areaSettingsVisible
        flag 1 (0x2L): viewModel.fullFrame
        flag 2 (0x4L): viewModel.intrusionEnabled
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.intrusionEnabled is false
        flag 7 (0x80L): viewModel.intrusionEnabled is true
        flag 8 (0x100L): viewModel.areaSettingsVisible is false
        flag 9 (0x200L): viewModel.areaSettingsVisible is true
        flag 10 (0x400L): viewModel.fullFrame is false
        flag 11 (0x800L): viewModel.fullFrame is true
    flag mapping end*/
}
