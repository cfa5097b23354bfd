/*
 * Binds a detection settings layout to a click listener and to seven observable fields of
 * KasaModeDetectionSettingsViewModel. Each input owns one bit in dirtyFlags: bits 0x1 to 0x40 are
 * the observables, in local-field order 0 to 6. Bit 0x80 is the listener, 0x100 the view model and
 * 0x200 a full invalidation. The setters and the field-change handlers only OR in bits and request
 * a rebind. executeBindings then takes the flags, re-reads and re-registers each observable whose
 * mask matches, and pushes the values into the rows, the status text and the click handlers. Every
 * mask includes 0x200, and every observable mask includes 0x100, so invalidation or a new view
 * model refreshes all of them.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.bindings.BindingAdapters;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.viewmodel.ipcamera.play.kasa.KasaModeDetectionSettingsViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityKasaModeDetectSettingBindingImpl extends ActivityKasaModeDetectSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar is the only view found by id, in slot 6; it has no expressions, so the
        // constructor never clears its tag.
        sViewsWithIds.put(R.id.mtb, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts fully set; the constructor's invalidateAll replaces this with 0x200, which matches
     * every mask in executeBindings.
     */
    private long dirtyFlags = -1L;


    public ActivityKasaModeDetectSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityKasaModeDetectSettingBindingImpl(DataBindingComponent bindingComponent,
                                                     View root,
                                                     Object[] bindings) {
        // Seven local fields back the observer slots 0 to 6 used by updateRegistration and
        // onFieldChange. The slots map as follows: 1 is the status text, 2 to 5 are the setting
        // rows and 6 is the toolbar.
        super(bindingComponent, root, 7,
                (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[3] // itemSensitivity
                , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2] //itemCooldown
                , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[4] // itemSchedule
                , (androidx.appcompat.widget.Toolbar) bindings[6] // toolbar
                , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[5] // itemAlarmSound
                , (android.widget.TextView) bindings[1] // statusText
        );

        // views
        this.itemSensitivity.setTag(null);
        this.itemCooldown.setTag(null);
        this.itemSchedule.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemAlarmSound.setTag(null);
        this.statusText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200, the invalidation bit; every mask tested in executeBindings contains
            // it, so the next pass rebinds everything.
            dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 125 and 221 are recognised and routed to the typed setters; any other id
        // returns false, and the cast throws if the object is the wrong type.
        if (125 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (221 == variableId) {
            setViewModel((KasaModeDetectionSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // 128 is 0x80; with 0x200 it forms the 0x280 mask, so a new listener reattaches the
            // row click handlers without re-reading any observable.
            dirtyFlags |= 128;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable KasaModeDetectionSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 256 is 0x100, which appears in all seven observable masks, so a new view model
            // causes each field to be re-read and re-registered on the next pass.
            dirtyFlags |= 256;
        }
        // The id notified here matches the one setVariable routes to this setter.
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so slot n's
        // handler sets bit 1<<n; for example slot 5 sets 0x20. An id outside 0 to 6 falls through
        // and returns false.
        switch (localFieldId) {
            case 0:
                return onFirstTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onSecondTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onFirstFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onThirdTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onFourthTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onFifthTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onSecondFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onFirstTextChanged(ObservableField<String> mViewModelSoundStatus, int fieldId) {
        // Only fieldId 0 marks the soundStatus bit 0x1; returning true tells the base class a
        // rebind is needed, while any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondTextChanged(ObservableField<String> mViewModelPersonStatus, int fieldId) {
        // Marks bit 0x2, which drives the info text shown on the sensitivity row.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFirstFlagChanged(ObservableBoolean mViewModelSensitivityVisible, int fieldId) {
        // Marks bit 0x4, which drives the alarm-sound row's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onThirdTextChanged(ObservableField<String> mViewModelPushStatus, int fieldId) {
        // Marks bit 0x8, which drives the alarm-sound row's info text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFourthTextChanged(ObservableField<String> mViewModelModeTitle, int fieldId) {
        // Marks bit 0x10, which drives the status text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onFifthTextChanged(ObservableField<String> mViewModelMotionStatus, int fieldId) {
        // Marks bit 0x20, which drives the cooldown row's info text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondFlagChanged(ObservableBoolean mViewModelModeSupported, int fieldId) {
        // Marks bit 0x40, which drives the sensitivity row's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them under the lock keeps any bit set during the pass for
        // the next pass. For example, if personStatus changes, the flags are 0x2: only the 0x302
        // block re-reads it and updates the sensitivity row, while the other six fields are
        // skipped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        String viewModelSoundStatusGet = null;
        String viewModelPersonStatusGet = null;
        // These defaults are what the views receive when the view model or a field is null, so a
        // null view model hides both visibility-bound rows and passes null info text.
        boolean viewModelSensitivityVisibleGet = false;
        String viewModelPushStatusGet = null;
        String viewModelModeTitleGet = null;
        String viewModelMotionStatusGet = null;
        boolean viewModelModeSupportedGet = false;
        KasaModeDetectionSettingsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x301L) != 0) {
            ObservableField<String> viewModelSoundStatus = null;
            if (viewModel != null) {
                // read viewModel.soundStatus
                viewModelSoundStatus = viewModel.soundStatus;
            }
            // Registering every time the field is re-read moves the slot 0 observer onto the
            // current object; with a null object, the slot stops listening, so an old view model's
            // field no longer triggers rebinds.
            updateRegistration(0, viewModelSoundStatus);
            if (viewModelSoundStatus != null) {
                viewModelSoundStatusGet = viewModelSoundStatus.get();
            }
        }
        if ((dirtyFlags & 0x302L) != 0) {
            ObservableField<String> viewModelPersonStatus = null;
            if (viewModel != null) {
                // read viewModel.personStatus
                viewModelPersonStatus = viewModel.personStatus;
            }
            updateRegistration(1, viewModelPersonStatus);
            if (viewModelPersonStatus != null) {
                viewModelPersonStatusGet = viewModelPersonStatus.get();
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ObservableBoolean viewModelSensitivityVisible = null;
            if (viewModel != null) {
                // read viewModel.sensitivityVisible
                viewModelSensitivityVisible = viewModel.sensitivityVisible;
            }
            updateRegistration(2, viewModelSensitivityVisible);
            if (viewModelSensitivityVisible != null) {
                viewModelSensitivityVisibleGet = viewModelSensitivityVisible.get();
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ObservableField<String> viewModelPushStatus = null;
            if (viewModel != null) {
                // read viewModel.pushStatus
                viewModelPushStatus = viewModel.pushStatus;
            }
            updateRegistration(3, viewModelPushStatus);
            if (viewModelPushStatus != null) {
                viewModelPushStatusGet = viewModelPushStatus.get();
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ObservableField<String> viewModelModeTitle = null;
            if (viewModel != null) {
                // read viewModel.modeTitle
                viewModelModeTitle = viewModel.modeTitle;
            }
            updateRegistration(4, viewModelModeTitle);
            if (viewModelModeTitle != null) {
                viewModelModeTitleGet = viewModelModeTitle.get();
            }
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ObservableField<String> viewModelMotionStatus = null;
            if (viewModel != null) {
                // read viewModel.motionStatus
                viewModelMotionStatus = viewModel.motionStatus;
            }
            updateRegistration(5, viewModelMotionStatus);
            if (viewModelMotionStatus != null) {
                viewModelMotionStatusGet = viewModelMotionStatus.get();
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {
            ObservableBoolean viewModelModeSupported = null;
            if (viewModel != null) {
                // read viewModel.modeSupported
                viewModelModeSupported = viewModel.modeSupported;
            }
            updateRegistration(6, viewModelModeSupported);
            if (viewModelModeSupported != null) {
                viewModelModeSupportedGet = viewModelModeSupported.get();
            }
        }
        // 0x280 fires on a listener change or an invalidation; the same listener, possibly null,
        // is set on all four rows.
        if ((dirtyFlags & 0x280L) != 0) {
            this.itemSensitivity.setOnClickListener(clickListener);
            this.itemCooldown.setOnClickListener(clickListener);
            this.itemSchedule.setOnClickListener(clickListener);
            this.itemAlarmSound.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The sensitivity row shows personStatus text and takes its visibility from
            // modeSupported in the next block; each update runs only when its own bit or
            // 0x100/0x200 is set.
            BindingAdaptersKt.setItemInfo(this.itemSensitivity, viewModelPersonStatusGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            BindingAdapters.setVisible(this.itemSensitivity, viewModelModeSupportedGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // The cooldown row shows motionStatus, the schedule row soundStatus, and the
            // alarm-sound row pushStatus, with the alarm-sound row's visibility taken from
            // sensitivityVisible.
            BindingAdaptersKt.setItemInfo(this.itemCooldown, viewModelMotionStatusGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            BindingAdaptersKt.setItemInfo(this.itemSchedule, viewModelSoundStatusGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            BindingAdaptersKt.setItemInfo(this.itemAlarmSound, viewModelPushStatusGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            BindingAdapters.setVisible(this.itemAlarmSound, viewModelSensitivityVisibleGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The status text is the only TextView here, and it shows the modeTitle value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelModeTitleGet);
        }
    }
}
