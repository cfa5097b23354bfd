/*
 * Binds the motion detection settings layout to a MotionDetectionViewModel and a seek bar
 * listener. Two view-model observables, a boolean for range support and an int sensitivity, are
 * registered in local slots 0 and 1; their changes, like the setters, only set bits in mDirtyFlags
 * and request a rebind. executeBindings snapshots those bits and updates just the affected views.
 * The boolean shows one of two containers and hides the other. The int drives the seek bar
 * progress and darkens whichever of three labels matches 0, 30 or 60.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import app.bindings.BindingAdapters;
import com.jaltatia.iot.viewmodel.ipcamera.setting.MotionDetectionViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityMotionDetectionBindingImpl extends ActivityMotionDetectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 26 are found by id; slots 0 to 6 are the root, the two containers, the seek
        // bar and three hint labels, found through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mtb, 7);
        // This id comes from a library's R class rather than the app's own.
        sViewsWithIds.put(butterknife.R.id.title, 8);
        sViewsWithIds.put(R.id.iv_md_photo, 9);
        sViewsWithIds.put(R.id.ll_video_tampering, 10);
        sViewsWithIds.put(R.id.video_motion_switch, 11);
        sViewsWithIds.put(R.id.motion_switch_divider, 12);
        sViewsWithIds.put(R.id.tv_motion_switch, 13);
        sViewsWithIds.put(R.id.layout_motion_content, 14);
        sViewsWithIds.put(R.id.sensitivity_text, 15);
        sViewsWithIds.put(R.id.tv_current_motion_sensitivity, 16);
        sViewsWithIds.put(R.id.seekbar_motion_sensitivityV2, 17);
        sViewsWithIds.put(R.id.motion_seekbar_divider, 18);
        sViewsWithIds.put(R.id.tv_sensitivity_hint, 19);
        sViewsWithIds.put(R.id.motion_seekbar_hint_divider, 20);
        sViewsWithIds.put(R.id.ll_region_edit, 21);
        sViewsWithIds.put(R.id.setting_md_region_setting_entrance_layout, 22);
        sViewsWithIds.put(R.id.setting_area_container, 23);
        sViewsWithIds.put(R.id.setting_cover_iv, 24);
        sViewsWithIds.put(R.id.no_preview_note, 25);
        sViewsWithIds.put(R.id.tv__activity_zone_hint, 26);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityMotionDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 slots, indices 0 to 26, matching the highest slot mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityMotionDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for sensitivityRangeSupported, slot 1 for sensitivity.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.jaltatia.iot.widget.SmoothSeekbar) bindings[17]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.CheckBox) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags on the root and on every view found by tag, leaving the tag
        // property free.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView6.setTag(null);
        this.sensitivitySeekBar.setTag(null);
        this.tvSensitivityHintRight.setTag(null);
        this.tvSensitivityHintLeft.setTag(null);
        this.tvSensitivityHintMiddle.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which also sets the seek bar maximum.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask tested in executeBindings, so the first pass
                // updates all views.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 220 is not handled here, so passing a click listener returns false.
        if (196 == variableId) {
            setSeekBarListener((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.MotionDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeekBarListener(androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch SeekBarListener) {
        this.mSeekBarListener = SeekBarListener;
        synchronized(this) {
            // 0x4 is tested only through the 0x14 mask, so a new listener re-attaches the seek bar
            // callback without touching progress or colours.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.MotionDetectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both 0x19 and 0x1a, so a new view model re-reads both observables and
            // moves both registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds viewModel.sensitivityRangeSupported and slot 1 viewModel.sensitivity, as
        // registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwitch((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSensitivity((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSwitch(androidx.databinding.ObservableBoolean ViewModelSwitch, int fieldId) {
        // fieldId 0 means the observable's whole value changed, which is what ObservableBoolean
        // and ObservableInt report on set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSensitivity(androidx.databinding.ObservableInt ViewModelSensitivity, int fieldId) {
        // Sets 0x2, which re-runs only the 0x1a branch: progress and label colours.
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets changes made during this pass set new bits and
        // cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeekBarBindingAdapter.OnStopTrackingTouch seekBarListener = mSeekBarListener;
        MotionDetectionViewModel viewModel = mViewModel;
        boolean viewModelSensitivityRangeSupportedGet = false;
        boolean viewModelSensitivityRangeSupportedNot = false;
        int viewModelSensitivityProgress = 0;
        int tvSensitivityHintRightTextColor = 0;
        int tvSensitivityHintLeftTextColor = 0;
        int tvSensitivityHintMiddleTextColor = 0;

        // 0x1b = sensitivityRangeSupported (0x1) | sensitivity (0x2) | viewModel (0x8) |
        // invalidateAll (0x10).
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x19 = sensitivityRangeSupported | viewModel | invalidateAll.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean viewModelSensitivityRangeSupported = null;

                if (viewModel != null) {
                    // read viewModel.sensitivityRangeSupported
                    viewModelSensitivityRangeSupported = viewModel.sensitivityRangeSupported;
                }
                // Registering null drops the previous observation, so an old view model's changes
                // stop reaching this binding.
                updateRegistration(0, viewModelSensitivityRangeSupported);

                if (viewModelSensitivityRangeSupported != null) {
                    // read viewModel.sensitivityRangeSupported.get()
                    viewModelSensitivityRangeSupportedGet = viewModelSensitivityRangeSupported.get();
                }

                // read !viewModel.sensitivityRangeSupported.get()
                viewModelSensitivityRangeSupportedNot = !viewModelSensitivityRangeSupportedGet;
            }

            // 0x1a = sensitivity | viewModel | invalidateAll.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt viewModelSensitivity = null;
                int viewModelSensitivityGet = 0;

                if (viewModel != null) {
                    // read viewModel.sensitivity
                    viewModelSensitivity = viewModel.sensitivity;
                }
                updateRegistration(1, viewModelSensitivity);

                if (viewModelSensitivity != null) {
                    // read viewModel.sensitivity.get()
                    viewModelSensitivityGet = viewModelSensitivity.get();
                }

                // Only exact matches highlight a label; a value of 45, for example, leaves all
                // three grey.
                boolean viewModelSensitivityGetEquals60 = viewModelSensitivityGet == 60;
                boolean viewModelSensitivityGetEquals0 = viewModelSensitivityGet == 0;
                boolean viewModelSensitivityGetEquals30 = viewModelSensitivityGet == 30;
                // Boxing and safeUnbox return the same int, so progress equals the observed
                // sensitivity.
                viewModelSensitivityProgress = ViewDataBinding.safeUnbox(Integer.valueOf(viewModelSensitivityGet));
                // These bits record which comparison held, per the legend below; they go into the
                // local copy only, and the later checks test only the lower mask bits.
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= viewModelSensitivityGetEquals60 ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= viewModelSensitivityGetEquals0 ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= viewModelSensitivityGetEquals30 ? 0x40L : 0x20L;
                }

                // the label of the selected level is dark, the others grey
                tvSensitivityHintRightTextColor = viewModelSensitivityGetEquals60
                        ? getColorFromResource(this.tvSensitivityHintRight, R.color.common_iot_dark_black)
                        : getColorFromResource(this.tvSensitivityHintRight, R.color.transparent_grey);
                // Example: sensitivity 0 makes the left label dark and the middle and right labels
                // grey.
                tvSensitivityHintLeftTextColor = viewModelSensitivityGetEquals0
                        ? getColorFromResource(this.tvSensitivityHintLeft, R.color.common_iot_dark_black)
                        : getColorFromResource(this.tvSensitivityHintLeft, R.color.transparent_grey);
                tvSensitivityHintMiddleTextColor = viewModelSensitivityGetEquals30
                        ? getColorFromResource(this.tvSensitivityHintMiddle, R.color.common_iot_dark_black)
                        : getColorFromResource(this.tvSensitivityHintMiddle, R.color.transparent_grey);
            }
        }
        // The two containers take opposite values, so exactly one of them is visible after each
        // pass.
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdapters.setVisible(this.mboundView1, viewModelSensitivityRangeSupportedNot);
            BindingAdapters.setVisible(this.mboundView6, viewModelSensitivityRangeSupportedGet);
        }
        // The maximum never changes, so it is set only on a full invalidation, and before
        // setProgress so the first progress falls in the 0 to 60 range.
        if ((dirtyFlags & 0x10L) != 0) {

            this.sensitivitySeekBar.setMax(60);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // SeekBarBindingAdapter.setProgress skips the call when the progress already matches,
            // which avoids redundant progress callbacks.
            SeekBarBindingAdapter.setProgress(this.sensitivitySeekBar, viewModelSensitivityProgress);
            this.tvSensitivityHintRight.setTextColor(tvSensitivityHintRightTextColor);
            this.tvSensitivityHintLeft.setTextColor(tvSensitivityHintLeftTextColor);
            this.tvSensitivityHintMiddle.setTextColor(tvSensitivityHintMiddleTextColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Only the stop-tracking slot is filled; the start-tracking, progress-changed and
            // attribute-changed slots are passed as null.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sensitivitySeekBar, null, seekBarListener, null, null);
        }
    }
    /**
     * The all-ones start value is overwritten with 0x10 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: viewModel.sensitivityRangeSupported
        0x2L: viewModel.sensitivity
        0x4L: seekBarListener
        0x8L: viewModel
        0x10L: invalidateAll
        0x20L / 0x40L: viewModel.sensitivity == 30
        0x80L / 0x100L: viewModel.sensitivity == 0
        0x200L / 0x400L: viewModel.sensitivity == 60
    */
}
