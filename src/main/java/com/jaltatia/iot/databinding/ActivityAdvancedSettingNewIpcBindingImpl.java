/*
 * Binds a settings screen's views to five view models and a click listener, keeping each view in
 * step with ObservableField, ObservableBoolean and LiveData values. Setters and onFieldChange only
 * record what changed, as bits in two long dirty words, and then ask for a rebind. executeBindings
 * later snapshots and clears those words, recomputes just the values whose inputs changed,
 * registers listeners on the observables it reads, and writes the results into the views. Bits
 * below 32 mark changed inputs, while higher bits and the second word record which side of a
 * boolean choice was taken, so later steps can skip reads that a short-circuit would skip. Every
 * method here reads or writes the dirty words inside synchronized (this).
 */
package com.jaltatia.iot.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.Utils.extension.SettingItemBindings;
import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerraceControlViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.LensMaskViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.AdvancedSettingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.DiagnoseSettingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.LdcSettingViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

/**
 * Concrete binding for this layout: the superclass holds the shared view fields and view-model
 * fields, and this class fills them from the mapped view array and also keeps three views of its
 * own that only the bindings here touch.
 */
public class ActivityAdvancedSettingNewIpcBindingImpl extends ActivityAdvancedSettingNewIpcBinding {

    /**
     * No included layouts carry their own bindings, so mapBindings gets null for the include
     * table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expressions to fixed slots in the array built by
     * mapBindings: the toolbar goes to slot 17 and the title to slot 18, just past the views in
     * slots 0 to 16.
     */
    private static final android.util.SparseIntArray sViewIds;

    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.toolbar, 17);
        sViewIds.put(butterknife.R.id.title, 18);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout2;
    /**
     * Spacer view from slot 10, shown when diagnoseVisible, ptzVisible or osdVisible is true.
     */
    @NonNull
    private final android.view.View spacerView;
    /**
     * Container from slot 13 whose visibility follows ptzVisible alone.
     */
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The two words hold the dirty bits. In the first, bits 0 to 31 mark changed inputs, and bits
     * 32 to 63 together with this second word record which branch each boolean took. The all-ones
     * start value is replaced by invalidateAll in the constructor before any pass runs.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;

    /**
     * Builds a view array of 19 slots (indexes 0 to 18) from the inflated root and hands it to the
     * private constructor.
     */
    public ActivityAdvancedSettingNewIpcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewIds));
    }

    /**
     * Copies views out of the mapped array into fields; the slot order produced by mapBindings and
     * sViewIds must match the indexes used here, or a cast fails or the wrong view gets bound.
     */
    private ActivityAdvancedSettingNewIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 25 as the count of local observable slots, matching ids 0 to 24 handled in
        // onFieldChange and used with updateRegistration; the remaining arguments fill the
        // superclass's view fields by slot index.
        super(bindingComponent, root, 25
                , (android.widget.RelativeLayout) bindings[14], (android.widget.TextView) bindings[15], (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[16], (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[12], (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[8], (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[7], (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[9], (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2], (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[4], (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[11], (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[5], (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[1], (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[3], (android.widget.TextView) bindings[18], (androidx.appcompat.widget.Toolbar) bindings[17], (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[6]);
        // mapBindings has already used each view's layout tag to place it in its slot, so the tag
        // is cleared once the view is placed.
        this.rootLayout.setTag(null);
        this.titleTextView.setTag(null);
        this.loadingView.setTag(null);
        this.firstSettingItem.setTag(null);
        this.secondSettingItem.setTag(null);
        this.thirdSettingItem.setTag(null);
        this.fourthSettingItem.setTag(null);
        this.fifthSettingItem.setTag(null);
        this.sixthSettingItem.setTag(null);
        // The outermost layout at slot 0 is held only by this class.
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.spacerView = (android.view.View) bindings[10];
        this.spacerView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[13];
        this.contentLayout.setTag(null);
        this.seventhSettingItem.setTag(null);
        this.eighthSettingItem.setTag(null);
        this.ninthSettingItem.setTag(null);
        this.tenthSettingItem.setTag(null);
        this.lastSettingItem.setTag(null);
        // Links the root view back to this binding so the binding can be found from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views reflect the initial
        // state even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only the invalidate bit 0x80000000; every mask tested in executeBindings includes
        // it, so this one bit forces every step to run. The second word is cleared because it
        // holds only branch bits that the next pass records again.
        synchronized (this) {
            mDirtyFlags = 0x80000000L;
            mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings rather than running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while either word has any bit set, for example right after construction or after a
        // setter, until executeBindings clears both words.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a variable by its id to the matching setter; the ids are the same ones each
        // setter passes to notifyPropertyChanged. An unknown id returns false and leaves all state
        // untouched, while a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (11 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (27 == variableId) {
            setCloudTerraceControlViewModel((CloudTerraceControlViewModel) variable);
        } else if (117 == variableId) {
            setLdcSettingViewModel((LdcSettingViewModel) variable);
        } else if (119 == variableId) {
            setLensMaskViewModel((LensMaskViewModel) variable);
        } else if (183 == variableId) {
            setAdvancedSettingViewModel((AdvancedSettingViewModel) variable);
        } else if (39 == variableId) {
            setDiagnoseSettingViewModel((DiagnoseSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Each setter keeps the same order: store the value, set its dirty bit under the lock,
        // notify property listeners on this binding, then schedule a rebind. The bit 0x2000000 set
        // here appears only in the mask 0x82000000, so a new listener reassigns click handlers and
        // nothing else.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setCloudTerraceControlViewModel(@Nullable CloudTerraceControlViewModel CloudTerraceControlViewModel) {
        // Bit 0x4000000 feeds the masks 0x84040000 (title alpha and text), 0x84000000 (rootLayout
        // enabled state) and 0xb4103000 (loading indicator), the three outputs that read this view
        // model.
        this.mCloudTerraceControlViewModel = CloudTerraceControlViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLdcSettingViewModel(@Nullable LdcSettingViewModel LdcSettingViewModel) {
        // Bit 0x8000000 belongs only to the mask 0x88000004, so a new LdcSettingViewModel
        // re-registers its enabledLiveData and refreshes only the fifth item's value text.
        this.mLdcSettingViewModel = LdcSettingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    public void setLensMaskViewModel(@Nullable LensMaskViewModel LensMaskViewModel) {
        // Bit 0x10000000 belongs to 0x90080000 (ninth item text) and to 0xb4103000, because
        // maskEnabled from this view model can switch the loading indicator on.
        this.mLensMaskViewModel = LensMaskViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setAdvancedSettingViewModel(@Nullable AdvancedSettingViewModel AdvancedSettingViewModel) {
        // Bit 0x20000000 appears in every 0xa… mask and in 0xb4103000, so swapping this view model
        // re-reads and re-registers every observable taken from it on the next pass.
        this.mAdvancedSettingViewModel = AdvancedSettingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public void setDiagnoseSettingViewModel(@Nullable DiagnoseSettingViewModel DiagnoseSettingViewModel) {
        // Bit 0x40000000 appears only in 0xc0400000, so this view model drives just the first
        // item's on/off value text.
        this.mDiagnoseSettingViewModel = DiagnoseSettingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered under a local id reports a change; the id given to
        // updateRegistration or updateLiveDataRegistration picks the handler. A true result tells
        // the superclass that a rebind is needed, and any id outside 0 to 24 returns false.
        switch (localFieldId) {
            case 0:
                return onChangeAdvancedSettingViewModelUpnpText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeAdvancedSettingViewModelOsdVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeLdcSettingViewModelEnabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeAdvancedSettingViewModelStreamSettingVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeAdvancedSettingViewModelRecordAudioText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeAdvancedSettingViewModelUpnpVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeAdvancedSettingViewModelBatCamOsdVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onChangeAdvancedSettingViewModelDiagnoseVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onChangeAdvancedSettingViewModelFrameRateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9:
                return onChangeAdvancedSettingViewModelSpeakerModeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10:
                return onChangeAdvancedSettingViewModelSoftwareDecodeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11:
                return onChangeAdvancedSettingViewModelAccountVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12:
                return onChangeLensMaskViewModelMaskEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13:
                return onChangeAdvancedSettingViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14:
                return onChangeAdvancedSettingViewModelRecordAudioVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15:
                return onChangeAdvancedSettingViewModelSoftwareDecodeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16:
                return onChangeAdvancedSettingViewModelPtzVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17:
                return onChangeAdvancedSettingViewModelLightFrequencyVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18:
                return onChangeCloudTerraceControlViewModelCorrectingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19:
                return onChangeLensMaskViewModelEnabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20:
                return onChangeCloudTerraceControlViewModelCorrectingResult((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21:
                return onChangeAdvancedSettingViewModelLdcVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 22:
                return onChangeDiagnoseSettingViewModelEnabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 23:
                return onChangeAdvancedSettingViewModelSpeakerAlgoEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 24:
                return onChangeAdvancedSettingViewModelLightFrequencyText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets one input bit equal to 1 shifted left by its local id, here 0x1 for id 0.
     * It reacts only to field id 0, the whole-value change that these observables report, while
     * other property ids return false and cause no rebind.
     */
    private boolean onChangeAdvancedSettingViewModelUpnpText(androidx.databinding.ObservableField<java.lang.String> AdvancedSettingViewModelUpnpText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelOsdVisible(androidx.databinding.ObservableBoolean AdvancedSettingViewModelOsdVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A LiveData handler with the same pattern: bit 0x4 for id 2, tested together with the
     * LdcSettingViewModel bit in the mask 0x88000004.
     */
    private boolean onChangeLdcSettingViewModelEnabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LdcSettingViewModelEnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelStreamSettingVisible(androidx.databinding.ObservableBoolean AdvancedSettingViewModelStreamSettingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelRecordAudioText(androidx.databinding.ObservableField<java.lang.String> AdvancedSettingViewModelRecordAudioText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelUpnpVisible(androidx.databinding.ObservableBoolean AdvancedSettingViewModelUpnpVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 shares the mask 0xa0000042 with the osdVisible bit 0x2, since the seventh item
     * shows when either flag is true.
     */
    private boolean onChangeAdvancedSettingViewModelBatCamOsdVisible(androidx.databinding.ObservableBoolean AdvancedSettingViewModelBatCamOsdVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 is tested by 0xa0000080 for the first item's visibility and by 0xa0010082 for the
     * spacer.
     */
    private boolean onChangeAdvancedSettingViewModelDiagnoseVisible(androidx.databinding.ObservableBoolean AdvancedSettingViewModelDiagnoseVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelFrameRateText(androidx.databinding.ObservableField<java.lang.String> AdvancedSettingViewModelFrameRateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelSpeakerModeText(androidx.databinding.ObservableField<java.lang.String> AdvancedSettingViewModelSpeakerModeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelSoftwareDecodeVisible(androidx.databinding.ObservableBoolean AdvancedSettingViewModelSoftwareDecodeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelAccountVisible(androidx.databinding.ObservableBoolean AdvancedSettingViewModelAccountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 lies only in 0xb4103000, because maskEnabled is the last term of the loading
     * indicator's chain.
     */
    private boolean onChangeLensMaskViewModelMaskEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LensMaskViewModelMaskEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 also lies in 0xb4103000; loading is the first term of that chain.
     */
    private boolean onChangeAdvancedSettingViewModelLoading(androidx.databinding.ObservableBoolean AdvancedSettingViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelRecordAudioVisible(androidx.databinding.ObservableBoolean AdvancedSettingViewModelRecordAudioVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelSoftwareDecodeText(androidx.databinding.ObservableField<java.lang.String> AdvancedSettingViewModelSoftwareDecodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelPtzVisible(androidx.databinding.ObservableBoolean AdvancedSettingViewModelPtzVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelLightFrequencyVisible(androidx.databinding.ObservableBoolean AdvancedSettingViewModelLightFrequencyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 lies in 0x84040000, so a correcting change restyles the title text.
     */
    private boolean onChangeCloudTerraceControlViewModelCorrectingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CloudTerraceControlViewModelCorrectingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLensMaskViewModelEnabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LensMaskViewModelEnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100000 lies in 0xb4103000; correctingResult is the middle term of the loading chain.
     */
    private boolean onChangeCloudTerraceControlViewModelCorrectingResult(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CloudTerraceControlViewModelCorrectingResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelLdcVisible(androidx.databinding.ObservableBoolean AdvancedSettingViewModelLdcVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDiagnoseSettingViewModelEnabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DiagnoseSettingViewModelEnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800000 lies only in 0xa0800000, which guards the second item's visibility.
     */
    private boolean onChangeAdvancedSettingViewModelSpeakerAlgoEnabled(androidx.databinding.ObservableBoolean AdvancedSettingViewModelSpeakerAlgoEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdvancedSettingViewModelLightFrequencyText(androidx.databinding.ObservableField<java.lang.String> AdvancedSettingViewModelLightFrequencyText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes each bound value whose inputs are dirty, then writes only to views whose guard mask
     * meets the snapshot. A view whose mask is clean keeps its current state, even though the
     * local computed for it holds a default.
     */
    @Override
    protected void executeBindings() {
        // dirty bits past 63 are kept in the second flag word
        long dirtyFlags;
        long dirtyFlags_1;
        // Takes and clears both words in one locked step, so a change that lands while this pass
        // runs sets fresh bits and brings another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0L;
        }
        // View models are copied into locals once; a setter that runs during this pass takes
        // effect in the next pass, not this one.
        android.view.View.OnClickListener clickListener = mClickListener;
        CloudTerraceControlViewModel cloudTerraceControlViewModel = mCloudTerraceControlViewModel;
        LdcSettingViewModel ldcSettingViewModel = mLdcSettingViewModel;
        LensMaskViewModel lensMaskViewModel = mLensMaskViewModel;
        AdvancedSettingViewModel advancedSettingViewModel = mAdvancedSettingViewModel;
        DiagnoseSettingViewModel diagnoseSettingViewModel = mDiagnoseSettingViewModel;
        // The mask 0x84040000 is 0x80000000 (invalidateAll) | 0x4000000 (new
        // CloudTerraceControlViewModel) | 0x40000 (correctingLiveData changed, local id 18).
        long correctingDirty = dirtyFlags & 0x84040000L;
        float correctAlpha;
        String correctText;
        boolean correctEnabled;
        if (correctingDirty != 0L) {
            LiveData correctingLiveData;
            // A null view model gives a null LiveData, which drops any listener held in slot 18
            // and makes correcting read as false.
            if (cloudTerraceControlViewModel != null) {
                correctingLiveData = cloudTerraceControlViewModel.correctingLiveData;
            } else {
                correctingLiveData = null;
            }
            updateLiveDataRegistration(18, correctingLiveData);
            // safeUnbox turns a null Boolean into false, so a LiveData with no value yet reads as
            // not correcting.
            boolean correcting = ViewDataBinding.safeUnbox(correctingLiveData != null ? (Boolean) correctingLiveData.getValue() : null);
            if (correctingDirty != 0L) {
                dirtyFlags |= correcting ? -9223231299366420480L : 4611756387171565568L;
            }
            // While correcting, the title dims to alpha 0.4 and shows the
            // cloud_terrace_correcting_hint string; otherwise it is fully opaque at 1.0 with
            // cloud_terrace_correct. For example, correctingLiveData holding true gives 0.4 and
            // the hint text.
            correctAlpha = correcting ? 0.4F : 1.0F;
            Resources resources;
            int textId;
            if (correcting) {
                resources = this.titleTextView.getResources();
                textId = R.string.cloud_terrace_correcting_hint;
            } else {
                resources = this.titleTextView.getResources();
                textId = R.string.cloud_terrace_correct;
            }
            correctText = resources.getString(textId);
            // isCorrectDisabled is a plain call with no listener, so it is evaluated only when the
            // view model was set or everything was invalidated (0x84000000). When only
            // correctingLiveData changed, enabled stays false here, but the setEnabled guard uses
            // the same mask, so that false is not applied.
            if ((dirtyFlags & 0x84000000L) != 0L) {
                correctEnabled = !ViewDataBinding.safeUnbox(Boolean.valueOf(cloudTerraceControlViewModel != null ? cloudTerraceControlViewModel.isCorrectDisabled() : false));
            } else {
                correctEnabled = false;
            }
        } else {
            // Defaults for the clean case; none of them reach a view, because the title and
            // enabled writes are guarded by masks contained in the one just found clean.
            correctAlpha = 0.0F;
            correctText = null;
            correctEnabled = false;
        }
        // The mask 0x88000004 joins invalidateAll, a new LdcSettingViewModel (0x8000000) and its
        // enabledLiveData (0x4, local id 2).
        long ldcEnabledDirty = dirtyFlags & 0x88000004L;
        String ldcText;
        if (ldcEnabledDirty != 0L) {
            LiveData ldcEnabledLiveData;
            if (ldcSettingViewModel != null) {
                ldcEnabledLiveData = ldcSettingViewModel.enabledLiveData;
            } else {
                ldcEnabledLiveData = null;
            }
            // Registering under id 2 makes a later value on this LiveData set bit 0x4 through
            // onChangeLdcSettingViewModelEnabledLiveData.
            updateLiveDataRegistration(2, ldcEnabledLiveData);
            boolean ldcEnabled = ViewDataBinding.safeUnbox(ldcEnabledLiveData != null ? (Boolean) ldcEnabledLiveData.getValue() : null);
            if (ldcEnabledDirty != 0L) {
                dirtyFlags |= ldcEnabled ? 34359738368L : 17179869184L;
            }
            // The text comes from the fifth item's resources: setting_on when enabled, and
            // setting_off when the value is false or the LiveData or view model is null.
            if (ldcEnabled) {
                ldcText = this.fifthSettingItem.getResources().getString(R.string.setting_on);
            } else {
                ldcText = this.fifthSettingItem.getResources().getString(R.string.setting_off);
            }
        } else {
            ldcText = null;
        }
        // The mask 0x90080000 joins invalidateAll, a new LensMaskViewModel (0x10000000) and its
        // enabledLiveData (0x80000, id 19); the result is the ninth item's on/off text.
        long lensMaskEnabledDirty = dirtyFlags & 0x90080000L;
        String lensMaskText;
        if (lensMaskEnabledDirty != 0L) {
            LiveData lensMaskEnabledLiveData;
            if (lensMaskViewModel != null) {
                lensMaskEnabledLiveData = lensMaskViewModel.enabledLiveData;
            } else {
                lensMaskEnabledLiveData = null;
            }
            updateLiveDataRegistration(19, lensMaskEnabledLiveData);
            boolean lensMaskEnabled = ViewDataBinding.safeUnbox(lensMaskEnabledLiveData != null ? (Boolean) lensMaskEnabledLiveData.getValue() : null);
            dirtyFlags = lensMaskEnabledDirty != 0L ? dirtyFlags | (lensMaskEnabled ? 8589934592L : 4294967296L) : dirtyFlags;
            lensMaskText = lensMaskEnabled ? this.ninthSettingItem.getResources().getString(R.string.setting_on)
                    : this.ninthSettingItem.getResources().getString(R.string.setting_off);
        } else {
            lensMaskText = null;
        }
        // Locals for the AdvancedSettingViewModel block; the two ObservableBoolean locals live
        // outside it so that later short-circuit steps can reuse the field found here and register
        // it again.
        boolean osdVisible;
        boolean diagnoseVisible;
        boolean loading;
        boolean ptzVisible;
        String lightFrequencyText;
        String upnpText;
        String recordAudioText;
        int upnpVisibility;
        int accountVisibility;
        int recordAudioVisibility;
        String softwareDecodeText;
        int ptzVisibility;
        int lightFrequencyVisibility;
        int streamSettingVisibility;
        String frameRateText;
        String speakerModeText;
        int speakerAlgoVisibility;
        int diagnoseVisibility;
        int ldcVisibility;
        int softwareDecodeVisibility;
        ObservableBoolean ptzVisibleField;
        ObservableBoolean osdVisibleField;
        // This mask is the exact union of every mask tested inside the block, so when none of
        // those inputs changed the whole block is skipped and the defaults in the else branch
        // apply.
        if ((dirtyFlags & 0xb5b3fffbL) != 0L) {
            // Text values are read with get(); a missing view model or field passes null on to the
            // item adapter.
            if ((dirtyFlags & 0xa0000001L) != 0L) {
                ObservableField upnpTextField;
                if (advancedSettingViewModel != null) {
                    upnpTextField = advancedSettingViewModel.upnpText;
                } else {
                    upnpTextField = null;
                }
                // Registering under local id 0 means a later set() on upnpText reaches
                // onChangeAdvancedSettingViewModelUpnpText and sets bit 0x1; passing null drops
                // any earlier listener in that slot.
                updateRegistration(0, upnpTextField);
                if (upnpTextField != null) {
                    upnpText = (String) upnpTextField.get();
                } else {
                    upnpText = null;
                }
            } else {
                upnpText = null;
            }
            // The osd mask includes bit 0x40 for batCamOsdVisible as well as 0x2, because the
            // seventh item's visibility combines both flags.
            long osdVisibleDirty = dirtyFlags & 0xa0000042L;
            if (osdVisibleDirty != 0L) {
                if (advancedSettingViewModel != null) {
                    osdVisibleField = advancedSettingViewModel.osdVisible;
                } else {
                    osdVisibleField = null;
                }
                updateRegistration(1, osdVisibleField);
                if (osdVisibleField != null) {
                    osdVisible = osdVisibleField.get();
                } else {
                    osdVisible = false;
                }
                // On false, bit 0x10000000000000 tells a later step to read batCamOsdVisible; on
                // true that read is skipped, as in osdVisible || batCamOsdVisible.
                if (osdVisibleDirty != 0L) {
                    if (osdVisible) {
                        dirtyFlags |= 0x20000000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
            } else {
                osdVisible = false;
                osdVisibleField = null;
            }
            long streamSettingVisibleDirty = dirtyFlags & 0xa0000008L;
            if (streamSettingVisibleDirty != 0L) {
                ObservableBoolean streamSettingVisibleField;
                if (advancedSettingViewModel != null) {
                    streamSettingVisibleField = advancedSettingViewModel.streamSettingVisible;
                } else {
                    streamSettingVisibleField = null;
                }
                updateRegistration(3, streamSettingVisibleField);
                boolean streamSettingVisible;
                if (streamSettingVisibleField != null) {
                    streamSettingVisible = streamSettingVisibleField.get();
                } else {
                    streamSettingVisible = false;
                }
                if (streamSettingVisibleDirty != 0L) {
                    dirtyFlags_1 |= streamSettingVisible ? 2L : 1L;
                }
                // Visibility codes follow View: 0 is VISIBLE and 8 is GONE, so a false or missing
                // flag removes the third item from the layout instead of leaving its space.
                if (!streamSettingVisible) {
                    streamSettingVisibility = 8;
                } else {
                    streamSettingVisibility = 0;
                }
            } else {
                streamSettingVisibility = 0;
            }
            if ((dirtyFlags & 0xa0000010L) != 0L) {
                ObservableField recordAudioTextField;
                if (advancedSettingViewModel != null) {
                    recordAudioTextField = advancedSettingViewModel.recordAudioText;
                } else {
                    recordAudioTextField = null;
                }
                updateRegistration(4, recordAudioTextField);
                if (recordAudioTextField != null) {
                    recordAudioText = (String) recordAudioTextField.get();
                } else {
                    recordAudioText = null;
                }
            } else {
                recordAudioText = null;
            }
            long upnpVisibleDirty = dirtyFlags & 0xa0000020L;
            if (upnpVisibleDirty != 0L) {
                ObservableBoolean upnpVisibleField;
                if (advancedSettingViewModel != null) {
                    upnpVisibleField = advancedSettingViewModel.upnpVisible;
                } else {
                    upnpVisibleField = null;
                }
                updateRegistration(5, upnpVisibleField);
                boolean upnpVisible;
                if (upnpVisibleField != null) {
                    upnpVisible = upnpVisibleField.get();
                } else {
                    upnpVisible = false;
                }
                if (upnpVisibleDirty != 0L) {
                    dirtyFlags_1 |= upnpVisible ? 512L : 256L;
                }
                if (!upnpVisible) {
                    upnpVisibility = 8;
                } else {
                    upnpVisibility = 0;
                }
            } else {
                upnpVisibility = 0;
            }
            // The mask 0xa0010082 adds the ptzVisible bit 0x10000 and the osdVisible bit 0x2 to
            // diagnoseVisible's 0x80, because diagnoseVisible also feeds the spacer, shown for
            // diagnoseVisible || ptzVisible || osdVisible; a change in any of the three re-reads
            // this value.
            long diagnoseVisibleDirty = dirtyFlags & 0xa0010082L;
            if (diagnoseVisibleDirty != 0L) {
                ObservableBoolean diagnoseVisibleField;
                if (advancedSettingViewModel != null) {
                    diagnoseVisibleField = advancedSettingViewModel.diagnoseVisible;
                } else {
                    diagnoseVisibleField = null;
                }
                updateRegistration(7, diagnoseVisibleField);
                if (diagnoseVisibleField != null) {
                    diagnoseVisible = diagnoseVisibleField.get();
                } else {
                    diagnoseVisible = false;
                }
                if (diagnoseVisibleDirty != 0L) {
                    // On false, bit 0x1000000000 asks a later step to read ptzVisible for the
                    // spacer; on true that read is skipped.
                    dirtyFlags |= diagnoseVisible ? 137438953472L : 68719476736L;
                }
                if ((dirtyFlags & 0xa0000080L) != 0L) {
                    dirtyFlags |= diagnoseVisible ? 2251799813685248L : 1125899906842624L;
                }
                // The first item's own visibility needs recomputing only when diagnoseVisible
                // itself, the view model or invalidateAll is dirty (0xa0000080); otherwise the
                // value stays 0 but is not applied, since the setVisibility guard uses the same
                // mask.
                if ((dirtyFlags & 0xa0000080L) != 0L && !diagnoseVisible) {
                    diagnoseVisibility = 8;
                } else {
                    diagnoseVisibility = 0;
                }
            } else {
                diagnoseVisible = false;
                diagnoseVisibility = 0;
            }
            if ((dirtyFlags & 0xa0000100L) != 0L) {
                ObservableField frameRateTextField;
                if (advancedSettingViewModel != null) {
                    frameRateTextField = advancedSettingViewModel.frameRateText;
                } else {
                    frameRateTextField = null;
                }
                updateRegistration(8, frameRateTextField);
                if (frameRateTextField != null) {
                    frameRateText = (String) frameRateTextField.get();
                } else {
                    frameRateText = null;
                }
            } else {
                frameRateText = null;
            }
            if ((dirtyFlags & 0xa0000200L) != 0L) {
                ObservableField speakerModeTextField;
                if (advancedSettingViewModel != null) {
                    speakerModeTextField = advancedSettingViewModel.speakerModeText;
                } else {
                    speakerModeTextField = null;
                }
                updateRegistration(9, speakerModeTextField);
                if (speakerModeTextField != null) {
                    speakerModeText = (String) speakerModeTextField.get();
                } else {
                    speakerModeText = null;
                }
            } else {
                speakerModeText = null;
            }
            long softwareDecodeVisibleDirty = dirtyFlags & 0xa0000400L;
            if (softwareDecodeVisibleDirty != 0L) {
                ObservableBoolean softwareDecodeVisibleField;
                if (advancedSettingViewModel != null) {
                    softwareDecodeVisibleField = advancedSettingViewModel.softwareDecodeVisible;
                } else {
                    softwareDecodeVisibleField = null;
                }
                updateRegistration(10, softwareDecodeVisibleField);
                boolean softwareDecodeVisible;
                if (softwareDecodeVisibleField != null) {
                    softwareDecodeVisible = softwareDecodeVisibleField.get();
                } else {
                    softwareDecodeVisible = false;
                }
                if (softwareDecodeVisibleDirty != 0L) {
                    dirtyFlags |= softwareDecodeVisible ? 576460752303423488L : 288230376151711744L;
                }
                if (!softwareDecodeVisible) {
                    softwareDecodeVisibility = 8;
                } else {
                    softwareDecodeVisibility = 0;
                }
            } else {
                softwareDecodeVisibility = 0;
            }
            // A false or missing accountVisible hides the eighth item with GONE.
            long accountVisibleDirty = dirtyFlags & 0xa0000800L;
            if (accountVisibleDirty != 0L) {
                ObservableBoolean accountVisibleField;
                if (advancedSettingViewModel != null) {
                    accountVisibleField = advancedSettingViewModel.accountVisible;
                } else {
                    accountVisibleField = null;
                }
                updateRegistration(11, accountVisibleField);
                boolean accountVisible;
                if (accountVisibleField != null) {
                    accountVisible = accountVisibleField.get();
                } else {
                    accountVisible = false;
                }
                if (accountVisibleDirty != 0L) {
                    dirtyFlags_1 |= accountVisible ? 8L : 4L;
                }
                if (!accountVisible) {
                    accountVisibility = 8;
                } else {
                    accountVisibility = 0;
                }
            } else {
                accountVisibility = 0;
            }
            // The mask 0xb4103000 covers loading (0x2000), maskEnabled (0x1000), correctingResult
            // (0x100000), the advanced, lens mask and cloud terrace view models, and
            // invalidateAll, because the loading indicator combines values from three view models.
            long loadingDirty = dirtyFlags & 0xb4103000L;
            if (loadingDirty != 0L) {
                ObservableBoolean loadingField;
                if (advancedSettingViewModel != null) {
                    loadingField = advancedSettingViewModel.loading;
                } else {
                    loadingField = null;
                }
                updateRegistration(13, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
                if (loadingDirty != 0L) {
                    // Second-word bit 16 (0x10) is set when loading is false and asks a later step
                    // to read correctingResult; when loading is true that read is skipped.
                    dirtyFlags_1 |= loading ? 32L : 16L;
                }
            } else {
                loading = false;
            }
            long recordAudioVisibleDirty = dirtyFlags & 0xa0004000L;
            if (recordAudioVisibleDirty != 0L) {
                ObservableBoolean recordAudioVisibleField;
                if (advancedSettingViewModel != null) {
                    recordAudioVisibleField = advancedSettingViewModel.recordAudioVisible;
                } else {
                    recordAudioVisibleField = null;
                }
                updateRegistration(14, recordAudioVisibleField);
                boolean recordAudioVisible;
                if (recordAudioVisibleField != null) {
                    recordAudioVisible = recordAudioVisibleField.get();
                } else {
                    recordAudioVisible = false;
                }
                if (recordAudioVisibleDirty != 0L) {
                    dirtyFlags |= recordAudioVisible ? 8796093022208L : 4398046511104L;
                }
                if (!recordAudioVisible) {
                    recordAudioVisibility = 8;
                } else {
                    recordAudioVisibility = 0;
                }
            } else {
                recordAudioVisibility = 0;
            }
            if ((dirtyFlags & 0xa0008000L) != 0L) {
                ObservableField softwareDecodeTextField;
                if (advancedSettingViewModel != null) {
                    softwareDecodeTextField = advancedSettingViewModel.softwareDecodeText;
                } else {
                    softwareDecodeTextField = null;
                }
                updateRegistration(15, softwareDecodeTextField);
                if (softwareDecodeTextField != null) {
                    softwareDecodeText = (String) softwareDecodeTextField.get();
                } else {
                    softwareDecodeText = null;
                }
            } else {
                softwareDecodeText = null;
            }
            // ptzVisible is read here only when its own inputs are dirty; the spacer step below
            // can read it again when only diagnoseVisible or osdVisible changed.
            long ptzVisibleDirty = dirtyFlags & 0xa0010000L;
            if (ptzVisibleDirty != 0L) {
                if (advancedSettingViewModel != null) {
                    ptzVisibleField = advancedSettingViewModel.ptzVisible;
                } else {
                    ptzVisibleField = null;
                }
                updateRegistration(16, ptzVisibleField);
                if (ptzVisibleField != null) {
                    ptzVisible = ptzVisibleField.get();
                } else {
                    ptzVisible = false;
                }
                if (ptzVisibleDirty != 0L) {
                    dirtyFlags |= ptzVisible ? 2199023255552L : 1099511627776L;
                }
                if (!ptzVisible) {
                    ptzVisibility = 8;
                } else {
                    ptzVisibility = 0;
                }
            } else {
                // A null field and false give the later re-read step a known starting point.
                ptzVisibleField = null;
                ptzVisible = false;
                ptzVisibility = 0;
            }
            long lightFrequencyVisibleDirty = dirtyFlags & 0xa0020000L;
            if (lightFrequencyVisibleDirty != 0L) {
                ObservableBoolean lightFrequencyVisibleField;
                if (advancedSettingViewModel != null) {
                    lightFrequencyVisibleField = advancedSettingViewModel.lightFrequencyVisible;
                } else {
                    lightFrequencyVisibleField = null;
                }
                updateRegistration(17, lightFrequencyVisibleField);
                boolean lightFrequencyVisible;
                if (lightFrequencyVisibleField != null) {
                    lightFrequencyVisible = lightFrequencyVisibleField.get();
                } else {
                    lightFrequencyVisible = false;
                }
                if (lightFrequencyVisibleDirty != 0L) {
                    dirtyFlags |= lightFrequencyVisible ? 36028797018963968L : 18014398509481984L;
                }
                if (!lightFrequencyVisible) {
                    lightFrequencyVisibility = 8;
                } else {
                    lightFrequencyVisibility = 0;
                }
            } else {
                lightFrequencyVisibility = 0;
            }
            long ldcVisibleDirty = dirtyFlags & 0xa0200000L;
            if (ldcVisibleDirty != 0L) {
                ObservableBoolean ldcVisibleField;
                if (advancedSettingViewModel != null) {
                    ldcVisibleField = advancedSettingViewModel.ldcVisible;
                } else {
                    ldcVisibleField = null;
                }
                updateRegistration(21, ldcVisibleField);
                boolean ldcVisible;
                if (ldcVisibleField != null) {
                    ldcVisible = ldcVisibleField.get();
                } else {
                    ldcVisible = false;
                }
                if (ldcVisibleDirty != 0L) {
                    dirtyFlags |= ldcVisible ? 35184372088832L : 17592186044416L;
                }
                if (!ldcVisible) {
                    ldcVisibility = 8;
                } else {
                    ldcVisibility = 0;
                }
            } else {
                ldcVisibility = 0;
            }
            long speakerAlgoEnabledDirty = dirtyFlags & 0xa0800000L;
            if (speakerAlgoEnabledDirty != 0L) {
                ObservableBoolean speakerAlgoEnabledField;
                if (advancedSettingViewModel != null) {
                    speakerAlgoEnabledField = advancedSettingViewModel.speakerAlgoEnabled;
                } else {
                    speakerAlgoEnabledField = null;
                }
                updateRegistration(23, speakerAlgoEnabledField);
                boolean speakerAlgoEnabled;
                if (speakerAlgoEnabledField != null) {
                    speakerAlgoEnabled = speakerAlgoEnabledField.get();
                } else {
                    speakerAlgoEnabled = false;
                }
                if (speakerAlgoEnabledDirty != 0L) {
                    dirtyFlags |= speakerAlgoEnabled ? 562949953421312L : 281474976710656L;
                }
                // A false speakerAlgoEnabled hides the second item (8, GONE); true shows it (0).
                speakerAlgoVisibility = speakerAlgoEnabled ? 0 : 8;
            } else {
                speakerAlgoVisibility = 0;
            }
            if ((dirtyFlags & 0xa1000000L) != 0L) {
                ObservableField lightFrequencyTextField;
                if (advancedSettingViewModel != null) {
                    lightFrequencyTextField = advancedSettingViewModel.lightFrequencyText;
                } else {
                    lightFrequencyTextField = null;
                }
                updateRegistration(24, lightFrequencyTextField);
                if (lightFrequencyTextField != null) {
                    lightFrequencyText = (String) lightFrequencyTextField.get();
                } else {
                    lightFrequencyText = null;
                }
            } else {
                lightFrequencyText = null;
            }
        } else {
            // Clean-case defaults; none reach a view, because each view write below that uses them
            // is guarded by a mask contained in the one just found clean.
            softwareDecodeText = null;
            softwareDecodeVisibility = 0;
            speakerAlgoVisibility = 0;
            diagnoseVisibility = 0;
            speakerModeText = null;
            frameRateText = null;
            streamSettingVisibility = 0;
            ldcVisibility = 0;
            osdVisible = false;
            osdVisibleField = null;
            diagnoseVisible = false;
            loading = false;
            ptzVisibleField = null;
            ptzVisible = false;
            lightFrequencyText = null;
            lightFrequencyVisibility = 0;
            accountVisibility = 0;
            recordAudioText = null;
            recordAudioVisibility = 0;
            upnpVisibility = 0;
            upnpText = null;
            ptzVisibility = 0;
        }
        // The mask 0xc0400000 joins invalidateAll, a new DiagnoseSettingViewModel (0x40000000) and
        // its enabledLiveData (0x400000, id 22); the result becomes the first item's on/off value.
        long diagnoseEnabledDirty = dirtyFlags & 0xc0400000L;
        String diagnoseText;
        if (diagnoseEnabledDirty != 0L) {
            LiveData diagnoseEnabledLiveData;
            if (diagnoseSettingViewModel != null) {
                diagnoseEnabledLiveData = diagnoseSettingViewModel.enabledLiveData;
            } else {
                diagnoseEnabledLiveData = null;
            }
            // A null view model registers null, dropping the listener in slot 22, and the text
            // falls back to setting_off.
            updateLiveDataRegistration(22, diagnoseEnabledLiveData);
            boolean diagnoseEnabled = ViewDataBinding.safeUnbox(diagnoseEnabledLiveData != null ? (Boolean) diagnoseEnabledLiveData.getValue() : null);
            if (diagnoseEnabledDirty != 0L) {
                dirtyFlags |= diagnoseEnabled ? 549755813888L : 274877906944L;
            }
            Resources resources;
            int textId;
            if (diagnoseEnabled) {
                resources = this.firstSettingItem.getResources();
                textId = R.string.setting_on;
            } else {
                resources = this.firstSettingItem.getResources();
                textId = R.string.setting_off;
            }
            diagnoseText = resources.getString(textId);
        } else {
            diagnoseText = null;
        }
        boolean correctingResult;
        // Reached only when loading was dirty and came out false, so correctingResult is read and
        // registered under id 20 only when loading || correctingResult needs it.
        if ((dirtyFlags_1 & 0x10L) != 0L) {
            LiveData correctingResultLiveData;
            if (cloudTerraceControlViewModel != null) {
                correctingResultLiveData = cloudTerraceControlViewModel.correctingResult;
            } else {
                correctingResultLiveData = null;
            }
            updateLiveDataRegistration(20, correctingResultLiveData);
            correctingResult = ViewDataBinding.safeUnbox(correctingResultLiveData != null ? (Boolean) correctingResultLiveData.getValue() : null);
        } else {
            correctingResult = false;
        }
        // Bit 0x1000000000 is set only when diagnoseVisible came out false, so ptzVisible is read
        // for the spacer only then; the field found in the block above is reused when the view
        // model is null.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (advancedSettingViewModel != null) {
                ptzVisibleField = advancedSettingViewModel.ptzVisible;
            }
            updateRegistration(16, ptzVisibleField);
            if (ptzVisibleField != null) {
                ptzVisible = ptzVisibleField.get();
            }
            if ((dirtyFlags & 0xa0010000L) != 0L) {
                dirtyFlags |= ptzVisible ? 2199023255552L : 1099511627776L;
            }
        }
        // from here on ptzVisible holds diagnoseVisible || ptzVisible
        long diagnoseOrPtzDirty = dirtyFlags & 0xa0010082L;
        // Folds diagnoseVisible into ptzVisible: when diagnoseVisible is true, ptzVisible becomes
        // true whatever its own value. When the combined value is false, bit 0x1000000000000000
        // asks the next step to read osdVisible.
        if (diagnoseOrPtzDirty != 0L) {
            if (diagnoseVisible) {
                ptzVisible = true;
            }
            if (diagnoseOrPtzDirty != 0L) {
                dirtyFlags |= ptzVisible ? 2305843009213693952L : 1152921504606846976L;
            }
        } else {
            ptzVisible = false;
        }
        // from here on correctingResult holds loading || correctingResult
        long loadingOrCorrectingDirty = dirtyFlags & 0xb4103000L;
        // Folds loading into correctingResult; when the combined value is false, second-word bit
        // 64 (0x40) asks for maskEnabled to be read.
        if (loadingOrCorrectingDirty != 0L) {
            if (loading) {
                correctingResult = true;
            }
            if (loadingOrCorrectingDirty != 0L) {
                dirtyFlags_1 |= correctingResult ? 128L : 64L;
            }
        } else {
            correctingResult = false;
        }
        // Reached only when diagnoseVisible || ptzVisible came out false, so osdVisible now
        // decides the spacer; the field found above is reused when the view model is null.
        if ((dirtyFlags & 0x1000000000000000L) != 0L) {
            if (advancedSettingViewModel != null) {
                osdVisibleField = advancedSettingViewModel.osdVisible;
            }
            updateRegistration(1, osdVisibleField);
            if (osdVisibleField != null) {
                osdVisible = osdVisibleField.get();
            }
            if ((dirtyFlags & 0xa0000042L) != 0L) {
                if (osdVisible) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
        }
        boolean showLoading;
        // Reads maskEnabled only when loading and correctingResult were both false, completing
        // loading || correctingResult || maskEnabled. Example: loading false, correctingResult
        // false and maskEnabled true give showLoading true.
        if ((dirtyFlags_1 & 0x40L) != 0L) {
            LiveData maskEnabledLiveData;
            if (lensMaskViewModel != null) {
                maskEnabledLiveData = lensMaskViewModel.maskEnabled;
            } else {
                maskEnabledLiveData = null;
            }
            updateLiveDataRegistration(12, maskEnabledLiveData);
            showLoading = ViewDataBinding.safeUnbox(maskEnabledLiveData != null ? (Boolean) maskEnabledLiveData.getValue() : null);
        } else {
            showLoading = false;
        }
        // Spacer value: with diagnoseVisible false, ptzVisible false and osdVisible true, the
        // chain reads all three flags and yields true; with diagnoseVisible true it yields true
        // after one read.
        boolean dividerVisible = (dirtyFlags & 0xa0010082L) != 0L ? ptzVisible ? true : osdVisible : false;
        // Example: loading true has already made correctingResult true, so showLoading becomes
        // true without maskEnabled ever being read.
        if ((dirtyFlags & 0xb4103000L) != 0L) {
            if (correctingResult) {
                showLoading = true;
            }
        } else {
            showLoading = false;
        }
        boolean batCamOsdVisible;
        // Bit 0x10000000000000 is set only when osdVisible came out false, so batCamOsdVisible is
        // read and registered under id 6 only then.
        if ((dirtyFlags & 0x10000000000000L) != 0L) {
            ObservableBoolean batCamOsdVisibleField;
            if (advancedSettingViewModel != null) {
                batCamOsdVisibleField = advancedSettingViewModel.batCamOsdVisible;
            } else {
                batCamOsdVisibleField = null;
            }
            updateRegistration(6, batCamOsdVisibleField);
            if (batCamOsdVisibleField != null) {
                batCamOsdVisible = batCamOsdVisibleField.get();
            } else {
                batCamOsdVisible = false;
            }
        } else {
            batCamOsdVisible = false;
        }
        long osdDirty = dirtyFlags & 0xa0000042L;
        int osdVisibility;
        // The seventh item shows for osdVisible || batCamOsdVisible: osdVisible false with
        // batCamOsdVisible true gives 0 (VISIBLE), and both false give 8 (GONE).
        if (osdDirty != 0L) {
            if (osdVisible) {
                batCamOsdVisible = true;
            }
            if (osdDirty != 0L) {
                dirtyFlags |= batCamOsdVisible ? 144115188075855872L : 72057594037927936L;
            }
            osdVisibility = batCamOsdVisible ? 0 : 8;
        } else {
            osdVisibility = 0;
        }
        // The same listener goes to rootLayout and to all eleven setting items; a null listener
        // removes click handling from all of them.
        if ((dirtyFlags & 0x82000000L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
            this.firstSettingItem.setOnClickListener(clickListener);
            this.secondSettingItem.setOnClickListener(clickListener);
            this.thirdSettingItem.setOnClickListener(clickListener);
            this.fourthSettingItem.setOnClickListener(clickListener);
            this.fifthSettingItem.setOnClickListener(clickListener);
            this.sixthSettingItem.setOnClickListener(clickListener);
            this.seventhSettingItem.setOnClickListener(clickListener);
            this.eighthSettingItem.setOnClickListener(clickListener);
            this.ninthSettingItem.setOnClickListener(clickListener);
            this.tenthSettingItem.setOnClickListener(clickListener);
            this.lastSettingItem.setOnClickListener(clickListener);
        }
        // rootLayout is enabled unless the cloud terrace view model reports correction as
        // disabled; a null view model leaves it enabled.
        if ((dirtyFlags & 0x84000000L) != 0L) {
            this.rootLayout.setEnabled(correctEnabled);
        }
        if ((dirtyFlags & 0x84040000L) != 0L) {
            // setAlpha exists from API level 11, so the check matters only on older platforms; the
            // text is set either way.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.titleTextView.setAlpha(correctAlpha);
            }
            TextViewBindingAdapter.setText(this.titleTextView, correctText);
        }
        // One adapter call receives the combined loading flag, whichever of the three view models
        // caused the change.
        if ((dirtyFlags & 0xb4103000L) != 0L) {
            BindingAdapters.setLoading(this.loadingView, showLoading);
        }
        // Value text and visibility of an item use separate masks, so a text change leaves
        // visibility alone and the reverse. Example: a diagnose enabledLiveData change sets only
        // 0x400000, which passes 0xc0400000 but not 0xa0000080.
        if ((dirtyFlags & 0xc0400000L) != 0L) {
            SettingItemBindings.setItemValue(this.firstSettingItem, diagnoseText);
        }
        if ((dirtyFlags & 0xa0000080L) != 0L) {
            this.firstSettingItem.setVisibility(diagnoseVisibility);
        }
        if ((dirtyFlags & 0xa0000200L) != 0L) {
            SettingItemBindings.setItemValue(this.secondSettingItem, speakerModeText);
        }
        if ((dirtyFlags & 0xa0800000L) != 0L) {
            this.secondSettingItem.setVisibility(speakerAlgoVisibility);
        }
        if ((dirtyFlags & 0xa0000100L) != 0L) {
            SettingItemBindings.setItemValue(this.thirdSettingItem, frameRateText);
        }
        if ((dirtyFlags & 0xa0000008L) != 0L) {
            this.thirdSettingItem.setVisibility(streamSettingVisibility);
        }
        if ((dirtyFlags & 0xa0008000L) != 0L) {
            SettingItemBindings.setItemValue(this.fourthSettingItem, softwareDecodeText);
        }
        if ((dirtyFlags & 0xa0000400L) != 0L) {
            this.fourthSettingItem.setVisibility(softwareDecodeVisibility);
        }
        if ((dirtyFlags & 0x88000004L) != 0L) {
            SettingItemBindings.setItemValue(this.fifthSettingItem, ldcText);
        }
        if ((dirtyFlags & 0xa0200000L) != 0L) {
            this.fifthSettingItem.setVisibility(ldcVisibility);
        }
        if ((dirtyFlags & 0xa1000000L) != 0L) {
            SettingItemBindings.setItemValue(this.sixthSettingItem, lightFrequencyText);
        }
        if ((dirtyFlags & 0xa0020000L) != 0L) {
            this.sixthSettingItem.setVisibility(lightFrequencyVisibility);
        }
        // The spacer uses the combined three-flag value, while contentLayout below follows
        // ptzVisible alone through 0xa0010000.
        if ((dirtyFlags & 0xa0010082L) != 0L) {
            BindingAdapters.setVisible(this.spacerView, dividerVisible);
        }
        if ((dirtyFlags & 0xa0010000L) != 0L) {
            this.contentLayout.setVisibility(ptzVisibility);
        }
        if ((dirtyFlags & 0xa0000042L) != 0L) {
            this.seventhSettingItem.setVisibility(osdVisibility);
        }
        if ((dirtyFlags & 0xa0000800L) != 0L) {
            this.eighthSettingItem.setVisibility(accountVisibility);
        }
        // The ninth item has no visibility binding; only its on/off text follows
        // LensMaskViewModel.
        if ((dirtyFlags & 0x90080000L) != 0L) {
            SettingItemBindings.setItemValue(this.ninthSettingItem, lensMaskText);
        }
        if ((dirtyFlags & 0xa0000010L) != 0L) {
            SettingItemBindings.setItemValue(this.tenthSettingItem, recordAudioText);
        }
        if ((dirtyFlags & 0xa0004000L) != 0L) {
            this.tenthSettingItem.setVisibility(recordAudioVisibility);
        }
        // The last item takes its value text from upnpText and, below, its visibility from
        // upnpVisible, each under its own mask.
        if ((dirtyFlags & 0xa0000001L) != 0L) {
            SettingItemBindings.setItemValue(this.lastSettingItem, upnpText);
        }
        if ((dirtyFlags & 0xa0000020L) != 0L) {
            this.lastSettingItem.setVisibility(upnpVisibility);
        }
    }
}
