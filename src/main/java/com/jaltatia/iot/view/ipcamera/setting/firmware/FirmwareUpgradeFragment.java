/*
 * Shows the new firmware and runs the update for the device whose id the host
 * FirmwareUpdateNewIpcActivity supplies. onCreateView gets the activity-scoped
 * FirmwareUpdateViewModel, binds it to the layout and observes updateResult, whose one-shot events
 * decide between finishing the activity and showing a failure bar. The button starts an update
 * only while the view model's upgrading flag is false.
 */
package com.jaltatia.iot.view.ipcamera.setting.firmware;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.FragmentFirmwareUpdateNewIpcBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.FirmwareUpdateViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;

import event.Event2;

/**
 * Second screen of the firmware flow: shows the new firmware and runs the update. A successful
 * update closes the flow; a failed one says so and leaves the button to try again.
 */
public class FirmwareUpgradeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * onAttach casts the host to this type, so attaching to any other activity throws
     * ClassCastException.
     */
    private FirmwareUpdateNewIpcActivity activity;

    private FragmentFirmwareUpdateNewIpcBinding binding;

    private FirmwareUpdateViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FirmwareUpdateNewIpcActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoping to the activity returns the same instance to anything else in the activity that
        // asks for it, so the update state outlives this fragment's view.
        viewModel = ViewModelProviders.of(activity, new CameraViewModelFactory(this, activity.getDeviceIdMd5())).get(FirmwareUpdateViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_firmware_update_new_ipc,
                container,
                false);
        binding.setViewModel(viewModel);
        binding.setClickListener(this);
        // Observing with the view's lifecycle ends the subscription when the view is destroyed, so
        // a recreated view does not add a second observer.
        viewModel.updateResult.observe(getViewLifecycleOwner(), this::onUpdateResult);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // While an update runs the button starts nothing.
        if (view == binding.button && !viewModel.upgrading.get()) {
            viewModel.startUpdate();
        }
    }

    private void onUpdateResult(Event2<Boolean> event) {
        // getContentIfNotHandled returns null once the event has been taken, so redelivering it to
        // a new observer does nothing.
        Boolean success = event.getContentIfNotHandled();
        if (success == null) {
            return;
        }
        if (success) {
            activity.finish();
        } else {
            // On false, a failure bar is shown over the activity's content view, and the button
            // can start another update.
            TSnackbar.make(TSnackbar.findContentView(requireActivity()), R.string.firmware_update_failed, -1).show();
        }
    }
}
