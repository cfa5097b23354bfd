/*
 * Onboarding page that offers to turn on a camera's power save mode and then passes control to a
 * setup listener. newInstance stores the device context as JSON in the fragment arguments, and
 * onCreateView parses it back. It must be set before onViewCreated, which picks the artwork from
 * the device model. Either button shows a progress indicator and asks the presenter to apply AUTO
 * or OFF. The presenter reports back through the status view methods: onPowerSaveModeComplete
 * hides the indicator, and both onPowerSaveModeSet and showError notify the listener, so an error
 * still lets the flow move on.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.powersavemode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.powersave2.PowerSaveModePresenter;
import app.powersave2.PowerSaveModeView;
import app.powersave2.PowerSaveStatusView;

import app.dialog2.ProgressHelper;

import app.config.AppConfig;

import pageview.PageViewDelegate;

public class CameraPowerSaveModeFragment extends AbstractMvpFragment<PowerSaveStatusView, PowerSaveModeView> implements PowerSaveStatusView {

    public static final String TAG = "CameraPowerSaveModeFragment";

    /**
     * The key is built from the class's simple name, and newInstance and
     * getDeviceContextFromArguments must use the same key.
     */
    protected static final String DEVICE_CONTEXT_KEY =
            CameraPowerSaveModeFragment.class.getSimpleName() + "_EXTRA_KEY_DEVICE_CONTEXT";
    /**
     * Parsed in onCreateView and passed unchanged to the presenter and to the setup listener. It
     * stays null if the arguments hold no usable JSON.
     */
    private DeviceContext deviceContext;
    /**
     * Optional. Every notification is skipped while it is null, so setSetupListener must be called
     * before the presenter reports back, or the flow will not advance.
     */
    private SetupCompleteListener settingSetupListener;

    /**
     * Returns null in three cases: there are no arguments, there is no entry under the key, or the
     * stored string is empty. Otherwise the JSON is deserialized as a DeviceContextImpl.
     */
    private DeviceContext getDeviceContextFromArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }

        if (!args.containsKey(DEVICE_CONTEXT_KEY)) {
            return null;
        }

        // The empty default together with the isEmpty check treats a stored empty value the same
        // as a missing one.
        String deviceContextJson = args.getString(DEVICE_CONTEXT_KEY, "");
        if (TextUtils.isEmpty(deviceContextJson)) {
            return null;
        }

        return Utils.fromJSON(deviceContextJson, DeviceContextImpl.class);
    }

    /**
     * Passes the fragment's own deviceContext, not any value from the presenter's callback.
     */
    private void notifySetupListener() {
        if (settingSetupListener != null) {
            settingSetupListener.onSetupComplete(deviceContext);
        }
    }

    /**
     * The context is serialized to a plain JSON string in the argument Bundle, and
     * getDeviceContextFromArguments reads it back later.
     */
    public static CameraPowerSaveModeFragment newInstance(DeviceContext deviceContext) {
        Bundle args = new Bundle();
        args.putString(DEVICE_CONTEXT_KEY, Utils.toJSON(deviceContext));
        CameraPowerSaveModeFragment fragment = new CameraPowerSaveModeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The progress indicator is shown before the request so that it covers the whole call.
     * onPowerSaveModeComplete hides it again.
     */
    private View.OnClickListener autoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleBatteryOptimization(true);
            getPresenter().setPowerSaveMode(PowerSaveModeType.AUTO, deviceContext);
        }
    };

    /**
     * Follows the same sequence as the primary button but requests OFF. It is wired to the
     * link-style button in onViewCreated.
     */
    private View.OnClickListener offClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleBatteryOptimization(true);
            getPresenter().setPowerSaveMode(PowerSaveModeType.OFF, deviceContext);
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() == null) {
                return;
            }

            getActivity().onBackPressed();
        }
    };

    /**
     * Matches the exact model string. One model gets its own artwork, and any other value,
     * including an unknown one, falls back to the default drawable.
     */
    private int getArtworkResId() {
        String model = deviceContext.getModel();
        switch (model) {
            case "KC310":
                return DrawableIds.ic_power_save_mode_artwork_kc310;
            default:
                return DrawableIds.ic_power_save_mode_artwork_kc300;
        }
    }

    /**
     * true shows the progress indicator and false hides it. Both do nothing while the fragment is
     * detached, and a show also does nothing while the fragment is in the background.
     */
    private void toggleBatteryOptimization(boolean optimize) {
        // Hiding is still allowed in the background, so an indicator shown earlier can be
        // dismissed after the page has left the foreground.
        if (getActivity() == null || (optimize && !inForeground)) {
            return;
        }

        if (optimize) {
            ProgressHelper.showProgress((AppCompatActivity) getActivity(), ProgressHelper.TAG);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
        }
    }

    @Override
    public PowerSaveModeView createPresenter() {
        // Builds the presenter from the app-wide configuration, which is looked up through the
        // inherited app field.
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        PowerSaveModePresenter powerSaveModePresenter = new PowerSaveModePresenter(appConfig);
        return powerSaveModePresenter;
    }

    /**
     * Only hides the indicator. Advancing the flow is left to onPowerSaveModeSet or showError.
     */
    @Override
    public void onPowerSaveModeComplete() {
        toggleBatteryOptimization(false);
    }

    @Override
    public void onPowerSaveModeSet() {
        notifySetupListener();
    }

    @Override
    public void showError(String error) {
        // The error message is only shown when the page is in the foreground and has a view.
        if (inForeground && getView() != null) {
            Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
        }

        // Runs whether or not the snackbar was shown, so a failure still completes this step.
        notifySetupListener();
    }

    public void setSetupListener(SetupCompleteListener setupCompleteListener) {
        this.settingSetupListener = setupCompleteListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_background_image_template, container, false);
        // Parsed here rather than in onViewCreated because getArtworkResId, called in
        // onViewCreated, already needs the model.
        deviceContext = getDeviceContextFromArguments();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);
        int artworkResId = getArtworkResId();
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.battery_camera_power_save_mode_title))
                .setSubText(getString(StringIds.battery_camera_power_save_mode_text))
                .setPrimaryButtonText(getString(StringIds.battery_camera_power_save_mode_button))
                .setLinkTextButtonText(getString(StringIds.button_not_now))
                .setBackgroundImageRes(artworkResId)
                .setPrimaryButtonClickListener(autoClickListener)
                .setLinkTextButtonClickListener(offClickListener)
                .setNavigateBackImageClickListener(backClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .build();
        pageViewDelegate.bind(viewModel);
    }
}
