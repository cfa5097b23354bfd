/*
 * Binds a settings screen of six ItemSettingLayout rows inside a root LinearLayout to a
 * DimmerPlugSettingsViewModel and a click listener. Each of six ObservableBoolean getters on the
 * view model sets one row visible or gone. The getSettingsDisabled LiveData dims and disables
 * every row at once. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. The slots 0 to 6 handled in onFieldChange match the slots passed to updateRegistration
 * in executeBindings, so both must stay numbered alike.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

public class LayoutDimmerPlugSettingsFeatureExtBindingImpl extends LayoutDimmerPlugSettingsFeatureExtBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The divider has an id but no binding expression; mapping it to slot 7 lets mapBindings
        // find it and pass it to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.divider, 7);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public LayoutDimmerPlugSettingsFeatureExtBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root
    ) {
        // Eight slots: 0 is the root LinearLayout, 1 to 6 are the ItemSettingLayout rows and 7 is
        // the divider taken from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private LayoutDimmerPlugSettingsFeatureExtBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 7 is the number of observable slots this binding may register, numbered 0 to 6 as
        // used in executeBindings and onFieldChange.
        super(bindingComponent, root, 7
                , (android.view.View) bindings[7]
                , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[1]
                , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
                , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[4]
                , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[6]
                , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[5]
                , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[3]
        );
        // The rows and root are now held in fields, so the tags mapBindings used to find them are
        // cleared.
        this.firstSettingItem.setTag(null);
        this.secondSettingItem.setTag(null);
        this.thirdSettingItem.setTag(null);
        this.fourthSettingItem.setTag(null);
        this.fifthSettingItem.setTag(null);
        this.sixthSettingItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 9 so that the first executeBindings evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only flag 9 is set, but every mask in executeBindings includes 0x200, so all blocks
            // run; for example 0x200 & 0x281 is nonzero.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is also true before the first bind, because mDirtyFlags starts with all bits
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 181 and 151 are variable ids. Any other id is ignored and reported as false, so the
        // caller can tell that nothing was bound.
        if (181 == variableId) {
            setViewModel((com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugSettingsViewModel) variable);
        } else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Flag 7 is in every mask in executeBindings except 0x300, so a new view model rereads
            // all six observables and the LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickHandler = ClickListener;
        synchronized (this) {
            // Flag 8 appears only in the 0x300 mask, so a new listener reattaches click handlers
            // without rereading any view-model state.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. For example, a change in
        // getLedEnabled, registered in slot 1, arrives here as 1 and sets flag 0x2. Returning true
        // lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFirstStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelSecondStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelThirdStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelFourthStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelFifthStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelSixthStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFirstStateChanged(androidx.databinding.ObservableBoolean ViewModelFirstState, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the flag; any other id returns false and
        // causes no rebind. The five handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondStateChanged(androidx.databinding.ObservableBoolean ViewModelSecondState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelThirdStateChanged(androidx.databinding.ObservableBoolean ViewModelThirdState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFourthStateChanged(androidx.databinding.ObservableBoolean ViewModelFourthState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFifthStateChanged(androidx.databinding.ObservableBoolean ViewModelFifthState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSixthStateChanged(androidx.databinding.ObservableBoolean ViewModelSixthState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLiveData(androidx.lifecycle.LiveData ViewModelLiveData, int fieldId) {
        // The same rule applies here: only fieldId 0 sets flag 6, which drives alpha and enabled
        // state for all rows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a change that arrives while
        // views are updating sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugSettingsViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener clickListener = clickHandler;
        // These defaults stay in place when the view model or an observable is null: each
        // visibility call receives false, and settings count as not disabled.
        boolean viewModelLiveValue = false;
        androidx.databinding.ObservableBoolean viewModelFirstState = null;
        boolean viewModelFifthStateInt0 = false;
        float viewModelAlphaVarFloat0 = 0;
        boolean viewModelSixthStateInt01 = false;
        boolean viewModelThirdStateInt04 = false;
        boolean viewModelSecondStateInt02 = false;
        boolean viewModelPowerOnVisible = false;
        boolean viewModelLiveValueInt0Colo = false;
        boolean viewModelLiveEnableColo = false;
        androidx.databinding.ObservableBoolean viewModelSixthState = null;
        androidx.databinding.ObservableBoolean viewModelFourthState = null;
        androidx.lifecycle.LiveData viewModelLiveData = null;
        java.lang.Boolean viewModelLiveDataGet = null;
        androidx.databinding.ObservableBoolean viewModelThirdState = null;
        androidx.databinding.ObservableBoolean viewModelSecondState = null;
        androidx.databinding.ObservableBoolean viewModelFifthState = null;

        // 0x2ff covers flags 0 to 7 and 9, so a change to only the click listener (0x100) skips
        // every view-model read.
        if ((dirtyFlags & 0x2ffL) != 0) {

            // Example: with dirtyFlags 0x1 after getDimmerCalibrationEnabled changed, this is the
            // only read block that runs, and later only fourthSettingItem's visibility is set from
            // it.
            if ((dirtyFlags & 0x281L) != 0) {

                if (viewModel != null) {
                    viewModelFirstState = viewModel.getDimmerCalibrationEnabled();
                }
                // Registration runs even when the value is null, so slot 0 always follows the
                // current view model's observable rather than one from an earlier view model.
                updateRegistration(0, viewModelFirstState);


                if (viewModelFirstState != null) {
                    viewModelFifthStateInt0 = viewModelFirstState.get();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {

                if (viewModel != null) {
                    viewModelSixthState = viewModel.getLedEnabled();
                }
                updateRegistration(1, viewModelSixthState);


                if (viewModelSixthState != null) {
                    viewModelSixthStateInt01 = viewModelSixthState.get();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {

                if (viewModel != null) {
                    viewModelFourthState = viewModel.getBrightnessSupported();
                }
                updateRegistration(2, viewModelFourthState);


                if (viewModelFourthState != null) {
                    viewModelThirdStateInt04 = viewModelFourthState.get();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {

                if (viewModel != null) {
                    viewModelThirdState = viewModel.getDelayActionEnabled();
                }
                updateRegistration(3, viewModelThirdState);


                if (viewModelThirdState != null) {
                    viewModelSecondStateInt02 = viewModelThirdState.get();
                }
            }
            if ((dirtyFlags & 0x290L) != 0) {

                if (viewModel != null) {
                    viewModelSecondState = viewModel.getDefaultStatesEnabled();
                }
                updateRegistration(4, viewModelSecondState);


                if (viewModelSecondState != null) {
                    viewModelPowerOnVisible = viewModelSecondState.get();
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                if (viewModel != null) {
                    viewModelFifthState = viewModel.getPresetEnabled();
                }
                updateRegistration(5, viewModelFifthState);


                if (viewModelFifthState != null) {
                    viewModelLiveValueInt0Colo = viewModelFifthState.get();
                }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                if (viewModel != null) {
                    viewModelLiveData = viewModel.getSettingsDisabled();
                }
                // LiveData goes through updateLiveDataRegistration rather than updateRegistration,
                // but it still uses slot 6 to match onFieldChange.
                updateLiveDataRegistration(6, viewModelLiveData);


                if (viewModelLiveData != null) {
                    viewModelLiveDataGet = (java.lang.Boolean) viewModelLiveData.getValue();
                }


                // A null LiveData or a null value counts as false, which keeps the rows enabled at
                // full opacity.
                if (viewModelLiveDataGet != null) {
                    viewModelLiveValue = viewModelLiveDataGet.booleanValue();
                }
                if ((dirtyFlags & 0x2c0L) != 0) {
                    if (viewModelLiveValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // Rows are enabled exactly when settings are not disabled. For example, a value of
                // true gives enabled false and alpha 0.5.
                viewModelLiveEnableColo = !viewModelLiveValue;


                // disabled settings are shown half transparent
                viewModelAlphaVarFloat0 = viewModelLiveValue ? 0.5f : 1.0f;
            }
        }
        // A change in flag 6, 7 or 9 reapplies alpha and enabled state to all six rows.
        if ((dirtyFlags & 0x2c0L) != 0) {

            // View.setAlpha exists only from API level 11, so older builds still get the enabled
            // change but no dimming.
            if (getBuildSdkInt() >= 11) {
                this.firstSettingItem.setAlpha(viewModelAlphaVarFloat0);
                this.secondSettingItem.setAlpha(viewModelAlphaVarFloat0);
                this.thirdSettingItem.setAlpha(viewModelAlphaVarFloat0);
                this.fourthSettingItem.setAlpha(viewModelAlphaVarFloat0);
                this.fifthSettingItem.setAlpha(viewModelAlphaVarFloat0);
                this.sixthSettingItem.setAlpha(viewModelAlphaVarFloat0);
            }
            this.firstSettingItem.setEnabled(viewModelLiveEnableColo);
            this.secondSettingItem.setEnabled(viewModelLiveEnableColo);
            this.thirdSettingItem.setEnabled(viewModelLiveEnableColo);
            this.fourthSettingItem.setEnabled(viewModelLiveEnableColo);
            this.fifthSettingItem.setEnabled(viewModelLiveEnableColo);
            this.sixthSettingItem.setEnabled(viewModelLiveEnableColo);
        }
        // Runs when the listener (flag 8) changes or on invalidateAll; a null listener passed here
        // removes the rows' click handling.
        if ((dirtyFlags & 0x300L) != 0) {

            this.firstSettingItem.setOnClickListener(clickListener);
            this.secondSettingItem.setOnClickListener(clickListener);
            this.thirdSettingItem.setOnClickListener(clickListener);
            this.fourthSettingItem.setOnClickListener(clickListener);
            this.sixthSettingItem.setOnClickListener(clickListener);
        }
        // Each visibility call reuses the mask of the read that produced its boolean. The local
        // names do not follow the getters, so go by the masks: getPresetEnabled drives the first
        // row, getDefaultStatesEnabled the second, getDelayActionEnabled the third,
        // getDimmerCalibrationEnabled the fourth, getLedEnabled the fifth and
        // getBrightnessSupported the sixth.
        if ((dirtyFlags & 0x2a0L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.firstSettingItem, viewModelLiveValueInt0Colo);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.secondSettingItem, viewModelPowerOnVisible);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.thirdSettingItem, viewModelSecondStateInt02);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.fourthSettingItem, viewModelFifthStateInt0);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.fifthSettingItem, viewModelSixthStateInt01);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.sixthSettingItem, viewModelThirdStateInt04);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getDimmerCalibrationEnabled()
        flag 1 (0x2L): viewModel.getLedEnabled()
        flag 2 (0x4L): viewModel.getBrightnessSupported()
        flag 3 (0x8L): viewModel.getDelayActionEnabled()
        flag 4 (0x10L): viewModel.getDefaultStatesEnabled()
        flag 5 (0x20L): viewModel.getPresetEnabled()
        flag 6 (0x40L): viewModel.getSettingsDisabled()
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): clickListener
        flag 9 (0x200L): invalidateAll
        flag 10 (0x400L): viewModel.getSettingsDisabled() is false
        flag 11 (0x800L): viewModel.getSettingsDisabled() is true
    flag mapping end*/
}
