/*
 * Keeps a settings list of ItemSettingLayout2 rows in step with a WiFiSwitchSettingsViewModel.
 * Setters and change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, reads only the view model values whose bits are set,
 * re-registers the matching observables, and applies visibility, alpha, enabled state and the
 * click listener. Seven ObservableBoolean flags drive row visibility, and the sixth
 * visibility-driven row shows when either of two flags is true. One LiveData decides whether
 * settingLayout2 and settingLayout8 are dimmed and disabled. The public constructor maps the views
 * and calls invalidateAll, so the first pass binds everything.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;

public class LayoutWifiSwitchSettingsExtKasaStyleBindingImpl extends LayoutWifiSwitchSettingsExtKasaStyleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flags: 0x1-0x80 observed fields, 0x100 view model, 0x200 click listener, 0x400 invalidate all
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout, kept only so its tag can be cleared; no expression binds to it.
     */
    private final LinearLayout mboundView0;

    static {
        // Lets mapBindings find the item_auto_off view by its id and put it at index 8 of the
        // bindings array; the other views are located through their binding tags.
        sViewsWithIds.put(R.id.item_auto_off, 8);
    }

    public LayoutWifiSwitchSettingsExtKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the root for 9 views (indices 0 to 8) and hands the array to the private
        // constructor, which casts each entry to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for slot 7. Only a change reported with field id 0 marks bit
     * 0x80; any other id returns false, so nothing is rebound. Bit 0x80 lies inside mask 0x580,
     * which recomputes alpha and enabled state. The handlers below follow the same pattern, each
     * with its own bit.
     */
    private boolean onChangeSettingsDisabled(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSettingItem2Visible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSettingItem3Visible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSettingItem4Visible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 is part of the sixth row's mask 0x524, so a change in this alternative flag also
     * re-reads brightness control first; the alternative flag itself is read only if brightness
     * control turns out false.
     */
    private boolean onChangeSettingItem6AltVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSettingItem5Visible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSettingItem6Visible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSettingItem1Visible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step, so a change that arrives while the
        // views are being updated sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WiFiSwitchSettingsViewModel viewModel = mViewModel;
        View.OnClickListener clickListener = mClickHandler;
        boolean item4Visible;
        boolean item5Visible;
        boolean item6Visible;
        boolean item3Visible;
        boolean item2Visible;
        boolean item1Visible;
        boolean enabled;
        float alpha;
        // 0x5ff covers the observed-field bits, the view model bit 0x100 and the invalidate bit
        // 0x400, but not the click bit 0x200. When only the click listener changed, this block is
        // skipped. The defaults in the else branch are never written to views, because every view
        // update below is guarded by the same masks.
        if ((0x5ffL & dirtyFlags) != 0L) {
            // Each mask pairs one field bit with 0x100 and 0x400, so a new view model or
            // invalidateAll re-reads every value. Example: dimmer calibration changes, bit 0x1 is
            // set, mask 0x501 matches, and only this value is read and only settingLayout5 is
            // updated.
            if ((dirtyFlags & 0x501L) != 0L) {
                ObservableBoolean observable;
                if (viewModel != null) {
                    observable = viewModel.getDimmerCalibration();
                } else {
                    observable = null;
                }
                // Points slot 0 at the current observable, replacing what it observed before, so
                // later changes arrive in onFieldChange as slot 0; with a null view model the row
                // is treated as hidden.
                updateRegistration(0, observable);
                if (observable != null) {
                    item4Visible = observable.get();
                } else {
                    item4Visible = false;
                }
            } else {
                item4Visible = false;
            }
            if ((dirtyFlags & 0x502L) != 0L) {
                ObservableBoolean observable;
                if (viewModel != null) {
                    observable = viewModel.getLed();
                } else {
                    observable = null;
                }
                updateRegistration(1, observable);
                if (observable != null) {
                    item5Visible = observable.get();
                } else {
                    item5Visible = false;
                }
            } else {
                item5Visible = false;
            }
            long item6Flags = dirtyFlags & 0x524L;
            if (item6Flags != 0L) {
                ObservableBoolean observable;
                if (viewModel != null) {
                    observable = viewModel.getBrightnessControl();
                } else {
                    observable = null;
                }
                updateRegistration(2, observable);
                if (observable != null) {
                    item6Visible = observable.get();
                } else {
                    item6Visible = false;
                }
                if (item6Flags != 0L) {
                    // Bit 0x800 is set only when brightness control reads false, and it is what
                    // lets the on/off-gradually flag be read below.
                    if (item6Visible) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                item6Visible = false;
            }
            if ((dirtyFlags & 0x508L) != 0L) {
                ObservableBoolean observable;
                if (viewModel != null) {
                    observable = viewModel.getDelayAction();
                } else {
                    observable = null;
                }
                updateRegistration(3, observable);
                if (observable != null) {
                    item3Visible = observable.get();
                } else {
                    item3Visible = false;
                }
            } else {
                item3Visible = false;
            }
            if ((dirtyFlags & 0x510L) != 0L) {
                ObservableBoolean observable;
                if (viewModel != null) {
                    observable = viewModel.getDefaultStates();
                } else {
                    observable = null;
                }
                updateRegistration(4, observable);
                if (observable != null) {
                    item2Visible = observable.get();
                } else {
                    item2Visible = false;
                }
            } else {
                item2Visible = false;
            }
            if ((dirtyFlags & 0x540L) != 0L) {
                ObservableBoolean observable;
                if (viewModel != null) {
                    observable = viewModel.getPreset();
                } else {
                    observable = null;
                }
                updateRegistration(6, observable);
                if (observable != null) {
                    item1Visible = observable.get();
                } else {
                    item1Visible = false;
                }
            } else {
                item1Visible = false;
            }
            // Bit 0x80 (settings disabled) together with the view model and invalidate bits.
            long disabledFlags = dirtyFlags & 0x580L;
            if (disabledFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getSettingsDisabled();
                } else {
                    data = null;
                }
                // Registers slot 7 on the LiveData so value changes come back through
                // onFieldChange as slot 7.
                updateLiveDataRegistration(7, data);
                // A null view model, a null LiveData or a null value all unbox to false, leaving
                // the rows enabled at full alpha.
                boolean disabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (disabledFlags != 0L) {
                    dirtyFlags |= disabled ? 16384L : 8192L;
                }
                // Example: disabled true gives alpha 0.5 and enabled false; disabled false gives
                // alpha 1.0 and enabled true.
                alpha = disabled ? 0.5F : 1.0F;
                enabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!disabled));
            } else {
                alpha = 0.0F;
                enabled = false;
            }
        } else {
            alpha = 0.0F;
            item6Visible = false;
            item5Visible = false;
            item4Visible = false;
            item3Visible = false;
            item2Visible = false;
            item1Visible = false;
            enabled = false;
        }
        // Only the listener bit 0x200 and the invalidate bit 0x400, so a new view model alone does
        // not reapply the listener.
        long clickFlags = dirtyFlags & 0x600L;
        boolean item6AltVisible;
        // the alternative flag is only read while item 6 is not visible by itself
        if ((dirtyFlags & 0x800L) != 0L) {
            ObservableBoolean observable;
            if (viewModel != null) {
                observable = viewModel.getOnOffGraduallySupported();
            } else {
                observable = null;
            }
            // Slot 5 is re-registered only on passes where brightness control read false.
            updateRegistration(5, observable);
            if (observable != null) {
                item6AltVisible = observable.get();
            } else {
                item6AltVisible = false;
            }
        } else {
            item6AltVisible = false;
        }
        long item6DirtyFlags = dirtyFlags & 0x524L;
        // Example: brightness control false and on/off gradually true give true; brightness
        // control true gives true without the alternative flag being read. When mask 0x524 is
        // clear the result is false, but it is not applied, because the last update uses the same
        // guard.
        boolean item6Shown = item6DirtyFlags != 0L ? item6Visible ? true : item6AltVisible : false;
        if ((dirtyFlags & 0x580L) != 0L) {
            // setAlpha exists from API level 11, so on older platforms only the enabled state is
            // applied.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                // Only settingLayout2 and settingLayout8 follow the settings-disabled value; the
                // other rows keep their own alpha and enabled state.
                settingLayout2.setAlpha(alpha);
                settingLayout8.setAlpha(alpha);
            }
            settingLayout2.setEnabled(enabled);
            settingLayout8.setEnabled(enabled);
        }
        if (clickFlags != 0L) {
            // The same listener instance is set on settingLayout2 to settingLayout8, so the
            // handler must tell the rows apart by the clicked view.
            settingLayout2.setOnClickListener(clickListener);
            settingLayout3.setOnClickListener(clickListener);
            settingLayout4.setOnClickListener(clickListener);
            settingLayout5.setOnClickListener(clickListener);
            settingLayout6.setOnClickListener(clickListener);
            settingLayout7.setOnClickListener(clickListener);
            settingLayout8.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x540L) != 0L) {
            // Each row's visibility is applied only when its own mask matched, so a change to one
            // flag leaves the other rows alone. settingLayout2 follows preset, 3 default states, 4
            // delay action, 5 dimmer calibration, 6 LED, and 7 brightness control or on/off
            // gradually.
            BindingAdaptersKt.setVisibleOrGone(settingLayout2, item1Visible);
        }
        if ((dirtyFlags & 0x510L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(settingLayout3, item2Visible);
        }
        if ((dirtyFlags & 0x508L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(settingLayout4, item3Visible);
        }
        if ((dirtyFlags & 0x501L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(settingLayout5, item4Visible);
        }
        if ((dirtyFlags & 0x502L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(settingLayout6, item5Visible);
        }
        if (item6DirtyFlags != 0L) {
            BindingAdaptersKt.setVisibleOrGone(settingLayout7, item6Shown);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1 before the constructor runs
            // invalidateAll.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x400 alone is enough, because every mask in
            // executeBindings includes it.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration, and
        // these cases must stay in step with those calls: 0 dimmer calibration, 1 LED, 2
        // brightness control, 3 delay action, 4 default states, 5 on/off gradually, 6 preset, 7
        // settings disabled.
        switch (localFieldId) {
            case 0:
                return onChangeSettingItem4Visible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSettingItem5Visible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSettingItem6Visible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeSettingItem3Visible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeSettingItem2Visible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeSettingItem6AltVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeSettingItem1Visible((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeSettingsDisabled((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Stores the listener and marks bit 0x200; the rows receive it on the next binding pass, not
     * during this call.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickHandler = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    /**
     * Bit 0x100 is in every value mask, so the next pass re-reads every value from the new view
     * model and moves each observable registration to it.
     */
    public void setViewModel(WiFiSwitchSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (181 == variableId) {
            setViewModel((WiFiSwitchSettingsViewModel) variable);
            return true;
        }
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    private LayoutWifiSwitchSettingsExtKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Eight observable slots. The bindings indices do not follow the item numbers; for example
        // settingLayout4 comes from index 4 and settingLayout5 from index 7.
        super(bindingComponent, root, 8, (ItemSettingLayout2) bindings[8], (ItemSettingLayout2) bindings[1],
                (ItemSettingLayout2) bindings[2], (ItemSettingLayout2) bindings[4], (ItemSettingLayout2) bindings[7],
                (ItemSettingLayout2) bindings[5], (ItemSettingLayout2) bindings[3], (ItemSettingLayout2) bindings[6]);
        // Clears the binding tags mapBindings used to locate these views. setRootTag lets the
        // binding be retrieved from the root view. invalidateAll comes last so the first pass runs
        // against fully assigned fields.
        settingLayout2.setTag(null);
        settingLayout3.setTag(null);
        settingLayout4.setTag(null);
        settingLayout5.setTag(null);
        settingLayout6.setTag(null);
        settingLayout7.setTag(null);
        settingLayout8.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
