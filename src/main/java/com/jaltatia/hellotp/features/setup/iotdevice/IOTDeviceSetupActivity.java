/*
 * Runs the pairing flow for an IoT device, such as a sensor or door lock, on one screen. It opens
 * on an install guide, and the presenter built in createPresenter drives discovery, certification,
 * naming and resets. The presenter calls back into the DeviceSetupView methods here, which switch
 * pages through showFragment by tag string. Each page getter reuses a fragment already registered
 * under its tag, or builds a new one with arguments taken from deviceType, modelNumber and
 * deviceContext, so those fields must be set before the page that reads them is built.
 * fragmentStack records give the page order that onBackPressed unwinds, and uiHandler delays the
 * certification check and the incomplete-setup page by three seconds each.
 */
package com.jaltatia.hellotp.features.setup.iotdevice;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.ConfigSucceedDialogFragment;
import com.jaltatia.hellotp.features.setup.common.TPProgressFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.AbstractIxvaFenFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.IxvaFenFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.IxvaFenFragmentResolver;
import com.jaltatia.hellotp.features.setup.iotdevice.iotzigbeeresetinstruction.IOTDeviceZigbeeResetInstructionFragment;
import com.jaltatia.hellotp.features.setup.iotdevice.physicalinstallationinstruction.DeviceSetupSucceedWithActionButtonDialogFragment;
import com.jaltatia.hellotp.features.setup.iotdevice.physicalinstallationinstruction.PriroVikInstructionFragment;
import com.jaltatia.hellotp.fragment.SetupProgressFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.CustomizeIconFragment;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.presenter.PresenterLifecycle;

import iot.removal.DeviceRemovalView;
import iot.removal.NetworkResetPresenter;
import iot.removal.DeviceSetupView;
import iot.removal.SensorModelChecker;

import net.talribex.ServerEndpoint;
import dialogdata.SucceedDialogData;
import navigation.AppNavigator;
import app.config.AppConfig;

/**
 * Serves as the view its presenter calls and as the callback target for the setup pages through
 * IOTDeviceSetupInterface and TPProgressFragment.ProgressInterface, so many public methods here
 * are entry points called from outside this class.
 */
public class IOTDeviceSetupActivity extends AbstractMvpActivity<DeviceSetupView, DeviceRemovalView> implements PresenterLifecycle,
        DeviceSetupView, IOTDeviceSetupInterface, TPProgressFragment.ProgressInterface {

    private static final String TAG = "IOTDeviceSetupActivity";
    /**
     * Both extras are read only in createPresenter.
     */
    private static final String EXTRA_DEVICE_TYPE = "IOTDeviceSetupActivity.EXTRA_DEVICE_TYPE";
    private static final String EXTRA_DEVICE_MODEL_NUMBER = "IOTDeviceSetupActivity.EXTRA_DEVICE_MODEL_NUMBER";

    /**
     * Each page tag is both a case label in showFragment and the fragment-manager tag the getters
     * search, so a fragment already registered under a tag is reused rather than rebuilt. Values
     * must stay distinct, since duplicate constant case labels do not compile.
     */
    private static final String TAG_DEVICE_FOUND_FRAGMENT = "IOTDeviceSetupActivity.TAG_DEVICE_FOUND_FRAGMENT";
    private static final String TAG_RESET_PROGRESS_FRAGMENT = "IOTDeviceSetupActivity.TAG_RESET_PROGRESS_FRAGMENT";
    private static final String TAG_RESET_SUCCESSFUL_FRAGMENT = "IOTDeviceSetupActivity.TAG_RESET_SUCCESSFUL_FRAGMENT";
    private static final String TAG_RESET_UNSUCCESSFUL_FRAGMENT = "IOTDeviceSetupActivity.TAG_RESET_UNSUCCESSFUL_FRAGMENT";
    private static final String TAG_UNKNOWN_DEVICE_FRAGMENT = "IOTDeviceSetupActivity.TAG_UNKNOWN_DEVICE_FRAGMENT";
    private static final String TAG_INCOMPATIBLE_DEVICE_FRAGMENT = "IOTDeviceSetupActivity.TAG_INCOMPATIBLE_DEVICE_FRAGMENT";
    private static final String TAG_UNEXPECTED_DEVICE_FRAGMENT = "IOTDeviceSetupActivity.TAG_UNEXPECTED_DEVICE_FRAGMENT";
    private static final String TAG_PAIRING_PROGRESS_FRAGMENT = "IOTDeviceSetupActivity.TAG_PAIRING_PROGRESS_FRAGMENT";
    private static final String TAG_UNSUPPORTED_DEVICE_FRAGMENT = "IOTDeviceSetupActivity.TAG_UNSUPPORTED_DEVICE_FRAGMENT";
    private static final String TAG_INSTALL_GUIDE_FRAGMENT = "IOTDeviceSetupActivity.TAG_INSTALL_GUIDE_FRAGMENT";
    private static final String TAG_INCOMPLETE_SETUP_DEVICE_NOT_FOUND_FRAGMENT = "IOTDeviceSetupActivity.TAG_INCOMPLETE_SETUP_DEVICE_NOT_FOUND_FRAGMENT";
    private static final String TAG_INCOMPLETE_SETUP_UNEXPECTED_DEVICE_FRAGMENT = "IOTDeviceSetupActivity.TAG_INCOMPLETE_SETUP_UNEXPECTED_DEVICE_FRAGMENT";

    private static final String TAG_CUSTOM_ICON_FRAGMENT = "IOTDeviceSetupActivity.TAG_CUSTOM_ICON_FRAGMENT";
    private static final String TAG_SET_NAME_FRAGMENT = "IOTDeviceSetupActivity.TAG_SET_NAME_FRAGMENT";
    private static final String TAG_PROGRESS_FRAGMENT = "IOTDeviceSetupActivity.TAG_PROGRESS_FRAGMENT";

    /**
     * Dialog tags that showNextStep looks up first, so a repeated call does not stack a second
     * copy of the same success dialog.
     */
    private static final String TAG_TPLINK_SENSOR_SUCCEED_DIALOG = "IOTDeviceSetupActivity.TAG_TPLINK_SENSOR_SUCCEED_DIALOG";
    private static final String TAG_CONFIG_IOT_SUCCEED_DIALOG = "IOTDeviceSetupActivity.TAG_CONFIG_IOT_SUCCEED_DIALOG";
    /**
     * Set only in onDeviceFound and null before that. getIncompatibleDeviceFragment and showRetry
     * read it with no null check, so those paths require a device to have been found first.
     */
    private DeviceContext deviceContext = null;
    /**
     * One-shot flag: set when the reset instruction page's next button is pressed, and cleared in
     * getIxvaFenFragment the next time a model-specific guide is built, which then starts from its
     * end. If an existing guide is reused instead, the flag stays set.
     */
    private boolean guideRefreshPending = false;
    /**
     * These tags are bare class names rather than the prefixed form above. onBackPressed compares
     * some of them with equalsIgnoreCase and others with equals, so their exact case matters where
     * equals is used.
     */
    private static final String TAG_ZIGBEE_RESET_INSTRUCTION_FRAGMENT = "IOTDeviceZigbeeResetInstructionFragment";
    private static final String TAG_PHYSICAL_INSTALLATION_FRAGMENT = "PriroVikInstructionFragment";
    private static final String TAG_IOT_DEVICE_TROUBLESHOOTING_FRAGMENT = "IOTDeviceTroubleshootingFragment";
    private static final String TAG_IOT_DEVICE_RESET_INSTRUCTIONS_FRAGMENT = "IOTDeviceResetInstructionsFragment";
    private static final String TAG_RESET_TYPE_FRAGMENT = "IOTDeviceChooseResetTypeFragment";

    /**
     * Created in onCreate on the main thread, so its delayed runnables run on the main thread. It
     * must exist before onDeviceFound or showUnknownDeviceType post to it.
     */
    private Handler uiHandler;

    /**
     * Held as a field so onDestroy can remove this exact instance from uiHandler. It is posted by
     * onDeviceFound and asks the presenter to check the found device's certification.
     */
    private final Runnable certificationCheckRunnable = new Runnable() {
        @Override
        public void run() {
            getPresenter().checkDeviceCertification();
        }
    };

    /**
     * Posted by showUnknownDeviceType and removed in onDestroy through the same reference.
     */
    private final Runnable unexpectedDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            showIncompleteUnexpectedDevice();
        }
    };

    /**
     * Starts from the model-number extra and is overwritten with deviceContext.getDeviceModel()
     * when a device is found. When empty or null, the generic guide and plain pairing page are
     * used; "MS100" and "CS100" are matched case-insensitively to pick reset and success visuals.
     */
    private String modelNumber;
    /**
     * Starts from the device-type extra, null if absent, and is replaced in showRetry. The switch
     * statements in getSetupProgressFragment and createResetInstructionsData need it non-null when
     * they reach their switch, since switching on a null enum throws NullPointerException.
     */
    private DeviceType deviceType;

    /**
     * Only asks the presenter to remove the device. Unlike onExitSetup and onExitClicked, nothing
     * here leaves the screen.
     */
    @Override
    public void exitSetup() {
        getPresenter().removeDeviceAndNotify();
    }

    /**
     * Leaves straight to the main screen through goBack, without asking the presenter to remove
     * the device.
     */
    @Override
    public void onExitSetup() {
        goBack();
    }

    /**
     * Same immediate exit as onExitSetup.
     */
    @Override
    public void onExitClicked() {
        goBack();
    }

    /**
     * Opens the choose-reset-type page. startZDeviceReset takes that page's ResetZDeviceType and
     * picks the instruction page for it.
     */
    @Override
    public void resetDevice() {
        showFragment(TAG_RESET_TYPE_FRAGMENT, null);
    }

    @Override
    public void showAliasSavedContact() {
        // Opens the icon customisation page, a plain CustomizeIconFragment built without
        // arguments.
        showFragment(TAG_CUSTOM_ICON_FRAGMENT, null);
    }

    @Override
    public void showDeviceName(String name) {
        // Motion sensors and door locks first get a progress page whose text is built for their
        // type in getSetupProgressFragment. Other types stay on the current page while the
        // presenter renames the device.
        if (deviceType == DeviceType.MOTION_SENSOR || deviceType == DeviceType.DOOR_LOCK) {
            showFragment(TAG_PROGRESS_FRAGMENT, null);
        }
        getPresenter().renameDevice(name);
    }

    @Override
    public void finishSetup() {
        // Rebuilds the stack as a single install-guide record without showing the guide, so the
        // guide is the page recorded beneath the troubleshooting page shown next. Any earlier
        // records are dropped.
        fragmentStack.clear();
        fragmentStack.push(new TPActivity.FragmentRecord(TAG_INSTALL_GUIDE_FRAGMENT, null));
        showFragment(TAG_IOT_DEVICE_TROUBLESHOOTING_FRAGMENT, null);
    }

    /**
     * IOTDeviceZigbeeResetInstructionFragment - Callback Listener
     */
    private IOTDeviceZigbeeResetInstructionFragment.ResetInstructionListener resetInstructionListener =
            new IOTDeviceZigbeeResetInstructionFragment.ResetInstructionListener() {
                @Override
                public void onNextClicked() {
                    // Flags the guide to start from its end, then leaves troubleshooting, which
                    // empties the stack and shows the guide. The flag takes effect only if a new
                    // model-specific guide is built at that point.
                    guideRefreshPending = true;
                    exitTroubleshooting();
                }

                @Override
                public void onSubTextClicked() {
                    // Goes through onBackPressed. When the top stack record is the Zigbee reset
                    // instruction page, that path calls finish.
                    onBackPressed();
                }
            };

    /**
     * Dialog Fragment shown at the end of a successful ms100/cs100 device set up
     */
    private DeviceSetupSucceedWithActionButtonDialogFragment.DialogActionListener succeedDialogListener =
            new DeviceSetupSucceedWithActionButtonDialogFragment.DialogActionListener() {

                @Override
                public void onActionClick() {
                    // Moves from the success dialog to the physical installation page, whose back
                    // handling is special-cased in onBackPressed.
                    showFragment(TAG_PHYSICAL_INSTALLATION_FRAGMENT, null);
                }

                @Override
                public void onExitClick() {
                    // Leaves to the main screen, the same way the physical installation listener
                    // below ends the flow.
                    AppNavigator.openMainIfActive(IOTDeviceSetupActivity.this);
                }
            };

    /**
     * PriroVikInstructionFragment - Callback listener
     */
    private PriroVikInstructionFragment.InstallFinishListener physicalInstructionListener =
            new PriroVikInstructionFragment.InstallFinishListener() {
                @Override
                public void onFinish() {
                    AppNavigator.openMainIfActive(IOTDeviceSetupActivity.this);
                }
            };

    @Override
    public void onResume2() {
        // startDiscoveryAndEnrollment is called on every resume. Within this class it is stopped
        // only through stopDiscoveryAndCloseEnrollment, on back from the pairing page or on a
        // pairing failure, since onPause2 is empty.
        getPresenter().startDiscoveryAndEnrollment();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        AppLog.info(TAG, "onBackPressed");
        // Both the visible fragment's type and the top stack record's tag decide what back does.
        TPFragment fragment = (TPFragment) getSupportFragmentManager().findFragmentById(ViewIds.content);
        // With an empty stack the press is ignored and the activity stays open.
        if (!fragmentStack.isEmpty()) {
            // A guide fragment handles back itself, except when the top record is the physical
            // installation page, which is routed to the else branch below.
            if (fragment instanceof AbstractIxvaFenFragment
                    && !TAG_PHYSICAL_INSTALLATION_FRAGMENT.equalsIgnoreCase(((TPActivity.FragmentRecord) fragmentStack.peek()).tag)) {
                AppLog.info(TAG_INSTALL_GUIDE_FRAGMENT, IxvaFenFragment.class.getSimpleName() + " back pressed");
                // A false result closes the activity. A true result leaves the stack unchanged,
                // and nothing more happens here.
                if (!((AbstractIxvaFenFragment) fragment).handleBack()) {
                    closeActivity();
                    return;
                }
            } else {
                // Leaving the pairing or reset progress page first stops the presenter's discovery
                // or resets, then falls through to the pop below.
                if (((TPActivity.FragmentRecord) fragmentStack.peek()).tag.equals(TAG_PAIRING_PROGRESS_FRAGMENT)) {
                    getPresenter().stopDiscoveryAndCloseEnrollment();
                } else if (((TPActivity.FragmentRecord) fragmentStack.peek()).tag.equals(TAG_RESET_PROGRESS_FRAGMENT)) {
                    getPresenter().stopAllResets();
                } else if (((TPActivity.FragmentRecord) fragmentStack.peek()).tag.equalsIgnoreCase(TAG_ZIGBEE_RESET_INSTRUCTION_FRAGMENT)) {
                    // finish only requests closing, so execution still continues into the pop and
                    // showFragment below.
                    finish();
                } else {
                    // This cast assumes the physical installation fragment is an
                    // AbstractIxvaFenFragment. It returns before popping, so the page stack
                    // is left as it is.
                    if (TAG_PHYSICAL_INSTALLATION_FRAGMENT.equalsIgnoreCase(((TPActivity.FragmentRecord) fragmentStack.peek()).tag)) {
                        ((AbstractIxvaFenFragment) fragment).handleBack();
                        return;
                    }
                    // Any record not tested above, such as the troubleshooting or naming page,
                    // makes back do nothing. Only the pairing progress, reset progress, Zigbee
                    // reset instruction and reset instructions records reach the pop.
                    if (!((TPActivity.FragmentRecord) fragmentStack.peek()).tag.equals(TAG_IOT_DEVICE_RESET_INSTRUCTIONS_FRAGMENT)) {
                        return;
                    }
                    AppLog.debug(TAG, "Return from Device Reset Instructions Page");
                }
                AppLog.info(TAG, "popping page stack: " + ((TPActivity.FragmentRecord) fragmentStack.peek()).tag);
                // Drop the current page and show the one below it
                fragmentStack.pop();
                // The second pop removes the record of the page below, whose tag is then handed to
                // showFragment. For example, a stack of guide then pairing progress loses both
                // records, and the guide is shown again.
                showFragment(((TPActivity.FragmentRecord) fragmentStack.pop()).tag, null);
            }
        }
    }

    @Override
    public void onPause2() {
    }

    public void onSetupStarted() {
    }

    public void onSetupStopped() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        getSupportActionBar().hide();

        uiHandler = new Handler();

        // Only a fresh start adds the guide and pushes its record. After recreation the fragment
        // manager restores its fragments itself, so adding here would put a second guide in the
        // container.
        if (savedInstanceState == null) {
            showIxvaFenFragment();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed runnables are removed so that neither runs after the activity is
        // destroyed.
        uiHandler.removeCallbacks(certificationCheckRunnable);
        uiHandler.removeCallbacks(unexpectedDeviceRunnable);
        super.onDestroy();
    }

    @Override
    public void onDeviceFound(DeviceContext deviceContext) {
        // deviceContext and modelNumber are stored before any page is built, so the device-found
        // page and every page built after it see the found device's model.
        this.deviceContext = deviceContext;
        this.modelNumber = deviceContext.getDeviceModel();
        // runOnUiThread runs the page switch at once on the main thread, or queues it there from
        // any other thread. postDelayed below may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFragment(TAG_DEVICE_FOUND_FRAGMENT, null);
            }
        });

        // The certification check waits 3 s (3 × 1000 ms) so the "device found" page stays visible
        // first. The Runnable is posted on the UI handler and is removed when the activity is
        // destroyed.
        uiHandler.postDelayed(certificationCheckRunnable, 3 * 1000);
    }

    @Override
    public void onTroubleshootingClicked(TPProgressFragment.TPProgressType type) {
        // PAIRING first stops discovery and goes back a page; finishSetup then replaces the stack
        // with the guide record and shows troubleshooting. RESET is ignored.
        switch (type) {
            case PAIRING:
                handlePairingFailure();
                finishSetup();
                break;
            case RESET:
                break;
        }
    }

    @Override
    public void onCancelClicked(TPProgressFragment.TPProgressType type) {
        // A null type is ignored. Without this check, switching on null would throw
        // NullPointerException.
        if (type != null) {
            switch (type) {
                case PAIRING:
                    handlePairingFailure();
                    break;
                case RESET:
                    handleResetFailure();
                    break;
            }
        }
    }

    public void handlePairingFailure() {
        // The stop runs before onBackPressed, which, with the pairing progress record on top,
        // calls the same stop again before popping.
        getPresenter().stopDiscoveryAndCloseEnrollment();
        onBackPressed();
    }

    public void handleResetFailure() {
        // Same pattern for resets: with the reset progress record on top, onBackPressed also calls
        // stopAllResets.
        getPresenter().stopAllResets();
        onBackPressed();
    }

    @Override
    public void showNextStep() {
        try {
            // Known sensor models, as judged by SensorModelChecker from deviceType and
            // modelNumber, get the dialog with an installation-instructions action wired to
            // succeedDialogListener; other devices get the plain config-success dialog. Each
            // branch shows its dialog only if none is registered under its tag.
            if (SensorModelChecker.isKnownSensorModel(deviceType, modelNumber)) {
                DeviceSetupSucceedWithActionButtonDialogFragment fragment = (DeviceSetupSucceedWithActionButtonDialogFragment) getSupportFragmentManager()
                        .findFragmentByTag(TAG_TPLINK_SENSOR_SUCCEED_DIALOG);
                if (fragment == null) {
                    DeviceSetupSucceedWithActionButtonDialogFragment
                            .newInstance(createSucceedDialogData(), succeedDialogListener)
                            .show(getSupportFragmentManager(), TAG_TPLINK_SENSOR_SUCCEED_DIALOG);
                }
            } else {
                ConfigSucceedDialogFragment fragment = (ConfigSucceedDialogFragment) getSupportFragmentManager()
                        .findFragmentByTag(TAG_CONFIG_IOT_SUCCEED_DIALOG);
                if (fragment == null) {
                    new ConfigSucceedDialogFragment().show(getSupportFragmentManager(), TAG_CONFIG_IOT_SUCCEED_DIALOG);
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the dialog is skipped, including the
            // IllegalStateException that DialogFragment.show throws once the activity has saved
            // its state.
            AppLog.error(TAG, "Failed to show succeed dialog fragment", e);
        }
    }

    @Override
    public void restartInstallation() {
        // The device is removed before the stack is cleared. The guide is then shown with
        // fromMiddle true, so an IxvaFenFragment skips its intro, even when an existing guide is
        // reused.
        getPresenter().removeDevice();
        fragmentStack.clear();
        showFragment(getIxvaFenFragment(true), TAG_INSTALL_GUIDE_FRAGMENT, null);
    }

    @Override
    public void showMissingDeviceInfo() {
        showFragment(TAG_UNKNOWN_DEVICE_FRAGMENT, null);
    }

    @Override
    public void showUnknownDeviceType() {
        showFragment(TAG_UNEXPECTED_DEVICE_FRAGMENT, null);
        // The unexpected-device page is shown for 3 s before the incomplete-setup page replaces
        // it. The callback is removed when the activity is destroyed.
        uiHandler.postDelayed(unexpectedDeviceRunnable, 1000 * 3);
    }

    @Override
    public void showCertifiedSameType() {
        showFragment(TAG_SET_NAME_FRAGMENT, null);
    }

    @Override
    public void showCertifiedDifferentType() {
        showFragment(TAG_INCOMPATIBLE_DEVICE_FRAGMENT, null);
    }

    @Override
    public void showDiscoveryStart() {
        showFragment(TAG_PAIRING_PROGRESS_FRAGMENT, null);
    }

    @Override
    public void showRetry() {
        // deviceType is recomputed from the found device and handed to the presenter, which
        // received the old value when it was created. Naming then proceeds.
        deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        getPresenter().setDeviceType(deviceType);
        showCertifiedSameType();
    }

    @Override
    public void showNotCertified() {
        showFragment(TAG_UNSUPPORTED_DEVICE_FRAGMENT, null);
    }

    @Override
    public void acknowledgeUnsupported() {
        // Proceeds to the naming page, the same as for a certified device of the expected type.
        showCertifiedSameType();
    }

    @Override
    public void showResetFinished() {
        // After a finished reset, the not-found incomplete setup page is shown.
        showFragment(TAG_INCOMPLETE_SETUP_DEVICE_NOT_FOUND_FRAGMENT, null);
    }

    @Override
    public void showError() {
        // The stack is cleared and the guide shown before the reset progress page, so the guide
        // becomes the page under it that back returns to. Only then is the forced reset started.
        fragmentStack.clear();
        showFragment(TAG_INSTALL_GUIDE_FRAGMENT, null);
        showFragment(TAG_RESET_PROGRESS_FRAGMENT, null);
        startForceReset();
    }

    @Override
    public void showForceResetStart() {
        // Only shows the reset progress page. Unlike showError, it does not start the reset.
        showFragment(TAG_RESET_PROGRESS_FRAGMENT, null);
    }

    @Override
    public void startForceReset() {
        getPresenter().startForceReset();
    }

    @Override
    public void startZDeviceReset(IOTDeviceChooseResetTypeFragment.ResetZDeviceType deviceType) {
        // The parameter shadows the deviceType field, so this switch reads the chosen reset type,
        // not the device type. The first and third types share the Zigbee instruction page,
        // THIRD_PARTY_ZWAVE gets the generic reset instructions page, and an unlisted type shows
        // nothing.
        switch (deviceType) {
            case THIRD_PARTY_ZIGBEE:
                showFragment(TAG_ZIGBEE_RESET_INSTRUCTION_FRAGMENT, null);
                break;
            case THIRD_PARTY_ZWAVE:
                showFragment(TAG_IOT_DEVICE_RESET_INSTRUCTIONS_FRAGMENT, null);
                break;
            case TPLINK_Z_DEVICE:
                showFragment(TAG_ZIGBEE_RESET_INSTRUCTION_FRAGMENT, null);
                break;
        }
    }

    /**
     * The removal outcome picks the page: success here, and the unsuccessful status page in
     * showRemoveFailed.
     */
    @Override
    public void showRemoveSuccess() {
        showFragment(TAG_RESET_SUCCESSFUL_FRAGMENT, null);
    }

    @Override
    public void showRemoveComplete() {
        // Sent once the exit's device removal has gone out: the setup is left.
        goBack();
    }

    @Override
    public void showRemoveFailed() {
        showFragment(TAG_RESET_UNSUCCESSFUL_FRAGMENT, null);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goBack() {
        // Leaves through AppNavigator.openMainIfActive. This method does not call finish itself.
        AppNavigator.openMainIfActive(this);
    }

    @Override
    public DeviceRemovalView createPresenter() {
        // Extras are optional: a missing bundle or key leaves deviceType and modelNumber as they
        // were, null on first creation. A present device type string must be the exact name of a
        // DeviceType constant, or valueOf throws IllegalArgumentException.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(EXTRA_DEVICE_TYPE)) {
                deviceType = DeviceType.valueOf(getIntent().getExtras().getString(EXTRA_DEVICE_TYPE));
            }
            if (getIntent().getExtras().containsKey(EXTRA_DEVICE_MODEL_NUMBER)) {
                modelNumber = getIntent().getExtras().getString(EXTRA_DEVICE_MODEL_NUMBER);
            }
        }
        // The presenter gets deviceType as it stands now. A later change reaches it only through
        // setDeviceType in showRetry.
        return new NetworkResetPresenter(this, deviceType, deviceManager.getAppManager(),
                AppConfig.getOrCreateInstance(getApplicationContext()));
    }

    /**
     * Maps a page tag to its fragment and presents it. An unknown tag leaves tpFragment null, and
     * the null is passed on to showFragment. A null arguments bundle is replaced with an empty
     * one.
     */
    public void showFragment(String fragmentTag, Bundle arguments) {
        AppLog.info(TAG, "showing fragment: " + fragmentTag);
        TPFragment tpFragment = null;

        if (arguments == null) {
            arguments = new Bundle();
        }

        // A null tag throws NullPointerException at this string switch.
        switch (fragmentTag) {
            case TAG_DEVICE_FOUND_FRAGMENT:
                tpFragment = getDeviceFoundFragment();
                break;

            case TAG_PAIRING_PROGRESS_FRAGMENT:
                tpFragment = getPairingProgressFragment();
                break;

            case TAG_ZIGBEE_RESET_INSTRUCTION_FRAGMENT:
                tpFragment = getZigbeeResetInstructionFragment();
                break;

            case TAG_RESET_PROGRESS_FRAGMENT:
                tpFragment = getResetProgressFragment();
                break;

            case TAG_RESET_SUCCESSFUL_FRAGMENT:
                tpFragment = getResetSuccessfulFragment();
                break;

            case TAG_RESET_UNSUCCESSFUL_FRAGMENT:
                tpFragment = getResetUnsuccessfulFragment();
                break;

            case TAG_UNKNOWN_DEVICE_FRAGMENT:
                tpFragment = getUnknownDeviceFragment();
                break;

            case TAG_INCOMPATIBLE_DEVICE_FRAGMENT:
                tpFragment = getIncompatibleDeviceFragment();
                break;

            case TAG_UNEXPECTED_DEVICE_FRAGMENT:
                tpFragment = getUnexpectedDeviceFragment();
                break;

            case TAG_UNSUPPORTED_DEVICE_FRAGMENT:
                tpFragment = getUnsupportedDeviceFragment();
                break;

            case TAG_INSTALL_GUIDE_FRAGMENT:
                tpFragment = getIxvaFenFragment(false);
                break;

            case TAG_INCOMPLETE_SETUP_DEVICE_NOT_FOUND_FRAGMENT:
                tpFragment = getNotFoundIncompleteFragment();
                break;

            case TAG_INCOMPLETE_SETUP_UNEXPECTED_DEVICE_FRAGMENT:
                tpFragment = getUnexpectedIncompleteFragment();
                break;

            case TAG_CUSTOM_ICON_FRAGMENT:
                tpFragment = getCustomIconFragment();
                break;

            case TAG_SET_NAME_FRAGMENT:
                tpFragment = getSetNameFragment();
                break;

            case TAG_PROGRESS_FRAGMENT:
                tpFragment = getSetupProgressFragment();
                break;

            case TAG_IOT_DEVICE_TROUBLESHOOTING_FRAGMENT:
                tpFragment = getTroubleshootingFragment();
                break;
            case TAG_PHYSICAL_INSTALLATION_FRAGMENT:
                tpFragment = getPriroVikFragment();
                break;

            case TAG_IOT_DEVICE_RESET_INSTRUCTIONS_FRAGMENT:
                tpFragment = getResetInstructionsFragment();
                break;

            case TAG_RESET_TYPE_FRAGMENT:
                tpFragment = getChooseResetTypeFragment();
                break;
        }
        showFragment(tpFragment, fragmentTag, arguments);
    }

    /**
     * As with the other getters, a fragment already registered under the tag is returned as is, so
     * its arguments keep the values from when it was built. A new one gets arguments only when
     * deviceContext is set, and its shown type falls back to deviceContext.getDeviceType() when
     * the DeviceType display string is empty.
     */
    private IOTDeviceStatusFragment getDeviceFoundFragment() {
        IOTDeviceStatusFragment iotDeviceStatusFragment = (IOTDeviceStatusFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_DEVICE_FOUND_FRAGMENT);
        if (iotDeviceStatusFragment == null) {
            iotDeviceStatusFragment = new IOTDeviceStatusFragment();
            Bundle args = new Bundle();
            args.putSerializable("IOTDeviceStatusFragment.EXTRA_DEVICE_STATUS_TYPE", IOTDeviceStatusFragment.DeviceStatusType.FOUND);

            if (deviceContext != null) {
                String displayType = DeviceType.getDeviceTypeFrom(deviceContext).getDisplayString(this);
                if (TextUtils.isEmpty(displayType)) {
                    displayType = deviceContext.getDeviceType();
                }

                args.putString("IOTDeviceStatusFragment.EXTRA_BRAND", deviceContext.getManufacturer());
                args.putString("IOTDeviceStatusFragment.EXTRA_DEVICE_TYPE", displayType);
                iotDeviceStatusFragment.setArguments(args);
            }
        }
        return iotDeviceStatusFragment;
    }

    private TPProgressFragment getResetProgressFragment() {
        TPProgressFragment tpProgressFragment = (TPProgressFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_RESET_PROGRESS_FRAGMENT);
        if (tpProgressFragment == null) {
            // The reset progress page counts down 60000 ms (60 s). Its cancel comes back through
            // onCancelClicked as RESET.
            tpProgressFragment = TPProgressFragment.newInstance(
                    TPProgressFragment.TPProgressType.RESET, deviceType,
                    60000L);
        }
        return tpProgressFragment;
    }

    /**
     * Same status fragment class as the found page, differing only in status type. No device
     * details are passed.
     */
    private IOTDeviceStatusFragment getResetUnsuccessfulFragment() {
        IOTDeviceStatusFragment iotDeviceStatusFragment = (IOTDeviceStatusFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_RESET_UNSUCCESSFUL_FRAGMENT);
        if (iotDeviceStatusFragment == null) {
            iotDeviceStatusFragment = new IOTDeviceStatusFragment();
            Bundle args = new Bundle();
            args.putSerializable("IOTDeviceStatusFragment.EXTRA_DEVICE_STATUS_TYPE", IOTDeviceStatusFragment.DeviceStatusType.RESET_UNSUCCESSFUL);
            iotDeviceStatusFragment.setArguments(args);
        }
        return iotDeviceStatusFragment;
    }

    private IOTDeviceStatusFragment getResetSuccessfulFragment() {
        IOTDeviceStatusFragment iotDeviceStatusFragment = (IOTDeviceStatusFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_RESET_SUCCESSFUL_FRAGMENT);
        if (iotDeviceStatusFragment == null) {
            iotDeviceStatusFragment = new IOTDeviceStatusFragment();
            Bundle args = new Bundle();
            args.putSerializable("IOTDeviceStatusFragment.EXTRA_DEVICE_STATUS_TYPE", IOTDeviceStatusFragment.DeviceStatusType.RESET_SUCCESSFUL);
            iotDeviceStatusFragment.setArguments(args);
        }
        return iotDeviceStatusFragment;
    }

    /**
     * Reads deviceContext without a null check, so the incompatible page needs a found device.
     * Brand and raw type come straight from it, without the display-string lookup used for the
     * found page.
     */
    private IOTDeviceUnexpectedFragment getIncompatibleDeviceFragment() {
        IOTDeviceUnexpectedFragment iotDeviceUnexpectedFragment = (IOTDeviceUnexpectedFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_INCOMPATIBLE_DEVICE_FRAGMENT);
        if (iotDeviceUnexpectedFragment == null) {
            iotDeviceUnexpectedFragment = new IOTDeviceUnexpectedFragment();
            Bundle args = new Bundle();
            args.putSerializable("IOTDeviceUnexpectedFragment.EXTRA_UNEXPECTED_TYPE", IOTDeviceUnexpectedFragment.UnexpectedType.INCOMPATIBLE);
            args.putString("IOTDeviceUnexpectedFragment.EXTRA_BRAND", deviceContext.getManufacturer());
            args.putString("IOTDeviceUnexpectedFragment.EXTRA_DEVICE_TYPE", deviceContext.getDeviceType());
            iotDeviceUnexpectedFragment.setArguments(args);
        }
        return iotDeviceUnexpectedFragment;
    }

    /**
     * Differs from the unknown-device page below only in its type constant. Neither passes brand
     * or type.
     */
    private IOTDeviceUnexpectedFragment getUnsupportedDeviceFragment() {
        IOTDeviceUnexpectedFragment iotDeviceUnexpectedFragment = (IOTDeviceUnexpectedFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_UNSUPPORTED_DEVICE_FRAGMENT);
        if (iotDeviceUnexpectedFragment == null) {
            iotDeviceUnexpectedFragment = new IOTDeviceUnexpectedFragment();
            Bundle args = new Bundle();
            args.putSerializable("IOTDeviceUnexpectedFragment.EXTRA_UNEXPECTED_TYPE",
                    IOTDeviceUnexpectedFragment.UnexpectedType.UNSUPPORTED);
            iotDeviceUnexpectedFragment.setArguments(args);
        }
        return iotDeviceUnexpectedFragment;
    }

    private IOTDeviceUnexpectedFragment getUnknownDeviceFragment() {
        IOTDeviceUnexpectedFragment iotDeviceUnexpectedFragment = (IOTDeviceUnexpectedFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_UNKNOWN_DEVICE_FRAGMENT);
        if (iotDeviceUnexpectedFragment == null) {
            iotDeviceUnexpectedFragment = new IOTDeviceUnexpectedFragment();
            Bundle args = new Bundle();
            args.putSerializable("IOTDeviceUnexpectedFragment.EXTRA_UNEXPECTED_TYPE", IOTDeviceUnexpectedFragment.UnexpectedType.UNKNNOWN);
            iotDeviceUnexpectedFragment.setArguments(args);
        }
        return iotDeviceUnexpectedFragment;
    }

    /**
     * Unlike the found page, the shown type is always the DeviceType display string, with no
     * fallback. Arguments are again attached only when deviceContext is set.
     */
    private IOTDeviceStatusFragment getUnexpectedDeviceFragment() {
        IOTDeviceStatusFragment iotDeviceStatusFragment = (IOTDeviceStatusFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_UNEXPECTED_DEVICE_FRAGMENT);
        if (iotDeviceStatusFragment == null) {
            iotDeviceStatusFragment = new IOTDeviceStatusFragment();
            Bundle args = new Bundle();
            args.putSerializable("IOTDeviceStatusFragment.EXTRA_DEVICE_STATUS_TYPE", IOTDeviceStatusFragment.DeviceStatusType.FOUND_UNEXPECTED_DEVICE_TYPE);
            if (deviceContext != null) {
                args.putString("IOTDeviceStatusFragment.EXTRA_BRAND", deviceContext.getManufacturer());
                args.putString("IOTDeviceStatusFragment.EXTRA_DEVICE_TYPE", (DeviceType.getDeviceTypeFrom(deviceContext).getDisplayString(this)));
                iotDeviceStatusFragment.setArguments(args);
            }
        }
        return iotDeviceStatusFragment;
    }

    /**
     * Pairing progress is given 90000 ms (90 s), against 60 s for the reset page. With a model
     * number the model-aware factory is used, and a reused fragment keeps whichever variant it was
     * built with.
     */
    private TPProgressFragment getPairingProgressFragment() {
        TPProgressFragment tpProgressFragment = (TPProgressFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_PAIRING_PROGRESS_FRAGMENT);
        if (tpProgressFragment == null) {
            if (TextUtils.isEmpty(modelNumber)) {
                return tpProgressFragment = TPProgressFragment.newInstance(
                        TPProgressFragment.TPProgressType.PAIRING, deviceType,
                        90000L);
            }
            return tpProgressFragment = TPProgressFragment.newInstanceWithModel(
                    TPProgressFragment.TPProgressType.PAIRING, deviceType,
                    90000L, modelNumber);
        }
        return tpProgressFragment;
    }

    /**
     * The two incomplete-setup pages share one class and differ by IncompleteSetupType:
     * UNEXPECTED_TYPE here, NOT_FOUND in the getter below.
     */
    private IOTDeviceSetupIncompleteFragment getUnexpectedIncompleteFragment() {
        IOTDeviceSetupIncompleteFragment iotDeviceSetupIncompleteFragment = (IOTDeviceSetupIncompleteFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_INCOMPLETE_SETUP_UNEXPECTED_DEVICE_FRAGMENT);
        if (iotDeviceSetupIncompleteFragment == null) {
            iotDeviceSetupIncompleteFragment = new IOTDeviceSetupIncompleteFragment();
            Bundle args = new Bundle();
            args.putSerializable("IOTDeviceSetupIncompleteFragment.EXTRA_INCOMPLETE_SETUP_STATUS_TYPE", IOTDeviceSetupIncompleteFragment.IncompleteSetupType.UNEXPECTED_TYPE);
            iotDeviceSetupIncompleteFragment.setArguments(args);
        }
        return iotDeviceSetupIncompleteFragment;
    }

    private IOTDeviceSetupIncompleteFragment getNotFoundIncompleteFragment() {
        IOTDeviceSetupIncompleteFragment iotDeviceSetupIncompleteFragment = (IOTDeviceSetupIncompleteFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_INCOMPLETE_SETUP_DEVICE_NOT_FOUND_FRAGMENT);
        if (iotDeviceSetupIncompleteFragment == null) {
            iotDeviceSetupIncompleteFragment = new IOTDeviceSetupIncompleteFragment();
            Bundle args = new Bundle();
            args.putSerializable("IOTDeviceSetupIncompleteFragment.EXTRA_INCOMPLETE_SETUP_STATUS_TYPE", IOTDeviceSetupIncompleteFragment.IncompleteSetupType.NOT_FOUND);
            iotDeviceSetupIncompleteFragment.setArguments(args);
        }
        return iotDeviceSetupIncompleteFragment;
    }

    /**
     * Uses add, not replace, since it runs only on a fresh start right after setContentView. The
     * pushed record makes the guide the bottom of the page stack.
     */
    private void showIxvaFenFragment() {
        AbstractIxvaFenFragment ixvaFenFragment = (AbstractIxvaFenFragment)
                getIxvaFenFragment(false);
        getSupportFragmentManager().beginTransaction().add(ViewIds.content, ixvaFenFragment, TAG_INSTALL_GUIDE_FRAGMENT).commit();
        fragmentStack.push(new TPActivity.FragmentRecord(TAG_INSTALL_GUIDE_FRAGMENT, null));
    }

    private CustomizeIconFragment getCustomIconFragment() {
        CustomizeIconFragment customizeIconFragment = (CustomizeIconFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_CUSTOM_ICON_FRAGMENT);
        if (customizeIconFragment == null) {
            customizeIconFragment = new CustomizeIconFragment();
        }
        return customizeIconFragment;
    }

    private IOTDeviceSetNameFragment getSetNameFragment() {
        IOTDeviceSetNameFragment setNameFragment = (IOTDeviceSetNameFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_SET_NAME_FRAGMENT);
        if (setNameFragment == null) {
            return IOTDeviceSetNameFragment.newInstance();
        }
        return setNameFragment;
    }

    /**
     * Title and text are set on every call, including on a reused fragment. The text inserts a
     * lowercased type word into almost_done_config_message: MOTION_SENSOR uses smart_sensor,
     * DOOR_LOCK uses iot_setup_sr_required_doorlock, and any other type leaves connectingText
     * empty.
     */
    private SetupProgressFragment getSetupProgressFragment() {
        SetupProgressFragment setupProgressFragment = (SetupProgressFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_PROGRESS_FRAGMENT);
        if (setupProgressFragment == null) {
            setupProgressFragment = new SetupProgressFragment();
        }
        setupProgressFragment.setConnectingTitle(getString(StringIds.almost_done_title));
        String connectingText = "";
        switch (deviceType) {
            case MOTION_SENSOR:
                connectingText = getString(StringIds.smart_sensor).toLowerCase();
                break;
            case DOOR_LOCK:
                connectingText = getString(StringIds.iot_setup_sr_required_doorlock).toLowerCase();
                break;
        }
        setupProgressFragment.setConnectingText(getString(StringIds.almost_done_config_message, connectingText));
        return setupProgressFragment;
    }

    private IOTDeviceTroubleshootingFragment getTroubleshootingFragment() {
        IOTDeviceTroubleshootingFragment troubleshootingFragment = (IOTDeviceTroubleshootingFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_IOT_DEVICE_TROUBLESHOOTING_FRAGMENT);
        // A new troubleshooting page takes its text from buildTroubleshootingArgs, which decides
        // by deviceType and modelNumber at build time.
        if (troubleshootingFragment == null) {
            troubleshootingFragment = new IOTDeviceTroubleshootingFragment();
            Bundle args = buildTroubleshootingArgs();
            if (args != null) {
                troubleshootingFragment.setArguments(args);
            }
        }
        return troubleshootingFragment;
    }

    private AbstractIxvaFenFragment getIxvaFenFragment(boolean fromMiddle) {
        AbstractIxvaFenFragment ixvaFenFragment = (AbstractIxvaFenFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_INSTALL_GUIDE_FRAGMENT);
        // A guide already registered under the tag is reused untouched, apart from the intro
        // setting below, and guideRefreshPending then stays set.
        if (ixvaFenFragment == null) {
            // Without a model number, the resolver picks a guide by deviceType alone; the type is
            // also passed in the arguments, and the guide starts from the beginning. With one, the
            // model-specific guide gets no arguments here and starts from its end only when
            // guideRefreshPending is set, which is then cleared so that only this guide is
            // affected.
            if (TextUtils.isEmpty(modelNumber)) {
                ixvaFenFragment = IxvaFenFragmentResolver.createGuideFragment(deviceType);
                Bundle args = new Bundle();
                args.putSerializable("IxvaFenFragment_deviceType", deviceType);
                ixvaFenFragment.setArguments(args);
                ixvaFenFragment.setStartFromEnd(false);
            } else {
                ixvaFenFragment = IxvaFenFragmentResolver.createGuideFragmentForModel(deviceType, modelNumber);
                if (guideRefreshPending) {
                    ixvaFenFragment.setStartFromEnd(true);
                    guideRefreshPending = false;
                } else {
                    ixvaFenFragment.setStartFromEnd(false);
                }
            }
        }
        // setStartPastIntro is applied even to a reused guide. Only an IxvaFenFragment
        // supports it.
        if (ixvaFenFragment instanceof IxvaFenFragment) {
            ((IxvaFenFragment) ixvaFenFragment).setStartPastIntro(fromMiddle);
        }
        return ixvaFenFragment;
    }

    private IOTDeviceZigbeeResetInstructionFragment getZigbeeResetInstructionFragment() {
        IOTDeviceZigbeeResetInstructionFragment fragment = (IOTDeviceZigbeeResetInstructionFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_ZIGBEE_RESET_INSTRUCTION_FRAGMENT);

        // A new instance receives the reset instruction data and resetInstructionListener; a
        // reused instance keeps what it was built with.
        if (fragment == null) {
            ServerEndpoint instructionData = createResetInstructionsData();
            return IOTDeviceZigbeeResetInstructionFragment.newInstance(instructionData, resetInstructionListener);
        }

        return fragment;
    }

    private IOTDeviceResetInstructionsFragment getResetInstructionsFragment() {
       IOTDeviceResetInstructionsFragment fragment = (IOTDeviceResetInstructionsFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_IOT_DEVICE_RESET_INSTRUCTIONS_FRAGMENT);

       if (fragment == null) {
           return IOTDeviceResetInstructionsFragment.newInstance(deviceType);
       }

       return fragment;
    }

    private IOTDeviceChooseResetTypeFragment getChooseResetTypeFragment() {
        IOTDeviceChooseResetTypeFragment fragment = (IOTDeviceChooseResetTypeFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_RESET_TYPE_FRAGMENT);
        if (fragment == null) {
            fragment = new IOTDeviceChooseResetTypeFragment();
            return fragment;
        }

        return fragment;
    }

    private PriroVikInstructionFragment getPriroVikFragment() {
        PriroVikInstructionFragment instructionFragment = (PriroVikInstructionFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_PHYSICAL_INSTALLATION_FRAGMENT);

        // A new physical installation page gets deviceType, modelNumber and
        // physicalInstructionListener, whose finish opens the main screen.
        if (instructionFragment == null) {
            return PriroVikInstructionFragment.newInstance(deviceType, modelNumber, physicalInstructionListener);
        }
        return instructionFragment;
    }

    @Override
    public DeviceType getDeviceType() {
        // May be null when the intent carried no device type and showRetry has not run.
        return deviceType;
    }

    @Override
    public DeviceContext getDeviceContext() {
        // Returns the presenter's context, not the deviceContext field stored by onDeviceFound.
        return getPresenter().getDeviceContext();
    }

    @Override
    public void exitTroubleshooting() {
        // Emptying the stack first means no earlier record survives beneath the guide shown next.
        fragmentStack.clear();
        showFragment(TAG_INSTALL_GUIDE_FRAGMENT, null);
    }

    /**
     * Called by onBackPressed when the guide's handleBack returns false. It only calls finish.
     */
    protected void closeActivity() {
        finish();
    }

    private Bundle buildTroubleshootingArgs() {
        // Branches are tried in order: a door lock takes the first branch whatever its model, then
        // known sensor models, then the generic text. Each branch returns a new bundle with a
        // different set of keys; door locks, for instance, get TITLE_2, MESSAGE_1 and MESSAGE_2
        // but no button text. The boolean device flag is true only in the known-sensor branch.
        if (deviceType == DeviceType.DOOR_LOCK) {
            Bundle arguments = new Bundle();
            arguments.putString("IOTDeviceTroubleshootingFragment.EXTRA_TITLE_2",
                    getString(StringIds.door_lock_troubleshooting_extend_network));
            arguments.putString("IOTDeviceTroubleshootingFragment.EXTRA_MESSAGE_1",
                    getString(StringIds.door_lock_troubleshooting_paring_desc));
            arguments.putString("IOTDeviceTroubleshootingFragment.EXTRA_MESSAGE_2",
                    getString(StringIds.door_lock_troubleshooting_extend_network_desc));
            arguments.putBoolean("IOTDeviceTroubleshootingFragment.EXTRA_IS_TPLINK_DEVICE", false);
            return arguments;
        }

        if (SensorModelChecker.isKnownSensorModel(deviceType, modelNumber)) {
            Bundle arguments = new Bundle();
            arguments.putString("IOTDeviceTroubleshootingFragment.EXTRA_MESSAGE_1",
                    getString(StringIds.tp_contact_sensor_troubleshooting_paring_desc));
            arguments.putString("IOTDeviceTroubleshootingFragment.EXTRA_MESSAGE_2",
                    getString(StringIds.tp_contact_sensor_troubleshooting_location_desc));
            arguments.putString("IOTDeviceTroubleshootingFragment.EXTRA_MESSAGE_3",
                    getString(StringIds.tp_contact_sensor_troubleshooting_reset_desc));
            arguments.putString("IOTDeviceTroubleshootingFragment.EXTRA_TITLE_3",
                    getString(StringIds.tp_contact_sensor_troubleshooting_reset_title));
            arguments.putString("IOTDeviceTroubleshootingFragment.EXTRA_BUTTON_MESSAGE",
                    getString(StringIds.tp_contact_sensor_troubleshooting_button_text_all_caps));
            arguments.putBoolean("IOTDeviceTroubleshootingFragment.EXTRA_IS_TPLINK_DEVICE", true);
            return arguments;
        }
        Bundle arguments = new Bundle();
        arguments.putString("IOTDeviceTroubleshootingFragment.EXTRA_MESSAGE_3",
                getString(StringIds.contact_sensor_troubleshooting_reset_desc_1));
        arguments.putString("IOTDeviceTroubleshootingFragment.EXTRA_TITLE_3",
                getString(StringIds.contact_sensor_troubleshooting_reset_device));
        arguments.putString("IOTDeviceTroubleshootingFragment.EXTRA_BUTTON_MESSAGE",
                getString(StringIds.tp_contact_sensor_troubleshooting_button_text_all_caps));
        arguments.putBoolean("IOTDeviceTroubleshootingFragment.EXTRA_IS_TPLINK_DEVICE", false);
        return arguments;
    }

    /**
     * Called from unexpectedDeviceRunnable.
     */
    public void showIncompleteUnexpectedDevice() {
        showFragment(TAG_INCOMPLETE_SETUP_UNEXPECTED_DEVICE_FRAGMENT, null);
    }

    private ServerEndpoint createResetInstructionsData() {
        Resources res = getResources();
        String title;
        String description;
        String actionButton;
        String optionalButton;
        int imageResId;

        // Model matching ignores case, so "ms100" takes this branch. The two known models get a
        // next button and no optional button; every other model gets continue and exit-setup
        // buttons and an image chosen by deviceType. For example, model "CS100" with DOOR_LOCK
        // takes the CS100 branch, so the lock image is not used.
        if ("MS100".equalsIgnoreCase(modelNumber)) {
            title = res.getString(StringIds.tp_contact_sensor_reset_device_title);
            description = res.getString(StringIds.tp_ms_reset_your_device_desc);
            actionButton = res.getString(StringIds.button_next_uppercase);
            optionalButton = null;
            imageResId = DrawableIds.graphic_ms100_reset_instructions;
        } else if ("CS100".equalsIgnoreCase(modelNumber)) {
            title = res.getString(StringIds.tp_contact_sensor_reset_device_title);
            description = res.getString(StringIds.tp_contact_sensor_reset_device_desc);
            actionButton = res.getString(StringIds.button_next_uppercase);
            optionalButton = null;
            imageResId = DrawableIds.graphic_cs100_reset_instructions;
        } else {
            title = res.getString(StringIds.smart_sensor_reset_device_reset_your_zigbee_device);
            description = res.getString(StringIds.smart_sensor_reset_zigbee_smart_bulb_choose_device_type);
            actionButton = res.getString(StringIds.button_continue_setup_uppercase);
            optionalButton = res.getString(StringIds.button_exit_setup);
            imageResId = DrawableIds.motion_sensor_reset_instructions;
            // Starts from the motion sensor image. DOOR_LOCK, CONTACT_SENSOR and
            // IOT_ROUTER_SMART_BULB replace it, and any other non-null type, MOTION_SENSOR
            // included, keeps it.
            switch (deviceType) {
                case DOOR_LOCK:
                    imageResId = DrawableIds.lock_reset_instructions;
                    break;
                case CONTACT_SENSOR:
                    imageResId = DrawableIds.contact_sensor_reset_instructions;
                    break;
                case IOT_ROUTER_SMART_BULB:
                    imageResId = DrawableIds.zbulb_reset_instructions;
            }
        }

        // The five values are packed into a ServerEndpoint, which
        // getZigbeeResetInstructionFragment passes to the page factory.
        return new ServerEndpoint(title, description, actionButton, optionalButton, imageResId);
    }

    /**
     * Used only by showNextStep, for known sensor models. A case-insensitive "CS100" gets the
     * CS100 image and its text; any other model, null included, gets the MS100 image and the
     * generic smart-sensor text. Title and both button labels are the same for every model.
     */
    private SucceedDialogData createSucceedDialogData() {
        Resources res = getResources();
        final SucceedDialogData dialogData = new SucceedDialogData();
        dialogData.setTitle(res.getString(StringIds.config_success_exclamation_title));
        dialogData.setActionButtonText(res.getString(StringIds.button_installation_instructions));
        dialogData.setSkipButtonText(res.getString(StringIds.button_skip));
        String description;
        int imageResId;
        if ("CS100".equalsIgnoreCase(modelNumber)) {
            imageResId = DrawableIds.graphic_setup_success_cs100;
            description = res.getString(StringIds.tp_smart_sensor_succeed_popup_detail);
        } else {
            imageResId = DrawableIds.graphic_setup_success_ms100;
            description = res.getString(StringIds.smart_sensor_succeed_popup_detail);
        }

        dialogData.setImageResId(imageResId);
        dialogData.setDescription(description);
        return dialogData;
    }
}
