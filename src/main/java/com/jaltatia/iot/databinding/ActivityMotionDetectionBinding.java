/*
 * Declares the motion detection screen's views as final fields, plus two variables: a seek bar
 * listener and a view model. The implementing binding stores the variables through the abstract
 * setters and binds them. The fields are filled only by the protected constructor, whose long
 * argument list is matched by position and must follow this exact order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.setting.MotionDetectionViewModel;
import com.jaltatia.iot.widget.SmoothSeekbar;

/**
 * Base binding of the motion detection screen (activity_motion_detection): the switch, the two
 * sensitivity rows (the 0 to 60 seek bar with its three level labels, or the ranged seek bar) and
 * the region entrance; the seek bar listener and the view model are its variables.
 */
public abstract class ActivityMotionDetectionBinding extends ViewDataBinding {

    public final ImageView ivMdPhoto;

    public final ConstraintLayout layoutMotionContent;

    public final LinearLayout llRegionEdit;

    public final LinearLayout llVideoTampering;

    public final View motionSeekbarDivider;

    public final View motionSeekbarHintDivider;

    public final View motionSwitchDivider;

    public final Toolbar mtb;

    public final TextView noPreviewNote;

    /** The row of the three-level seek bar, shown when the sensitivity range is not supported. */
    public final RelativeLayout mboundView1;

    /** The row of the ranged seek bar, shown when the sensitivity range is supported. */
    public final RelativeLayout mboundView6;

    /**
     * One sensitivity control is the project's SmoothSeekbar and the other is the platform
     * SeekBar, so code that changes sensitivity has to handle each type separately.
     */
    public final SmoothSeekbar seekbarMotionSensitivityV2;

    public final SeekBar sensitivitySeekBar;

    /**
     * The hint fields are declared right, left, middle, and the constructor takes them in that
     * order, not left to right. All three share a type, so mixing up their positions compiles
     * silently.
     */
    public final TextView tvSensitivityHintRight;

    public final TextView tvSensitivityHintLeft;

    public final TextView tvSensitivityHintMiddle;

    public final TextView sensitivityText;

    public final FrameLayout settingAreaContainer;

    public final ImageView settingCoverIv;

    public final LinearLayout settingMdRegionSettingEntranceLayout;

    public final TextView title;

    public final TextView tvActivityZoneHint;

    public final TextView tvCurrentMotionSensitivity;

    public final TextView tvMotionSwitch;

    public final TextView tvSensitivityHint;

    public final CheckBox videoMotionSwitch;

    /**
     * Held for the implementing binding. An OnStopTrackingTouch fires once, when the user lets go
     * of the seek bar, not on every progress change.
     */
    protected SeekBarBindingAdapter.OnStopTrackingTouch mSeekBarListener;

    /**
     * Stored by setViewModel for the implementing binding to read when it rebinds.
     */
    protected MotionDetectionViewModel mViewModel;

    /**
     * Ten of the arguments are TextViews, three are LinearLayouts and three are plain Views, so
     * only position tells them apart. A reordered call still compiles and binds the wrong views.
     */
    protected ActivityMotionDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMdPhoto, ConstraintLayout layoutMotionContent, LinearLayout llRegionEdit,
            LinearLayout llVideoTampering, View motionSeekbarDivider, View motionSeekbarHintDivider,
            View motionSwitchDivider, Toolbar mtb, TextView noPreviewNote, RelativeLayout mboundView1,
            RelativeLayout mboundView6, SmoothSeekbar seekbarMotionSensitivityV2, SeekBar sensitivitySeekBar,
            TextView tvSensitivityHintRight, TextView tvSensitivityHintLeft, TextView tvSensitivityHintMiddle,
            TextView sensitivityText, FrameLayout settingAreaContainer, ImageView settingCoverIv,
            LinearLayout settingMdRegionSettingEntranceLayout, TextView title, TextView tvActivityZoneHint,
            TextView tvCurrentMotionSensitivity, TextView tvMotionSwitch, TextView tvSensitivityHint,
            CheckBox videoMotionSwitch) {
        // ViewDataBinding receives the local field count first; it sizes the observer slots in
        // which the implementing binding registers live data.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMdPhoto = ivMdPhoto;
        this.layoutMotionContent = layoutMotionContent;
        this.llRegionEdit = llRegionEdit;
        this.llVideoTampering = llVideoTampering;
        this.motionSeekbarDivider = motionSeekbarDivider;
        this.motionSeekbarHintDivider = motionSeekbarHintDivider;
        this.motionSwitchDivider = motionSwitchDivider;
        this.mtb = mtb;
        this.noPreviewNote = noPreviewNote;
        this.mboundView1 = mboundView1;
        this.mboundView6 = mboundView6;
        this.seekbarMotionSensitivityV2 = seekbarMotionSensitivityV2;
        this.sensitivitySeekBar = sensitivitySeekBar;
        this.tvSensitivityHintRight = tvSensitivityHintRight;
        this.tvSensitivityHintLeft = tvSensitivityHintLeft;
        this.tvSensitivityHintMiddle = tvSensitivityHintMiddle;
        this.sensitivityText = sensitivityText;
        this.settingAreaContainer = settingAreaContainer;
        this.settingCoverIv = settingCoverIv;
        this.settingMdRegionSettingEntranceLayout = settingMdRegionSettingEntranceLayout;
        this.title = title;
        this.tvActivityZoneHint = tvActivityZoneHint;
        this.tvCurrentMotionSensitivity = tvCurrentMotionSensitivity;
        this.tvMotionSwitch = tvMotionSwitch;
        this.tvSensitivityHint = tvSensitivityHint;
        this.videoMotionSwitch = videoMotionSwitch;
    }

    /**
     * Abstract, so the implementing binding decides how the listener reaches the seek bar. Until
     * this is called, mSeekBarListener is null.
     */
    public abstract void setSeekBarListener(SeekBarBindingAdapter.OnStopTrackingTouch seekBarListener);

    /**
     * Until this is called, mViewModel stays null, so implementing code has no screen state to
     * read.
     */
    public abstract void setViewModel(MotionDetectionViewModel viewModel);
}
