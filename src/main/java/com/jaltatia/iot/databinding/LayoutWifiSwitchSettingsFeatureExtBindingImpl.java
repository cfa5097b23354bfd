/*
 * Binds six ItemSettingLayout rows to a WiFiSwitchSettingsViewModel: six ObservableBoolean flags
 * decide each row's visibility, and a settings-disabled LiveData dims and disables the six rows.
 * Setters and change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * takes and clears them, reads and re-registers only the values whose bits are set, and then
 * applies the results. The public constructor maps the views, clears their tags and calls
 * invalidateAll, so the first pass binds everything.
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
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public class LayoutWifiSwitchSettingsFeatureExtBindingImpl extends LayoutWifiSwitchSettingsFeatureExtBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flags: 0x1-0x40 observed fields, 0x80 view model, 0x100 click listener, 0x200 invalidate all
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        // The divider is found by id at index 7 of the bindings array; the other views are located
        // through their binding tags.
        sViewsWithIds.put(R.id.divider, 7);
    }

    public LayoutWifiSwitchSettingsFeatureExtBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps 8 views, indices 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for slot 6. Only field id 0 marks bit 0x40, which lies inside
     * mask 0x2c0 that recomputes alpha and enabled state. The handlers below differ only in the
     * bit they set.
     */
    private boolean onChangeSettingsDisabled(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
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
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits under the lock, so changes arriving during the pass
        // set new bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WiFiSwitchSettingsViewModel viewModel = mViewModel;
        View.OnClickListener clickListener = mClickListener;
        boolean item4Visible;
        boolean item6Visible;
        boolean item3Visible;
        boolean item2Visible;
        boolean item1Visible;
        float alpha;
        boolean item5Visible;
        boolean enabled;
        // 0x2ff omits the click bit 0x100, so a listener-only change skips this block. The
        // fallback values in the else branch are never applied, because each view update below
        // uses the same masks.
        if ((0x2ffL & dirtyFlags) != 0L) {
            // A null Boolean used as the fallback when there is no LiveData; safeUnbox turns it
            // into false.
            Boolean noValue = null;
            // Each mask pairs one field bit with the view model bit 0x80 and the invalidate bit
            // 0x200. Example: LED changes, bit 0x2 is set, mask 0x282 matches, and only LED is
            // read and only settingItem5's visibility is updated.
            if ((dirtyFlags & 0x281L) != 0L) {
                ObservableBoolean observable;
                if (viewModel != null) {
                    observable = viewModel.getDimmerCalibration();
                } else {
                    observable = null;
                }
                // Moves slot 0 to the current observable, replacing any earlier registration, so
                // its changes arrive as slot 0.
                updateRegistration(0, observable);
                if (observable != null) {
                    item4Visible = observable.get();
                } else {
                    item4Visible = false;
                }
            } else {
                item4Visible = false;
            }
            if ((dirtyFlags & 0x282L) != 0L) {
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
            if ((dirtyFlags & 0x284L) != 0L) {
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
            } else {
                item6Visible = false;
            }
            if ((dirtyFlags & 0x288L) != 0L) {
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
            if ((dirtyFlags & 0x290L) != 0L) {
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
            if ((dirtyFlags & 0x2a0L) != 0L) {
                ObservableBoolean observable;
                if (viewModel != null) {
                    observable = viewModel.getPreset();
                } else {
                    observable = null;
                }
                updateRegistration(5, observable);
                if (observable != null) {
                    item1Visible = observable.get();
                } else {
                    item1Visible = false;
                }
            } else {
                item1Visible = false;
            }
            long disabledFlags = dirtyFlags & 0x2c0L;
            if (disabledFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getSettingsDisabled();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                // No view model, no LiveData or a null value all give false, so the rows stay
                // enabled at full alpha.
                boolean disabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : noValue);
                if (disabledFlags != 0L) {
                    dirtyFlags |= disabled ? 2048L : 1024L;
                }
                // Example: disabled true gives alpha 0.5 and enabled false; disabled false gives
                // alpha 1.0 and enabled true.
                alpha = disabled ? 0.5F : 1.0F;
                enabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!disabled));
            } else {
                enabled = false;
                alpha = 0.0F;
            }
        } else {
            item5Visible = false;
            enabled = false;
            item6Visible = false;
            item4Visible = false;
            item3Visible = false;
            item2Visible = false;
            item1Visible = false;
            alpha = 0.0F;
        }
        // Listener bit 0x100 plus invalidate 0x200; a new view model alone does not reapply the
        // listener.
        long clickFlags = 0x300L & dirtyFlags;
        if ((dirtyFlags & 0x2c0L) != 0L) {
            // setAlpha exists from API level 11; below that only the enabled state is set.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                settingItem1.setAlpha(alpha);
                settingItem2.setAlpha(alpha);
                settingItem3.setAlpha(alpha);
                settingItem4.setAlpha(alpha);
                settingItem5.setAlpha(alpha);
                settingItem6.setAlpha(alpha);
            }
            settingItem1.setEnabled(enabled);
            settingItem2.setEnabled(enabled);
            settingItem3.setEnabled(enabled);
            settingItem4.setEnabled(enabled);
            settingItem5.setEnabled(enabled);
            settingItem6.setEnabled(enabled);
        }
        // One listener instance goes to settingItem1 to settingItem4 and settingItem6, so the
        // handler must identify the row from the clicked view.
        if (clickFlags != 0L) {
            settingItem1.setOnClickListener(clickListener);
            settingItem2.setOnClickListener(clickListener);
            settingItem3.setOnClickListener(clickListener);
            settingItem4.setOnClickListener(clickListener);
            settingItem6.setOnClickListener(clickListener);
        }
        // Each row is updated only when its own mask matched: settingItem1 follows preset, 2
        // default states, 3 delay action, 4 dimmer calibration, 5 LED, 6 brightness control.
        if ((dirtyFlags & 0x2a0L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(settingItem1, item1Visible);
        }
        if ((dirtyFlags & 0x290L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(settingItem2, item2Visible);
        }
        if ((dirtyFlags & 0x288L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(settingItem3, item3Visible);
        }
        if ((dirtyFlags & 0x281L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(settingItem4, item4Visible);
        }
        if ((dirtyFlags & 0x282L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(settingItem5, item5Visible);
        }
        if ((dirtyFlags & 0x284L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(settingItem6, item6Visible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x200 outright; that bit is in every mask in executeBindings.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * Stores the listener and marks bit 0x100; the rows get it on the next binding pass.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in the registration calls: 0 dimmer calibration, 1 LED, 2
        // brightness control, 3 delay action, 4 default states, 5 preset, 6 settings disabled.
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
                return onChangeSettingItem1Visible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeSettingsDisabled((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 0x80 is in every value mask, so the next pass re-reads and re-registers each value from
     * the new view model.
     */
    public void setViewModel(WiFiSwitchSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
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

    private LayoutWifiSwitchSettingsFeatureExtBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Seven observable slots, 0 to 6. The indices follow the base constructor's order: divider
        // 7, settingItem1 1, settingItem2 2, settingItem3 4, settingItem4 6, settingItem5 5,
        // settingItem6 3.
        super(bindingComponent, root, 7, (View) bindings[7], (ItemSettingLayout) bindings[1],
                (ItemSettingLayout) bindings[2], (ItemSettingLayout) bindings[4], (ItemSettingLayout) bindings[6],
                (ItemSettingLayout) bindings[5], (ItemSettingLayout) bindings[3]);
        // Clears the tags used to find these views; setRootTag lets the binding be retrieved from
        // the root; invalidateAll comes last so the first pass sees assigned fields.
        settingItem1.setTag(null);
        settingItem2.setTag(null);
        settingItem3.setTag(null);
        settingItem4.setTag(null);
        settingItem5.setTag(null);
        settingItem6.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
