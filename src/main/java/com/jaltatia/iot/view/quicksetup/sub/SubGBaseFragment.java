/*
 * Shared base for the sub-device onboarding steps. onCreateView inflates the subclass layout,
 * takes the activity-scoped SubGViewModel that all steps share, creates the step's own view model
 * once and binds all three into the layout. Subclasses then call proceed, navigateNextStep,
 * showSetupGuide, navigateToAddChild or subscribePairing. These pick the next step from the shared
 * model's sub-device model and flags, then either ask the host OnBoardingNavigator to show a
 * screen by tag, start the hub add-child activity, or end through onFlowFinished, which ends
 * onboarding in SubGOnBoardingActivity or goes back to MainActivity.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.iot.DeviceModelUtils;
import com.jaltatia.iot.kasadevices.kasahub.view.KasaHubAddChildDeviceActivity;
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator;
import com.jaltatia.hellotp.activity.MainActivity;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.view.quicksetup.switches.quicksetup.base.SwitchButton;
import com.jaltatia.iot.view.quicksetup.switches.quicksetup.base.SwitchQuickSetupBaseFragment;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGOnboardingEntry;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGPairingDeviceListViewModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.camera.SubCameraTapoCareIntroduceViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libtapocameranetwork.model.dorvidor.PairingDeviceInfo;
import com.jaltatia.libtapocameranetwork.model.dorvidor.PairingDeviceList;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.analytics4.Sub1gOnboardingTracker;
import app.bindings.ClickHandler;
import avatar.SwitchAvatarUtils;
import io.reactivex.disposables.Disposable;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class SubGBaseFragment<VDB extends ViewDataBinding, VM extends SubGBaseViewModel> extends Fragment
        implements ClickHandler {
    /**
     * Set in onAttach only when the host activity implements OnBoardingNavigator; the showFragment
     * calls in this class make no null check, so they need such a host.
     */
    protected OnBoardingNavigator activityCallback;
    protected SubGViewModel sharedViewModel;
    protected VM viewModel;
    protected VDB binding;
    /**
     * Holds the running pairing fetch so that onDestroyView can cancel it; null when none is
     * running.
     */
    private Disposable pairingDisposable;

    public abstract int getLayoutId();

    public abstract VM createViewModel();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingNavigator) {
            activityCallback = (OnBoardingNavigator) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Activity scope gives every step fragment in the activity the same instance, which is how
        // the steps share the chosen model and its flags.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(SubGViewModel.class);
        // The step view model is created only once per fragment instance, so a recreated view
        // binds the same instance.
        if (this.viewModel == null) {
            this.viewModel = createViewModel();
        }
        // data binding variable ids: view model, shared view model, click handler
        binding.setVariable(221, viewModel);
        binding.setVariable(198, sharedViewModel);
        binding.setVariable(163, this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view is torn down stops late results from calling the dialog and
        // navigation callbacks for a view that no longer exists.
        if (pairingDisposable != null) {
            pairingDisposable.dispose();
            pairingDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * For a switch model, needsIxvaFen is true, so the IxvaFen event is tracked and
     * navigateNextStep opens the switch screen. A model that is neither switch nor sensor, with no
     * Tapo Care requirement, tracks done-for-now and finishes.
     */
    protected void proceed() {
        if (needsIxvaFen()) {
            Sub1gOnboardingTracker.trackQuickSetupIxvaFen(sharedViewModel);
            navigateNextStep();
        } else {
            Sub1gOnboardingTracker.trackQuickSetupDoneForNow(sharedViewModel);
            onFlowFinished();
        }
    }

    /**
     * True for switch or sensor models, or when the shared model requires Tapo Care. These are the
     * same three cases navigateNextStep checks, so any model that passes here gets a screen there
     * rather than a finish.
     */
    protected boolean needsIxvaFen() {
        String value = sharedViewModel.getSubDeviceModel().value();
        return SwitchAvatarUtils.isSwitchModel(value)
                || DeviceModelUtils.isSensorModel(value) || hasTapoCare();
    }

    protected boolean hasTapoCare() {
        return sharedViewModel.isTapoCareRequired();
    }

    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void showSetupGuide() {
        // Compared by identity with the enum constant. Only S220 gets the switch guide, starting
        // at its first button; every other model goes to the naming step.
        if (sharedViewModel.getSubDeviceModel() == SubDeviceModel.SWITCH_S220) {
            activityCallback.showFragment("SwitchQuickSetupGuideFragment", SwitchQuickSetupBaseFragment.createArguments(SwitchButton.FIRST));
        } else {
            activityCallback.showFragment("SubGSetupNameFragment.TAG", null);
        }
    }

    protected void navigateNextStep() {
        String value = sharedViewModel.getSubDeviceModel().value();
        // Order matters: the switch check wins over the sensor check, and Tapo Care is checked
        // only for models that are neither.
        if (SwitchAvatarUtils.isSwitchModel(value)) {
            activityCallback.showFragment("SubGSwitchIxvaFenFragment.TAG", null);
        } else if (DeviceModelUtils.isSensorModel(value)) {
            activityCallback.showFragment("SubGSensorIxvaFenFragment.TAG", null);
        } else if (hasTapoCare()) {
            // Fetched from the activity scope rather than owned by this fragment. A product with
            // cloud support skips the introduction and opens the SD card hint screen.
            SubCameraTapoCareIntroduceViewModel viewModel = new ViewModelProvider(requireActivity()).get(SubCameraTapoCareIntroduceViewModel.class);
            if (viewModel.isCloudProductSupported()) {
                activityCallback.showFragment("SubCameraSdCardHintFragment.TAG", null);
            } else {
                activityCallback.showFragment("SubCameraTapoCareIntroduceFragment.TAG", null);
            }
        } else {
            onFlowFinished();
        }
    }

    /**
     * Opens the hub's add-child screen when a hub device id is known, otherwise finishes the flow.
     * The intent used depends on the {@link SubGOnboardingEntry} and on whether the hub is a remodeled Kasa hub.
     */
    protected void navigateToAddChild() {
        final String deviceIdMd5 = sharedViewModel.getDeviceIdMd5();
        final SubGOnboardingEntry entry = sharedViewModel.getOnboardingEntry();
        // An empty or null id leaves no hub to add a child to, so the flow just finishes.
        if (!TextUtils.isEmpty(deviceIdMd5)) {
            Sub1gOnboardingTracker.trackQuickSetupAddSubDevice(sharedViewModel);
            Intent intent;
            // Only a device found by id that is a remodeled Kasa hub gets the entry-specific
            // intents; an unknown id falls back to the plain add-child intent.
            if (isHubDevice(deviceIdMd5)) {
                if (entry == SubGOnboardingEntry.TEMPERATURE_CORRECTION) {
                    intent = KasaHubAddChildDeviceActivity.createTempCorrectionIntent(requireContext(), deviceIdMd5, true, false, true, sharedViewModel.getDeviceIdMd5());
                } else if (entry == SubGOnboardingEntry.WINDOW_OPEN_DETECTION) {
                    intent = KasaHubAddChildDeviceActivity.createWindowOpenIntent(requireContext(), deviceIdMd5, true, false, true, sharedViewModel.getDeviceIdMd5());
                } else {
                    intent = KasaHubAddChildDeviceActivity.createIntent(requireContext(), deviceIdMd5, false, true);
                }
            } else {
                intent = KasaHubAddChildDeviceActivity.createIntent(requireContext(), deviceIdMd5, false, true);
            }
            // If an add-child screen already exists in the task, CLEAR_TOP closes the activities
            // above it instead of stacking a second one; finishActivity then closes the current
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            requireContext().startActivity(intent);
            finishActivity();
        } else {
            onFlowFinished();
        }
    }

    private void backToMain() {
        // Guarded so that a call after detach does nothing. CLEAR_TOP returns to an existing
        // MainActivity by closing the activities above it, and the bottom slide animation is
        // applied to that switch.
        if (isAdded()) {
            Activity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.translate_between_interface_bottom_in,
                        R.anim.translate_between_interface_bottom_out);
            }
        }
    }

    /**
     * Packs the id under the key device_id_md5, for the arguments of steps that take a device.
     */
    protected Bundle createArgs(String md5) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id_md5", md5);
        return bundle;
    }

    protected void subscribePairing(SubGPairingDeviceListViewModel devicesViewModel) {
        // When pairing is disabled, no fetch runs and the pairing-mode screen opens directly.
        if (sharedViewModel.isPairingEnabled()) {
            // The subscription is kept so that leaving the screen cancels it; the
            // loading dialog is shown on subscribe and closed on success or error.
            pairingDisposable = devicesViewModel.fetchPairingDevices()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onPairingStart)
                    .doOnNext(this::onPairingSuccess)
                    .doOnError(this::onPairingError)
                    .subscribe();
        } else {
            showCameraPairingMode();
        }
    }

    @MainThread
    private void onPairingStart(Disposable disposable) {
        DialogUtils.showLoading(getActivity());
    }

    @MainThread
    private void onPairingSuccess(PairingDeviceList list) {
        DialogUtils.dismissLoadingDialog();
        handlePairingList(list);
    }

    @MainThread
    private void onPairingError(Throwable e) {
        DialogUtils.dismissLoadingDialog();
        showCameraPairingMode();
    }

    private void handlePairingList(PairingDeviceList list) {
        List<PairingDeviceInfo> pairingDevices = list.getPairingDeviceList();
        // A null or empty list leads to the pairing-mode screen; only a list with at least one
        // device opens the device list.
        if (pairingDevices != null && !pairingDevices.isEmpty()) {
            showPairingDeviceList();
        } else {
            showCameraPairingMode();
        }
    }

    private void showCameraPairingMode() {
        activityCallback.showFragment("SubCameraEnablePairingModeFragment.TAG", null);
    }

    private void showPairingDeviceList() {
        activityCallback.showFragment("SubCameraPairingDeviceListFragment.TAG", null);
    }

    protected void onFlowFinished() {
        FragmentActivity activity = getActivity();
        // A null activity fails the instanceof check and falls through to backToMain, which then
        // does nothing.
        if (activity instanceof SubGOnBoardingActivity) {
            ((SubGOnBoardingActivity) activity).finishOnboarding();
        } else {
            backToMain();
        }
    }

    private boolean isHubDevice(@NonNull String md5) {
        // A device id that TPIoTClientManager doesn't know counts as not a hub.
        BaseALIoTDevice device = TPIoTClientManager.getDeviceById(md5);
        return device != null && device.isTapoRemodelKasaHub();
    }

}
