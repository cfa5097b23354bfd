/*
 * Test screen that sends a Wi-Fi onboarding request built from form input and shows the UDP
 * replies. Pressing the button or receiving an ONBOARDING_TEST_ACTION event calls
 * sendOnboardingRequest, which reads the port, starts a background listener thread, builds a JSON
 * payload from the form and the current IP address, and hands it to the app manager. The listener
 * binds a multicast socket on that port under a Wi-Fi multicast lock and appends each datagram to
 * a text view through a Handler on the main thread. The volatile listening flag, set in onStart
 * and cleared in onStop, ends the listener loop.
 */
package com.jaltatia.hellotp.activity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.core.WifiNetworkManager;
import app.notify.AppManagerStatus;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.util.AppLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestOnboardingActivity extends TPActivity {

    private static final String TAG = "TestOnboardingActivity";

    private WifiManager.MulticastLock multicastLock = null;
    /**
     * Default port, replaced by the value parsed from the form on each request before the listener
     * thread starts and binds to it.
     */
    private int port = 9658;
    private Handler handler;
    /**
     * Volatile because the UI thread writes it in onStart and onStop while the listener thread
     * reads it on each loop pass.
     */
    private volatile boolean listening = false;

    /**
     * Called from the listener thread; the update is posted to the main-thread handler because
     * views may only be changed there. Each datagram's text is appended with no separator.
     */
    private void appendReceivedText(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TextView received_text_view = findViewById(ViewIds.received_text);
                String currentText = received_text_view.getText().toString();
                received_text_view.setText(currentText + text);
            }
        });
    }

    /**
     * Creates the lock once and reuses it; because it is not reference counted, one release drops
     * it however many times acquire ran. Stays null if no WifiManager is available.
     */
    private WifiManager.MulticastLock getMulticastLock() {
        if (multicastLock == null) {
            AppLog.info(TAG, "creating multicast lock");
            WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            if (manager != null) {
                multicastLock = manager.createMulticastLock("MulticastLock");
                multicastLock.setReferenceCounted(false);
            }
        }
        return multicastLock;
    }

    private void sendOnboardingRequest() {
        AppLog.info(TAG, "make onboarding request");

        JSONObject data = new JSONObject();
        EditText editText;

        editText = findViewById(ViewIds.port_edit);
        // The port is read before the listener thread starts, so the socket binds to the entered
        // port; non numeric input is logged and no request is sent.
        try {
            port = Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            AppLog.warn(TAG, "invalid port " + e.getMessage());
            return;
        }

        // The current Wi-Fi IPv4 address in dotted form, sent as ip_address.
        WifiManager manager = (WifiManager) getSystemService(WIFI_SERVICE);
        String ipAddress = Formatter.formatIpAddress(
                manager.getConnectionInfo().getIpAddress());

        // Each call starts another listener thread, which runs until onStop clears listening.
        new Thread(new Runnable() {
            @Override
            public void run() {
                triggerListening(TestOnboardingActivity.this);
            }
        }).start();

        try {
            data.put("ONBOARD_CONFIG_FILE", "onboarding.json");

            String ssid = ((EditText)findViewById(ViewIds.ssid_edit)).getText().toString();

            ScanResult result = WifiNetworkManager.getInstance().findScanResultBySsid(getBaseContext(), ssid);
            // The band comes from the scanned network's frequency: when its channel passes
            // isValidChannel the request says 2G, otherwise 5G.
            int channel = WifiNetworkManager.getInstance().frequencyToChannel(result.frequency);
            if (WifiNetworkManager.getInstance().isValidChannel(channel)) {
                data.put("ONBOARD_UPLINK_BAND", WirelessBand.BAND_2G.toString());
            } else {
                data.put("ONBOARD_UPLINK_BAND", WirelessBand.BAND_5G.toString());
            }

            data.put("ssid", ssid);

            data.put("passphrase", ((EditText)findViewById(ViewIds.passphrase_edit)).getText());

            Spinner sp = findViewById(ViewIds.security_select);

            data.put("security", sp.getSelectedItem().toString());

            sp = findViewById(ViewIds.encryption_select);

            data.put("encryption", sp.getSelectedItem().toString());

            data.put("port", port);

            data.put("ip_address", ipAddress);
        } catch (JSONException e) {
            // A JSON error is only printed; the request still goes out with the fields added
            // before it.
            e.printStackTrace();
        }

        // The payload string is captured before the passphrase is removed, so the request that is
        // sent still contains it.
        String onboardingData = data.toString();
        // the passphrase is left out of the log
        data.remove("passphrase");
        AppLog.info(TAG, "onboarding data: " + data.toString());

        deviceManager.getAppManager().runOnboardingTest(onboardingData);
    }

    private void setupViews() {
        String defaultSsid = WifiNetworkManager.getInstance().getSsid(this);

        // initialize the SSID with the currently connected network
        EditText editText = findViewById(ViewIds.ssid_edit);
        editText.setText(defaultSsid);

        WifiNetworkManager.getInstance().findScanResultBySsid(this, defaultSsid);

        Spinner sp = findViewById(ViewIds.security_select);
        List<String> secList = new ArrayList<>();
        // The spinner entries are sent verbatim as the security and encryption values of the
        // request.
        secList.add("PSK2");
        secList.add("ENT2");
        secList.add("PSK");
        secList.add("ENT");
        secList.add("PSK_AUTO");
        secList.add("NONE");
        ArrayAdapter secDataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, secList);
        secDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(secDataAdapter);

        sp = findViewById(ViewIds.encryption_select);
        List<String> encList = new ArrayList<>();
        encList.add("AES");
        encList.add("TKIP");
        encList.add("AUTO");
        encList.add("WEP");
        encList.add("NONE");
        ArrayAdapter encDataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, encList);
        encDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(encDataAdapter);

        Button testOnboardingButton = findViewById(ViewIds.button_test_onboarding);
        testOnboardingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                triggerOnboardingRequest(TestOnboardingActivity.this);
            }
        });
    }

    private void listenForUdpResponses() {
        WifiManager.MulticastLock lock = getMulticastLock();
        MulticastSocket ms = null;
        DatagramPacket dp;
        byte[] buf = new byte[1024];

        // The multicast lock is held for the whole listen and released after the socket has been
        // closed.
        lock.acquire();

        try {
            // The socket is closed when the loop ends.
            ms = new MulticastSocket(port);

            while (listening) {
                AppLog.info(TAG, "listening for udp response");

                try {
                    // The 1024-byte buffer is reused; a longer datagram is cut to its first 1024
                    // bytes, and the bytes are decoded with the platform default charset.
                    dp = new DatagramPacket(buf, buf.length);
                    // The 250 ms timeout bounds each blocking receive, so once listening is
                    // cleared the loop ends within about that time; a timeout is logged and the
                    // loop goes on.
                    ms.setSoTimeout(250);//wait 250 msec
                    ms.receive(dp);
                    String s = new String(dp.getData(), 0, dp.getLength());
                    AppLog.info(TAG, "received data: " + s);
                    appendReceivedText(s);
                } catch (SocketTimeoutException s) {
                    AppLog.info(TAG, "timeout waiting for udp response ");
                }
            }
        } catch (UnknownHostException e) {
            AppLog.warn(TAG, "unknown host " + e.getMessage());
        } catch (IOException e) {
            AppLog.info(TAG, "io warning " + e.getMessage());
        } finally {
            if (ms != null) {
                ms.close();
            }
        }

        try {
            lock.release();
        } catch (NullPointerException e){
            AppLog.warn(TAG, "null pointer exception " + e.getMessage());
        }
    }

    /**
     * Static helpers that run the request or the listen for the given activity; used by the button
     * listener and the listener thread.
     */
    static void triggerOnboardingRequest(TestOnboardingActivity activity) {
        activity.sendOnboardingRequest();
    }

    static void triggerListening(TestOnboardingActivity activity) {
        activity.listenForUdpResponses();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_test_onboarding);
        // Created in onCreate on the main thread, so the posted text updates run there.
        handler = new Handler();
        setupViews();
    }

    public void onEventMainThread(AppManagerStatus event){
        AppLog.info(TAG, "onEventMainThread(AppManagerEvent event)");

        // Only ONBOARDING_TEST_ACTION is handled; delivery depends on the EventBus registration
        // that TPActivity keeps between onStart and onStop.
        switch (event.notification) {
            case ONBOARDING_TEST_ACTION:
                sendOnboardingRequest();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after the base class registers for events; no listener starts here, the next request
        // starts one.
        listening = true;
    }

    @Override
    public void onStop() {
        // Cleared before the base class unregisters, ending any listener loop within its receive
        // timeout.
        listening = false;
        super.onStop();
    }
}
