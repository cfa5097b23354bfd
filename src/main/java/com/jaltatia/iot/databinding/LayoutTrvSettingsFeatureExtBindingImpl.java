/*
 * Keeps eleven setting rows in step with a TRVSettingsViewModel and one shared click listener. The
 * two setters and the seventeen observable callbacks only set bits in mDirtyFlags under the object
 * lock and then ask for a rebind. executeBindings later takes and clears those bits. It re-reads
 * and re-registers only the view-model values whose own bit, the view-model bit or the
 * invalidate-all bit is set, then writes the results to the rows. Two LiveData booleans split the
 * rows into a primary group of eight and a secondary group of three, and each group is enabled and
 * dimmed together.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel;

public class LayoutTrvSettingsFeatureExtBindingImpl extends LayoutTrvSettingsFeatureExtBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left null because the views are found by the tags mapBindings reads rather than by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout rootLayout;

    public LayoutTrvSettingsFeatureExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 12 sizes the bindings array: slot 0 is the root LinearLayout and slots 1 to 11 are
        // the rows. For example, bindings[1] becomes firstFeatureSetting and bindings[11] becomes
        // fourthFeatureSetting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutTrvSettingsFeatureExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the count of observable slots, 0 to 16, that executeBindings registers and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 17
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[7]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[6]
            , (com.jaltatia.iot.widget.viewgroup.ItemInfoLayout) bindings[11]
            , (com.jaltatia.iot.widget.viewgroup.ItemInfoLayout) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[10]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[5]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[3]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[8]
            );
        // Clearing the tags that mapBindings matched leaves each view's tag free for other code.
        this.eleventhFeatureSetting.setTag(null);
        this.fifteenthFeatureSetting.setTag(null);
        this.firstFeatureSetting.setTag(null);
        this.fourteenthFeatureSetting.setTag(null);
        this.fourthFeatureSetting.setTag(null);
        this.secondFeatureSetting.setTag(null);
        this.seventhFeatureSetting.setTag(null);
        this.sixthFeatureSetting.setTag(null);
        this.thirdFeatureSetting.setTag(null);
        this.thirteenthFeatureSetting.setTag(null);
        this.twelfthFeatureSetting.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must run after the fields are set. It raises bit 19, which every mask in executeBindings
        // includes, so the first pass reads and writes every row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every other bit, including the all-ones field default, because bit 19
                // alone already selects every update.
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero means a setter, an observable or invalidateAll has marked work that
        // executeBindings has not yet taken.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Becomes false for any id other than the two handled here, so a caller can tell the value
        // was not applied to this binding.
        boolean variableSet = true;
        if (181 == variableId) {
            setViewModel((com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel ViewModel) {
        // Stored before the bit is raised, so a pass that takes bit 17 under the lock then reads
        // this view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 17 is in every per-row mask, so the next pass re-reads and re-registers all
            // seventeen observables from the new view model. It leaves the click listeners alone.
            mDirtyFlags |= 0x20000L;
        }
        // Tells callbacks registered on this binding that variable 181 changed, then schedules a
        // binding pass.
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 18 appears only in the 0xc0000 mask, so the next pass sets the listener on all
            // eleven rows again and re-reads no view-model value.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onFirstSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSecondSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onThirdFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onFourthFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onFifthValueChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onSixthValueChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onSeventhValueChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onEighthSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onNinthValueChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onTenthSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onEleventhValueChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onTwelfthSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onThirteenthValueChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onFourteenthSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onFifteenthValueChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onSixteenthValueChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot asks for no rebind.
        return false;
    }
    /**
     * Handles slot 0, the getThirteenthSettingValue LiveData. A fieldId of 0 means the whole value
     * changed and raises bit 0. Any other property id is ignored and returns false, so no rebind
     * follows.
     */
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelThirteenthSettingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1, the getTwelfthSettingVisible observable, with the same fieldId rule; bit 1
     * redoes only the twelfth row's visibility.
     */
    private boolean onFirstSwitchChanged(androidx.databinding.ObservableBoolean ViewModelTwelfthSettingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2, getFirstSettingVisible; bit 2 redoes only the first row's visibility.
     */
    private boolean onSecondSwitchChanged(androidx.databinding.ObservableBoolean ViewModelFirstSettingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3, getSecondarySettingsDisabled; bit 3 redoes the enabled state and alpha of
     * the three secondary rows.
     */
    private boolean onThirdFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSecondarySettingsDisabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 4, getPrimarySettingsDisabled; bit 4 redoes the enabled state and alpha of the
     * eight primary rows.
     */
    private boolean onFourthFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPrimarySettingsDisabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 5, getThirdSettingValue; bit 5 refreshes the third row's info text.
     */
    private boolean onFifthValueChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelThirdSettingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 6, getSixthSettingValue; bit 6 refreshes the sixth row's info text.
     */
    private boolean onSixthValueChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelSixthSettingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 7, getSeventhSettingValue; bit 7 refreshes the seventh row's info text.
     */
    private boolean onSeventhValueChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelSeventhSettingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 8, getSeventhSettingVisible; bit 8 redoes the seventh row's visibility.
     */
    private boolean onEighthSwitchChanged(androidx.databinding.ObservableBoolean ViewModelSeventhSettingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 9, getFifteenthSettingValue; bit 9 refreshes the fifteenth row's info text.
     */
    private boolean onNinthValueChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelFifteenthSettingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 10, getSixthSettingVisible; bit 10 redoes the sixth row's visibility.
     */
    private boolean onTenthSwitchChanged(androidx.databinding.ObservableBoolean ViewModelSixthSettingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 11, getEleventhSettingValue; bit 11 refreshes the eleventh row's info text.
     */
    private boolean onEleventhValueChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelEleventhSettingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 12, getFourthSettingVisible; bit 12 redoes the fourth row's visibility.
     */
    private boolean onTwelfthSwitchChanged(androidx.databinding.ObservableBoolean ViewModelFourthSettingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 13, getFourteenthSettingValue; bit 13 refreshes the fourteenth row's info text.
     */
    private boolean onThirteenthValueChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelFourteenthSettingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 14, getEleventhSettingVisible; bit 14 redoes the eleventh row's visibility.
     */
    private boolean onFourteenthSwitchChanged(androidx.databinding.ObservableBoolean ViewModelEleventhSettingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 15, getTwelfthSettingValue; bit 15 refreshes the twelfth row's info text.
     */
    private boolean onFifteenthValueChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelTwelfthSettingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 16, getFirstSettingValue; bit 16 refreshes the first row's info text.
     */
    private boolean onSixteenthValueChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelFirstSettingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the lock, so every lookup in this pass uses the same view model and
        // listener even if a setter runs meanwhile.
        TRVSettingsViewModel viewModel = mViewModel;
        View.OnClickListener clickListener = mClickListener;
        // Starts at 0, as firstSettingValue starts at null, because their branches below leave
        // them untouched when they are not dirty.
        float primaryAlpha = 0.0F;
        String firstSettingValue = null;
        boolean secondaryEnabled;
        String thirteenthSettingValue;
        String thirdSettingValue;
        String sixthSettingValue;
        boolean eleventhSettingVisible;
        String twelfthSettingValue;
        String fifteenthSettingValue;
        boolean fourthSettingVisible;
        boolean twelfthSettingVisible;
        float secondaryAlpha;
        String fourteenthSettingValue;
        boolean seventhSettingVisible;
        boolean firstSettingVisible;
        boolean primaryEnabled;
        String seventhSettingValue;
        String eleventhSettingValue;
        boolean sixthSettingVisible;

        // 0xbffff covers bits 0 to 17 plus bit 19, so it is zero only when the click listener
        // alone changed. In that case the else branch just gives the locals defaults that no write
        // below uses, since each of those writes needs a bit from this mask.
        if ((dirtyFlags & 0xbffffL) != 0) {
            if ((dirtyFlags & 0xa0001L) != 0) {
                // A null view model gives a null LiveData. Registering null drops the listener
                // held in slot 0, and the value becomes null.
                LiveData data = viewModel != null ? viewModel.getThirteenthSettingValue() : null;
                updateLiveDataRegistration(0, data);
                thirteenthSettingValue = data != null ? (String) data.getValue() : null;
            } else {
                thirteenthSettingValue = null;
            }
            if ((dirtyFlags & 0xa0002L) != 0) {
                // A missing observable reads as false, so a null view model passes false to
                // setVisibleOrGone for this row.
                ObservableBoolean observable = viewModel != null ? viewModel.getTwelfthSettingVisible() : null;
                updateRegistration(1, observable);
                twelfthSettingVisible = observable != null && observable.get();
            } else {
                twelfthSettingVisible = false;
            }
            if ((dirtyFlags & 0xa0004L) != 0) {
                ObservableBoolean observable = viewModel != null ? viewModel.getFirstSettingVisible() : null;
                updateRegistration(2, observable);
                firstSettingVisible = observable != null && observable.get();
            } else {
                firstSettingVisible = false;
            }
            long secondaryDirtyFlags = dirtyFlags & 0xa0008L;
            if (secondaryDirtyFlags != 0) {
                LiveData data = viewModel != null ? viewModel.getSecondarySettingsDisabled() : null;
                updateLiveDataRegistration(3, data);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value counts as enabled, giving alpha 1.0 and enabled true. A true value gives
                // alpha 0.5 and enabled false.
                boolean disabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (secondaryDirtyFlags != 0) {
                    dirtyFlags |= disabled ? 0x800000L : 0x400000L;
                }
                secondaryAlpha = disabled ? 0.5F : 1.0F;
                secondaryEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!disabled));
            } else {
                // Placeholders only; the secondary rows are written under the same 0xa0008 mask
                // that skipped this branch.
                secondaryAlpha = 0.0F;
                secondaryEnabled = false;
            }
            long primaryDirtyFlags = dirtyFlags & 0xa0010L;
            if (primaryDirtyFlags != 0) {
                // Same rule as the secondary flag, applied to the eight primary rows under mask
                // 0xa0010.
                LiveData data = viewModel != null ? viewModel.getPrimarySettingsDisabled() : null;
                updateLiveDataRegistration(4, data);
                boolean disabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (primaryDirtyFlags != 0) {
                    dirtyFlags |= disabled ? 0x200000L : 0x100000L;
                }
                primaryAlpha = disabled ? 0.5F : 1.0F;
                primaryEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!disabled));
            } else {
                // primaryAlpha keeps its starting 0 here, which is never applied because the
                // writes use this same mask.
                primaryEnabled = false;
            }
            if ((dirtyFlags & 0xa0020L) != 0) {
                LiveData data = viewModel != null ? viewModel.getThirdSettingValue() : null;
                updateLiveDataRegistration(5, data);
                thirdSettingValue = data != null ? (String) data.getValue() : null;
            } else {
                thirdSettingValue = null;
            }
            if ((dirtyFlags & 0xa0040L) != 0) {
                LiveData data = viewModel != null ? viewModel.getSixthSettingValue() : null;
                updateLiveDataRegistration(6, data);
                sixthSettingValue = data != null ? (String) data.getValue() : null;
            } else {
                sixthSettingValue = null;
            }
            if ((dirtyFlags & 0xa0080L) != 0) {
                LiveData data = viewModel != null ? viewModel.getSeventhSettingValue() : null;
                updateLiveDataRegistration(7, data);
                seventhSettingValue = data != null ? (String) data.getValue() : null;
            } else {
                seventhSettingValue = null;
            }
            if ((dirtyFlags & 0xa0100L) != 0) {
                ObservableBoolean observable = viewModel != null ? viewModel.getSeventhSettingVisible() : null;
                updateRegistration(8, observable);
                seventhSettingVisible = observable != null && observable.get();
            } else {
                seventhSettingVisible = false;
            }
            if ((dirtyFlags & 0xa0200L) != 0) {
                LiveData data = viewModel != null ? viewModel.getFifteenthSettingValue() : null;
                updateLiveDataRegistration(9, data);
                fifteenthSettingValue = data != null ? (String) data.getValue() : null;
            } else {
                fifteenthSettingValue = null;
            }
            if ((dirtyFlags & 0xa0400L) != 0) {
                ObservableBoolean observable = viewModel != null ? viewModel.getSixthSettingVisible() : null;
                updateRegistration(10, observable);
                sixthSettingVisible = observable != null && observable.get();
            } else {
                sixthSettingVisible = false;
            }
            if ((dirtyFlags & 0xa0800L) != 0) {
                LiveData data = viewModel != null ? viewModel.getEleventhSettingValue() : null;
                updateLiveDataRegistration(11, data);
                eleventhSettingValue = data != null ? (String) data.getValue() : null;
            } else {
                eleventhSettingValue = null;
            }
            if ((dirtyFlags & 0xa1000L) != 0) {
                ObservableBoolean observable = viewModel != null ? viewModel.getFourthSettingVisible() : null;
                updateRegistration(12, observable);
                fourthSettingVisible = observable != null && observable.get();
            } else {
                fourthSettingVisible = false;
            }
            if ((dirtyFlags & 0xa2000L) != 0) {
                LiveData data = viewModel != null ? viewModel.getFourteenthSettingValue() : null;
                updateLiveDataRegistration(13, data);
                fourteenthSettingValue = data != null ? (String) data.getValue() : null;
            } else {
                fourteenthSettingValue = null;
            }
            if ((dirtyFlags & 0xa4000L) != 0) {
                ObservableBoolean observable = viewModel != null ? viewModel.getEleventhSettingVisible() : null;
                updateRegistration(14, observable);
                eleventhSettingVisible = observable != null && observable.get();
            } else {
                eleventhSettingVisible = false;
            }
            if ((dirtyFlags & 0xa8000L) != 0) {
                LiveData data = viewModel != null ? viewModel.getTwelfthSettingValue() : null;
                updateLiveDataRegistration(15, data);
                twelfthSettingValue = data != null ? (String) data.getValue() : null;
            } else {
                twelfthSettingValue = null;
            }
            // Has no else because firstSettingValue already starts as null; a LiveData holding no
            // value also leaves it null.
            if ((dirtyFlags & 0xb0000L) != 0) {
                LiveData data = viewModel != null ? viewModel.getFirstSettingValue() : null;
                updateLiveDataRegistration(16, data);
                if (data != null) {
                    firstSettingValue = (String) data.getValue();
                }
            }
        } else {
            primaryAlpha = 0.0F;
            secondaryAlpha = 0.0F;
            firstSettingValue = null;
            fourteenthSettingValue = null;
            seventhSettingValue = null;
            eleventhSettingValue = null;
            fifteenthSettingValue = null;
            sixthSettingValue = null;
            thirdSettingValue = null;
            thirteenthSettingValue = null;
            twelfthSettingValue = null;
            eleventhSettingVisible = false;
            firstSettingVisible = false;
            primaryEnabled = false;
            fourthSettingVisible = false;
            seventhSettingVisible = false;
            secondaryEnabled = false;
            sixthSettingVisible = false;
            twelfthSettingVisible = false;
        }
        // 0xc0000 is bit 18 or bit 19, so a new view model alone never sets the listeners again; a
        // null listener is passed on unchanged.
        if ((dirtyFlags & 0xc0000L) != 0) {
                this.eleventhFeatureSetting.setOnClickListener(clickListener);
                this.fifteenthFeatureSetting.setOnClickListener(clickListener);
                this.firstFeatureSetting.setOnClickListener(clickListener);
                this.fourteenthFeatureSetting.setOnClickListener(clickListener);
                this.fourthFeatureSetting.setOnClickListener(clickListener);
                this.secondFeatureSetting.setOnClickListener(clickListener);
                this.seventhFeatureSetting.setOnClickListener(clickListener);
                this.sixthFeatureSetting.setOnClickListener(clickListener);
                this.thirdFeatureSetting.setOnClickListener(clickListener);
                this.thirteenthFeatureSetting.setOnClickListener(clickListener);
                this.twelfthFeatureSetting.setOnClickListener(clickListener);
        }
        // Enabled state and alpha of the primary rows follow getPrimarySettingsDisabled; the
        // second, third and thirteenth rows are handled separately below.
        if ((dirtyFlags & 0xa0010L) != 0) {
                this.eleventhFeatureSetting.setEnabled(primaryEnabled);
                this.fifteenthFeatureSetting.setEnabled(primaryEnabled);
                this.firstFeatureSetting.setEnabled(primaryEnabled);
                this.fourteenthFeatureSetting.setEnabled(primaryEnabled);
                this.fourthFeatureSetting.setEnabled(primaryEnabled);
                this.seventhFeatureSetting.setEnabled(primaryEnabled);
                this.sixthFeatureSetting.setEnabled(primaryEnabled);
                this.twelfthFeatureSetting.setEnabled(primaryEnabled);
            // View.setAlpha exists only from API 11, so older devices get the enabled change
            // without the dimming.
            if (getBuildSdkInt() >= 11) {

                    this.eleventhFeatureSetting.setAlpha(primaryAlpha);
                    this.fifteenthFeatureSetting.setAlpha(primaryAlpha);
                    this.firstFeatureSetting.setAlpha(primaryAlpha);
                    this.fourteenthFeatureSetting.setAlpha(primaryAlpha);
                    this.fourthFeatureSetting.setAlpha(primaryAlpha);
                    this.seventhFeatureSetting.setAlpha(primaryAlpha);
                    this.sixthFeatureSetting.setAlpha(primaryAlpha);
                    this.twelfthFeatureSetting.setAlpha(primaryAlpha);
            }
        }
        if ((dirtyFlags & 0xa4000L) != 0) {
                // Visibility and info text go through setVisibleOrGone and setItemInfo from
                // BindingAdaptersKt. Each is written only under its own mask, so one changed value
                // or visibility observable touches only its own row.
                BindingAdaptersKt.setVisibleOrGone(this.eleventhFeatureSetting, eleventhSettingVisible);
        }
        if ((dirtyFlags & 0xa0800L) != 0) {
                BindingAdaptersKt.setItemInfo(this.eleventhFeatureSetting, eleventhSettingValue);
        }
        if ((dirtyFlags & 0xa0200L) != 0) {
                BindingAdaptersKt.setItemInfo(this.fifteenthFeatureSetting, fifteenthSettingValue);
        }
        if ((dirtyFlags & 0xa0004L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.firstFeatureSetting, firstSettingVisible);
        }
        if ((dirtyFlags & 0xb0000L) != 0) {
                // The first row's info uses mask 0xb0000 because its own bit 16 is 0x10000.
                BindingAdaptersKt.setItemInfo(this.firstFeatureSetting, firstSettingValue);
        }
        if ((dirtyFlags & 0xa2000L) != 0) {
                BindingAdaptersKt.setItemInfo(this.fourteenthFeatureSetting, fourteenthSettingValue);
        }
        if ((dirtyFlags & 0xa1000L) != 0) {
                // The fourth row is an ItemInfoLayout and gets only visibility here, with no info
                // text.
                BindingAdaptersKt.setVisibleOrGone(this.fourthFeatureSetting, fourthSettingVisible);
        }
        // Only the second, third and thirteenth rows follow getSecondarySettingsDisabled; the
        // second row gets no visibility or info binding at all.
        if ((dirtyFlags & 0xa0008L) != 0) {
                this.secondFeatureSetting.setEnabled(secondaryEnabled);
                this.thirdFeatureSetting.setEnabled(secondaryEnabled);
                this.thirteenthFeatureSetting.setEnabled(secondaryEnabled);
            // Same API 11 guard as for the primary rows.
            if (getBuildSdkInt() >= 11) {

                    this.secondFeatureSetting.setAlpha(secondaryAlpha);
                    this.thirdFeatureSetting.setAlpha(secondaryAlpha);
                    this.thirteenthFeatureSetting.setAlpha(secondaryAlpha);
            }
        }
        if ((dirtyFlags & 0xa0100L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.seventhFeatureSetting, seventhSettingVisible);
        }
        if ((dirtyFlags & 0xa0080L) != 0) {
                BindingAdaptersKt.setItemInfo(this.seventhFeatureSetting, seventhSettingValue);
        }
        if ((dirtyFlags & 0xa0400L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.sixthFeatureSetting, sixthSettingVisible);
        }
        if ((dirtyFlags & 0xa0040L) != 0) {
                BindingAdaptersKt.setItemInfo(this.sixthFeatureSetting, sixthSettingValue);
        }
        if ((dirtyFlags & 0xa0020L) != 0) {
                BindingAdaptersKt.setItemInfo(this.thirdFeatureSetting, thirdSettingValue);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {
                BindingAdaptersKt.setItemInfo(this.thirteenthFeatureSetting, thirteenthSettingValue);
        }
        if ((dirtyFlags & 0xa0002L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.twelfthFeatureSetting, twelfthSettingVisible);
        }
        if ((dirtyFlags & 0xa8000L) != 0) {
                BindingAdaptersKt.setItemInfo(this.twelfthFeatureSetting, twelfthSettingValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getThirteenthSettingValue()
        flag 1 (0x2L): viewModel.getTwelfthSettingVisible()
        flag 2 (0x4L): viewModel.getFirstSettingVisible()
        flag 3 (0x8L): viewModel.getSecondarySettingsDisabled()
        flag 4 (0x10L): viewModel.getPrimarySettingsDisabled()
        flag 5 (0x20L): viewModel.getThirdSettingValue()
        flag 6 (0x40L): viewModel.getSixthSettingValue()
        flag 7 (0x80L): viewModel.getSeventhSettingValue()
        flag 8 (0x100L): viewModel.getSeventhSettingVisible()
        flag 9 (0x200L): viewModel.getFifteenthSettingValue()
        flag 10 (0x400L): viewModel.getSixthSettingVisible()
        flag 11 (0x800L): viewModel.getEleventhSettingValue()
        flag 12 (0x1000L): viewModel.getFourthSettingVisible()
        flag 13 (0x2000L): viewModel.getFourteenthSettingValue()
        flag 14 (0x4000L): viewModel.getEleventhSettingVisible()
        flag 15 (0x8000L): viewModel.getTwelfthSettingValue()
        flag 16 (0x10000L): viewModel.getFirstSettingValue()
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): clickListener
        flag 19 (0x80000L): null
    flag mapping end*/
}
