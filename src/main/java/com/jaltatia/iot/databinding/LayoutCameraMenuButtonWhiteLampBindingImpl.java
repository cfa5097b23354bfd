/*
 * Keeps the icon of a white-lamp camera-menu button in step with five observable inputs, deriving
 * its alpha, enabled state and visibility. Most setters store their object, register an observer
 * under a fixed local field id, set that input's bit in mDirtyFlags and request a rebind. Change
 * callbacks reach onFieldChange, which sets the same bits. executeBindings snapshots and clears
 * the bits under the object's lock and touches only the view properties whose input bits are set.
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

public class LayoutCameraMenuButtonWhiteLampBindingImpl extends LayoutCameraMenuButtonWhiteLampBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 activeState, 0x2 enabledState, 0x4 lampOn, 0x8 liveState, 0x10 local field 4, 0x20
     * visibleState, 0x40 invalidateAll. Guarded by synchronized(this); it starts with all bits set
     * until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutCameraMenuButtonWhiteLampBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Index 0 of the mapped views is the root LinearLayout and index 1 is the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutCameraMenuButtonWhiteLampBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable local fields, ids 0 to 5.
        super(bindingComponent, root, 6
                , (ImageView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask tested in executeBindings (0x4f, 0x47 and 0x60), so a
            // full invalidate refreshes alpha, enabled and visibility.
            mDirtyFlags = 0x40L;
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
        } else if (158 == variableId) {
            setLampOn((ObservableBoolean) variable);
        } else if (38 == variableId) {
            setLiveState((MutableLiveData) variable);
        } else if (225 == variableId) {
            setPressedState((ObservableBoolean) variable);
        } else if (224 == variableId) {
            setVisibleState((ObservableBoolean) variable);
        } else {
            // Unknown ids return false and change nothing.
            variableSet = false;
        }
        return variableSet;
    }

    public void setActiveState(ObservableBoolean ActiveState) {
        // Registering under local id 0 moves the observer to the new object; later set() calls
        // reach onFieldChange case 0.
        updateRegistration(0, ActiveState);
        this.activeState = ActiveState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    public void setEnabledState(ObservableBoolean EnabledState) {
        updateRegistration(1, EnabledState);
        // Read in executeBindings; a true value forces the icon dimmed and disabled.
        this.enabledState = EnabledState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setLampOn(ObservableBoolean LampOn) {
        updateRegistration(2, LampOn);
        this.lampOn = LampOn;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    public void setLiveState(MutableLiveData LiveState) {
        // LiveData is watched through the binding's lifecycle owner rather than an Observable
        // callback; its changes land in onFieldChange case 3.
        updateLiveDataRegistration(3, LiveState);
        this.liveState = LiveState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setPressedState(ObservableBoolean PressedState) {
        // Only stores the value; executeBindings never reads pressedState, so the icon ignores it.
        this.pressedState = PressedState;
    }

    public void setVisibleState(ObservableBoolean VisibleState) {
        // Drives visibility only (bit 0x20, mask 0x60).
        updateRegistration(5, VisibleState);
        this.visibleState = VisibleState;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the base class to schedule a rebind for the callback's local field.
        switch (localFieldId) {
            case 0 :
                return onActiveChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onLampOnChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onLiveDataChanged((MutableLiveData) object, fieldId);
            case 4 :
                return onPressedChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onActiveChanged(ObservableBoolean object, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableBoolean and the LiveData listener
        // report.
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
    private boolean onLampOnChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPressedChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a change during this pass sets a new bit
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean activeState = this.activeState;
        ObservableBoolean enabledState = this.enabledState;
        ObservableBoolean lampOn = this.lampOn;
        LiveData liveState = this.liveState;
        ObservableBoolean visibleState = this.visibleState;

        // Results: iconEnabled = !enabledState && lampOn && !activeState, and iconActive
        // additionally needs liveState false. Example: enabledState false, lampOn true,
        // activeState false, liveState false gives alpha 1.0 and enabled; switching enabledState
        // to true gives alpha 0.40 and disabled.
        boolean iconActive = false;
        boolean enabledStateInverse;
        // 0x4f covers every input of alpha. Bits 0x80 and above are scratch markers that live only
        // in this local copy.
        if ((dirtyFlags & 0x4fL) != 0) {
            boolean enabledStateGet;
            if (enabledState != null) {
                enabledStateGet = enabledState.get();
            } else {
                enabledStateGet = false;
            }
            enabledStateInverse = !enabledStateGet;
            if ((dirtyFlags & 0x4fL) != 0) {
                if (!enabledStateGet) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            enabledStateInverse = false;
        }
        // Null visibleState reads as false.
        boolean visibleStateGet = (dirtyFlags & 0x60L) != 0 && visibleState != null ? visibleState.get() : false;
        boolean lampOnGet;
        // lampOn is read only when 0x400 says enabledState is false, so lampOnGet becomes
        // !enabledState && lampOn.
        if ((dirtyFlags & 0x400L) != 0 && lampOn != null) {
            lampOnGet = lampOn.get();
        } else {
            lampOnGet = false;
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            if (!enabledStateInverse) {
                lampOnGet = false;
            }
            // 0x47 leaves out the liveState bit, so 0x4000, which requests the activeState read,
            // follows only changes to the enabled inputs.
            if ((dirtyFlags & 0x47L) != 0) {
                if (lampOnGet) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x4fL) != 0) {
                if (lampOnGet) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            lampOnGet = false;
        }
        boolean activeStateGet;
        boolean activeStateInverse;
        if ((dirtyFlags & 0x4000L) != 0) {
            if (activeState != null) {
                activeStateGet = activeState.get();
            } else {
                activeStateGet = false;
            }
            activeStateInverse = !activeStateGet;
        } else {
            activeStateGet = false;
            activeStateInverse = false;
        }
        boolean liveStateInverse;
        if ((dirtyFlags & 0x10000L) != 0) {
            // safeUnbox maps a null LiveData or a null value to false, which lets the icon stay
            // active.
            liveStateInverse = !ViewDataBinding.safeUnbox(liveState != null ? (Boolean) liveState.getValue() : null);
        } else {
            liveStateInverse = false;
        }
        boolean iconEnabled = (dirtyFlags & 0x47L) != 0 && lampOnGet ? activeStateInverse : false;
        if ((dirtyFlags & 0x4fL) != 0) {
            if (!lampOnGet) {
                liveStateInverse = false;
            }
            if ((dirtyFlags & 0x4fL) != 0) {
                if (liveStateInverse) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            liveStateInverse = false;
        }
        // If only liveState changed, 0x4000 was never set and activeStateInverse is still false.
        // The 0x1000 path reads activeState again so the alpha still respects it.
        if ((dirtyFlags & 0x1000L) != 0) {
            activeStateInverse = !(activeState != null ? activeState.get() : activeStateGet);
        }
        float iconAlpha;
        if ((dirtyFlags & 0x4fL) != 0) {
            if (liveStateInverse) {
                iconActive = activeStateInverse;
            }
            if ((dirtyFlags & 0x4fL) != 0) {
                dirtyFlags |= iconActive ? 0x100L : 0x80L;
            }
            // the icon is dimmed while it can't be used
            iconAlpha = iconActive ? 1.0f : 0.40f;
        } else {
            iconAlpha = 0f;
        }

        // View.setAlpha exists from API 11.
        if ((dirtyFlags & 0x4fL) != 0 && getBuildSdkInt() >= 11) {
            this.icon.setAlpha(iconAlpha);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            this.icon.setEnabled(iconEnabled);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            BindingAdapters.setVisible(this.icon, visibleStateGet);
        }
    }
}
