/*
 * Holds, in final fields, the views of the human detection settings screen, together with the
 * click listener and detection view model. A subclass passes in the views through the protected
 * constructor and receives the listener and model through the two abstract setters. This type
 * reads and changes none of the views; it only holds them for callers and for the subclass's
 * binding pass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel;
import com.jaltatia.iot.widget.NoninteractiveCheckBox;
import com.jaltatia.iot.widget.SmoothSeekbar;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

/**
 * Base binding of the human detection settings screen: the detection checkbox, the loading view,
 * the picture, and the sensitivity bar with its current-value label.
 */
public abstract class ActivityHumanDetectionSettingBinding extends ViewDataBinding {
    public final NoninteractiveCheckBox ckHumanDetection;
    public final ImageView ivMdPhoto;
    public final CameraLoadingView loadingView;
    public final RelativeLayout rlSensitivityV3;
    public final SmoothSeekbar seekbarHumanDetectSensitivityV2;
    public final TextView tvCurrentHumanDetectSensitivity;
    /**
     * Protected and not final, so a subclass can replace these after construction through the
     * setters below.
     */
    protected View.OnClickListener mClickListener;
    protected AIDetectionViewModel mViewModel;

    /**
     * Each view is stored once. The fields are final, so a binding cannot be pointed at other
     * views afterwards.
     */
    protected ActivityHumanDetectionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, NoninteractiveCheckBox ckHumanDetection, ImageView ivMdPhoto, CameraLoadingView loadingView, RelativeLayout rlSensitivityV3, SmoothSeekbar seekbarHumanDetectSensitivityV2, TextView tvCurrentHumanDetectSensitivity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ckHumanDetection = ckHumanDetection;
        this.ivMdPhoto = ivMdPhoto;
        this.loadingView = loadingView;
        this.rlSensitivityV3 = rlSensitivityV3;
        this.seekbarHumanDetectSensitivityV2 = seekbarHumanDetectSensitivityV2;
        this.tvCurrentHumanDetectSensitivity = tvCurrentHumanDetectSensitivity;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(AIDetectionViewModel viewModel);
}
