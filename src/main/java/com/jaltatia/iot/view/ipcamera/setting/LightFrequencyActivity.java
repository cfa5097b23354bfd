/*
 * Lets the user choose the camera's light frequency mode: auto, 50 Hz or 60 Hz. onCreate binds the
 * layout, builds the view model through CameraViewModelFactory for the device_id_md5 extra, and
 * preselects the mode held in the repository's camera settings. Each option's click goes to
 * setFrequencyMode, which sends the mode's raw value through the repository. On success the mode
 * is written into the cached camera settings and the screen closes. On failure the radio group
 * goes back to the mode read at start and a failure snackbar is shown. The single disposable field
 * holds the request in flight.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityLightAdjustBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.LightFrequencyViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtapocameranetwork.model.LightFrequencyMode;

import io.reactivex.disposables.Disposable;

public class LightFrequencyActivity extends BaseActivity {

    private ActivityLightAdjustBinding binding;
    private LightFrequencyViewModel viewModel;
    private LightFrequencyMode currentMode;
    private Disposable disposable;

    private void onAutoClicked(View view) {
        setFrequencyMode(LightFrequencyMode.AUTO);
    }

    private void on50HzClicked(View view) {
        setFrequencyMode(LightFrequencyMode.FREQUENCY_50_HZ);
    }

    private void on60HzClicked(View view) {
        setFrequencyMode(LightFrequencyMode.FREQUENCY_60_HZ);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Success path. It stores the chosen mode in the repository's camera settings object and
     * closes the screen, so currentMode is not updated here.
     */
    private void onModeSet(LightFrequencyMode mode, Boolean response) {
        viewModel.loading.set(false);
        viewModel.repository.getCameraSettings().setLightFrequencyMode(mode);
        finish();
    }

    private void onSetFailed(Throwable e) {
        // The radio group already shows the option that was tapped, so it is reset to the mode
        // read in initData. If that mode was null, the tapped option stays checked.
        updateRadioSelection();
        viewModel.loading.set(false);
        TSnackbar.make(this, R.string.general_failed, -1).show();
    }

    private void updateRadioSelection() {
        if (currentMode == null)
            return;
        switch (currentMode) {
            case AUTO:
                binding.radioGroup.check(com.midetec.R.id.auto);
                break;
            case FREQUENCY_50_HZ:
                binding.radioGroup.check(R.id.hz_50);
                break;
            case FREQUENCY_60_HZ:
                binding.radioGroup.check(R.id.hz_60);
                break;
            default:
                break;
        }
    }

    private void initExtras() {
    }

    private void initData() {
        // Read from the repository's settings as they stand when onCreate runs. If the value is
        // null, nothing is preselected and all three options stay clickable.
        currentMode = viewModel.repository.getCameraSettings().getLightFrequencyMode();
        if (currentMode == null)
            return;
        switch (currentMode) {
            case AUTO:
                // The active option is made unclickable, so tapping the mode already in use sends
                // no request. The same pattern applies to the 50 Hz and 60 Hz cases.
                binding.radioOptionA.setClickable(false);
                binding.radioGroup.check(com.midetec.R.id.auto);
                break;
            case FREQUENCY_50_HZ:
                binding.radioOptionB.setClickable(false);
                binding.radioGroup.check(R.id.hz_50);
                break;
            case FREQUENCY_60_HZ:
                binding.radioOptionC.setClickable(false);
                binding.radioGroup.check(R.id.hz_60);
                break;
            default:
                break;
        }
    }

    private void bindClickListeners() {
        binding.radioOptionA.setOnClickListener(v -> onAutoClicked(v));
        binding.radioOptionB.setOnClickListener(v -> on50HzClicked(v));
        binding.radioOptionC.setOnClickListener(v -> on60HzClicked(v));
    }

    /**
     * Shows loading, then sends the raw mode value; the result stays subscribed until a later
     * call or onDestroy disposes it.
     */
    public void setFrequencyMode(LightFrequencyMode mode) {
        viewModel.loading.set(true);
        // Disposes the earlier request, so only the latest one can reach onModeSet or onSetFailed.
        // For example, tapping 50 Hz and then 60 Hz before any reply leaves only the 60 Hz result.
        if (disposable != null) disposable.dispose();
        disposable = viewModel.repository.updateLightFrequency(mode.getRaw())
                .subscribe(response -> onModeSet(mode, response), this::onSetFailed);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_light_adjust);
        // The factory supplies this activity and the device id to the view model.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5)).get(LightFrequencyViewModel.class);
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        binding.setViewModel(viewModel);
        // Runs after setContentView and the view model are in place, because it reads the
        // repository and checks radio buttons on the binding.
        initData();
        bindClickListeners();
        initExtras();
        viewModel.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending request, so its callbacks cannot run against this destroyed activity.
        if (disposable != null) disposable.dispose();
    }
}
