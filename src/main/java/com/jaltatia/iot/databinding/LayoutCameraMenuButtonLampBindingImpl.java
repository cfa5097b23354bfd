/*
 * Keeps the icon of a camera-menu lamp button in step with six observable inputs, turning them
 * into the icon's alpha, enabled state and visibility. Most setters store their object in a
 * base-class field, register an observer under a fixed local field id, set that input's bit in
 * mDirtyFlags and request a rebind. Observer callbacks come back through onFieldChange, which sets
 * the same bits. executeBindings then takes and clears the bits under the object's lock and
 * updates only the view properties whose input bits are set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingAdapters;

public class LayoutCameraMenuButtonLampBindingImpl extends LayoutCameraMenuButtonLampBinding {

    /**
     * Null tables tell mapBindings that there are no included layouts and no extra id-to-index
     * entries to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    /**
     * One bit per input: 0x1 isLocked, 0x2 isSelected, 0x4 isPressed, 0x8 isOn, 0x10 dataLive,
     * 0x20 local field 5, 0x40 isAvailable, and 0x80 from invalidateAll. It is guarded by
     * synchronized(this) because setters and change callbacks write it while executeBindings reads
     * and clears it.
     */
    private long mDirtyFlags = -1L;

    public LayoutCameraMenuButtonLampBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 2 bound views from the root's tags: index 0 is the root
        // LinearLayout and index 1 is the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutCameraMenuButtonLampBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, ids 0 to 6, as used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 7
                , (ImageView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        // The binding tags are cleared once the views are mapped, and the root is then tagged with
        // this binding so the binding can be found from the view.
        setRootTag(root);
        // Marks every output stale, so the first executeBindings sets alpha, enabled and
        // visibility even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of all three masks in executeBindings (0x9f, 0x8f and 0xc0), so this
            // one bit forces every view update.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variable ids are the generated binding ids of the layout's variables
        boolean variableSet = true;
        if (128 == variableId) {
            setActiveState((ObservableBoolean) variable);
        } else if (69 == variableId) {
            setEnabledState((ObservableBoolean) variable);
        } else if (95 == variableId) {
            setHiddenState((ObservableBoolean) variable);
        } else if (158 == variableId) {
            setLampOn((ObservableBoolean) variable);
        } else if (38 == variableId) {
            setLiveState((MutableLiveData) variable);
        } else if (225 == variableId) {
            setPressedState((ObservableBoolean) variable);
        } else if (224 == variableId) {
            setIsOn((ObservableBoolean) variable);
        } else {
            // An unknown id leaves every field untouched and returns false, so the caller can tell
            // this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setActiveState(ObservableBoolean ActiveState) {
        // Registering under local id 0 replaces the observer on any earlier object, so later set()
        // calls arrive in onFieldChange case 0. A null object reads as false in executeBindings.
        updateRegistration(0, ActiveState);
        this.isLocked = ActiveState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the binding itself about the new variable; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    public void setEnabledState(ObservableBoolean EnabledState) {
        updateRegistration(1, EnabledState);
        // Stored in isSelected; a true value makes the icon dimmed and disabled (see
        // executeBindings).
        this.isSelected = EnabledState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setHiddenState(ObservableBoolean HiddenState) {
        updateRegistration(2, HiddenState);
        // Stored in isPressed, which executeBindings reads as the hidden input; true dims and
        // disables the icon.
        this.isPressed = HiddenState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    public void setLampOn(ObservableBoolean LampOn) {
        updateRegistration(3, LampOn);
        // Stored in isOn; the icon can only be enabled or fully opaque while this is true.
        this.isOn = LampOn;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    public void setLiveState(MutableLiveData LiveState) {
        // LiveData is observed through updateLiveDataRegistration, which follows the binding's
        // lifecycle owner; its changes arrive in onFieldChange case 4.
        updateLiveDataRegistration(4, LiveState);
        this.dataLive = LiveState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setPressedState(ObservableBoolean PressedState) {
        // Only stores the value: there is no observer, no dirty bit and no rebind, and
        // executeBindings never reads isActive.
        this.isActive = PressedState;
    }

    @Override
    public void setIsOn(ObservableBoolean Available) {
        // Registered as local field 6 and stored in isAvailable, which drives only the icon's
        // visibility (bit 0x40, mask 0xc0).
        updateRegistration(6, Available);
        this.isAvailable = Available;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by the local field id given at registration. Returning true
        // makes the base class schedule a rebind; false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onActiveChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onHiddenChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onLampOnChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onLiveDataChanged((MutableLiveData) object, fieldId);
            case 5 :
                return onPressedChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onActiveChanged(ObservableBoolean object, int fieldId) {
        // ObservableBoolean reports a whole-value change with fieldId 0, and any other field id is
        // ignored. Every handler below follows this pattern for its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHiddenChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLampOnChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPressedChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets a fresh bit
            // and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals keeps the inputs steady for the whole pass.
        ObservableBoolean isLocked = this.isLocked;
        ObservableBoolean isSelected = this.isSelected;
        ObservableBoolean hiddenState = this.isPressed;
        ObservableBoolean isOn = this.isOn;
        LiveData dataLive = this.dataLive;
        ObservableBoolean isAvailable = this.isAvailable;

        // iconActive ends true only when isSelected, isPressed and isLocked are false, isOn is
        // true and dataLive holds false. For example, all false except isOn gives alpha 1.0; with
        // dataLive true as well, alpha drops to 0.40.
        boolean iconActive = false;
        boolean isSelectedInverse;
        // 0x9f covers every input that feeds alpha. Bits from 0x100 up are scratch markers, set
        // only in this local copy to record which branch was taken.
        if ((dirtyFlags & 0x9fL) != 0) {
            boolean isSelectedGet;
            if (isSelected != null) {
                isSelectedGet = isSelected.get();
            } else {
                isSelectedGet = false;
            }
            isSelectedInverse = !isSelectedGet;
            if ((dirtyFlags & 0x9fL) != 0) {
                if (!isSelectedGet) {
                    // 0x2000 marks "not selected", the only case in which isPressed is read next.
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            isSelectedInverse = false;
        }
        // Visibility depends only on isAvailable or a full invalidate; a null isAvailable reads as
        // false.
        boolean isAvailableGet = (dirtyFlags & 0xc0L) != 0 && isAvailable != null ? isAvailable.get() : false;
        boolean hiddenStateInverse;
        if ((dirtyFlags & 0x2000L) != 0) {
            hiddenStateInverse = !(hiddenState != null ? hiddenState.get() : false);
        } else {
            hiddenStateInverse = false;
        }
        // After this block hiddenStateInverse is !selected && !hidden, and 0x20000 records that it
        // is true.
        if ((dirtyFlags & 0x9fL) != 0) {
            if (!isSelectedInverse) {
                hiddenStateInverse = false;
            }
            if ((dirtyFlags & 0x9fL) != 0) {
                if (hiddenStateInverse) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            hiddenStateInverse = false;
        }
        boolean isOnGet;
        // isOn is read only on the 0x20000 path, so isOnGet becomes !selected && !hidden && isOn.
        if ((dirtyFlags & 0x20000L) != 0 && isOn != null) {
            isOnGet = isOn.get();
        } else {
            isOnGet = false;
        }
        if ((dirtyFlags & 0x9fL) != 0) {
            if (!hiddenStateInverse) {
                isOnGet = false;
            }
            if ((dirtyFlags & 0x9fL) != 0) {
                if (isOnGet) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // 0x8f leaves out the dataLive bit, so 0x8000, which requests the isLocked read, is
            // set only when an input of setEnabled changed.
            if ((dirtyFlags & 0x8fL) != 0) {
                if (isOnGet) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            isOnGet = false;
        }
        boolean isLockedGet;
        boolean isLockedInverse;
        if ((dirtyFlags & 0x8000L) != 0) {
            if (isLocked != null) {
                isLockedGet = isLocked.get();
            } else {
                isLockedGet = false;
            }
            isLockedInverse = !isLockedGet;
        } else {
            isLockedGet = false;
            isLockedInverse = false;
        }
        boolean dataLiveInverse;
        if ((dirtyFlags & 0x800L) != 0) {
            // safeUnbox turns a null LiveData or a null value into false, so a missing live value
            // lets the icon stay active.
            dataLiveInverse = !ViewDataBinding.safeUnbox(dataLive != null ? (Boolean) dataLive.getValue() : null);
        } else {
            dataLiveInverse = false;
        }
        if ((dirtyFlags & 0x9fL) != 0) {
            if (!isOnGet) {
                dataLiveInverse = false;
            }
            if ((dirtyFlags & 0x9fL) != 0) {
                if (dataLiveInverse) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            dataLiveInverse = false;
        }
        // Enabled is isOnGet && !isLocked, and dataLive plays no part: isOn true with dataLive
        // true gives an enabled but dimmed icon.
        boolean iconEnabled = (dirtyFlags & 0x8fL) != 0 && isOnGet ? isLockedInverse : false;
        // When only dataLive changed, 0x8000 was never set and isLockedInverse is still false. The
        // 0x200 path reads isLocked again so the alpha still sees the lock; a null isLocked falls
        // back to isLockedGet, which is false here.
        if ((dirtyFlags & 0x200L) != 0) {
            isLockedInverse = !(isLocked != null ? isLocked.get() : isLockedGet);
        }
        float iconAlpha;
        if ((dirtyFlags & 0x9fL) != 0) {
            if (dataLiveInverse) {
                iconActive = isLockedInverse;
            }
            if ((dirtyFlags & 0x9fL) != 0) {
                dirtyFlags |= iconActive ? 0x80000L : 0x40000L;
            }
            // the icon is dimmed while it can't be used
            iconAlpha = iconActive ? 1.0f : 0.40f;
        } else {
            iconAlpha = 0f;
        }

        // View.setAlpha needs API 11, hence the SDK check.
        if ((dirtyFlags & 0x9fL) != 0 && getBuildSdkInt() >= 11) {
            this.icon.setAlpha(iconAlpha);
        }
        if ((dirtyFlags & 0x8fL) != 0) {
            this.icon.setEnabled(iconEnabled);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            BindingAdapters.setVisible(this.icon, isAvailableGet);
        }
    }
}
