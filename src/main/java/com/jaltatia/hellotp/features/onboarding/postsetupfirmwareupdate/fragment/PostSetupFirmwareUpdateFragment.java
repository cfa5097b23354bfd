/*
 * Shows a firmware update step after device setup and drives it through a presenter. The static
 * factories put the device id, an optional add-device type and a start-over flag into the fragment
 * arguments and attach a callback. onViewCreated reads these back and binds the views. It then
 * opens either on a looping firmware check, for camera hub children, or directly on the update
 * offer. Tapping the update button asks the presenter to start the update. Results come back
 * through the view callbacks, which switch the title, subtitle, animation, progress and primary
 * button between the updating, done and failed states, and the final buttons hand control to the
 * callback.
 */
package com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.domain.device.common.DeviceCommand2;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareCallback;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareUpdateHelper;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.UpdateStatus;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;
import resources.ColorRes;
import app.resources4.DrawableIds;
import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import firmwareupdate.mvp.FirmwareUpdatePresenter;
import firmwareupdate.mvp.FirmwareUpdatePresenterImpl;
import firmwareupdate.mvp.FirmwareUpdateView;

import pageview.PageViewDelegate;

/**
 * View half of the MVP pair; every presenter callback except showUpdateAvailable and showError
 * checks isReady before touching views, so late results after detach or with no device are
 * dropped.
 */
public class PostSetupFirmwareUpdateFragment extends AbstractMvpFragment<FirmwareUpdateView, FirmwareUpdatePresenter> implements FirmwareUpdateView {

    public static final String LOG_TAG = "PostSetupFirmwareUpdateFragment";

    /**
     * Each key is prefixed with the class's simple name, giving for example
     * "PostSetupFirmwareUpdateFragmentEXTRA_DEVICE_ID".
     */
    private static final String deviceIdArgKey = PostSetupFirmwareUpdateFragment.class.getSimpleName() + "EXTRA_DEVICE_ID";
    private static final String addDeviceTypeArgKey = PostSetupFirmwareUpdateFragment.class.getSimpleName() + "EXTRA_ADD_DEVICE_TYPE";
    private static final String startOverOnFailArgKey = PostSetupFirmwareUpdateFragment.class.getSimpleName() + "EXTRA_START_OVER_ON_FAIL";
    TextView titleText;
    TextView subtitleText;
    KasaLottieAnimationView animationView;
    TextView primaryButton;
    DeviceContext deviceContext;
    AddDeviceViewType addDeviceType;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Set only through setListener by the factories, not stored in the arguments; every use checks
     * it for null.
     */
    PostSetupFirmwareCallback listener;
    private TextView linkTextView;
    /**
     * Stays false unless the arguments carry the flag; it picks the failed-state button text and
     * whether the exit setup link appears.
     */
    private boolean startOverOnFail = false;
    private PostSetupFirmwareUpdateHelper updateHelper;
    /**
     * Create a new instance for a device, which only requires the device id.
     *
     * @return new instance of the fragment
     */
    public static Fragment newInstanceForDevice(DeviceContext deviceContext, PostSetupFirmwareCallback listener) {
        // A null add-device type means isDorviDorChild() is false, so the fragment opens straight
        // on the update offer.
        return PostSetupFirmwareUpdateFragment.newInstance(deviceContext, null, listener);
    }

    public static Fragment newInstance(DeviceContext deviceContext, AddDeviceViewType addDeviceType,
                                       PostSetupFirmwareCallback listener) {
        return PostSetupFirmwareUpdateFragment.newInstanceWithStartOver(deviceContext, addDeviceType, listener, Boolean.FALSE);
    }

    /**
     * deviceContext must be non-null because its id is read at once. A null startOverOnFail throws
     * a NullPointerException when unboxed for putBoolean.
     */
    public static Fragment newInstanceWithStartOver(DeviceContext deviceContext, AddDeviceViewType addDeviceType,
                                                    PostSetupFirmwareCallback listener, Boolean startOverOnFail) {
        Bundle b = new Bundle();
        b.putString(deviceIdArgKey, deviceContext.getDeviceId());
        if (addDeviceType != null) {
            // Stored as a string from Utils.toJSON and turned back into an AddDeviceViewType by
            // Utils.fromJSON in readArguments; when omitted, addDeviceType stays null.
            b.putString(addDeviceTypeArgKey, Utils.toJSON(addDeviceType));
        }
        b.putBoolean(startOverOnFailArgKey, startOverOnFail);

        PostSetupFirmwareUpdateFragment fragment = new PostSetupFirmwareUpdateFragment();
        fragment.setListener(listener);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public FirmwareUpdatePresenter createPresenter() {
        // The app config and the DeviceCommand2 instance come from the application held by the
        // base fragment, so the presenter shares its device command object with the rest of the
        // app.
        return new FirmwareUpdatePresenterImpl(AppConfig.getInstanceFromApp(app),
                application.getDependencyContainer().get(DeviceCommand2.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_post_setup_firmware_update, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter for the current status on every resume; its answer arrives through
        // the callbacks below.
        getPresenter().refreshStatus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order here matters: bindStateView reads artwork paths through updateHelper, the
        // device and type set by readArguments, and the button, animation and link views found by
        // bindViews.
        updateHelper = application.getDependencyContainer().get(PostSetupFirmwareUpdateHelper.class);
        readArguments();
        bindViews();
        bindStateView(view);

        // The progress views are looked up only after the state view is bound; they start at 0 and
        // the label is formatted with 0 through the percent string.
        progressText = view.findViewById(ViewIds.progress_text);
        progressBar = view.findViewById(ViewIds.progress_bar);
        progressBar.setProgress(0);
        progressText.setText(getString(StringIds.kc_battery_percent, 0));
    }

    @Override
    public void onProgress(int progress) {
        // Like the other callbacks, this one is ignored when the fragment is not ready.
        if (!isReady()) {
            return;
        }
        // The label and the bar take the same progress value, so a progress of 42 shows 42 in the
        // percent string and sets the bar to 42.
        progressText.setText(getString(StringIds.kc_battery_percent, progress));
        progressBar.setProgress(progress);
    }

    @Override
    public void onUpdating() {
        if (!isReady()) {
            return;
        }
        // Switches to the updating state: a device-specific title, the looping UPDATING animation
        // and a disabled button, then shows the progress views hidden earlier or left from a prior
        // state.
        showUpdatingText();
        applyStatus(UpdateStatus.UPDATING);
        disableUpdateButton();
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
    }

    private void applyStatus(UpdateStatus state) {
        // An empty path returns early and leaves the animation view exactly as it was, visibility
        // included.
        String animationName = PostSetupFirmwareUpdateHelper.getStatusAnimationPath(state);
        if (TextUtils.isEmpty(animationName)) {
            return;
        }
        animationView.setVisibility(View.VISIBLE);
        animationView.setAnimation(animationName);
        // Loop while work is in progress, play once for final states
        if (state == UpdateStatus.UPDATING || state == UpdateStatus.CHECK_NEW_FIRMWARE) {
            animationView.setRepeatCount(-1);
        } else {
            animationView.setRepeatCount(0);
        }
        animationView.playAnimation();
    }

    @Override
    public void onSucceed() {
        if (!isReady()) {
            return;
        }
        // The success text needs the device icon string; if the helper returns -1 the title and
        // subtitle keep their previous text, but the animation and the Done button still change.
        showSucceededText();
        applyStatus(UpdateStatus.SUCCEED);
        showDoneState();
    }

    @Override
    public void onFailed() {
        if (!isReady()) {
            return;
        }
        showFailedText();
        showFailedIfAttached();
        configurePrimaryButton();
        // Progress is hidden and the primary button shown again, since the updating state had
        // disabled it.
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        primaryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotStarted() {
        if (!isReady()) {
            return;
        }
        // Redraws the update offer from scratch, including a fresh click listener on the primary
        // button.
        showUpdateAvailableState(getView());
    }

    @Override
    public void showUpdateAvailable() {
        // Unlike the other callbacks, this one does not check isReady; it only forwards to the
        // callback's onSucceed.
        if (listener != null) {
            listener.onSucceed();
        }
    }


    @Override
    public void showError(String message) {
        // Needs both an active fragment and an inflated view, since Snackbar.make anchors to the
        // view.
        if (isActive && getView() != null) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        }
    }


    private boolean isReady() {
        // deviceContext stays null when the arguments lack a device id, which silences all gated
        // callbacks.
        return isActive && deviceContext != null;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Each argument is read on its own; a missing key leaves its field at the default: null
        // device, null type, false flag.
        if (args != null && args.containsKey(deviceIdArgKey)) {
            String deviceId = args.getString(deviceIdArgKey);
            deviceContext = application.getDeviceManager().getDeviceContext(deviceId);
        }

        if (args != null && args.containsKey(addDeviceTypeArgKey)) {
            String value = args.getString(addDeviceTypeArgKey);
            addDeviceType = Utils.fromJSON(value, AddDeviceViewType.class);
        }

        if (args != null && args.containsKey(startOverOnFailArgKey)) {
            startOverOnFail = args.getBoolean(startOverOnFailArgKey, false);
        }

    }

    public void setListener(PostSetupFirmwareCallback listener) {
        this.listener = listener;
    }


    //-------------------------------------------------------------------------------------------//
    // Views initialization
    //-------------------------------------------------------------------------------------------//

    private void bindViews() {
        View view = getView();
        // With no view, all view fields stay null and later state methods would reach them
        // uninitialised.
        if (view == null) {
            return;
        }
        titleText = view.findViewById(ViewIds.text_title);
        subtitleText = view.findViewById(ViewIds.text_subtitle);
        animationView = view.findViewById(ViewIds.view_animation);
        primaryButton = view.findViewById(ViewIds.button_primary);
        linkTextView = view.findViewById(ViewIds.button_link_text);
    }

    /**
     * Sets up the primary button for the failed state.
     */
    private void configurePrimaryButton() {
        primaryButton.setBackgroundResource(DrawableIds.selector_full_bleed_button_negative);
        // The label follows startOverOnFail: the start-over text when true, an uppercase OK
        // otherwise.
        primaryButton.setText(startOverOnFail ? StringIds.installation_start_over : StringIds.button_ok_uppercase);
        primaryButton.setEnabled(true);
        // Replaces any listener left from the update offer or done state.
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (startOverOnFail) {
                        listener.onUserExit();
                    } else {
                        listener.onStartOver();
                    }
                }
            }
        });

        // If the start over on fail feature is enabled, it will display a exit setup link under the exit button
        if (startOverOnFail) {
            showExitSetupLink();
        }
    }

    private void showExitSetupLink() {
        // The link is hidden again whenever the update offer is redrawn.
        linkTextView.setVisibility(View.VISIBLE);
        linkTextView.setText(StringIds.button_exit_setup);
        linkTextView.setTextColor(getResources().getColor(ColorRes.post_onboarding_firmware_update_failed_color));
        linkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStartOver();
                }
            }
        });
    }

    /**
     * Camera hub children check for new firmware first; other devices show the update offer directly.
     */
    private void bindStateView(View contentView) {
        if (isDorviDorChild()) {
            showCheckingState(contentView);
        } else {
            showUpdateAvailableState(contentView);
        }
    }

    /**
     * Binds the checking page with the optional artwork, loops the CHECK_NEW_FIRMWARE animation
     * and hides the primary button. It then has the presenter check the device's firmware; the
     * outcome arrives through the view callbacks.
     */
    private void showCheckingState(View contentView) {
        PageViewModel.Builder builder = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.ota_checking_new_firmware_update))
                .setSubText(getString(StringIds.ota_checking_new_firmware_text));

        String primaryDetail = getPrimaryDetail();
        if (!TextUtils.isEmpty(primaryDetail)) {
            builder.setSvgFileName(primaryDetail);
        }

        String secondaryDetail = getSecondaryDetail();
        if (!TextUtils.isEmpty(secondaryDetail)) {
            builder.setSvgFileNameForeground(secondaryDetail);
        }

        applyStatus(UpdateStatus.CHECK_NEW_FIRMWARE);
        primaryButton.setVisibility(View.GONE);

        PageViewDelegate delegate = new PageViewDelegate(contentView);
        delegate.bind(builder.build());
        getPresenter().checkFirmware(deviceContext);
    }

    private void showUpdateAvailableState(View contentView) {
        PageViewModel.Builder builder = new PageViewModel.Builder()
                .setTitleText(getAvailableTitle())
                .setSubText(getAvailableMessage())
                .setPrimaryButtonText(getString(StringIds.ota_update_now_text))
                .setPrimaryButtonClickListener(new View.OnClickListener() {
                    // Starts the update through the presenter and calls onUpdating at once, so the
                    // screen moves to the updating state without waiting for the presenter's first
                    // callback.
                    @Override
                    public void onClick(View v) {
                        getPresenter().startUpdate(deviceContext, addDeviceType);
                        onUpdating();
                    }
                });

        String primaryDetail = getPrimaryDetail();
        if (!TextUtils.isEmpty(primaryDetail)) {
            builder.setSvgFileName(primaryDetail);
        }

        String secondaryDetail = getSecondaryDetail();
        if (!TextUtils.isEmpty(secondaryDetail)) {
            builder.setSvgFileNameForeground(secondaryDetail);
        }

        // The button is shown and the animation and exit link hidden, so returning here through
        // onNotStarted clears leftovers from a failed or checking state.
        primaryButton.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        PageViewDelegate delegate = new PageViewDelegate(contentView);
        delegate.bind(builder.build());
        linkTextView.setVisibility(View.GONE);

    }

    private String getAvailableMessage() {
        // Returns an empty subtitle when there is no device or the helper returns -1 for its icon.
        // Otherwise the device's string fills the single placeholder of the available message.
        if (deviceContext == null) {
            return "";
        }
        int deviceIconResId = PostSetupFirmwareUpdateHelper.getDeviceIconResource(deviceContext);
        if (deviceIconResId == -1) {
            return "";
        }

        Object[] formatArgs = new Object[1];
        formatArgs[0] = getString(deviceIconResId);

        return getString(StringIds.ota_firmware_update_available_message, formatArgs);
    }

    private String getAvailableTitle() {
        return getString(StringIds.ota_firmware_update_available_title);
    }

    private String getSecondaryDetail() {
        // May return an empty path; both page builders then skip the foreground artwork.
        return updateHelper.getDeviceArtworkPath(deviceContext);
    }

    private String getPrimaryDetail() {
        return updateHelper.getBackgroundArtworkPath(deviceContext);
    }

    //-------------------------------------------------------------------------------------------//
    // State changes
    //-------------------------------------------------------------------------------------------//

    private boolean isDorviDorChild() {
        // Only the two camera hub child types start with the firmware check; null or any other
        // type goes straight to the update offer.
        if (addDeviceType == null) {
            return false;
        }
        return addDeviceType == AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD
                || addDeviceType == AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD_LITE;
    }

    private void disableUpdateButton() {
        // Keeps the update label but disables the button, so a second tap cannot start another
        // update while one runs.
        primaryButton.setText(StringIds.ota_update_now_text);
        primaryButton.setEnabled(false);
    }

    private void showUpdatingText() {
        // A -1 icon resource leaves the previous title and subtitle in place.
        int deviceIconResId = PostSetupFirmwareUpdateHelper.getDeviceIconResource(deviceContext);
        if (deviceIconResId == -1) {
            return;
        }
        Object[] objects = new Object[1];
        objects[0] = getString(deviceIconResId);
        titleText.setText(getString(StringIds.ota_firmware_update_updating_title, objects));
        subtitleText.setText(StringIds.ota_firmware_update_updating_message);
    }

    private void showDoneState() {
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);

        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setText(StringIds.button_done);
        primaryButton.setEnabled(true);
        // Replaces the update listener so the finished screen reports success to the callback.
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSucceed();
                }
            }
        });
    }

    private void showSucceededText() {
        int deviceIconResId = PostSetupFirmwareUpdateHelper.getDeviceIconResource(deviceContext);
        if (deviceIconResId == -1) {
            return;
        }

        Object[] objects = new Object[1];
        objects[0] = getString(deviceIconResId);

        titleText.setText(StringIds.ota_firmware_update_succeed_title);
        String message = getString(StringIds.ota_firmware_update_succeed_message, objects);
        subtitleText.setText(message);
    }

    private void showFailedIfAttached() {
        // Applies the failed text, FAILED animation and button only while isActive is true.
        if (isActive) {
            showFailedText();
            applyStatus(UpdateStatus.FAILED);
            configurePrimaryButton();
        }
    }

    private void showFailedText() {
        // Needs no device name, so unlike the updating and success texts it always overwrites the
        // title and subtitle.
        titleText.setText(StringIds.ota_firmware_update_failed_title);
        subtitleText.setText(StringIds.ota_firmware_update_failed_message);
    }

}
