/*
 * Base fragment for onboarding pages. Subclasses supply a layout id and a page view model, and
 * this class binds that view model, the activity-scoped CameraOnBoardingViewModel and itself into
 * the page layout. If the hosting activity implements OnBoardingNavigator, onAttach captures it,
 * and the fragment uses it to switch pages by tag string. A firmware check result leads to the
 * firmware update page or to a wired or wireless completion page. Finishing leads to the hub
 * child-device screen when a hub code is stored, and otherwise to MainActivity.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.bindings.ClickHandler;
import app.logging2.AppLog;

import com.jaltatia.iot.kasadevices.kasahub.view.KasaHubAddChildDeviceActivity;
import com.jaltatia.hellotp.activity.MainActivity;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.OnBoardingFragmentViewModel;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;

import event.Event2;

import result.ApiResult;

/**
 * VDB is the generated binding for the layout named by getLayoutId; V is the page view model that
 * createViewModel builds.
 */
public abstract class OnBoardingFragment<VDB extends ViewDataBinding, V extends OnBoardingFragmentViewModel> extends Fragment implements ClickHandler {

    protected V fragmentViewModel;
    protected CameraOnBoardingViewModel activityViewModel;
    protected OnBoardingNavigator navigator;
    protected VDB binding;


    @LayoutRes
    public abstract int getLayoutId();

    public abstract V createViewModel();


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // navigator stays null when the host does not implement the interface, so the methods that
        // call showFragment need such a host.
        if(getActivity() instanceof OnBoardingNavigator) {
            this.navigator = (OnBoardingNavigator) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Scoped to the activity, so every onboarding page gets the same instance and shares its
        // state across page switches.
        activityViewModel = ViewModelProviders.of(requireActivity()).get(CameraOnBoardingViewModel.class);
        // A view model that already exists is kept when the view is recreated on the same fragment
        // instance, so createViewModel runs only on the first onCreateView.
        fragmentViewModel = fragmentViewModel != null ? fragmentViewModel : createViewModel();
        // Generated data binding variable ids
        binding.setVariable(221, fragmentViewModel);
        // These ids must match variables declared in the layout; setVariable returns false for an
        // id that the layout does not declare, and the value is then not bound.
        binding.setVariable(150, activityViewModel);
        binding.setVariable(163, this);
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard when the page's view goes away, so it does not stay open over the
        // next page.
        hideSoftInput();
    }

    protected void navigateAfterOnboarding() {
        String iotHubCode = activityViewModel.getIotHubCode();
        // TextUtils.isEmpty treats both null and "" as empty, and either one sends the user to
        // MainActivity.
        if(!TextUtils.isEmpty(iotHubCode)) {
            KasaHubAddChildDeviceActivity.start(requireContext(), iotHubCode, false, true);
        } else {
            goToMainActivity();
        }
    }

    protected void navigateToNextPage() {
        // Even when isFromHub is true, navigateAfterOnboarding still falls back to MainActivity if
        // no hub code is stored.
        if (activityViewModel.isFromHub()) {
            navigateAfterOnboarding();
        } else {
            goToMainActivity();
        }
    }

    protected void showCompleteFragment() {
        // isWired is read at call time, and the tag strings must match the tags that the navigator
        // handles.
        if (activityViewModel.isWired.get()) {
            navigator.showFragment("CameraWiredCompleteFragment.TAG", null);
        } else {
            navigator.showFragment("CameraCompleteFragment.TAG", null);
        }
    }

    protected void goToMainActivity() {
        // Does nothing when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Firmware info received, navigates to different UI according to latest firmware version.
     */
    protected void handleFirmwareInfoResult(Event2<ApiResult<LatestFirmwareInfo>> event){
        // A null event changes nothing. A null result dismisses the loading dialog but does not
        // navigate.
        if(event != null) {
            DialogUtils.dismissLoadingDialog();
            ApiResult<LatestFirmwareInfo> result = event.getContent();
            if(result != null) {
                int errorCode = result.getErrorCode();
                // Only error code 0 counts as success. A success with no data or no upgrade needed
                // goes to the completion page, the same as a failed check, so a failed check does
                // not stop onboarding.
                if(errorCode == 0){
                    LatestFirmwareInfo info = result.getData();
                    if (info != null && info.needToUpgrade()) {
                        AppLog.logVerboseTagged("OnboardingFragment.TAG", "handleLatestFirmwareInfoCheckResult needUpgrade.");
                        navigator.showFragment("CameraOnboardingFwUpdateFragment.TAG", null);
                    } else {
                        AppLog.logVerboseTagged("OnboardingFragment.TAG", "handleLatestFirmwareInfoCheckResult no new firmware.");
                        showCompleteFragment();
                    }
                }
                else {
                    // Check new firmware fail, ignore the error and navigates to complete page.
                    AppLog.logVerboseTagged("OnboardingFragment.TAG", "handleLatestFirmwareInfoCheckResult fail. Error code: " + errorCode);
                    showCompleteFragment();
                }
            }
        }
    }

    protected void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) return;
        // peekDecorView returns null if the decor view has not been created yet, instead of
        // forcing it to be created; its window token identifies the window whose keyboard is
        // hidden.
        View currentFocus = activity.getWindow().peekDecorView();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }
}
