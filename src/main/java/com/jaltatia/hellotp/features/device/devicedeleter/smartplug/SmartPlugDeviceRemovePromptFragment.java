/*
 * Shows a removal prompt for multi-outlet smart plugs and power strips, then deletes the device
 * when the button is tapped. newInstance stores the parent device id, or the device's own id when
 * there is no parent, so the removal always targets the whole physical device. onViewCreated
 * resolves that id to a DeviceContext, looks up the text views and rewrites the title, description
 * and bullets to match the device model. The delete flow matches the single-device prompt: the
 * remover supplies a deleter, failure shows a connection error dialog and success returns to
 * HomeActivity.
 */
package com.jaltatia.hellotp.features.device.devicedeleter.smartplug;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.device.TPDeviceManager;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleter;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceRemover;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.sdk_shim.DeviceContextShim;
import app.config.AppConfig;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

public class SmartPlugDeviceRemovePromptFragment extends TPFragment {

    public static final String TAG = SmartPlugDeviceRemovePromptFragment.class.getSimpleName();

    private static final String ERROR_DIALOG_TAG = TAG + "_TAG_ERROR_DIALOG";

    /**
     * Toggled with showProgress(true) and showProgress(false) instead of separate hide and show
     * calls.
     */
    private ButtonWithProgress deleteButton;

    /**
     * Assigned in onViewCreated and rewritten by the apply*Texts methods according to the model.
     */
    private TextViewPlus titleText;
    private TextViewPlus descText;
    private TextViewPlus bulletOneText;
    private TextViewPlus bulletTwoText;
    private TextViewPlus bulletThreeText;
    /**
     * Hidden together with bulletThreeText when a model has only two bullets.
     */
    private View bulletThreeIcon;

    private DeviceRemover deviceRemover;

    /**
     * Created lazily on the first failure whose r() is not null, then reused.
     */
    private AlertStyleDialogFragment errorDialog;

    private DeviceContext deviceContext;

    /**
     * Resolves an outlet to its parent, so for a child outlet the stored id is the parent's.
     * dc.getDeviceId() is called when the parent id is empty, so dc must not be null then.
     */
    public static SmartPlugDeviceRemovePromptFragment newInstance(DeviceContext dc) {
        SmartPlugDeviceRemovePromptFragment fragment = new SmartPlugDeviceRemovePromptFragment();
        String parentDeviceId = DeviceContextShim.getParentDeviceId(dc);
        if(TextUtils.isEmpty(parentDeviceId)) {
            parentDeviceId = dc.getDeviceId();
        }
        Bundle b = new Bundle();
        // This key must match the one read in initDeviceContext.
        b.putString("EXTRA_KEY_PARENT_DEVICE_ID", parentDeviceId);
        fragment.g(b);
        return fragment;
    }

    /**
     * Sets all five texts, so all three bullets are shown.
     */
    private void applyPowerStripTexts() {
        titleText.setText(R.string.smart_power_strip_remove_title);
        descText.setText(R.string.smart_power_strip_remove_desc);
        bulletOneText.setText(R.string.smart_power_strip_remove_detail_1);
        bulletTwoText.setText(R.string.smart_power_strip_remove_detail_2);
        bulletThreeText.setText(R.string.smart_power_strip_remove_detail_3);
    }

    /**
     * Two-outlet wording that still fills the third bullet.
     */
    private void applyTwoOutletTexts() {
        titleText.setText(R.string.smart_plug_two_outlet_remove_title);
        descText.setText(R.string.smart_plug_two_outlet_remove_desc);
        bulletOneText.setText(R.string.smart_plug_two_outlet_remove_detail_1);
        bulletTwoText.setText(R.string.smart_plug_two_outlet_remove_detail_2);
        bulletThreeText.setText(R.string.smart_plug_two_outlet_remove_detail_3);
    }

    /**
     * INVISIBLE keeps the third bullet's space in the layout, unlike GONE. Nothing here turns it
     * visible again.
     */
    private void applyTwoOutletTextsHideBulletThree() {
        titleText.setText(R.string.smart_plug_two_outlet_remove_title);
        descText.setText(R.string.smart_plug_two_outlet_remove_desc);
        bulletOneText.setText(R.string.smart_plug_two_outlet_remove_detail_1);
        bulletTwoText.setText(R.string.smart_plug_two_outlet_remove_detail_2);
        bulletThreeText.setVisibility(View.INVISIBLE);
        bulletThreeIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Initiates the Device Context.
     */
    private void initDeviceContext() {
        if (l() != null) {
            // Reads the parent id stored by newInstance. A fragment made without newInstance has
            // no id and gets an empty context.
            String deviceId = l().getString("EXTRA_KEY_PARENT_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = TPDeviceManager.getInstance().getDeviceContext(deviceId);
            }
        }
        // The fallback means the click listener always has a context once the view exists.
        if (deviceContext == null) {
            deviceContext = new DeviceContextImpl();
        }
    }

    /**
     * The model string picks the texts: "HS300" gets power strip texts, "HS107" gets two-outlet
     * texts with three bullets, and "HS105" and any other non-empty model get two bullets. A null
     * or empty model changes nothing, so the layout's own texts remain.
     */
    private void applyTextsForModel(){
        if(deviceContext != null) {
            String model = deviceContext.getModel();
            if(!TextUtils.isEmpty(model)) {
                switch (model) {
                    case "HS300":
                        applyPowerStripTexts();
                        break;
                    case "HS107":
                        applyTwoOutletTexts();
                        break;
                    case "HS105":
                        applyTwoOutletTextsHideBulletThree();
                        break;
                    // Unknown models share the HS105 variant.
                    default:
                        applyTwoOutletTextsHideBulletThree();
                        break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_plug_two_outlet_remove_prompt, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must precede applyTextsForModel, which reads the model from this context.
        initDeviceContext();

        // The lookups must come before applyTextsForModel, which writes into these views.
        titleText = (TextViewPlus) view.findViewById(R.id.text_title);
        descText = (TextViewPlus) view.findViewById(R.id.text_desc);
        bulletOneText = (TextViewPlus) view.findViewById(R.id.text_bullet_one_text);
        bulletTwoText = (TextViewPlus) view.findViewById(R.id.text_bullet_two_text);
        bulletThreeText = (TextViewPlus) view.findViewById(R.id.text_bullet_three_text);
        bulletThreeIcon = view.findViewById(R.id.image_bullet_three_icon);

        deleteButton = (ButtonWithProgress) view.findViewById(R.id.button_delete_device);
        deleteButton.setOnClickListener(deleteClickListener);

        // Called last, once the context and every view it touches are set.
        applyTextsForModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment lifecycle runs onCreate before onViewCreated, so the remover is ready before
        // the button is wired.
        deviceRemover = new DeviceRemover(TPDeviceManager.getInstance(), AppConfig.getOrCreateInstance(p()),
                TPDeviceManager.getAccountComponent().get(), TPDeviceManager.getCloudComponent().get());
    }

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (deviceContext == null) {
                AppLog.e(TAG, "Device Context is null");
            } else {
                // The deleter comes from the remover for this context, here the parent device's
                // context.
                deleteButton.showProgress(true);
                DeviceDeleter<DeviceContext> deviceDeleter = deviceRemover.createDeleter(deviceContext);

                deviceDeleter.delete(deviceContext, new DeviceRemover.Callback() {

                    @Override
                    public void onStart() {}

                    @Override
                    public void onFailure(IOTResponse iotResponse, Object data) {
                        // Progress is stopped before any r() check, so the button resets even when
                        // no dialog can be shown.
                        deleteButton.showProgress(false);

                        // When r() is null on a failure the dialog is not built, so errorDialog
                        // can stay null and a later failure builds it.
                        if (errorDialog == null && r() != null) {
                            String errorTitle = c(R.string.unable_to_connect_to_server_title);
                            String errorMessage = c(R.string.error_server_connection_failed);
                            android.support.v7.app.b.a builder = AlertStyleDialogFragment.createBuilder(p());
                            errorDialog = AlertStyleDialogFragment.newInstance(errorTitle, errorMessage, builder);
                        }
                        // Re-checks errorDialog, since the build above is skipped when r() is
                        // null. getFragmentManager() being true means it is already showing, so it is not shown
                        // again.
                        if (errorDialog != null && !errorDialog.A() && r() != null) {
                            errorDialog.show(r(), ERROR_DIALOG_TAG);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // Progress is stopped on success as well.
                        deleteButton.showProgress(false);

                        // Go back to homescreen
                        if (r() != null) {
                            // Starts the home screen, then finishes r() so this prompt is not left
                            // behind.
                            HomeActivity.start(r());
                            r().finish();
                        }
                    }
                });
            }
        }
    };
}
