/*
 * Binds the battery camera alarm siren settings layout to a click listener and a
 * BatteryCamAlarmSettingsViewModel. The constructor pulls 26 views out of the inflated root
 * through mapBindings and sViewsWithIds, then schedules a first bind. The two setters and the
 * observed loading flag each set a bit in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits under the same lock. It then updates only the views whose inputs
 * changed: the six containers get the listener, and loadingView follows viewModel.loading.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityBatteryCamAlarmSirenSettingBindingImpl extends ActivityBatteryCamAlarmSirenSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to their slots in the bindings array. Slots 9 to 25 are found by
        // id; slots 0 to 8 are the tagged views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_percents, 9);
        sViewsWithIds.put(R.id.percent_10, 10);
        sViewsWithIds.put(R.id.percent_30, 11);
        sViewsWithIds.put(R.id.percent_50, 12);
        sViewsWithIds.put(R.id.seekbar_sound_volume_percent, 13);
        sViewsWithIds.put(R.id.rl_bat_cam_alarm_siren, 14);
        sViewsWithIds.put(R.id.iv_siren_play, 15);
        sViewsWithIds.put(R.id.lav_siren_play_anim, 16);
        sViewsWithIds.put(R.id.bat_cam_alarm_siren_check, 17);
        sViewsWithIds.put(R.id.rl_bat_cam_alarm_tone, 18);
        sViewsWithIds.put(R.id.iv_tone_play, 19);
        sViewsWithIds.put(R.id.lav_tone_play_anim, 20);
        sViewsWithIds.put(R.id.bat_cam_alarm_tone_check, 21);
        sViewsWithIds.put(R.id.rl_bat_cam_alarm_dog, 22);
        sViewsWithIds.put(R.id.iv_dog_play, 23);
        sViewsWithIds.put(R.id.lav_dog_play_anim, 24);
        sViewsWithIds.put(R.id.bat_cam_alarm_siren_dog_check, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinear;
    @NonNull
    private final android.widget.RelativeLayout rootRelative;

    public ActivityBatteryCamAlarmSirenSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 26 slots, one per indexed view,
        // which the private constructor then casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityBatteryCamAlarmSirenSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches, and slot 0 is used for
        // viewModel.loading. The casts must follow the order of the base constructor's parameters,
        // or a view lands in the wrong field or a ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // Clears the tags that marked these views for mapBindings, now that each view is held in a
        // field.
        this.dogContainer.setTag(null);
        this.sirenContainer.setTag(null);
        this.toneContainer.setTag(null);
        this.dogInnerContainer.setTag(null);
        this.sirenInnerContainer.setTag(null);
        this.toneInnerContainer.setTag(null);
        this.loadingView.setTag(null);
        this.rootRelative = (android.widget.RelativeLayout) bindings[0];
        this.rootRelative.setTag(null);
        this.rootLinear = (android.widget.LinearLayout) bindings[1];
        this.rootLinear.setTag(null);
        setRootTag(root);
        // Sets flag 0x8, which matches both masks in executeBindings, so the first pass applies
        // the listener and the loading state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 on its own already selects every update in
                // executeBindings.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 151 goes to setClickListener and id 221 to setViewModel. Any other id returns false,
        // telling the caller that this layout has no such variable. A value of the wrong type
        // throws ClassCastException at the cast.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 matches only mask 0xa, so a new listener rebinds the containers and leaves
            // loadingView alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xd, so a new view model makes executeBindings re-read loading
            // and re-register on it, without reassigning the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the loading ObservableBoolean registered in executeBindings; no
                // other local field is watched.
                return onObservableBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onObservableBooleanChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        // ObservableBoolean.set notifies with field id 0. That sets bit 0x1 and returns true,
        // which lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter that runs during binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelLoading1 = null;

        // Mask 0xd covers loading (0x1), viewModel (0x4) and full invalidation (0x8). For example,
        // after setViewModel the flags are 0x4, and 0x4 & 0xd is 4, so this block runs.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading1 = viewModel.loading;
                }
                // Registering null when there is no view model stops listening to any earlier
                // loading field; the flag then stays false.
                updateRegistration(0, viewModelLoading1);

                if (viewModelLoading1 != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoading1.get();
                }
            viewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading);
        }
        // Mask 0xa covers clickListener (0x2) and full invalidation (0x8). A null listener is
        // applied as well, which clears the click handling on all six containers.
        if ((dirtyFlags & 0xaL) != 0) {

            this.sirenContainer.setOnClickListener(clickListener);
            this.toneContainer.setOnClickListener(clickListener);
            this.dogContainer.setOnClickListener(clickListener);
            this.sirenInnerContainer.setOnClickListener(clickListener);
            this.toneInnerContainer.setOnClickListener(clickListener);
            this.dogInnerContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
