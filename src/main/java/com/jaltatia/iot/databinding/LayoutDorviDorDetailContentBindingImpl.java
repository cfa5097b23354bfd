/*
 * Binds the view model and a click listener to the siren alarm panel, with the same dirty-bit
 * scheme as the bottom panel binding. Bit 0x1 tracks the getSirenOn observable (slot 0), 0x2 the
 * siren type LiveData (slot 1), 0x4 the view model, 0x8 the listener and 0x10 a full invalidation.
 * Setters and observable callbacks only set bits and request a rebind; executeBindings snapshots
 * and clears those bits, recomputes the siren state and the user role, and switches which alarm
 * controls are visible. The role is read but never observed, so it refreshes only with a new view
 * model or an invalidation.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorDetailViewModel;
import com.jaltatia.iot.widget.DiffuseViewV2;
import com.jaltatia.kasa_android.R;

public class LayoutDorviDorDetailContentBindingImpl extends LayoutDorviDorDetailContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slots 10 and 11 are located by id, while slots 0 to 9 are the root and the views found by
     * their binding tags; the 12 passed to mapBindings covers slot 11.
     */
    private static final SparseIntArray sViewsWithIds;

    // Each bit marks an observable or variable whose bound expressions must be re-evaluated
    private long mDirtyFlags = -1L;
    /**
     * Root FrameLayout from slot 0, kept only so its binding tag can be cleared.
     */
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.diffuse_view, 10);
        sViewsWithIds.put(R.id.iv_alarm_type, 11);
    }

    public LayoutDorviDorDetailContentBindingImpl(DataBindingComponent component,
            View root) {
        this(component, root, mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    private LayoutDorviDorDetailContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching onFieldChange cases 0 and 1.
        super(bindingComponent, root, 2
            , (DiffuseViewV2) bindings[10]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (LottieAnimationView) bindings[5]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            );
        // Clears the binding tags left on the tagged views once they have been located.
        this.flAlarm.setTag(null);
        this.ivCancelAlarmDism.setTag(null);
        this.ivSounAlarm.setTag(null);
        this.ivSounAlarmDism.setTag(null);
        this.lavAlarmView.setTag(null);
        this.llAlarmLand.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAlarm.setTag(null);
        this.tvAlarmType.setTag(null);
        this.tvCancelAlarm.setTag(null);
        // Links this binding to the root view, then marks everything dirty for the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the dirty state with 0x10, which every mask in executeBindings includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 35 goes to setViewModel and 151 to setClickListener; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((DorviDorDetailViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in both the 0x15 and 0x16 masks, so a new view model refreshes the siren state
     * and the siren type.
     */
    @Override
    public void setViewModel(DorviDorDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is only in the 0x18 mask, so a new listener just reattaches click handlers.
     */
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowSirenButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSirenTypeLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowSirenButton(androidx.databinding.ObservableBoolean ViewModelIsShowSirenButton, int fieldId) {
        // Only fieldId 0, a whole-value change, counts; any other id leaves the bits untouched and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSirenTypeLiveData(androidx.lifecycle.LiveData ViewModelSirenTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives during the pass schedules
        // its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DorviDorDetailViewModel viewModel = mViewModel;
        View.OnClickListener clickListener = mClickListener;
        // 8 is View.GONE; 0, the starting value of llAlarmLandVisibility, is View.VISIBLE.
        int gone = 8;
        String viewModelSirenTypeGetValue = null;
        int llAlarmLandVisibility = 0;
        boolean viewModelUserRoleTypeInvisible;
        boolean viewModelIsShowSirenButtonGet;
        int tvCancelAlarmVisibility;
        boolean sirenButtonHidden;
        String tvAlarmText;

        if ((dirtyFlags & 0x17L) != 0L) {
            // 0x15 covers invalidation, a new view model or a change in the siren state; the role
            // and the siren state are recomputed together.
            long sirenDirtyFlags = dirtyFlags & 0x15L;
            if (sirenDirtyFlags != 0L) {
                boolean viewModelUserRoleTypeDevice;
                ObservableBoolean viewModelIsShowSirenButton;
                if (viewModel != null) {
                    viewModelUserRoleTypeDevice = viewModel.getUserRoleTypeDevice();
                    viewModelIsShowSirenButton = viewModel.getSirenOn();
                } else {
                    viewModelIsShowSirenButton = null;
                    viewModelUserRoleTypeDevice = false;
                }
                // Registers slot 0 on the current siren-on observable, or unregisters it when
                // there is none.
                updateRegistration(0, viewModelIsShowSirenButton);
                viewModelUserRoleTypeInvisible = !viewModelUserRoleTypeDevice;
                if (sirenDirtyFlags != 0L) {
                    dirtyFlags |= !viewModelUserRoleTypeDevice ? 0x100L : 0x80L;
                }
                if (viewModelIsShowSirenButton != null) {
                    viewModelIsShowSirenButtonGet = viewModelIsShowSirenButton.get();
                } else {
                    viewModelIsShowSirenButtonGet = false;
                }
                if ((dirtyFlags & 0x15L) != 0L) {
                    dirtyFlags |= viewModelIsShowSirenButtonGet ? 0x440L : 0x220L;
                }
                // Worked case: with the siren on, tvCancelAlarm gets VISIBLE (0) and the silence
                // text; with it off, GONE (8) and the sound-alarm text.
                tvCancelAlarmVisibility = viewModelIsShowSirenButtonGet ? 0 : 8;
                sirenButtonHidden = !viewModelIsShowSirenButtonGet;
                tvAlarmText = this.tvAlarm.getResources().getString(viewModelIsShowSirenButtonGet
                        ? R.string.tap_to_silence_hub : R.string.camera_hub_tap_to_sound_alarm);
            } else {
                tvAlarmText = null;
                viewModelIsShowSirenButtonGet = false;
                viewModelUserRoleTypeInvisible = false;
                tvCancelAlarmVisibility = 0;
                sirenButtonHidden = false;
            }
            // 0x16 covers invalidation, a new view model or a change in siren type; the type
            // string stays null when there is no view model or no LiveData.
            if ((dirtyFlags & 0x16L) != 0L) {
                LiveData viewModelSirenType;
                if (viewModel != null) {
                    viewModelSirenType = viewModel.getSirenTypeLiveData();
                } else {
                    viewModelSirenType = null;
                }
                updateLiveDataRegistration(1, viewModelSirenType);
                if (viewModelSirenType != null) {
                    viewModelSirenTypeGetValue = (String) viewModelSirenType.getValue();
                }
            }
        } else {
            tvAlarmText = null;
            viewModelIsShowSirenButtonGet = false;
            viewModelUserRoleTypeInvisible = false;
            tvCancelAlarmVisibility = 0;
            sirenButtonHidden = false;
        }

        // The alarm row is shown only to non-device-role users while the siren button is hidden
        long alarmLandDirtyFlags = dirtyFlags & 0x15L;
        // Worked case: a non-device user with the siren off gives showAlarmLand true and VISIBLE;
        // a device-role user, or the siren on, gives GONE.
        if (alarmLandDirtyFlags != 0L) {
            boolean showAlarmLand;
            if (viewModelUserRoleTypeInvisible) {
                showAlarmLand = sirenButtonHidden;
            } else {
                showAlarmLand = false;
            }
            if (alarmLandDirtyFlags != 0L) {
                dirtyFlags |= showAlarmLand ? 0x1000L : 0x800L;
            }
            llAlarmLandVisibility = showAlarmLand ? 0 : gone;
        }

        // One listener serves both the alarm frame and the alarm row.
        if ((dirtyFlags & 0x18L) != 0) {
            this.flAlarm.setOnClickListener(clickListener);
            this.llAlarmLand.setOnClickListener(clickListener);
        }
        // ivCancelAlarmDism and ivSounAlarm receive sirenButtonHidden, while ivSounAlarmDism and
        // lavAlarmView receive its opposite, so in any pass the two pairs get opposite flags.
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.ivCancelAlarmDism, sirenButtonHidden);
            BindingAdaptersKt.setVisibleOrGone(this.ivSounAlarm, sirenButtonHidden);
            BindingAdaptersKt.setVisibleOrGone(this.ivSounAlarmDism, viewModelIsShowSirenButtonGet);
            BindingAdaptersKt.setVisibleOrGone(this.lavAlarmView, viewModelIsShowSirenButtonGet);
            this.llAlarmLand.setVisibility(llAlarmLandVisibility);
            TextViewBindingAdapter.setText(this.tvAlarm, tvAlarmText);
            this.tvCancelAlarm.setVisibility(tvCancelAlarmVisibility);
        }
        // The siren type text is the LiveData value itself, with no formatting.
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.tvAlarmType, viewModelSirenTypeGetValue);
        }
    }
}
