/*
 * Shows the removal prompt for a plug, strip, bulb or similar device and runs the delete when the
 * user confirms. The arguments carry a device id and a parent id, and loadArguments resolves the
 * parent's context. The prompt text is chosen by model first and then by device type. A confirm
 * click asks DeviceDeleterFactory for the right deleter. Its callbacks pause discovery results for
 * a timed window on start, open the main screen on success, and show one reused error dialog on
 * failure.
 */
package com.jaltatia.hellotp.features.device.devicedeleter;

import app.core.AppController;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.accessibility.AccessibilityViewHelper;

import app.device.util.DeviceUtils;

import app.messaging.MessageDispatcher;

import app.notify.Timeouts;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.widget.PointTextView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import navigation.AppNavigator;

import java.util.ArrayList;
import java.util.Arrays;

public class SmartDeviceRemovePromptFragment extends TPFragment {

    public static final String LOG_TAG = SmartDeviceRemovePromptFragment.class.getSimpleName();

    private static final String ERROR_DIALOG_TAG = SmartDeviceRemovePromptFragment.class
            .getSimpleName() + "_TAG_ERROR_DIALOG";

    private DeviceContext deviceContext;

    private String deviceId;

    /**
     * Only setDeleteInProgress changes this flag. While it is true, a click sends a notice with
     * deviceId instead of starting another delete.
     */
    private boolean deleteInProgress = false;

    private AppManager appManager;

    private ButtonWithProgress deleteButton;

    private DeviceDeleterFactory deviceDeleterFactory;

    private TextViewPlus titleView;

    private TextViewPlus descView;

    private PointTextView bulletOneView;

    private PointTextView bulletTwoView;

    private PointTextView bulletThreeView;

    private PointTextView bulletFourView;

    private View bulletThreeIcon;

    private View bulletFourIcon;

    /**
     * Created on the first error and kept, so later errors reuse the same dialog instance.
     */
    private AlertStyleDialogFragment errorDialog;

    /**
     * Created on first use. It is bound to the looper of the thread that first calls
     * resetDiscoveryAfterDelay.
     */
    private Handler handler;

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (deviceContext == null) {
                AppLog.warn(LOG_TAG, "Device Context is null");
                return;
            }

            if (deleteInProgress) {
                MessageDispatcher.getInstance().sendNotice(deviceId);
                return;
            }

            // Only onSuccess or onError clears the loading state; onStart leaves it on.
            deleteButton.setLoading(true);

            deviceDeleterFactory.getDeleter(deviceContext)
                    .deleteWithCallback(deviceContext, new DeviceDeleterFactory.DeleteCallback() {
                        @Override
                        public void onStart() {
                            // Discovery results are ignored for DEFAULT_TIMEOUT plus
                            // ADDITIONAL_TIMEOUT. onStart may fire a second time, for example
                            // after a factory reset when LocalDeviceDeleter runs, and that
                            // restarts the window.
                            resetDiscoveryAfterDelay(Timeouts.DEFAULT_TIMEOUT + Timeouts.ADDITIONAL_TIMEOUT);
                        }

                        @Override
                        public void onSuccess() {
                            deleteButton.setLoading(false);
                            // The fragment may be detached by the time the callback runs, so
                            // navigation is skipped when there is no activity.
                            if (getActivity() != null) {
                                AppNavigator.openMainIfActive(getActivity());
                            }
                        }

                        @Override
                        public void onError(IOTResponse response, Object data) {
                            deleteButton.setLoading(false);
                            // The dialog is built once with a fixed server-connection title and
                            // message, whatever the response holds. It is shown only when not
                            // already visible, so repeated errors do not stack it.
                            if (errorDialog == null && getActivity() != null) {
                                String title = getString(StringIds.unable_to_connect_to_server_title);
                                String msg = getString(StringIds.error_server_connection_failed);
                                AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext());
                                errorDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, msg, builder);
                            }

                            if (errorDialog != null && !errorDialog.isVisible() && getActivity() != null) {
                                errorDialog.showSafely(getActivity(), ERROR_DIALOG_TAG);
                            }
                        }
                    });
        }
    };

    /**
     * Ends the discovery pause started in resetDiscoveryAfterDelay. It uses appManager, which
     * onCreateView sets.
     */
    private Runnable resetDiscoveryRunnable = new Runnable() {
        @Override
        public void run() {
            appManager.getDiscoveryManager().setIgnoreDiscoveryResult(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory comes from the app's dependency container and must be registered there under
        // DeviceDeleterFactory.class.
        deviceDeleterFactory = (DeviceDeleterFactory) AppController.getInstance().getDependencyContainer().get(DeviceDeleterFactory.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_smart_plug_two_outlet_remove_prompt, container, false);

        appManager = AppController.getInstance().getAppManager();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before the views are bound, so applyDeviceTypeText at the end sees
        // the resolved context.
        loadArguments();
        titleView = view.findViewById(ViewIds.text_title);
        descView = view.findViewById(ViewIds.text_desc);

        View navIcon = view.findViewById(ViewIds.image_nav_icon);
        if (navIcon != null) {
            AccessibilityUtilsKt.defaultDelegate(navIcon).asButton().description(this::getCloseLabel);
        }

        bulletOneView = view.findViewById(ViewIds.text_bullet_one_text);
        bulletTwoView = view.findViewById(ViewIds.text_bullet_two_text);
        bulletThreeView = view.findViewById(ViewIds.text_bullet_three_text);
        bulletFourView = view.findViewById(ViewIds.text_bullet_four_text);

        bulletThreeIcon = view.findViewById(ViewIds.image_bullet_three_icon);
        bulletFourIcon = view.findViewById(ViewIds.image_bullet_four_icon);

        deleteButton = view.findViewById(ViewIds.button_delete_device);
        deleteButton.setOnClickListener(deleteClickListener);
        AccessibilityUtilsKt.defaultDelegate(deleteButton).asButton();
        applyDeviceTypeText();
    }

    /**
     * Model matches take precedence over the device type: a KL430 gets the light strip text even
     * if its type is SMART_BULB. Plugs, strips and the outlet model use detail three as a warning;
     * light strips and every type-based choice do not. An unlisted model whose type is not bulb,
     * switch or dimmer falls back to the smart plug text.
     */
    private void applyDeviceTypeText() {
        if (deviceContext == null) {
            return;
        }

        String model = deviceContext.getModel();
        // The empty check also guards the switch, which would throw on a null string.
        if (!TextUtils.isEmpty(model)) {
            switch (model) {
                case "EP40":
                case "EP40A":
                case "HS107":
                case "KP400":
                    bindDeviceInfo(getString(StringIds.smart_plug), true);
                    return;

                case "HS300":
                case "KP303":
                    bindDeviceInfo(getString(StringIds.smart_power_strip), true);
                    return;

                case "KP200":
                    bindDeviceInfo(getString(StringIds.smart_outlet), true);
                    return;

                case "KL400L5":
                case "KL420L5":
                case "KL430":
                case "KL400L10":
                    bindDeviceInfo(getString(StringIds.light_strip), false);
                    return;
            }
        }

        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext);
        switch (type) {
            case SMART_BULB:
                bindDeviceInfo(getString(StringIds.smart_bulb), false);
                break;
            case SMART_SWITCH:
                bindDeviceInfo(getString(StringIds.smart_switch), false);
                break;
            case SMART_DIMMER:
                bindDeviceInfo(getString(StringIds.smart_dimmer), false);
                break;
            default:
                bindDeviceInfo(getString(StringIds.smart_plug), false);
        }
    }

    private void applyBulletStyles() {
        AccessibilityViewHelper.updateVisibleItemPositions(new ArrayList<>(Arrays.asList(
                bulletOneView,
                bulletTwoView,
                bulletThreeView,
                bulletFourView)));
    }

    private String getCloseLabel() {
        return getString(StringIds.close);
    }

    /**
     * The parent id falls back to the device's own id when there is no parent, so a standalone
     * plug stores its own id in both keys. loadArguments looks the context up by the parent id, so
     * for an outlet of a power strip the prompt shows and deletes the strip.
     */
    public static SmartDeviceRemovePromptFragment newInstance(DeviceContext deviceContext) {
        SmartDeviceRemovePromptFragment fragment = new SmartDeviceRemovePromptFragment();
        String parentId = DeviceUtils.getParentDeviceId(deviceContext);
        if (TextUtils.isEmpty(parentId)) {
            parentId = deviceContext.getDeviceId();
        }

        Bundle args = new Bundle();
        if (deviceContext != null) {
            args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        }

        args.putString("EXTRA_KEY_PARENT_DEVICE_ID", parentId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The title, description and first bullet embed the device name. With the warning flag, bullet
     * three gets the named warning and bullet four keeps its layout state. Without it, bullet
     * three gets a fixed text, and bullet four and its icon become INVISIBLE, which keeps their
     * space in the layout. Accessibility positions are refreshed last, after all text has changed.
     */
    private void bindDeviceInfo(String deviceName, boolean useDetailThreeAsWarning) {
        titleView.setText(getString(StringIds.smart_device_remove_title, deviceName));
        descView.setText(getString(StringIds.smart_device_remove_desc, deviceName));

        bulletOneView.setContent(getString(StringIds.smart_device_remove_detail_1, deviceName));
        bulletTwoView.setContent(StringIds.smart_device_remove_detail_2);

        if (useDetailThreeAsWarning) {
            bulletThreeView.setContent(getString(StringIds.smart_device_remove_detail_3, deviceName));
        } else {
            if (deviceContext != null) {
                bulletThreeView.setContent(StringIds.smart_plug_kp125_remove_detail_3);
                bulletFourView.setVisibility(View.INVISIBLE);
                bulletFourIcon.setVisibility(View.INVISIBLE);
            }
        }
        applyBulletStyles();
    }

    /**
     * After this runs, deviceContext is never null. A missing bundle, an empty parent id or a
     * lookup returning null leaves an empty DeviceContextImpl, whose model and type then drive
     * applyDeviceTypeText.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {

            String parentId = args.getString("EXTRA_KEY_PARENT_DEVICE_ID");
            if (!TextUtils.isEmpty(parentId)) {
                deviceContext = AppController.getInstance().getAppManager().findDeviceContext(parentId);
            }

            deviceId = args.getString("EXTRA_KEY_DEVICE_ID");
        }

        if (deviceContext == null) {
            deviceContext = new DeviceContextImpl();
        }
    }

    private void resetDiscoveryAfterDelay(long delayMillis) {
        if (handler == null) {
            handler = new Handler();
        }

        // Removing any pending runnable first means a repeated call restarts the window from now.
        // Otherwise an earlier timer could end the pause too soon.
        handler.removeCallbacks(resetDiscoveryRunnable);

        appManager.getDiscoveryManager().setIgnoreDiscoveryResult(true);

        handler.postDelayed(resetDiscoveryRunnable, delayMillis);
    }

    public void setDeleteInProgress(boolean deleteInProgress) {
        this.deleteInProgress = deleteInProgress;
    }
}
