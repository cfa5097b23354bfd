/*
 * Drives two text labels inside a LinearLayout from nine inputs: eight observable booleans and one
 * live-data value. Each setter stores its input, registers a change listener for it and sets that
 * input's dirty bit. Listener callbacks reach onFieldChange, which sets the same bit through a
 * per-input handler. requestRebind later runs executeBindings, which takes and clears the bits
 * under the object lock and recomputes only the view properties whose masks contain a set bit. The
 * locked, available, selected, on and live-data inputs decide the labels' alpha and enabled state,
 * while pressed, visible, active and highlighted decide their visibility.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingAdapters;

public class LayoutCameraMenuButtonBindingImpl extends LayoutCameraMenuButtonBinding  {

    /**
     * Both are null because this layout has no included layouts and no views looked up by id, so
     * mapBindings finds the three views only through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // multi data binding dirty status flag. The value of a bit equals to changes happened of the data binding.
    private long dirtyFlags = -1L;

    public LayoutCameraMenuButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three views, in the order the private constructor reads them: index
        // 0 is the root LinearLayout, 1 the second label and 2 the first label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutCameraMenuButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, ids 0 to 8, that the setters pass to
        // updateRegistration and that onFieldChange switches on.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags after lookup leaves these views without the markers mapBindings used
        // to find them.
        this.buttonLabelFirst.setTag(null);
        this.buttonLabelSecond.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links this binding to the root view so it can later be retrieved from that
        // view.
        setRootTag(root);
        // Replaces the all-ones starting value of dirtyFlags with only 0x200. That bit is
        // contained in every mask tested in executeBindings, so the first pass sets every label
        // property.
        invalidateAll();
    }

    /**
     * Each onChange handler acts only on fieldId 0: it sets its input's bit and returns true so
     * the base class requests a rebind. Any other fieldId leaves the flags alone and returns
     * false. The live-data bit 0x40 is only in masks 0x273 and 0x263, so it refreshes only the two
     * alphas.
     */
    private boolean onChangeDataLive(MutableLiveData dataLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 is in masks 0x273, 0x263, 0x223 and 0x233, so a lock change refreshes the alpha and
     * enabled state of both labels but neither visibility.
     */
    private boolean onChangeIsLocked(ObservableBoolean isLocked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 is only in masks 0x273 and 0x233, which drive the first label's alpha and enabled
     * state.
     */
    private boolean onChangeIsAvailable(ObservableBoolean isAvailable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x100 is only in mask 0x308, which drives the second label's visibility.
     */
    private boolean onChangeIsHighlighted(ObservableBoolean isHighlighted, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 shares mask 0x308 with the highlighted bit, so it too affects only the second
     * label's visibility.
     */
    private boolean onChangeIsActive(ObservableBoolean isActive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 sits in the same four masks as the lock bit, so it reaches the alpha and enabled
     * state of both labels.
     */
    private boolean onChangeIsOn(ObservableBoolean isOn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 reaches the same four masks as the on and lock bits.
     */
    private boolean onChangeIsSelected(ObservableBoolean isSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 is only in mask 0x284, which drives the first label's visibility.
     */
    private boolean onChangeIsPressed(ObservableBoolean isPressed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 shares mask 0x284 with the pressed bit.
     */
    private boolean onChangeIsVisible(ObservableBoolean isVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x200 alone selects every
                // view property and earlier pending bits add nothing.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a numeric variable id to its typed setter. A value of another type throws
        // ClassCastException at the cast, and null is passed on to the setter. An unknown id
        // changes nothing and returns false.
        boolean variableSet = true;
        if (128 == variableId) {
            setIsOn((androidx.databinding.ObservableBoolean) variable);
        }
        else if (69 == variableId) {
            setIsLocked((androidx.databinding.ObservableBoolean) variable);
        }
        else if (226 == variableId) {
            setIsVisible((androidx.databinding.ObservableBoolean) variable);
        }
        else if (109 == variableId) {
            setIsActive((androidx.databinding.ObservableBoolean) variable);
        }
        else if (95 == variableId) {
            setIsAvailable((androidx.databinding.ObservableBoolean) variable);
        }
        else if (158 == variableId) {
            setIsSelected((androidx.databinding.ObservableBoolean) variable);
        }
        else if (38 == variableId) {
            setDataLive((androidx.lifecycle.MutableLiveData) variable);
        }
        else if (224 == variableId) {
            setIsPressed((androidx.databinding.ObservableBoolean) variable);
        }
        else if (104 == variableId) {
            setIsHighlighted((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsHighlighted(@Nullable androidx.databinding.ObservableBoolean IsHighlighted) {
        // updateRegistration moves slot 8's listener to the new observable, so its later changes
        // arrive in onFieldChange case 8. The instance is kept in mExpandedFlag, which
        // executeBindings reads as isHighlighted.
        updateRegistration(8, IsHighlighted);
        this.mExpandedFlag = IsHighlighted;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        // The id that setVariable accepts is announced to this binding's property observers, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    public void setIsActive(@Nullable androidx.databinding.ObservableBoolean IsActive) {
        // Slot 3; the instance is stored in mLoadingFlag and read back as isActive.
        updateRegistration(3, IsActive);
        this.mLoadingFlag = IsActive;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    public void setIsOn(@Nullable androidx.databinding.ObservableBoolean IsOn) {
        // Slot 0; the instance is stored in mHideMenuFlag and read back as isOn.
        updateRegistration(0, IsOn);
        this.mHideMenuFlag = IsOn;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    public void setIsSelected(@Nullable androidx.databinding.ObservableBoolean IsSelected) {
        // Slot 5; the instance is stored in mShowMenuFlag and read back as isSelected.
        updateRegistration(5, IsSelected);
        this.mShowMenuFlag = IsSelected;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    public void setIsPressed(@Nullable androidx.databinding.ObservableBoolean IsPressed) {
        // Slot 7; the instance is stored in mSelectedFlag and read back as isPressed.
        updateRegistration(7, IsPressed);
        this.mSelectedFlag = IsPressed;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    public void setIsVisible(@Nullable androidx.databinding.ObservableBoolean IsVisible) {
        // Slot 2; the instance is stored in mPressedFlag and read back as isVisible.
        updateRegistration(2, IsVisible);
        this.mPressedFlag = IsVisible;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number the setter gave to updateRegistration, so each case
        // casts to the type held in that slot. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsOn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsLocked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeIsActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeIsAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeDataLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeIsPressed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeIsHighlighted((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public void setDataLive(@Nullable androidx.lifecycle.MutableLiveData DataLive) {
        // LiveData is not an Observable, so slot 6 uses updateLiveDataRegistration, which observes
        // the value through the binding's lifecycle owner. Without an owner, value changes do not
        // arrive here, though the setter itself still triggers a rebind.
        updateLiveDataRegistration(6, DataLive);
        this.mLiveData = DataLive;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setIsLocked(@Nullable androidx.databinding.ObservableBoolean IsLocked) {
        // Slot 1; the instance is stored in mDisabledFlag and read back as isLocked.
        updateRegistration(1, IsLocked);
        this.mDisabledFlag = IsLocked;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setIsAvailable(@Nullable androidx.databinding.ObservableBoolean IsAvailable) {
        // Slot 4; the instance is stored in mHiddenFlag and read back as isAvailable.
        updateRegistration(4, IsAvailable);
        this.mHiddenFlag = IsAvailable;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    // Bits above 0x200L record which branch of each conditional expression was taken.
    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing the field in one locked step means a change arriving during
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        // Each field is read once into a local, so the pass works on one set of references even if
        // a setter runs meanwhile.
        androidx.databinding.ObservableBoolean isOn = this.mHideMenuFlag;
        androidx.databinding.ObservableBoolean isLocked = this.mDisabledFlag;
        androidx.databinding.ObservableBoolean isVisible = this.mPressedFlag;
        androidx.databinding.ObservableBoolean isActive = this.mLoadingFlag;
        androidx.databinding.ObservableBoolean isAvailable = this.mHiddenFlag;
        androidx.databinding.ObservableBoolean isSelected = this.mShowMenuFlag;
        LiveData dataLive = this.mLiveData;
        androidx.databinding.ObservableBoolean isPressed = this.mSelectedFlag;
        androidx.databinding.ObservableBoolean isHighlighted = this.mExpandedFlag;
        boolean labelFirstOpaque = false;
        boolean notLocked;
        // A null isLocked counts as unlocked. The unlocked branch bits 0x80000 and 0x2000000 later
        // permit reading isSelected and isAvailable. When locked, both stay clear and both reads
        // are skipped, because their results would be discarded.
        if ((dirtyFlags & 0x273L) != 0) {
            // read isLocked
            boolean locked = isLocked != null ? isLocked.get() : false;
            notLocked = !locked;
            if ((dirtyFlags & 0x263L) != 0) {
                dirtyFlags |= !locked ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x273L) != 0) {
                dirtyFlags |= !locked ? 0x2000000L : 0x1000000L;
            }
        } else {
            notLocked = false;
        }
        // isActive is read only when it, isHighlighted or 0x200 changed. Its true branch 0x8000 is
        // what permits reading isHighlighted below.
        long activeDirty = dirtyFlags & 0x308L;
        boolean active;
        if (activeDirty != 0) {
            // read isActive
            active = isActive != null ? isActive.get() : false;
            if (activeDirty != 0) {
                dirtyFlags |= active ? 0x8000L : 0x4000L;
            }
        } else {
            active = false;
        }
        // The false branch 0x1000 permits reading isVisible below, since a pressed first label is
        // shown regardless.
        long pressedDirty = dirtyFlags & 0x284L;
        boolean pressed;
        if (pressedDirty != 0) {
            // read isPressed
            pressed = isPressed != null ? isPressed.get() : false;
            if (pressedDirty != 0) {
                dirtyFlags |= pressed ? 0x2000L : 0x1000L;
            }
        } else {
            pressed = false;
        }
        // Parsed as (bit && isVisible != null) ? isVisible.get() : false. With the pressed
        // override below, the first label's visibility becomes pressed OR visible, and a null
        // observable counts as false.
        boolean labelFirstVisible = (dirtyFlags & 0x1000L) != 0 && isVisible != null ? isVisible.get() : false;
        boolean notLockedNotAvailable;
        if ((dirtyFlags & 0x2000000L) != 0) {
            notLockedNotAvailable = !(isAvailable != null ? isAvailable.get() : false);
        } else {
            notLockedNotAvailable = false;
        }
        boolean selected;
        if ((dirtyFlags & 0x80000L) != 0 && isSelected != null) {
            selected = isSelected.get();
        } else {
            selected = false;
        }
        // With the override below, this gives active AND highlighted for the second label; for
        // example, active true and highlighted false yields false.
        boolean labelSecondVisible = (dirtyFlags & 0x8000L) != 0 && isHighlighted != null ? isHighlighted.get() : false;
        if ((dirtyFlags & 0x284L) != 0) {
            if (pressed) {
                labelFirstVisible = true;
            }
        } else {
            labelFirstVisible = false;
        }
        if ((dirtyFlags & 0x308L) == 0 || !active) {
            labelSecondVisible = false;
        }
        boolean notLockedAndSelected;
        if ((dirtyFlags & 0x263L) != 0) {
            // True only when unlocked and selected. Its branch 0x8000000 then permits reading
            // isOn, and 0x80000000 permits reading the live data.
            notLockedAndSelected = notLocked ? selected : false;
            if ((dirtyFlags & 0x223L) != 0) {
                dirtyFlags |= notLockedAndSelected ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x263L) != 0) {
                dirtyFlags |= notLockedAndSelected ? 0x80000000L : 0x40000000L;
            }
        } else {
            notLockedAndSelected = false;
        }
        // Narrows the availability result to unlocked AND not available. Its true branch
        // 0x200000000 permits a second read of isSelected.
        long notLockedDirty = dirtyFlags & 0x273L;
        if (notLockedDirty != 0) {
            if (!notLocked) {
                notLockedNotAvailable = false;
            }
            if (notLockedDirty != 0) {
                dirtyFlags |= notLockedNotAvailable ? 0x200000000L : 0x100000000L;
            }
        } else {
            notLockedNotAvailable = false;
        }
        boolean on;
        boolean notOn;
        if ((dirtyFlags & 0x8000000L) != 0) {
            // read isOn
            on = isOn != null ? isOn.get() : false;
            notOn = !on;
        } else {
            on = false;
            notOn = false;
        }
        // This second read is needed when only isAvailable changed: mask 0x263 was then clear, so
        // isSelected was not read above. After narrowing, selected ends as unlocked AND not
        // available AND selected.
        if ((dirtyFlags & 0x200000000L) != 0 && isSelected != null) {
            selected = isSelected.get();
        }
        Boolean dataValue = null;
        boolean notData;
        // A null LiveData or a null value unboxes to false, so notData is then true.
        if ((dirtyFlags & 0x80000000L) != 0) {
            // read dataLive.getValue()
            if (dataLive != null) {
                dataValue = (Boolean) dataLive.getValue();
            }
            notData = !ViewDataBinding.safeUnbox(dataValue);
        } else {
            notData = false;
        }
        // The second label is enabled when unlocked, selected and not on; for example, turning
        // isOn to true disables it.
        boolean labelSecondEnabled = (dirtyFlags & 0x223L) != 0 ? notLockedAndSelected ? notOn : false : false;
        long selectedDirty = dirtyFlags & 0x263L;
        boolean selectedAndNotData;
        if (selectedDirty != 0) {
            // True when unlocked, selected and the data is false. Its true branch 0x800000 permits
            // a later isOn read.
            selectedAndNotData = notLockedAndSelected ? notData : false;
            if (selectedDirty != 0) {
                dirtyFlags |= selectedAndNotData ? 0x800000L : 0x400000L;
            }
        } else {
            selectedAndNotData = false;
        }
        // selected is narrowed here to also require not available. Its true branches 0x200000 and
        // 0x20000000 permit reading the data and isOn below.
        long availableDirty = dirtyFlags & 0x273L;
        if (availableDirty != 0) {
            if (!notLockedNotAvailable) {
                selected = false;
            }
            if (availableDirty != 0) {
                dirtyFlags |= selected ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x233L) != 0) {
                dirtyFlags |= selected ? 0x20000000L : 0x10000000L;
            }
        } else {
            selected = false;
        }
        // isOn is read again because the earlier read happened only on the unlocked-and-selected
        // branch under mask 0x223, which is skipped when, for example, only isAvailable or the
        // data changed. A null isOn keeps on false.
        if ((dirtyFlags & 0x20800000L) != 0) {
            if (isOn != null) {
                on = isOn.get();
            }
            notOn = !on;
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // Re-reads the live data for the narrowed selected case, because the earlier read
            // happened only on the unlocked-and-selected branch under mask 0x263.
            notData = !ViewDataBinding.safeUnbox(dataLive != null ? (Boolean) dataLive.getValue() : dataValue);
        }
        long dataDirty = dirtyFlags & 0x273L;
        // After this step, notData means unlocked, not available, selected and data false.
        if (dataDirty != 0) {
            if (!selected) {
                notData = false;
            }
            if (dataDirty != 0) {
                dirtyFlags |= notData ? 0x800L : 0x400L;
            }
        } else {
            notData = false;
        }
        long labelSecondDirty = dirtyFlags & 0x263L;
        // Starts at the dimmed 0.4 and is raised to 1.0 only when the first label is opaque.
        float labelFirstAlpha = 0.4f;
        float labelSecondAlpha;
        if (labelSecondDirty != 0) {
            // Full opacity needs unlocked, selected, data false and not on; otherwise the alpha is
            // 0.4. The 0.0f of the else branch is never shown, because setAlpha below uses the
            // same 0x263 mask.
            boolean labelSecondOpaque = selectedAndNotData ? notOn : false;
            if (labelSecondDirty != 0) {
                dirtyFlags |= labelSecondOpaque ? 0x20000L : 0x10000L;
            }
            labelSecondAlpha = labelSecondOpaque ? 1.0f : 0.4f;
        } else {
            labelSecondAlpha = 0.0f;
        }
        // Parsed as (bit && selected) ? notOn : false, so the first label is enabled when
        // unlocked, not available, selected and not on.
        boolean labelFirstEnabled = (dirtyFlags & 0x233L) != 0 && selected ? notOn : false;
        if ((dirtyFlags & 0x800L) != 0) {
            // Refreshes notOn for the opacity test when notData holds. A null isOn falls back to
            // the value of on computed above.
            notOn = !(isOn != null ? isOn.get() : on);
        }
        long labelFirstDirty = dirtyFlags & 0x273L;
        // Example: unlocked, not available, selected, data false and off gives the first label
        // alpha 1.0 and enabled. Making it available drops the first label to 0.4 and disabled,
        // while the second label stays at 1.0 and enabled.
        if (labelFirstDirty != 0) {
            if (notData) {
                labelFirstOpaque = notOn;
            }
            if (labelFirstDirty != 0) {
                dirtyFlags |= labelFirstOpaque ? 0x800000000L : 0x400000000L;
            }
            if (labelFirstOpaque) {
                labelFirstAlpha = 1.0f;
            }
        } else {
            labelFirstAlpha = 0.0f;
        }
        // View.setAlpha exists only from API level 11, so older builds skip it. Each view setter
        // below runs only when its mask shows that a relevant input changed.
        if ((dirtyFlags & 0x273L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.buttonLabelFirst.setAlpha(labelFirstAlpha);
        }
        if ((dirtyFlags & 0x233L) != 0) {
            this.buttonLabelFirst.setEnabled(labelFirstEnabled);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // Visibility goes through BindingAdapters.setVisible with the computed flag rather
            // than through a direct View call.
            BindingAdapters.setVisible(this.buttonLabelFirst, labelFirstVisible);
        }
        if ((dirtyFlags & 0x263L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.buttonLabelSecond.setAlpha(labelSecondAlpha);
        }
        if ((dirtyFlags & 0x223L) != 0) {
            this.buttonLabelSecond.setEnabled(labelSecondEnabled);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            BindingAdapters.setVisible(this.buttonLabelSecond, labelSecondVisible);
        }
    }

    /* flag mapping
        flag 0 (0x1L): isOn
        flag 1 (0x2L): isLocked
        flag 2 (0x4L): isVisible
        flag 3 (0x8L): isActive
        flag 4 (0x10L): isAvailable
        flag 5 (0x20L): isSelected
        flag 6 (0x40L): dataLive
        flag 7 (0x80L): isPressed
        flag 8 (0x100L): isHighlighted
        flag 9 (0x200L): null
    flag mapping end*/
}
