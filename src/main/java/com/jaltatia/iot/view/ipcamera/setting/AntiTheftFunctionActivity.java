/*
 * Shows a camera's anti-theft switch and three expandable help questions. initData reads the
 * device id, builds an AntiTheftViewModel and asks it to fetch the switch state. initView binds
 * the layout to the view model's three observable flags, so it has to run after initData.
 * observeViewModel then mirrors the enabled, loading and error LiveData into the checkbox, the
 * loading view and a failure snackbar.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityAntiTheftFunctionBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.AntiTheftViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import org.apache.commons.lang.BooleanUtils;

import app.util5.LiveDataUtils;

public class AntiTheftFunctionActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAntiTheftFunctionBinding binding;
    private String deviceIdMd5;
    private AntiTheftViewModel viewModel;

    /**
     * Only a true value shows the snackbar, with 3000 passed as its duration; null and false are
     * ignored.
     */
    private void showFailedTip(Boolean bool) {
        if (BooleanUtils.isTrue(bool)) {
            TSnackbar snackbar = TSnackbar.make(this, getString(R.string.general_failed), 3000);
            snackbar.show();
        }
    }

    private void observeViewModel() {
        this.viewModel.getEnabledLiveData().observe(this, bool -> updateSwitch(bool));
        this.viewModel.getLoadingLiveData().observe(this, bool -> updateAnimation(bool));
        this.viewModel.getErrorLiveData().observe(this, bool -> showFailedTip(bool));
    }

    /**
     * A null state leaves the checkbox unchecked.
     */
    private void updateSwitch(Boolean bool) {
        this.binding.antiTheftCheckBox.setChecked(BooleanUtils.isTrue(bool));
    }

    /**
     * The loading view is shown only for true; null hides it.
     */
    private void updateAnimation(Boolean bool) {
        if (BooleanUtils.isTrue(bool)) {
            this.binding.loadingView.show();
        } else {
            this.binding.loadingView.hide();
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    public static void start(Context context, String str, int i) {
        Intent intent = new Intent(context, AntiTheftFunctionActivity.class);
        intent.putExtra("device_id_md5", str);
        intent.putExtra("detection_home_mode", i);
        context.startActivity(intent);
    }

    /**
     * A missing intent or extra leaves deviceIdMd5 null, and an empty string is then passed to the
     * factory.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            this.deviceIdMd5 = intent.getStringExtra("device_id_md5");
        }
        this.viewModel = (AntiTheftViewModel) ViewModelProviders.of(this, new CameraViewModelFactory(this, this.deviceIdMd5 == null ? "" : this.deviceIdMd5)).get(AntiTheftViewModel.class);
        this.viewModel.fetchSwitchState();
    }

    /**
     * Binds the view model's alarmEnabled, sirenEnabled and notifyEnabled flags to the layout's
     * detectionEnabled, questionVisible and switchChecked variables.
     */
    private void initView() {
        this.binding = (ActivityAntiTheftFunctionBinding) DataBindingUtil.setContentView(this, R.layout.activity_anti_theft_function);
        this.binding.toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
        this.binding.setClickListener(this);
        this.binding.setDetectionEnabled(this.viewModel.alarmEnabled);
        this.binding.setQuestionVisible(this.viewModel.sirenEnabled);
        this.binding.setSwitchChecked(this.viewModel.notifyEnabled);
    }

    /**
     * Each question row toggles its flag and shows the pull-up arrow when the flag becomes true or
     * the pull-down arrow when it becomes false.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The switch click does not toggle the box itself. If the state is currently false it
        // forces the box unchecked, then asks the camera to switch anti-theft to the opposite of
        // the cached state; the observer sets the checkbox from the result.
        if (id != R.id.anti_theft_fun_switch) {
            switch (id) {
                case R.id.tv_question1:
                    this.viewModel.toggleAlarmEnabled();
                    this.binding.question1Icon.setImageResource(this.viewModel.alarmEnabled.get() ? R.mipmap.icon_pull_up_grey : R.mipmap.icon_pull_down_grey);
                    return;
                case R.id.tv_question2:
                    this.viewModel.toggleSirenEnabled();
                    this.binding.question2Icon.setImageResource(this.viewModel.sirenEnabled.get() ? R.mipmap.icon_pull_up_grey : R.mipmap.icon_pull_down_grey);
                    return;
                case R.id.tv_question3:
                    this.viewModel.toggleNotifyEnabled();
                    this.binding.question3Icon.setImageResource(this.viewModel.notifyEnabled.get() ? R.mipmap.icon_pull_up_grey : R.mipmap.icon_pull_down_grey);
                    return;
                default:
                    return;
            }
        } else {
            if (LiveDataUtils.isFalse(this.viewModel.getEnabledLiveData())) {
                this.binding.antiTheftCheckBox.setChecked(false);
            }
            this.viewModel.switchAntiTheft();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        observeViewModel();
    }

    /**
     * Reapplies all three arrow icons from the view model's flags each time the screen starts, so
     * they match the state kept there.
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.binding.question1Icon.setImageResource(this.viewModel.alarmEnabled.get() ? R.mipmap.icon_pull_up_grey : R.mipmap.icon_pull_down_grey);
        this.binding.question2Icon.setImageResource(this.viewModel.sirenEnabled.get() ? R.mipmap.icon_pull_up_grey : R.mipmap.icon_pull_down_grey);
        this.binding.question3Icon.setImageResource(this.viewModel.notifyEnabled.get() ? R.mipmap.icon_pull_up_grey : R.mipmap.icon_pull_down_grey);
    }
}
