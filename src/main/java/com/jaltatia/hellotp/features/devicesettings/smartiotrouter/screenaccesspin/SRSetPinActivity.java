/*
 * Builds its own layout in code (a title, a numeric password field and an OK button) and runs a
 * two-step entry: the first OK stores the PIN and switches the title to the confirm prompt, the
 * second compares against it. A match sends a request that enables screen access and sets the PIN
 * on the router found from the device id in the launch intent. Success shows a toast and closes
 * the screen; failure goes back to the first step. firstPin carries the state between steps: null
 * means the next entry is a new PIN.
 */
package com.jaltatia.hellotp.features.devicesettings.smartiotrouter.screenaccesspin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.resources4.StringIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.NotifyScreenAccessPinRequest;
import com.midetec.router.iotrouter.IOTRouter;

/**
 * Sets the router's screen access PIN: the PIN is entered, entered again to confirm, and then sent
 * to the router. A confirmation that differs starts the entry over.
 */
public class SRSetPinActivity extends TPActivity {
    private static final String TAG = "SRSetPinActivity";
    /**
     * Prefixed with the class name to keep the extra key distinct from other keys in the intent.
     */
    private static final String extraKeyDeviceId = SRSetPinActivity.class.getSimpleName() + "_EXTRA_KEY_DEVICE_ID";

    private TextView titleView;
    private EditText pinInput;
    private String firstPin;

    public static void start(Activity activity, String deviceId) {
        // A null activity does nothing; the device id is passed as given and only looked up when
        // the PIN is sent.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SRSetPinActivity.class);
        intent.putExtra(extraKeyDeviceId, deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        pinInput = new EditText(this);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button nextButton = new Button(this);
        nextButton.setText(android.R.string.ok);
        nextButton.setOnClickListener(v -> onPinEntered());
        content.addView(titleView);
        content.addView(pinInput);
        content.addView(nextButton);
        setContentView(content);
        showCreateStep();
    }

    private void showCreateStep() {
        // Clearing firstPin is what makes the next OK count as a first entry again.
        firstPin = null;
        pinInput.setText("");
        titleView.setText(StringIds.smart_router_create_screen_access_pin);
    }

    private void onPinEntered() {
        String pin = pinInput.getText().toString();
        // An empty entry is ignored and leaves the current step unchanged.
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        if (firstPin == null) {
            firstPin = pin;
            pinInput.setText("");
            titleView.setText(StringIds.smart_router_confirm_screen_access_pin);
        } else if (firstPin.equals(pin)) {
            sendPin(pin);
        } else {
            showCreateStep();
        }
    }

    private void sendPin(final String pin) {
        // The device is looked up only now, so an id with no known device makes a matching
        // confirmation do nothing.
        DeviceContext deviceContext = AppController.getInstance().getAppManager()
                .findDeviceContext(getIntent().getStringExtra(extraKeyDeviceId));
        if (deviceContext == null) {
            return;
        }
        IOTRouter iotRouter;
        try {
            // The cast expects the resolved device to be a router; an unknown device is logged and
            // the screen stays on the confirm step with the entry in place.
            iotRouter = (IOTRouter) DeviceFactory.resolve(deviceContext);
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, "unknown router: " + e.getMessage());
            return;
        }
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(userContext)
                .build();
        NotifyScreenAccessPinRequest request = new NotifyScreenAccessPinRequest();
        // The one request both turns screen access on and sets the new code.
        request.setEnabled(true);
        request.setPincode(pin);
        // Each handler callback calls the superclass first, then moves to the UI thread with
        // runOnUiThread before touching views or finishing.
        iotRouter.invoke(new IOTRequest(new IOTContextImpl(userContext, deviceContext), request),
                new DeviceResponseHandler(requestContext) {
                    @Override
                    public void onSuccess2(IOTResponse response) {
                        super.onSuccess2(response);
                        runOnUiThread(() -> onPinChanged());
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {
                        super.onFailure2(response);
                        AppLog.warn(TAG, "set screen access pin failed: " + response.getErrorCode());
                        // On failure the error code is logged and both entries are cleared, so the
                        // user starts over.
                        runOnUiThread(() -> showCreateStep());
                    }
                });
    }

    private void onPinChanged() {
        Toast.makeText(this, StringIds.smart_router_changed_screen_access_pin, Toast.LENGTH_SHORT).show();
        // Finishing ends the flow; the toast stays on screen after the activity closes.
        finish();
    }
}
