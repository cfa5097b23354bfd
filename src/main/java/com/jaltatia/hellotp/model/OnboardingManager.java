/*
 * Runs a wireless onboarding session in the background. startOnboarding parses the JSON request
 * into a HostInfo. It then starts two threads: one repeatedly sends empty multicast datagrams
 * whose destination addresses, built by OnboardingParser, carry the settings, and one listens on a
 * UDP port for a JSON reply with a matching "Response Type". The reply's IP address, or a device
 * found later by BrivaLorDiscoveryProtocol, decides the result, which finishOnboarding posts on
 * the EventBus as an AppManagerStatus. Both threads poll volatile running flags that
 * cancelOnboarding, the countdown Runnable and finishOnboarding clear, and a countdown stop leads
 * to a device scan rather than an immediate failure.
 */
package com.jaltatia.hellotp.model;

import app.config.RuleManager;
import app.core.AppController;
import app.core.WifiNetworkManager;
import app.discovery.BrivaLorDiscoveryProtocol;
import app.notify.AppManagerStatus;
import app.notify.HostInfoParser;
import app.notify.Timeouts;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.jaltatia.hellotp.shared.AppManagerNotification;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.BrivaLorMapper;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.EncryptionCrypto;
import com.midetec.iot.devices.common.WirelessSecurity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnboardingManager {
    private BrivaLorDiscoveryProtocol deviceScanner;
    /**
     * Holds the reply JSON when the reply carries no usable address and the device has to be found
     * by its MAC.
     */
    private JSONObject pendingInfo;

    /**
     * Listener thread that carries only its settings and stop flag; receiveDiscoveryData reads the
     * flag through the outer discoveryThread field rather than through this instance.
     */
    private class DiscoveryResponseThread extends Thread {
        private String responseType;
        private int port;
        /**
         * Volatile so a stop issued from another thread, such as the countdown Handler's thread,
         * is seen by the polling loop.
         */
        private volatile boolean running;
        /**
         * When true, the listener leaves its loop after the first reply whose type matches.
         */
        private boolean singleResult;

        public DiscoveryResponseThread(int port, String responseType, boolean singleResult) {
            this.port = port;
            this.responseType = responseType;
            this.singleResult = singleResult;
            this.running = true;
        }

        public void stopRunning() {
            this.running = false;
        }

        @Override
        public void run() {
            OnboardingManager.this.receiveDiscoveryData(this.port, this.responseType, this.singleResult);
        }
    }

    /**
     * Repeats sendMulticastPackets, which rebuilds and resends the whole address sequence on each
     * pass. The flag is checked only between full passes, so a stop takes effect once the current
     * pass ends.
     */
    private class SendPacketThread extends Thread {
        private String config;
        private volatile boolean running;

        public SendPacketThread(String config) {
            this.config = config;
            this.running = true;
        }

        public void stopRunning() {
            this.running = false;
        }

        @Override
        public void run() {
            while (this.running) {
                OnboardingManager.this.sendMulticastPackets(this.config);
            }
            AppLog.debug("OnboardingManager", "stop running");
        }
    }

    private AppController listener;
    private Context context;
    /**
     * Current worker threads; the start and cancel methods replace them or set them to null, and
     * the listener loop treats a null discoveryThread as a stop.
     */
    private DiscoveryResponseThread discoveryThread = null;
    private SendPacketThread sendThread = null;
    /**
     * Created lazily and not reference-counted, so one release undoes any number of acquire calls.
     */
    private WifiManager.MulticastLock multicastLock = null;
    private HostInfo hostInfo;
    private WirelessBand band;
    private Handler handler;
    /**
     * Set by startOnboardingCountdown and removed from the Handler by finishOnboarding.
     */
    private Runnable countdownTask;

    /**
     * Clears the flag and nulls the field; the listener then finds the field null after its loop
     * and returns without reporting any result.
     */
    private void cancelDiscoveryRetrieval() {
        AppLog.info("OnboardingManager", "cancelDiscoveryResponseRetrieval");
        DiscoveryResponseThread thread = this.discoveryThread;
        if (thread != null) {
            thread.stopRunning();
            this.discoveryThread = null;
        }
    }

    /**
     * Posts on the default EventBus, so subscribers receive the notification, its status and the
     * data string together.
     */
    private void emitEvent(AppManagerNotification event, StatusType status, String data) {
        AppLog.debug("OnboardingManager", "emit " + event.toString() + " " + status.toString());
        EventBus.getDefault().post(new AppManagerStatus(event, status, data));
    }

    /**
     * Returns null when the wifi system service is unavailable; otherwise the same lock is reused
     * for every later call.
     */
    private WifiManager.MulticastLock getMulticastLock() {
        if (this.multicastLock == null) {
            AppLog.info("OnboardingManager", "creating multicast lock");
            // "wifi" is the string value of Context.WIFI_SERVICE.
            WifiManager wifi = (WifiManager) this.context.getSystemService("wifi");
            if (wifi != null) {
                this.multicastLock = wifi.createMulticastLock("MulticastLock");
                this.multicastLock.setReferenceCounted(false);
            }
        }
        return this.multicastLock;
    }

    /**
     * Performs one full pass. It parses the request again, loads the asset config named by
     * ONBOARD_CONFIG_FILE and builds the address list. Each address is sent getSendRepeat times,
     * with a getSendDelay-second pause after every send. Returns false on an unresolvable address
     * or socket error and true after a complete pass.
     */
    private Boolean sendMulticastPackets(String config) {
        JSONObject jsonRequest = HostInfoParser.parseJson(config);
        OnboardingParser parser = new OnboardingParser(this.context, jsonRequest.optString("ONBOARD_CONFIG_FILE"));
        List packets = parser.buildPackets(jsonRequest, WirelessBand.getWirelessBand(jsonRequest.optString("ONBOARD_UPLINK_BAND")));
        WifiManager.MulticastLock multicastLock = getMulticastLock();
        multicastLock.acquire();
        DatagramSocket socket = null;
        try {
            // Bound to the configured port, which is also the destination port of every datagram.
            socket = new MulticastSocket(parser.getPort());
            // The data is carried in the destination addresses; the packets themselves are empty.
            for (String address : (List<String>) packets) {
                for (int i = 0; i < parser.getSendRepeat(); i++) {
                    DatagramPacket packet = new DatagramPacket(new byte[0], 0, InetAddress.getByName(address), parser.getPort());
                    socket.setSendBufferSize(1);
                    socket.send(packet);
                    try {
                        // The gap is in seconds: a gap of 0.02 gives a 20 ms sleep, and the int
                        // cast truncates anything under 1 ms to 0.
                        Thread.sleep((int) (parser.getSendDelay() * 1000.0d));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (UnknownHostException e2) {
            AppLog.warn("OnboardingManager", "unknown host " + e2.getMessage());
            // The lock is released before the early return; the finally block still closes the
            // socket.
            multicastLock.release();
            return Boolean.valueOf(false);
        } catch (IOException e3) {
            AppLog.info("OnboardingManager", "io warning " + e3.getMessage());
            multicastLock.release();
            return Boolean.valueOf(false);
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        try {
            // Released after each complete pass; the next pass acquires it again.
            multicastLock.release();
        } catch (NullPointerException e4) {
            AppLog.warn("OnboardingManager", "null pointer exception " + e4.getMessage());
        }
        return Boolean.valueOf(true);
    }

    /**
     * Stops any current listener first, then starts a new one with the given port, type and
     * single-result setting.
     */
    private void startDiscoveryRetrieval(int port, String responseType, boolean singleResult) {
        cancelDiscoveryRetrieval();
        this.discoveryThread = new DiscoveryResponseThread(port, responseType, singleResult);
        this.discoveryThread.start();
    }

    /**
     * Stops any running sender, which ends after its current pass, then starts a sender for the
     * new request.
     */
    private void startSendThread(String config) {
        SendPacketThread thread = this.sendThread;
        if (thread != null) {
            thread.stopRunning();
            this.sendThread = null;
        }
        this.sendThread = new SendPacketThread(config);
        this.sendThread.start();
    }

    /**
     * Runs on the listener thread. Each receive waits at most 250 ms, so a stop is noticed within
     * about that time. Replies whose "Response Type" equals responseType are kept. After the loop,
     * the outer field decides the outcome: null means cancelled and nothing is reported. A
     * still-running thread means a reply arrived or the socket failed, so the first reply is used.
     * A stopped thread reports FAILED_TIMED_OUT.
     */
    private void receiveDiscoveryData(int port, String responseType, boolean singleResult) {
        WifiManager.MulticastLock multicastLock = getMulticastLock();
        multicastLock.acquire();
        JSONArray jsonResults = new JSONArray();
        // A datagram longer than 1024 bytes is truncated to fit, so its JSON fails to parse and it
        // is skipped.
        byte[] buffer = new byte[1024];
        DatagramSocket socket = null;
        try {
            socket = new MulticastSocket(port);
            while (true) {
                DiscoveryResponseThread thread = this.discoveryThread;
                // Reads the shared field, so cancelDiscoveryRetrieval setting it to null also ends
                // this loop.
                if (thread == null || !thread.running) {
                    break;
                }
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.setSoTimeout(250);
                    socket.receive(packet);
                    // Decoded with the platform default charset.
                    String receivedData = new String(packet.getData(), 0, packet.getLength());
                    AppLog.info("OnboardingManager", "received data: " + receivedData);
                    if (receivedData.length() > 0) {
                        try {
                            JSONObject json = new JSONObject(receivedData);
                            // optString gives "" for a missing key, so replies without a "Response
                            // Type" never match a non-empty responseType.
                            if (json.optString("Response Type").equals(responseType)) {
                                jsonResults.put(json);
                                AppLog.debug("OnboardingManager", "found onboarding data!");
                                if (singleResult) {
                                    break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (SocketTimeoutException e2) {
                }
            }
        } catch (UnknownHostException e3) {
            AppLog.warn("OnboardingManager", "unknown host " + e3.getMessage());
        } catch (IOException e4) {
            AppLog.info("OnboardingManager", "io warning " + e4.getMessage());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        try {
            multicastLock.release();
        } catch (NullPointerException e5) {
            AppLog.warn("OnboardingManager", "null pointer exception " + e5.getMessage());
        }
        DiscoveryResponseThread thread = this.discoveryThread;
        if (thread == null) {
            return;
        }
        if (thread.running) {
            // A running thread with no results means the socket failed before any match, which is
            // reported as FAILED.
            if (jsonResults.length() <= 0) {
                finishOnboarding(StatusType.FAILED, "");
                return;
            }
            try {
                // Only the first reply is used; with singleResult true the list holds at most one.
                JSONObject onboardData = jsonResults.getJSONObject(0);
                String ipAddr = onboardData.optString("IP Address");
                // Stored even when it is one of the placeholder values tested below.
                this.hostInfo.setIpAddress(ipAddr);
                // Without a usable address the extender is looked up by its MAC instead.
                if (ipAddr.equals("0.0.0.0") || ipAddr.equals("192.168.0.254")) {
                    // The 2.4 GHz MAC is preferred; the 5 GHz MAC is tried only when the first is
                    // missing or empty.
                    String mac = onboardData.optString("W2.4G Mac", "");
                    if (TextUtils.isEmpty(mac)) {
                        mac = onboardData.optString("W5G Mac", "");
                    }
                    if (!TextUtils.isEmpty(mac)) {
                        this.pendingInfo = onboardData;
                        // Blocks this listener thread for up to three scans with five-second
                        // pauses before a result is reported.
                        discoverDeviceByBssid(onboardData);
                        return;
                    }
                    return;
                }
                emitEvent(AppManagerNotification.CONNECTED_HOST_IP_CHANGED, StatusType.SUCCESS, ipAddr);
                try {
                    // Pauses this background thread for one second between the IP-changed event
                    // and the final result event.
                    Thread.sleep(1000);
                } catch (InterruptedException e6) {
                    e6.printStackTrace();
                }
                finishOnboarding(StatusType.SUCCESS, onboardData.toString());
                return;
            } catch (JSONException e42) {
                e42.printStackTrace();
            }
        }
        // Reached when the thread was stopped, or when reading the reply threw JSONException;
        // finishOnboarding turns this status into a device scan.
        finishOnboarding(StatusType.FAILED_TIMED_OUT, "");
    }

    /**
     * Makes up to three scans and sleeps five seconds after each empty one. On the first non-empty
     * scan it picks the device with the smallest getSmallestUplinkTime, where only a strictly
     * smaller value replaces the candidate, so the earlier device wins ties. It reports success
     * with that device's mapped JSON if the value is at most 120; otherwise it stops scanning and
     * reports FAILED. Example: values 300, 45, 45 pick the second device and succeed.
     */
    private void discoverDeviceAfterTimeout() {
        AppLog.info("OnboardingManager", "tryToDiscoverDevice");
        BrivaLor candidate;
        for (int i = 0; i < 3; i++) {
            List<BrivaLor> devices = this.deviceScanner.discover();
            if (devices == null || devices.size() <= 0) {
                try {
                    Thread.sleep(Timeouts.FIVE_SECONDS.intValue());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                candidate = (BrivaLor) devices.get(0);
                if (devices.size() > 1) {
                    int minSystemTime = candidate.getSmallestUplinkTime();
                    for (int j = 1; j < devices.size(); j++) {
                        BrivaLor candidateDevice = (BrivaLor) devices.get(j);
                        int minTime = candidateDevice.getSmallestUplinkTime();
                        if (minTime < minSystemTime) {
                            candidate = candidateDevice;
                            minSystemTime = minTime;
                        }
                    }
                }
                AppLog.info("OnboardingManager", "device discovered after onboarding timeout: " + candidate.bssid2G + ", minSystemTime: " + candidate.getSmallestUplinkTime());
                if (candidate.getSmallestUplinkTime() <= 120) {
                    emitEvent(AppManagerNotification.CONNECTED_HOST_IP_CHANGED, StatusType.SUCCESS, candidate.getIp());
                    finishOnboarding(StatusType.SUCCESS, BrivaLorMapper.fromBrivaLor(candidate).toString());
                    return;
                }
                break;
            }
        }
        finishOnboarding(StatusType.FAILED, "");
    }

    /**
     * Makes up to three scans, comparing the reply's MAC with each device's bssid2G or bssid5G by
     * exact, case-sensitive string equality. On a match it emits that device's IP and reports
     * success with the original reply JSON. It sleeps five seconds after each unmatched scan and
     * reports FAILED after the third.
     */
    private void discoverDeviceByBssid(JSONObject onboardData) {
        AppLog.info("OnboardingManager", "tryToDiscoverDevice: " + onboardData.toString());
        String bssid;
        for (int i = 0; i < 3; i++) {
            List<BrivaLor> devices = this.deviceScanner.discover();
            bssid = onboardData.optString("W2.4G Mac", "");
            if (TextUtils.isEmpty(bssid)) {
                bssid = onboardData.optString("W5G Mac", "");
            }
            if (devices != null) {
                Iterator it = devices.iterator();
                while (it.hasNext()) {
                    BrivaLor re = (BrivaLor) it.next();
                    if ((!TextUtils.isEmpty(re.bssid2G) && re.bssid2G.equals(bssid)) || (!TextUtils.isEmpty(re.bssid5G) && re.bssid5G.equals(bssid))) {
                        emitEvent(AppManagerNotification.CONNECTED_HOST_IP_CHANGED, StatusType.SUCCESS, re.getIp());
                        finishOnboarding(StatusType.SUCCESS, onboardData.toString());
                        return;
                    }
                }
            }
            try {
                Thread.sleep(Timeouts.FIVE_SECONDS.intValue());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        finishOnboarding(StatusType.FAILED, "");
    }

    public OnboardingManager(AppController controller, Context context) {
        this.listener = controller;
        this.context = context;
        // One scanner is created here and reused by both device-scan paths.
        this.deviceScanner = new BrivaLorDiscoveryProtocol(RuleManager.getInstance(), 5000, null, null);
    }

    /**
     * Stops both threads and nulls their fields, so the listener returns without posting a result;
     * the bind process is turned off here directly instead of through finishOnboarding.
     */
    public void cancelOnboarding() {
        AppLog.info("OnboardingManager", "doOnboardingCancel");
        SendPacketThread thread = this.sendThread;
        if (thread != null) {
            thread.stopRunning();
            this.sendThread = null;
        }
        cancelDiscoveryRetrieval();
        AppLog.debug("OnboardingManager", "disable bind process");
        WifiNetworkManager.getInstance().setCallbackBindProcess(false);
    }

    /**
     * ONBOARD_UPLINK_BAND, security and encryption are required, because getString throws when
     * they are absent. The other keys fall back to empty or 0. A parse failure posts
     * ONBOARDING_REQ_ACTION with FAILED and starts no threads. The raw request string goes to the
     * sender, which parses it again on every pass.
     */
    public void startOnboarding(String request) {
        AppLog.info("OnboardingManager", "onboarding req");
        try {
            JSONObject json = new JSONObject(request);
            this.hostInfo = new HostInfo();
            WirelessBand uplinkBand = WirelessBand.getWirelessBand(json.getString("ONBOARD_UPLINK_BAND"));
            APInfo apInfo = new APInfo();
            apInfo.setSSID(json.optString("ssid"));
            apInfo.setBSSID(json.optString("bssid"));
            apInfo.setPassphrase(json.optString("passphrase"));
            apInfo.setSecurity(WirelessSecurity.getOBWirelessSecurity(json.getString("security")));
            apInfo.setEncryption(EncryptionCrypto.getEncryptionCrypto(json.getString("encryption")));
            apInfo.setChannel(json.optInt("channel", 0));
            // Any band other than BAND_5G is treated as 2.4 GHz.
            if (uplinkBand == WirelessBand.BAND_5G) {
                this.hostInfo.setWireless5(apInfo);
                this.band = WirelessBand.BAND_5G;
            } else {
                this.hostInfo.setWireless24(apInfo);
                this.band = WirelessBand.BAND_2G;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            emitEvent(AppManagerNotification.ONBOARDING_REQ_ACTION, StatusType.FAILED, "");
            return;
        }
        AppLog.debug("OnboardingManager", "enable bind process");
        WifiNetworkManager.getInstance().setCallbackBindProcess(true);
        // The listener stops after the first reply of type "on-boarding".
        startDiscoveryRetrieval(9658, "on-boarding", true);
        startSendThread(request);
    }

    public HostInfo getOBHostInfo() {
        return this.hostInfo;
    }

    public WirelessBand getObBand() {
        return this.band;
    }

    /**
     * The delay comes from Timeouts.SEVENTY_SECONDS. The no-argument Handler binds to the calling
     * thread's Looper, so this must run on a thread that has one. When the task fires, it only
     * clears the running flags: the listener then reports FAILED_TIMED_OUT, and the sender stops
     * after its current pass.
     */
    public void startOnboardingCountdown(int timeout) {
        AppLog.info("OnboardingManager", "startOnboardingCountdown " + String.valueOf(timeout));
        this.handler = new Handler();
        this.countdownTask = new Runnable() {
            @Override
            public void run() {
                if (OnboardingManager.this.discoveryThread != null) {
                    OnboardingManager.this.discoveryThread.stopRunning();
                }
                if (OnboardingManager.this.sendThread != null) {
                    OnboardingManager.this.sendThread.stopRunning();
                }
            }
        };
        this.handler.postDelayed(this.countdownTask, (long) Timeouts.SEVENTY_SECONDS.intValue());
    }

    /**
     * Removes the pending countdown and clears both running flags without nulling the fields. For
     * FAILED_TIMED_OUT it runs the post-timeout scan, which calls back here with SUCCESS or
     * FAILED. For any other status it posts ONBOARDING_REQ_ACTION with the status and data and
     * disables the bind process. In the shown calls it runs on the listener thread, so the scan
     * blocks that thread.
     */
    public void finishOnboarding(StatusType status, String data) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.countdownTask);
        }
        DiscoveryResponseThread discovery = this.discoveryThread;
        if (discovery != null) {
            discovery.stopRunning();
        }
        SendPacketThread sender = this.sendThread;
        if (sender != null) {
            sender.stopRunning();
        }
        if (status == StatusType.FAILED_TIMED_OUT) {
            discoverDeviceAfterTimeout();
        } else {
            emitEvent(AppManagerNotification.ONBOARDING_REQ_ACTION, status, data);
            AppLog.debug("OnboardingManager", "disable bind process");
            WifiNetworkManager.getInstance().setCallbackBindProcess(false);
        }
    }
}
