/*
 * Binds the motion-detection screen's views to a view model and a seek-bar listener, keeping one
 * long of dirty bits that records what must be redrawn. Setters and observable callbacks only set
 * bits under the object lock and ask for a rebind. executeBindings then takes and clears the bits,
 * reads the view model's enabled and sensitivity observables, and re-registers listeners on them.
 * It applies only the view updates whose masks meet those bits. Bit meanings are 0x1 enabled
 * changed, 0x2 sensitivity changed, 0x4 listener set, 0x8 view model set and 0x10 full refresh.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.play.kasa.KasaModeMotionDetectionViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityKasaModeMotionDetectionBindingImpl extends ActivityKasaModeMotionDetectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // mapBindings finds slots 0 to 6 through the views' binding tags and slots 7 to 24 through
        // these id-to-slot entries. A view added to the layout without a tag or an entry here gets
        // no slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mtb, 7);
        sViewsWithIds.put(butterknife.R.id.title, 8);
        sViewsWithIds.put(R.id.iv_md_photo, 9);
        sViewsWithIds.put(R.id.ll_video_tampering, 10);
        sViewsWithIds.put(R.id.video_motion_switch, 11);
        sViewsWithIds.put(R.id.layout_motion_content, 12);
        sViewsWithIds.put(R.id.sensitivity_text, 13);
        sViewsWithIds.put(R.id.tv_current_motion_sensitivity, 14);
        sViewsWithIds.put(R.id.seekbar_motion_sensitivityV2, 15);
        sViewsWithIds.put(R.id.motion_seekbar_divider, 16);
        sViewsWithIds.put(R.id.tv_sensitivity_hint, 17);
        sViewsWithIds.put(R.id.motion_seekbar_hint_divider, 18);
        sViewsWithIds.put(R.id.ll_region_edit, 19);
        sViewsWithIds.put(R.id.setting_md_region_setting_entrance_layout, 20);
        sViewsWithIds.put(R.id.setting_area_container, 21);
        sViewsWithIds.put(R.id.iv_snapshot, 22);
        sViewsWithIds.put(R.id.layout_viewport, 23);
        sViewsWithIds.put(R.id.tv__activity_zone_hint, 24);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // bit set of bindings waiting to be executed
    private long mDirtyFlags = -1L;

    public ActivityKasaModeMotionDetectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 25 slots, one past the highest slot index 24 used in the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityKasaModeMotionDetectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers: slot 0 for enabled and
        // slot 1 for sensitivity, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ViewPortLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[10]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[18]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.jaltatia.iot.widget.SmoothSeekbar) bindings[15]
                , (android.widget.SeekBar) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.CheckBox) bindings[11]
        );
        // These views were found through binding tags, so the tags are cleared once the references
        // are held.
        this.disabledLayout.setTag(null);
        this.enabledLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sensitivitySeekBar.setTag(null);
        this.tvLowest.setTag(null);
        this.tvLow.setTag(null);
        this.tvMedium.setTag(null);
        setRootTag(root);
        // Without this first invalidation no pass would run, and the seek bar would keep its
        // layout maximum instead of 60.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending bits. That is enough because every
            // mask in executeBindings includes 0x10, so the next pass redoes all the work.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-refresh bit left by the constructor, counts as
            // pending work until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id here matches the id that its setter passes to notifyPropertyChanged. Any other
        // id returns false and stores nothing.
        if (196 == variableId) {
            setSeekBarListener((SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        } else if (221 == variableId) {
            setViewModel((KasaModeMotionDetectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSeekBarListener(@Nullable SeekBarBindingAdapter.OnStopTrackingTouch SeekBarListener) {
        this.mSeekBarListener = SeekBarListener;
        synchronized (this) {
            // Only the 0x14 mask reads bit 0x4, so a new listener re-attaches the seek-bar
            // listener and touches no other view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable KasaModeMotionDetectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is part of the 0x19 and 0x1a masks, so a new view model makes the next pass
            // read both observables afresh and move the registrations to the new instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. An unknown slot
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelSensitivity((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // Only field id 0 marks a change to the whole value. Returning true makes the base class
        // schedule a rebind, while any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSensitivity(androidx.databinding.ObservableInt ViewModelSensitivity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the same lock as the setters means a change that
            // arrives during the pass sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeekBarBindingAdapter.OnStopTrackingTouch seekBarListener = mSeekBarListener;
        KasaModeMotionDetectionViewModel viewModel = mViewModel;
        boolean viewModelEnabledInversejavaLangBooleanFalse = false;
        int viewModelSensitivityLowColorTransparentGreyViewModelSensitivityLowColorCommonIotDarkBlack = 0;
        int viewModelSensitivityInt3030 = 0;
        int viewModelSensitivityIntCom0xffNumber6060Integer = 0;
        boolean flag0 = false;
        boolean flag1 = false;
        int viewModelSensitivityMedColorTransparentGreyViewModelSensitivityMedColorCommonIotDarkBlack = 0;
        boolean flag2 = false;
        int viewModelSensitivity = 0;
        ObservableBoolean viewModelEnabled1 = null;
        ObservableInt viewModelSensitivity1 = null;
        boolean javaLangBooleanViewModelEnabled = false;

        // 0x1b joins the enabled, sensitivity, view-model and full-refresh bits, so the view model
        // is read only when one of them is set.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled1 = viewModel.enabled;
                }
                // With a null view model the registration is given null, which drops the listener
                // on any earlier observable. enabled then stays false, so the inverted flag is
                // true.
                updateRegistration(0, viewModelEnabled1);

                if (viewModelEnabled1 != null) {
                    // read viewModel.enabled.get()
                    javaLangBooleanViewModelEnabled = viewModelEnabled1.get();
                }
                // read !viewModel.enabled
                viewModelEnabledInversejavaLangBooleanFalse = !javaLangBooleanViewModelEnabled;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.sensitivity
                    viewModelSensitivity1 = viewModel.sensitivity;
                }
                // Re-registering on every pass keeps slot 1 pointed at the current view model's
                // sensitivity observable, so onFieldChange reports changes from that instance.
                updateRegistration(1, viewModelSensitivity1);

                // Without a view model the sensitivity stays 0, so flag1 is true and tvLow is
                // coloured as selected.
                if (viewModelSensitivity1 != null) {
                    // read viewModel.sensitivity.get()
                    viewModelSensitivity = viewModelSensitivity1.get();
                }

                // read viewModel.sensitivity == 60
                flag0 = (viewModelSensitivity) == (60);
                // read viewModel.sensitivity == 0
                flag1 = (viewModelSensitivity) == (0);
                // read viewModel.sensitivity == 30
                flag2 = (viewModelSensitivity) == (30);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (flag0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (flag1) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (flag2) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.sensitivity == 0 ? @color/common_iot_dark_black : @color/transparent_grey
                viewModelSensitivityLowColorTransparentGreyViewModelSensitivityLowColorCommonIotDarkBlack = (flag1 ? getColorFromResource(tvLow, R.color.common_iot_dark_black) : getColorFromResource(tvLow, R.color.transparent_grey));
                // read viewModel.sensitivity == 30 ? @color/common_iot_dark_black : @color/transparent_grey
                viewModelSensitivityMedColorTransparentGreyViewModelSensitivityMedColorCommonIotDarkBlack = (flag2 ? getColorFromResource(tvMedium, R.color.common_iot_dark_black) : getColorFromResource(tvMedium, R.color.transparent_grey));
                // read viewModel.sensitivity == 60 ? @color/common_iot_dark_black : @color/transparent_grey
                viewModelSensitivityIntCom0xffNumber6060Integer = (flag0 ? getColorFromResource(tvLowest, R.color.common_iot_dark_black) : getColorFromResource(tvLowest, R.color.transparent_grey));
                // read (viewModel.sensitivity)
                viewModelSensitivityInt3030 = (viewModelSensitivity);
            }
        }

        // The two layouts receive opposite booleans. For example, enabled true passes false for
        // disabledLayout and true for enabledLayout.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setVisible(this.disabledLayout, viewModelEnabledInversejavaLangBooleanFalse);
            BindingAdapters.setVisible(this.enabledLayout, javaLangBooleanViewModelEnabled);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The maximum is set only on a full refresh, so progress values are meant to run from
            // 0 to 60.
            this.sensitivitySeekBar.setMax(60);
        }
        // Only exact matches are dark: 60 colours tvLowest, 0 colours tvLow and 30 colours
        // tvMedium. A value such as 45 still sets progress 45 but leaves all three labels
        // transparent grey.
        if ((dirtyFlags & 0x1aL) != 0) {
            SeekBarBindingAdapter.setProgress(this.sensitivitySeekBar, viewModelSensitivityInt3030);
            this.tvLow.setTextColor(viewModelSensitivityLowColorTransparentGreyViewModelSensitivityLowColorCommonIotDarkBlack);
            this.tvLowest.setTextColor(viewModelSensitivityIntCom0xffNumber6060Integer);
            this.tvMedium.setTextColor(viewModelSensitivityMedColorTransparentGreyViewModelSensitivityMedColorCommonIotDarkBlack);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Only the stop-tracking callback is wired; the start and progress callbacks are
            // passed as null. A null seekBarListener leaves no stop-tracking callback in place.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sensitivitySeekBar, null, seekBarListener, null, null);
        }
    }
}
