/*
 * Screen for the detection rectangle setting and its label option, backed by
 * DetectionRectViewModel. Clicks only call toggleRect or toggleRectAlt. The switches, label row
 * and preview image are then updated from the view model's rectEnabled and rectAltEnabled
 * LiveData. loadRectState runs on every onStart, so the state is reloaded after returning from the
 * help screen that the info button opens.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityDetectionRectBinding;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.DetectionRectViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import org.apache.commons.lang.BooleanUtils;

import app.util5.LiveDataUtils;

public class DetectionRectActivity extends BaseActivity implements View.OnClickListener {

    private String deviceIdMd5;
    private DetectionRectViewModel viewModel;
    private Toolbar toolbar;
    private ActivityDetectionRectBinding binding;
    private CheckBox detectionSwitch, textSwitch;
    private LinearLayout rectLayout;
    private ImageView previewImage;
    private int detectionHomeMode;

    public static void start(Context context, String deviceIdMd5, int detectionHomeMode) {
        Intent intent = new Intent(context, DetectionRectActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("detection_home_mode", detectionHomeMode);
        context.startActivity(intent);
    }

    private void initData() {
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        // Defaults to 3 when the extra is missing. The value is only passed on to the help screen.
        detectionHomeMode = getIntent().getIntExtra("detection_home_mode", 3);
        // A missing device id is given to the factory as an empty string.
        viewModel = ViewModelProviders.of(this,
                new CameraViewModelFactory(this, deviceIdMd5 == null ? "" : deviceIdMd5))
                .get(DetectionRectViewModel.class);
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detection_rect);
        binding.setViewModel(viewModel);
        binding.setClickListener(this);
        toolbar = binding.toolbar;
        detectionSwitch = binding.areaSwitch;
        textSwitch = binding.textSwitch;
        rectLayout = binding.textLayout;
        previewImage = binding.areaImage;
        setSupportActionBar(toolbar);
        toolbar.setCollapseIcon(2131231898);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void observeViewModel() {
        viewModel.rectEnabled.observe(this, this::updateSwitchState);
        viewModel.rectAltEnabled.observe(this, this::updateTextSwitchState);
    }

    private void updateSwitchState(Boolean isRectOn) {
        boolean isOn = BooleanUtils.isTrue(isRectOn);
        detectionSwitch.setChecked(isOn);
        // The label row is only visible while the rectangle is on.
        rectLayout.setVisibility(isOn ? View.VISIBLE : View.GONE);

        // Show image when switch on or off
        previewImage.setImageResource(R.mipmap.person_detection_image);
        // The image is chosen from both LiveData values, not from the argument: rect off gives
        // detection_rect_off, rect on with label gives detection_rect_with_label, and rect on
        // alone gives detection_rect_on.
        if (LiveDataUtils.isTrue(viewModel.rectEnabled)) {
            if (LiveDataUtils.isTrue(viewModel.rectAltEnabled)) {
                previewImage.setImageResource(R.mipmap.detection_rect_with_label);
            } else {
                previewImage.setImageResource(R.mipmap.detection_rect_on);
            }
        } else {
            previewImage.setImageResource(R.mipmap.detection_rect_off);
        }
    }

    private void updateTextSwitchState(Boolean isTextOn) {
        // The label switch shows checked only when both values are true. For example,
        // rectAltEnabled true with rectEnabled false shows unchecked.
        boolean isOn = BooleanUtils.isTrue(isTextOn) && LiveDataUtils.isTrue(viewModel.rectEnabled);
        textSwitch.setChecked(isOn);

        // Show image when switch on or off
        if (LiveDataUtils.isTrue(viewModel.rectEnabled)) {
            if (LiveDataUtils.isTrue(viewModel.rectAltEnabled)) {
                previewImage.setImageResource(R.mipmap.detection_rect_with_label);
            } else {
                previewImage.setImageResource(R.mipmap.detection_rect_on);
            }
        } else {
            previewImage.setImageResource(R.mipmap.detection_rect_off);
        }
    }

    private void onNavigationClick(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detection_rect_switch:
                viewModel.toggleRect();
                break;
            case R.id.detection_rect_text_switch:
                viewModel.toggleRectAlt();
                break;
            case R.id.detection_rect_info:
                // The help screen gets the same device id and mode that this screen received.
                DetectionRectHelpActivity.start(this, deviceIdMd5, detectionHomeMode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        observeViewModel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads in onStart rather than onCreate, so coming back to this screen refreshes both
        // switches.
        viewModel.loadRectState();
    }
}
