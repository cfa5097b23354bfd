/*
 * Drives an icon, a label and their root LinearLayout from five observable booleans and one
 * live-data value. Setters store each input, register its listener and set its dirty bit. Listener
 * callbacks come through onFieldChange to per-input handlers that set the same bit. requestRebind
 * later runs executeBindings, which takes and clears the bits under the lock. That pass gives the
 * icon and label the same alpha and enabled state, derived from locked, available, active, on and
 * the live data, and applies visibility to the root layout from isSelected alone.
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

public class LayoutCameraMenuButtonDayNightModeBindingImpl extends LayoutCameraMenuButtonDayNightModeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // multi data binding dirty status flag. The value of a bit equals to changes happened of the data binding.
    private long dirtyFlags = -1L;

    public LayoutCameraMenuButtonDayNightModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the root LinearLayout at index 0, the label at index 1 and the icon
        // at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutCameraMenuButtonDayNightModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six slots, 0 to 5, matching the registrations the setters make.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Sets only 0x40, which every mask in executeBindings contains, so the first pass applies
        // alpha, enabled state and visibility.
        invalidateAll();
    }

    /**
     * Acts only on fieldId 0, setting bit 0x10 and returning true. The bit is in mask 0x5f but not
     * in 0x4f or 0x60, so a data change refreshes only alpha.
     */
    private boolean onChangeDataLive(MutableLiveData dataLive, int fieldId) {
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
     * Bit 0x2 is in masks 0x5f and 0x4f, so it refreshes alpha and enabled state.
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
     * Bit 0x4 reaches the same two masks as the lock bit.
     */
    private boolean onChangeIsAvailable(ObservableBoolean isAvailable, int fieldId) {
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

    /**
     * Bit 0x1 also reaches alpha and enabled state.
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
     * Bit 0x8 also reaches alpha and enabled state.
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
     * Bit 0x20 is only in mask 0x60, which drives the root layout's visibility.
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

    @Override
    public boolean hasPendingBindings() {
        // True while any input bit or 0x40 is pending. Branch bits exist only in the local copy
        // inside executeBindings.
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
        if (128 == variableId) {
            setIsOn((androidx.databinding.ObservableBoolean) variable);
        }
        else if (69 == variableId) {
            setIsLocked((androidx.databinding.ObservableBoolean) variable);
        }
        else if (95 == variableId) {
            setIsAvailable((androidx.databinding.ObservableBoolean) variable);
        }
        else if (158 == variableId) {
            setIsActive((androidx.databinding.ObservableBoolean) variable);
        }
        else if (38 == variableId) {
            setDataLive((androidx.lifecycle.MutableLiveData) variable);
        }
        else if (224 == variableId) {
            setIsSelected((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsActive(@Nullable androidx.databinding.ObservableBoolean IsActive) {
        // Slot 3; the stored instance is what executeBindings reads as isActive.
        updateRegistration(3, IsActive);
        this.isActive = IsActive;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    public void setDataLive(@Nullable androidx.lifecycle.MutableLiveData DataLive) {
        // Slot 4 holds LiveData, so updateLiveDataRegistration is used. Its value changes arrive
        // only once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(4, DataLive);
        this.dataLive = DataLive;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setIsSelected(@Nullable androidx.databinding.ObservableBoolean IsSelected) {
        updateRegistration(5, IsSelected);
        this.isSelected = IsSelected;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment suffices, since 0x40 alone selects every view property.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public void setIsLocked(@Nullable androidx.databinding.ObservableBoolean IsLocked) {
        updateRegistration(1, IsLocked);
        this.isLocked = IsLocked;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type its slot was registered with; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsOn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsLocked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIsAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeIsActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeDataLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public void setIsAvailable(@Nullable androidx.databinding.ObservableBoolean IsAvailable) {
        updateRegistration(2, IsAvailable);
        this.isAvailable = IsAvailable;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    public void setIsOn(@Nullable androidx.databinding.ObservableBoolean IsOn) {
        updateRegistration(0, IsOn);
        this.isOn = IsOn;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    // Bits above 0x40L record which branch of each conditional expression was taken.
    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so changes made during the pass set new bits
        // and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        androidx.databinding.ObservableBoolean isOn = this.isOn;
        androidx.databinding.ObservableBoolean isLocked = this.isLocked;
        androidx.databinding.ObservableBoolean isAvailable = this.isAvailable;
        androidx.databinding.ObservableBoolean isActive = this.isActive;
        LiveData dataLive = this.dataLive;
        androidx.databinding.ObservableBoolean isSelected = this.isSelected;
        // Mask 0x5f covers every input except isSelected. A null isLocked counts as unlocked. The
        // unlocked branch 0x1000 permits reading isAvailable, which is skipped when locked because
        // its result would be discarded.
        long lockedDirty = dirtyFlags & 0x5fL;
        boolean opaque = false;
        boolean notLocked;
        if (lockedDirty != 0) {
            // read isLocked
            boolean locked = isLocked != null ? isLocked.get() : false;
            notLocked = !locked;
            if (lockedDirty != 0) {
                dirtyFlags |= !locked ? 0x1000L : 0x800L;
            }
        } else {
            notLocked = false;
        }
        // Parsed as (bit && isSelected != null) ? isSelected.get() : false, so a null isSelected
        // yields false.
        boolean visible = (dirtyFlags & 0x60L) != 0 && isSelected != null ? isSelected.get() : false;
        boolean notAvailable;
        if ((dirtyFlags & 0x1000L) != 0) {
            notAvailable = !(isAvailable != null ? isAvailable.get() : false);
        } else {
            notAvailable = false;
        }
        // Narrows notAvailable to unlocked AND not available. Its true branch 0x10000 permits
        // reading isActive.
        long availableDirty = dirtyFlags & 0x5fL;
        if (availableDirty != 0) {
            if (!notLocked) {
                notAvailable = false;
            }
            if (availableDirty != 0) {
                dirtyFlags |= notAvailable ? 0x10000L : 0x8000L;
            }
        } else {
            notAvailable = false;
        }
        boolean active;
        if ((0x10000L & dirtyFlags) != 0 && isActive != null) {
            active = isActive.get();
        } else {
            active = false;
        }
        long activeDirty = dirtyFlags & 0x5fL;
        // active ends as unlocked, not available and active. Then 0x400 permits reading the data
        // and, when 0x4f is set, 0x4000 permits reading isOn.
        if (activeDirty != 0) {
            if (!notAvailable) {
                active = false;
            }
            if (activeDirty != 0) {
                dirtyFlags |= active ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x4fL) != 0) {
                dirtyFlags |= active ? 0x4000L : 0x2000L;
            }
        } else {
            active = false;
        }
        boolean on;
        boolean notOn;
        if ((0x4000L & dirtyFlags) != 0) {
            // read isOn
            on = isOn != null ? isOn.get() : false;
            notOn = !on;
        } else {
            on = false;
            notOn = false;
        }
        boolean notData;
        // A null LiveData or a null value unboxes to false, so notData becomes true.
        if ((dirtyFlags & 0x400L) != 0) {
            notData = !ViewDataBinding.safeUnbox(dataLive != null ? (Boolean) dataLive.getValue() : null);
        } else {
            notData = false;
        }
        long dataDirty = dirtyFlags & 0x5fL;
        // notData is narrowed to require active as well. Its true branch 0x100 permits refreshing
        // notOn below.
        if (dataDirty != 0) {
            if (!active) {
                notData = false;
            }
            if (dataDirty != 0) {
                dirtyFlags |= notData ? 0x100L : 0x80L;
            }
        } else {
            notData = false;
        }
        boolean enabled;
        // Enabled means unlocked, not available, active and not on; for example, turning isOn to
        // true disables both views.
        if ((dirtyFlags & 0x4fL) != 0 && active) {
            enabled = notOn;
        } else {
            enabled = false;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Needed when only the data changed: mask 0x4f was then clear, so isOn was not read
            // and notOn is still false. It is read here, and a null isOn counts as off.
            notOn = !(isOn != null ? isOn.get() : on);
        }
        long alphaDirty = dirtyFlags & 0x5fL;
        float alpha;
        if (alphaDirty != 0) {
            // Opacity needs both notData and notOn, giving alpha 1.0; otherwise the alpha is 0.4.
            // The 0.0f branch never reaches the views, because setAlpha uses the same 0x5f mask.
            // Example: unlocked, not available, active, data false and off gives 1.0; switching
            // the data to true gives 0.4 while enabled stays true.
            if (notData) {
                opaque = notOn;
            }
            if (alphaDirty != 0) {
                dirtyFlags |= opaque ? 0x40000L : 0x20000L;
            }
            alpha = opaque ? 1.0f : 0.4f;
        } else {
            alpha = 0.0f;
        }
        // View.setAlpha needs API level 11, so it is skipped below that level.
        if ((dirtyFlags & 0x5fL) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.icon.setAlpha(alpha);
            this.label.setAlpha(alpha);
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            this.icon.setEnabled(enabled);
            this.label.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Visibility is applied to the whole root layout, not to the icon or the label alone.
            BindingAdapters.setVisible(this.rootLayout, visible);
        }
    }

    /* flag mapping
        flag 0 (0x1L): isOn
        flag 1 (0x2L): isLocked
        flag 2 (0x4L): isAvailable
        flag 3 (0x8L): isActive
        flag 4 (0x10L): dataLive
        flag 5 (0x20L): isSelected
        flag 6 (0x40L): null
    flag mapping end*/
}
