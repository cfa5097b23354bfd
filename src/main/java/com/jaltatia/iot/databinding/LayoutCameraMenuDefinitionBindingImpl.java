/*
 * Drives the text colors and visibility of a camera menu row from three ObservableBoolean states:
 * highlight, press and selected. Each setter registers its observable in a numbered slot, marks a
 * dirty bit and requests a rebind. Later changes to a registered observable come back through
 * onFieldChange and mark the same bit. executeBindings takes and clears the bits under the lock,
 * then recomputes only the views whose inputs changed. The view array from mapBindings is split:
 * the superclass constructor gets the three TextViews, and the root layout and divider stay here
 * as private fields.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class LayoutCameraMenuDefinitionBindingImpl extends LayoutCameraMenuDefinitionBinding {

    /**
     * Both are null, so mapBindings handles no included layouts and no id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Taken from bindings[3]; it is shown or hidden together with the value view, following
     * highlightState.
     */
    private final android.view.View divider;

    public LayoutCameraMenuDefinitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array. Indices 1, 2 and 4 are the label, description and
        // value TextViews, and 0 and 3 are the root layout and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutCameraMenuDefinitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching slots 0 to 2 used by the setters'
        // updateRegistration calls.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The tags only served mapBindings in finding these views, and clearing them leaves the
        // views untagged.
        this.labelView.setTag(null);
        this.descriptionView.setTag(null);
        this.valueView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so every view gets its color and visibility even if no
        // variable is ever set. In that case the observables are null and read as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. The masks 0xe and 0xc include it and 0x9 does
                // too, so every group of views is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the invalidate-all bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false.
        if (109 == variableId) {
            setHighlightState((androidx.databinding.ObservableBoolean) variable);
        }
        else if (81 == variableId) {
            setPressState((androidx.databinding.ObservableBoolean) variable);
        }
        else if (104 == variableId) {
            setSelectedState((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHighlightState(androidx.databinding.ObservableBoolean HighlightState) {
        // Registers the observable in slot 0, replacing any earlier one, so its later changes
        // reach onFieldChange with localFieldId 0. Bit 0x1 only redoes the visibility of the value
        // view and the divider.
        updateRegistration(0, HighlightState);
        this.highlightState = HighlightState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setPressState(androidx.databinding.ObservableBoolean PressState) {
        // Uses slot 1 and bit 0x2. A press change recolors the label and description but not the
        // value view.
        updateRegistration(1, PressState);
        this.pressState = PressState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setSelectedState(androidx.databinding.ObservableBoolean SelectedState) {
        // Uses slot 2 and bit 0x4. That bit falls in both the 0xe and 0xc masks, so a selection
        // change recolors all three text views.
        updateRegistration(2, SelectedState);
        this.selectedState = SelectedState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: case 0 is highlightState, 1 is
        // pressState and 2 is selectedState. Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onRecordingEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onMotionEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSoundEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onRecordingEnabledChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableBoolean.set reports. Any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMotionEnabledChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSoundEnabledChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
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
        // Copying and resetting under the lock the setters use means a change arriving during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean highlightState = this.highlightState;
        androidx.databinding.ObservableBoolean selectedState = this.selectedState;
        androidx.databinding.ObservableBoolean pressState = this.pressState;

        // Defaults used when an observable is null, so each state then reads as false.
        boolean highlightStateGet = false;
        boolean pressStateGet = false;
        boolean notPressStateGet = false;
        boolean selectedStateGet = false;
        boolean notSelectedStateGet = false;
        boolean labelSelected = false;
        boolean descriptionSelected = false;
        int labelViewColor = 0;
        int descriptionViewColor = 0;
        int valueViewColor = 0;

        // Mask 0x9 means highlightState changed or everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {

                if (highlightState != null) {
                    // read highlightState.get()
                    highlightStateGet = highlightState.get();
                }
        }
        // Mask 0xe covers press, selected or invalidate-all. pressState is read here because both
        // the label and description colors depend on it.
        if ((dirtyFlags & 0xeL) != 0) {

                if (pressState != null) {
                    // read pressState.get()
                    pressStateGet = pressState.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(pressStateGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read !pressState.get()
                notPressStateGet = !pressStateGet;
            if((dirtyFlags & 0xeL) != 0) {
                if(notPressStateGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Mask 0xc covers selected or invalidate-all. The value color depends on selection alone.
        if ((dirtyFlags & 0xcL) != 0) {

                if (selectedState != null) {
                    // read selectedState.get()
                    selectedStateGet = selectedState.get();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(selectedStateGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read selectedState.get() ? @color/camera_live_menu_selected : @color/white
                valueViewColor = ((selectedStateGet) ? (getColorFromResource(valueView, R.color.camera_live_menu_selected)) : (getColorFromResource(valueView, R.color.white)));
        }
        // The press block always set exactly one of 0x200 or 0x80, so this block runs whenever
        // that one did and re-reads selectedState. Example: if only pressState changes, dirtyFlags
        // is 0x2 and the 0xc block is skipped. The press block then sets 0x200 or 0x80, and this
        // block supplies notSelectedStateGet for the colors below.
        if ((dirtyFlags & 0x280L) != 0) {

                if (selectedState != null) {
                    // read selectedState.get()
                    selectedStateGet = selectedState.get();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(selectedStateGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read !selectedState.get()
                notSelectedStateGet = !selectedStateGet;
        }
        // Label is active when pressed and not selected, and the description when neither pressed
        // nor selected. Example: pressed true and selected false make the label
        // camera_live_menu_selected and the description white. With both observables null, both
        // states read false, so the description takes the selected color.
        if ((dirtyFlags & 0xeL) != 0) {

                // read !pressState.get() && !selectedState.get()
                descriptionSelected = ((notPressStateGet) ? (notSelectedStateGet) : false);
                // read pressState.get() && !selectedState.get()
                labelSelected = ((pressStateGet) ? (notSelectedStateGet) : false);
            if((dirtyFlags & 0xeL) != 0) {
                if(descriptionSelected) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(labelSelected) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                    descriptionViewColor = ((descriptionSelected) ? (getColorFromResource(descriptionView, R.color.camera_live_menu_selected)) : (getColorFromResource(descriptionView, R.color.white)));

                    labelViewColor = ((labelSelected) ? (getColorFromResource(labelView, R.color.camera_live_menu_selected)) : (getColorFromResource(labelView, R.color.white)));
        }
        // Views are written only after all values are computed, each under the mask of the block
        // that computed it, so an unchanged view is left alone.
        if ((dirtyFlags & 0xeL) != 0) {

            this.labelView.setTextColor(labelViewColor);
            this.descriptionView.setTextColor(descriptionViewColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.valueView.setTextColor(valueViewColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null highlightState passes false for both views.
            BindingAdapters.setVisible(this.valueView, highlightStateGet);
            BindingAdapters.setVisible(this.divider, highlightStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): highlightState
        flag 1 (0x2L): pressState
        flag 2 (0x4L): selectedState
        flag 3 (0x8L): invalidate all
    */
}
