/*
 * Shows the firmware-check screen inside FirmwareUpdateNewIpcActivity and must be attached to that
 * activity type. It takes a FirmwareCheckViewModel scoped to the activity and binds it to the
 * layout. updateUiState then drives three display states: 0 for idle or up to date, 1 for
 * checking, and 2 for a failed check. The check button runs fetchLatestFirmware on an IO thread
 * and delivers the result on the main thread. When a version comes back, the fragment asks the
 * activity to switch to the upgrade fragment. Subscriptions are kept in one CompositeDisposable
 * that is cleared when the view is destroyed.
 */
package com.jaltatia.iot.view.ipcamera.setting.firmware;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.logging2.AppLog;

import com.jaltatia.iot.databinding.FragmentFirmwareCheckBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.FirmwareCheckViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;
import com.jaltatia.libtapocameranetwork.net.CameraException;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FirmwareCheckFragment extends BaseFragment implements View.OnClickListener {

    private FirmwareUpdateNewIpcActivity activity;

    private FragmentFirmwareCheckBinding binding;

    private FirmwareCheckViewModel viewModel;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other host attaches this fragment.
        activity = (FirmwareUpdateNewIpcActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The provider is scoped to the activity, so this view model is shared with anything else
        // that requests it from the same activity.
        viewModel = ViewModelProviders.of(activity, new CameraViewModelFactory(this, activity.getDeviceIdMd5())).get(FirmwareCheckViewModel.class);
        viewModel.refreshComponent();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_firmware_check,
                container,
                false);
        binding.setViewModel(viewModel);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.setClickListener(this);
        // Starts in state 0 until the user asks for a check.
        updateUiState(0);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_firmware_check) {
            updateUiState(1);

            // The subscription is kept so onDestroyView can drop a check still in flight.
            disposables.add(viewModel.fetchLatestFirmware()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(firmwareInfo -> this.onFirmwareInfoLoaded((LatestFirmwareInfo) firmwareInfo),
                        error -> this.onFirmwareCheckFailed((Throwable) error)));
        }
        else if(view.getId() == R.id.item_auto_update) {
            Class targetActivity = AutoUpdateSettingActivity.class;
            // Passes the same device id on to the auto-update settings screen.
            activity.gotoActivityByDeviceIdMD5(targetActivity, activity.getDeviceIdMd5());
        }
    }

    private void onFirmwareInfoLoaded(LatestFirmwareInfo firmwareInfo) {
        AppLog.logDebugTagged("FirmwareManager", "Firmware CheckFragment Check Success");
        // A null version means no newer firmware was returned, so the screen goes back to state 0
        // instead of opening the upgrade fragment.
        if (firmwareInfo.getVersion() != null) {
            activity.showFragment(1);
        }
        else {
            updateUiState(0);
        }
    }

    private void onFirmwareCheckFailed(Throwable t) {
        AppLog.logDebugTagged("FirmwareManager", "Firmware CheckFragment Check Fail");
        // The network-unstable snackbar shows for any error that is not a CameraException, or for
        // a CameraException with this one code; other camera errors show no snackbar but still
        // reach state 2.
        if (!(t instanceof CameraException) || ((CameraException)t).getErrorCode() == -51219) {
            TSnackbar.make(TSnackbar.findContentView(requireActivity()), R.string.onboarding_new_ipc_network_unstable, -1).show();
        }

        t.printStackTrace();

        updateUiState(2);
    }

    private void onBackClicked(View view) {
        activity.finish();
    }

    /**
     * Sets updateProgress for the bound layout and, for the given state, the two text fields and
     * the header image; any value other than 0 or 1 is treated as failure.
     */
    private void updateUiState(int state) {
        viewModel.updateProgress.set(state);
        if (state == 1) {
            viewModel.latestVersion.set(getString(R.string.firmware_check));
            viewModel.releaseLog.set(getString(R.string.firmware_checking));
            binding.ivCheckUpdate.setImageResource(2131232978);
        }
        else if (state == 0) {
            viewModel.latestVersion.set(getString(R.string.firmware_up_to_date));
            viewModel.releaseLog.set(getString(R.string.firmware_check));
            binding.ivCheckUpdate.setImageResource(2131232977);
        }
        else {
            viewModel.latestVersion.set(getString(R.string.setting_firmware_version));
            viewModel.releaseLog.set(getString(R.string.firmware_recheck));
            binding.ivCheckUpdate.setImageResource(2131232976);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(viewModel != null){
            // Runs on every start, so the auto-update state is re-read when the user returns from
            // AutoUpdateSettingActivity.
            viewModel.refreshAutoUpdateState();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing here keeps a late result from updating the binding of a destroyed view.
        disposables.clear();
        super.onDestroyView();
    }
}
