/*
 * Base for the sub-G onboarding screens. It inflates a subclass's data-binding layout and binds
 * three things to it: the subclass view model, an activity-scoped SubGViewModel, and the fragment
 * itself as click handler. Navigation goes through the hosting activity's OnBoardingNavigator.
 * Every fragment in the same activity gets the same SubGViewModel, so screens pass state to each
 * other through it. loadPairingDevices fetches the pairing list and then opens either the device
 * list screen or the pairing-mode screen. The exit paths either hand control to
 * KasaSubGOnBoardingActivity or bring MainActivity back to the front.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.kasadevices.kasahub.view.KasaHubAddChildDeviceActivity;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.KasaSubGOnBoardingActivity;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.quicksetup.KasaSubGQsNicknameFragment;
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator;
import com.jaltatia.hellotp.activity.MainActivity;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGPairingDeviceListViewModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libtapocameranetwork.model.dorvidor.PairingDeviceInfo;
import com.jaltatia.libtapocameranetwork.model.dorvidor.PairingDeviceList;

import io.reactivex.disposables.Disposable;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.bindings.ClickHandler;

import app.logging.ClassTagsKt;

public abstract class KasaSubGBaseFragment<VDB extends ViewDataBinding, VM extends SubGBaseViewModel> extends Fragment implements ClickHandler {
    /**
     * Stays null when the activity does not implement OnBoardingNavigator; every showFragment call
     * below dereferences it, so navigation needs such a host.
     */
    protected OnBoardingNavigator host;
    protected VDB binding;
    protected SubGViewModel sharedViewModel;
    protected VM viewModel;

    public abstract int getLayoutId();

    /**
     * @return the view model bound to this fragment's layout
     */
    public abstract VM createViewModel();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingNavigator) {
            host = (OnBoardingNavigator) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Scoped to the activity rather than the fragment, so each screen of the flow sees the
        // same instance and its state.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(SubGViewModel.class);
        // A fragment instance whose view is recreated keeps its existing view model instead of
        // calling createViewModel again.
        viewModel = this.viewModel != null ? viewModel : createViewModel();
        // data binding variable ids for the view model, the shared view model and the click handler
        binding.setVariable(221, viewModel);
        binding.setVariable(198, sharedViewModel);
        binding.setVariable(163, this);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so the subclass hook runs once the view is attached, after onViewCreated has
        // returned.
        view.post(this::setupAccessibility);
    }

    /**
     * A failed fetch is handled like an empty list: the loading dialog closes and the user is sent
     * to enable pairing mode.
     */
    private void handlePairingError(Throwable error) {
        DialogUtils.dismissLoadingDialog();
        openPairingModeFragment();
    }

    private void openPairingModeFragment() {
        host.showFragment("SubCameraEnablePairingModeFragment.TAG", null);
    }

    private void returnToMainActivity() {
        // Skips the launch if the fragment was detached first, since startActivity and the
        // transition need a live activity.
        if (isAdded() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // If MainActivity is already in the task, CLEAR_TOP finishes the activities stacked
            // above it instead of adding a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.translate_between_interface_bottom_in,
                    R.anim.translate_between_interface_bottom_out);
        }
    }

    private void showPairingDevices(PairingDeviceList pairingDeviceList) {
        List<PairingDeviceInfo> devices = pairingDeviceList.getPairingDeviceList();
        if (devices == null || devices.isEmpty()) {
            openPairingModeFragment();
        } else {
            host.showFragment("SubGPairingDeviceListFragment.TAG", null);
        }
    }

    /**
     * The Disposable parameter only fits the doOnSubscribe signature; the dialog opens when the
     * fetch is subscribed.
     */
    private void showLoadingDialog(Disposable disposable) {
        DialogUtils.showLoading(getActivity());
    }

    private void onPairingDevicesReceived(PairingDeviceList pairingDeviceList) {
        DialogUtils.dismissLoadingDialog();
        showPairingDevices(pairingDeviceList);
    }

    protected void handleBack() {
        exitOnboarding();
    }

    /**
     * With the default shouldHandleBackLocally of false, back always leaves the flow; a subclass
     * returning true gets its own handleBack instead.
     */
    protected void handleBackPress() {
        if (shouldHandleBackLocally()) {
            handleBack();
        } else {
            exitOnboarding();
        }
    }

    protected boolean shouldHandleBackLocally() {
        return false;
    }

    protected void loadPairingDevices(SubGPairingDeviceListViewModel baseViewModel) {
        // When the shared state says no fetch is needed, the pairing-mode screen opens directly
        // and no request is made.
        if (!sharedViewModel.shouldLoadPairingDevices()) {
            openPairingModeFragment();
            return;
        }

        // Results arrive on the main thread so dialog and fragment changes touch the UI safely;
        // the loading dialog opened on subscribe is dismissed by both the success and the error
        // handler.
        baseViewModel.fetchPairingDevices().observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingDialog)
                .doOnNext(this::onPairingDevicesReceived)
                .doOnError(this::handlePairingError)
                .subscribe();
    }

    protected void openHubAddChildDevice() {
        String hubDeviceIdMd5 = sharedViewModel.getHubDeviceIdMd5();
        // A null or empty hub id cannot open the child-device screen, so it falls back to
        // exitOnboarding.
        if (!TextUtils.isEmpty(hubDeviceIdMd5)) {
            Intent intent = KasaHubAddChildDeviceActivity.createIntent(requireContext(), hubDeviceIdMd5, false, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            requireContext().startActivity(intent);
            // The onboarding activity is finished after the launch, so back from the hub screen
            // does not return into this flow.
            finishActivity();
            return;
        }

        exitOnboarding();
    }

    protected void navigateToFragment(Class<?> fragmentClass) {
        final String tag = ClassTagsKt.getTag(fragmentClass);
        host.showFragment(tag, null);
    }

    protected void navigateToFragmentWithArgs(Class<?> fragmentClass, Bundle args) {
        final String tag = ClassTagsKt.getTag(fragmentClass);
        host.showFragment(tag, args);
    }

    protected void navigateToNickname() {
        navigateToFragment(KasaSubGQsNicknameFragment.class);
    }

    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected Bundle createDeviceIdBundle(String deviceId) {
        Bundle args = new Bundle();
        args.putString("device_id_md5", deviceId);
        return args;
    }

    /**
     * KasaSubGOnBoardingActivity decides itself where to go after the flow; any other host
     * activity leads back to MainActivity.
     */
    protected void exitOnboarding() {
        FragmentActivity activity = getActivity();
        if (activity instanceof KasaSubGOnBoardingActivity) {
            ((KasaSubGOnBoardingActivity) activity).navigateAfterResult();
            return;
        }

        returnToMainActivity();
    }

    /**
     * Hook with no default behaviour, run once per created view; subclasses override it to set
     * accessibility delegates on bound views.
     */
    protected void setupAccessibility() {
    }
}
