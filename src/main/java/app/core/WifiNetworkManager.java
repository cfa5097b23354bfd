/*
 * Keeps one shared helper for the device's Wi-Fi: it reads the current connection, scan results
 * and saved networks, adds, removes, reprioritises and selects saved networks, and converts
 * platform values into APInfo objects and display strings. Registered listeners are held in three
 * lists and are called only when the matching notify method runs. startNetworkRequest creates a
 * BindingNetworkCallback that tracks the Wi-Fi network the system offers, can bind the whole
 * process to it, and posts AVAILABLE, LOSING and LOST events on the default EventBus. connect
 * picks a path by SDK level: Android 10 and later go through DeviceInfoManager, and older versions
 * edit and enable saved configurations directly.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.notify.NetworkStatusEvent;
import app.wifi.DeviceInfoManager;
import com.jaltatia.hellotp.shared.NetworkStatusType;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.common.APInfo;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class WifiNetworkManager {

    /**
     * Created on the first getInstance call, so every caller after that shares the same listeners,
     * callback and processBound flag.
     */
    private static WifiNetworkManager instance;
    /**
     * Holds MessageListener objects from addConnectionListener. Both notifyConnectionFailure and
     * notifyBssidListeners go through this one list.
     */
    private Vector connectionListeners = new Vector();
    /**
     * Holds ScanListener objects. Each one is cast back to ScanListener when notifyScanListeners
     * walks the list.
     */
    private Vector scanListeners = new Vector();
    /**
     * Holds StringPairListener objects. Each one receives the ssid and bssid pair passed to
     * notifyStatusListeners.
     */
    private Vector statusListeners = new Vector();
    /**
     * Rebuilt on every startNetworkRequest call: a Wi-Fi-only request that asks for the
     * NOT_RESTRICTED capability.
     */
    private NetworkRequest networkRequest;
    /**
     * Goes up by one only after both requestNetwork and registerNetworkCallback return without
     * throwing.
     */
    private int requestCount = 0;
    /**
     * Shared between this class and BindingNetworkCallback. It becomes true once the process has
     * been bound to the callback's network. A new callback clears it, and so do onLosing and
     * onLost, so the next onAvailable binds again.
     */
    private boolean processBound = false;
    /**
     * The callback from the latest startNetworkRequest call, or null before the first one.
     * setCallbackBindProcess and getAvailableNetwork read it.
     */
    BindingNetworkCallback callback;


    private WifiNetworkManager() {
    }

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static WifiNetworkManager getInstance() {
        if (instance == null) {
            instance = new WifiNetworkManager();
        }
        return instance;
    }

    /**
     * Remembers the latest network the system reports, binds the process to it when bindProcess is
     * set, and posts each state change as a NetworkStatusEvent.
     */
    class BindingNetworkCallback extends ConnectivityManager.NetworkCallback {
        private boolean bindProcess;
        private Network network;
        private Context context;

        /**
         * Clears the outer processBound flag, so the first onAvailable this callback receives can
         * bind even if an earlier callback had already bound the process.
         */
        public BindingNetworkCallback(Context context,
                                      boolean bindProcess) {
            this.context = context;
            this.bindProcess = bindProcess;
            processBound = false;
            this.network = null;
        }

        public Network getNetwork() {
            return this.network;
        }

        /**
         * Turning binding on after a network is already known binds at once, because onAvailable
         * may already have fired with binding off. Turning it off does not unbind the process.
         */
        public void setBindProcess(boolean bindProcess) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "setBindProcess: " + bindProcess);
            this.bindProcess = bindProcess;
            if (this.bindProcess && this.network != null) {
                bindProcessToNetwork(context, this.network);
                processBound = true;
            }
        }

        /**
         * Stores the network for getAvailableNetwork. The processBound check stops a repeated
         * onAvailable from binding again until onLosing or onLost clears the flag. The AVAILABLE
         * event is posted whether or not a bind happened.
         */
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            this.network = network;
            if (bindProcess && processBound == false) {
                bindProcessToNetwork(context, network);
                processBound = true;
            }
            EventBus.getDefault().post(new NetworkStatusEvent(NetworkStatusType.AVAILABLE, network));
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }

        /**
         * Keeps the network reference but clears processBound, so a following onAvailable binds
         * again. The current process binding is left in place.
         */
        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
            this.network = network;
            processBound = false;
            EventBus.getDefault().post(new NetworkStatusEvent(NetworkStatusType.LOSING, network));
        }

        /**
         * Clears the stored network. The process is unbound only when its bound network equals the
         * lost one, so a binding to some other network survives.
         */
        @Override
        public void onLost(Network network) {
            super.onLost(network);
            this.network = null;
            processBound = false;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null && network.equals(cm.getBoundNetworkForProcess())) {
                bindProcessToNetwork(context, null);
            }
            EventBus.getDefault().post(new NetworkStatusEvent(NetworkStatusType.LOST, network));
        }

    }

    /**
     * Returns false when the context or the ConnectivityManager is missing. Otherwise it returns
     * true only when the active network reports the CONNECTED state, whatever its transport type.
     */
    private boolean hasActiveConnection(Context context) {
        if (context == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "context is null");
            return false;
        }
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "ConnectivityManager is null");
            return false;
        }
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED);
    }


    /**
     * Turns the WifiManager WIFI_STATE_* codes into labels. Any other value, including
     * WIFI_STATE_UNKNOWN, gives "Unknown".
     */
    public String wifiStateToString(int wifiState) {
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLING:
                return "Disabling";
            case WifiManager.WIFI_STATE_DISABLED:
                return "Disabled";
            case WifiManager.WIFI_STATE_ENABLING:
                return "Enabling";
            case WifiManager.WIFI_STATE_ENABLED:
                return "Enabled";
            default:
                return "Unknown";
        }
    }

    /**
     * Only FAILED, SUSPENDED and BLOCKED count as errors. Every other detailed state, including
     * DISCONNECTED, returns false.
     */
    public boolean isErrorState(NetworkInfo.DetailedState errorState) {
        if (errorState.equals(NetworkInfo.DetailedState.FAILED)) {
            return true;
        }
        if (errorState.equals(NetworkInfo.DetailedState.SUSPENDED)) {
            return true;
        }
        if (errorState.equals(NetworkInfo.DetailedState.BLOCKED)) {
            return true;
        }
        return false;
    }

    /**
     * Accepts channels 1 to 14 only, which is the 2.4 GHz range. A 5 GHz result such as 36, or the
     * -1 that frequencyToChannel returns for an unknown frequency, gives false.
     */
    public boolean isValidChannel(int channel) {
        if (channel > 0 && channel <= 14) {
            return true;
        }
        return false;
    }

    public boolean isConnected(Context context) {
        return hasActiveConnection(context);
    }

    /**
     * Compares type names without regard to case, so "wifi" matches "WIFI". Any matching entry
     * that reports isAvailable is enough to return true.
     */
    public boolean isNetworkTypeAvailable(final Context context, final String networkType) {
        if (context == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "isConnectedToNetwork : context is null");
            return false;
        }

        ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        for (NetworkInfo networkInfo : connManager.getAllNetworkInfo()) {
            if (networkInfo.getTypeName().equalsIgnoreCase(networkType) && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first entry whose type name matches and returns that entry's connected state.
     * Later entries with the same name are never checked.
     */
    public boolean isNetworkTypeConnected(final Context context, final String networkType) {
        if (context == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "isConnectedToNetwork : context is null");
            return false;
        }

        ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        for (NetworkInfo networkInfo : connManager.getAllNetworkInfo()) {
            if (networkInfo.getTypeName().equalsIgnoreCase(networkType)) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * getBssid lower-cases the current BSSID, so the bssid argument must be lower-case too:
     * "AA:BB:CC:DD:EE:FF" will not match. An empty current SSID or BSSID returns false before any
     * comparison.
     */
    public boolean isConnectedTo(Context context, String ssid, String bssid) {
        String connectedSsid = getSsid(context);
        String connectedBssid = getBssid(context);
        if (TextUtils.isEmpty(connectedSsid)) {
            return false;
        }
        if (TextUtils.isEmpty(connectedBssid)) {
            return false;
        }
        return connectedSsid.equals(ssid) && connectedBssid.equals(bssid);
    }

    /**
     * Returns false when the WifiManager service is unavailable, and otherwise the radio's enabled
     * state.
     */
    public boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    /**
     * Maps -90 to -40 dBm linearly onto levels 0 to range-1 and clamps anything outside that span.
     * For rssi -65 and range 5: (-65+90)*4/50 = 2.0, giving 2. For -41: 49*4/50 = 3.92, which the
     * int cast truncates to 3. Only -40 or stronger reaches 4.
     */
    public static int rssiToLevel(final int rssi, final int range) {
        if (rssi <= -90) {
            return 0;
        }
        if (rssi >= -40) {
            return range - 1;
        }
        return (int) ((float) (rssi - -90) * (range - 1) / (50f));
    }

    /**
     * Reports a failure to every connection listener.
     */
    public void notifyConnectionFailure(String message) {
        for (int i = 0; i < connectionListeners.size(); i++) {
            ((MessageListener) connectionListeners.get(i)).onFailure(message);
        }
    }

    /**
     * Tells each registered scan listener, in the order they were added, that results can be read.
     * It passes no data, so listeners fetch results themselves, for example with
     * getScanResultList.
     */
    public void notifyScanListeners() {
        for (int i = 0; i < scanListeners.size(); i++) {
            ((ScanListener) scanListeners.get(i)).onScanResultsAvailable();
        }
    }

    /**
     * Hands the same ssid and bssid pair to each status listener in the order they were added.
     */
    public void notifyStatusListeners(String ssid, String bssid) {
        for (int i = 0; i < statusListeners.size(); i++) {
            ((StringPairListener) statusListeners.get(i)).onPair(ssid, bssid);
        }
    }

    /**
     * Strips surrounding quotes from the SSID and BSSID that WifiInfo reports. The channel comes
     * from frequencyToChannel, so 5180 MHz becomes 36 and an unknown frequency becomes -1.
     */
    public APInfo connectionInfoToApInfo(WifiInfo connectionInfo) {
        APInfo apInfo = new APInfo();
        apInfo.setBSSID(stripQuotes(connectionInfo.getBSSID()));
        apInfo.setSSID(stripQuotes(connectionInfo.getSSID()));
        apInfo.setChannel(frequencyToChannel(connectionInfo.getFrequency()));
        apInfo.setRSSI(connectionInfo.getRssi());
        return apInfo;
    }

    /**
     * Uses the connection listener list, so the same MessageListener objects get both this
     * onReceive call and the failures from notifyConnectionFailure.
     */
    public void notifyBssidListeners(String ssid) {
        for (int i = 0; i < connectionListeners.size(); i++) {
            ((MessageListener) connectionListeners.get(i)).onReceive(ssid);
        }
    }

    /**
     * Removes every saved configuration whose unquoted SSID equals ssid or whose BSSID equals
     * bssid. A null argument turns off that half of the match. A null saved list is treated as
     * empty.
     */
    public void removeConfiguredNetworks(Context context, String ssid, String bssid) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return;
        }
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations == null) {
            configurations = Collections.emptyList();
        }

        for (WifiConfiguration configuration : configurations) {
            if ((ssid != null && (configuration.SSID != null && stripQuotes(configuration.SSID).equals(ssid)))
                    || (bssid != null && (configuration.BSSID != null && stripQuotes(configuration.BSSID).equals(bssid)))) {
                AppLog.info(WifiNetworkManager.class.getSimpleName(), "remove wifi config found " +
                        configuration.SSID + " " + configuration.BSSID);
                // Failures of removeNetwork and saveConfiguration are only logged. The loop goes
                // on and the method returns normally.
                boolean result = wifiManager.removeNetwork(configuration.networkId);
                if (!result) {

                    AppLog.warn(WifiNetworkManager.class.getSimpleName(), "remove network result: " + result);
                }
                // Saves after each removal rather than once at the end, so removals that already
                // succeeded are kept if a later one fails.
                result = wifiManager.saveConfiguration();
                if (!result) {

                    AppLog.warn(WifiNetworkManager.class.getSimpleName(), "save configuration result: " + result);
                }
            }
        }
    }

    /**
     * Removes the listener if it is present and does nothing otherwise. The two remove methods
     * below follow the same rule.
     */
    public void removeScanListener(ScanListener fragment) {
        if (scanListeners.contains(fragment)) {
            scanListeners.remove(fragment);
        }
    }

    public void removeStatusListener(StringPairListener fragment) {
        if (statusListeners.contains(fragment)) {
            statusListeners.remove(fragment);
        }
    }

    public void removeConnectionListener(MessageListener fragment) {
        if (connectionListeners.contains(fragment)) {
            connectionListeners.remove(fragment);
        }
    }


    /**
     * Turns Wi-Fi off and then on again straight away. Both setWifiEnabled results are ignored, so
     * the caller cannot tell whether the radio actually restarted.
     */
    public void resetWifi(Context context) {
        AppLog.debug(WifiNetworkManager.class.getSimpleName(), "resetWifiInterface()");
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return;
        }
        wifiManager.setWifiEnabled(false);
        wifiManager.setWifiEnabled(true);
    }

    /**
     * Returns whether the scan request was accepted. Results come later through getScanResults and
     * are not passed to listeners here.
     */
    public boolean startScan(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return false;
        }
        return wifiManager.startScan();
    }

    /**
     * Disconnects first, then enables the chosen network with attemptConnect set to true. After
     * that it raises the network's priority. Only the enableNetwork result is returned; the
     * priority update is just logged.
     */
    public boolean selectNetwork(Context context, WifiConfiguration config) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return false;
        }
        if (config == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "wifi config is null");
            return false;
        }
        AppLog.debug(WifiNetworkManager.class.getSimpleName(), "selectNetwork: " + config.SSID + ", " + config.BSSID);
        wifiManager.disconnect();
        boolean result = wifiManager.enableNetwork(config.networkId, true);
        AppLog.debug(WifiNetworkManager.class.getSimpleName(), "enable network result: " + result + " " + Integer.toString(config.networkId));
        updateToHighestPriority2(context, config);
        return result;
    }

    /**
     * Returns false when WifiManager is missing, and otherwise whatever the platform's
     * setWifiEnabled returns.
     */
    public boolean setWifiEnabled(Context context, boolean b) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return false;
        }
        return wifiManager.setWifiEnabled(b);
    }

    /**
     * The processBound parameter hides the field of the same name. It only sets the new callback's
     * bindProcess, and the constructor call below is what resets the shared field. Any exception
     * is logged and leaves the method without changing requestCount.
     */
    public void startNetworkRequest(Context context, boolean processBound) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "ConnectivityManager is null, unable to start network request");
            return;
        }
        try {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            networkRequest = builder.build();
            // Each call replaces the stored callback and networkRequest; the callback from the
            // earlier call is unregistered first.
            if (callback != null) {
                try {
                    // The callback may already have been unregistered by the system or elsewhere.
                    // That IllegalArgumentException is logged so a new callback can still be set
                    // up.
                    cm.unregisterNetworkCallback(callback);
                } catch (IllegalArgumentException e) {
                    AppLog.warn(WifiNetworkManager.class.getSimpleName(), Log.getStackTraceString(e));
                }
            }
            // Building the callback resets the outer processBound to false before any network is
            // reported to it.
            callback = new BindingNetworkCallback(context, processBound);
            // The same callback is given to both requestNetwork and registerNetworkCallback. If
            // either call throws, the outer catch logs it, and callback still points at the new
            // object.
            cm.requestNetwork(networkRequest, callback);
            cm.registerNetworkCallback(networkRequest, callback);
            requestCount++;
        } catch (Exception e) {
            AppLog.warn(WifiNetworkManager.class.getSimpleName(), Log.getStackTraceString(e));
        }
    }

    /**
     * Passing null clears the process binding, which is how onLost unbinds. Exceptions are logged
     * and not thrown again, so callbacks still post their events afterwards.
     */
    private void bindProcessToNetwork(Context context, Network network) {
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            connectivityManager.bindProcessToNetwork(network);
        } catch (Exception e) {
            AppLog.warn(WifiNetworkManager.class.getSimpleName(), Log.getStackTraceString(e));
        }
    }

    /**
     * When the first character is a quote, it drops the first and the last character without
     * checking that the last one is a quote. For example, "\"Home\"" becomes Home. Null, empty,
     * and unquoted values come back unchanged.
     */
    public String stripQuotes(String field) {
        String rval = field;
        if (!TextUtils.isEmpty(field) && field.charAt(0) == '\"') {
            rval = field.substring(1, field.length() - 1);
        }
        return rval;
    }

    /**
     * Demotes every saved network whose priority is 99999 or more to 99998, then sets the given
     * config to 99999. For example, saved priorities 99999 and 5 become 99998 and 5, and the
     * target ends up alone at the top.
     */
    public void updateToHighestPriority2(Context context, WifiConfiguration config) {
        AppLog.debug(WifiNetworkManager.class.getSimpleName(), "updateToHighestPriority()");
        // Moves the connecting network to the highest priority

        AppLog.debug(WifiNetworkManager.class.getSimpleName(), "SSID: " + config.SSID + "  BSSID: " + config.BSSID + "  Network ID: " + config.networkId);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return;
        }
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations == null) {
            configurations = Collections.emptyList();
        }

        for (WifiConfiguration wifiConfiguration : configurations) {
            if (wifiConfiguration.priority >= 99999) {
                wifiConfiguration.priority = 99998;
                wifiManager.updateNetwork(wifiConfiguration);
            }
        }

        // The priority is written into the passed config object itself, and updateNetwork is
        // called with it. The result is only logged, so a failed update goes unnoticed by callers.
        config.priority = 99999;
        int updateResult = wifiManager.updateNetwork(config);
        AppLog.debug(WifiNetworkManager.class.getSimpleName(), "updateStatus: " + updateResult);
    }

    /**
     * Removes saved entries that match the SSID or BSSID first, so the new entry does not sit next
     * to an older copy. addNetwork returning -1 gives false. The result is a boxed Boolean.
     */
    public Boolean addWifiConfiguration(Context context, APInfo apInfo) {
        AppLog.debug(WifiNetworkManager.class.getSimpleName(), "add wifi configuration - bssid: " + apInfo.getBSSID() + ", ssid: " + apInfo.getSSID());
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return false;
        }

        removeConfiguredNetworks(context, apInfo.getSSID(), apInfo.getBSSID());

        WifiConfiguration wifiConfig = createWifiConfiguration(context, apInfo);
        wifiConfig.networkId = wifi.addNetwork(wifiConfig);
        AppLog.debug(WifiNetworkManager.class.getSimpleName(), "Add network returned: " + wifiConfig.networkId);
        if (wifiConfig.networkId == -1) {
            return false;
        }
        return true;
    }

    /**
     * Ignores a listener that is already in the list, as decided by contains. The two add methods
     * below follow the same rule.
     */
    public void addScanListener(ScanListener scanFragment) {
        if (!scanListeners.contains(scanFragment)) {
            scanListeners.add(scanFragment);
        }
    }

    public void addStatusListener(StringPairListener fragment) {
        if (!statusListeners.contains(fragment)) {
            statusListeners.add(fragment);
        }
    }

    public void addConnectionListener(MessageListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * Android 10 (Q) and later go through DeviceInfoManager. Older versions edit saved
     * configurations through WifiManager.
     */
    public String connect(Context context, APInfo apInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return connectWithSuggestion(context, apInfo);
        } else {
            return connectLegacy(context, apInfo);
        }
    }

    /**
     * Reports "Success" as soon as the request is handed to DeviceInfoManager, not when the
     * connection is made. An empty passphrase is passed on as null. The BSSID is not passed.
     */
    private String connectWithSuggestion(Context context, APInfo apInfo) {
        if (apInfo == null) {
            return "Connection Failed";
        }
        if (TextUtils.isEmpty(apInfo.getPassphrase())) {
            DeviceInfoManager.getInstance().connect(apInfo.getSSID(), null, null);
        } else {
            DeviceInfoManager.getInstance().connect(apInfo.getSSID(), apInfo.getPassphrase(), null);
        }
        return "Success";
    }

    /**
     * Returns "Success" without doing anything when the device is already on this SSID and BSSID.
     * The BSSID check relies on the lower-cased value from getBssid. Otherwise it reuses a saved
     * network with the same SSID, or adds a new one, and then selects it.
     */
    private String connectLegacy(Context context, APInfo apInfo) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return "Connection Failed";
        }
        String ssid = getSsid(context);
        String bssid = getBssid(context);
        if (!TextUtils.isEmpty(ssid) && ssid.equals(apInfo.getSSID()) && !TextUtils.isEmpty(bssid) && bssid.equals(apInfo.getBSSID())) {
            return "Success";
        } else {
            // The lookup matches on SSID alone. A saved entry with the same name but a different
            // BSSID is reused as it is, without its BSSID or passphrase being updated.
            WifiConfiguration config = findConfiguredNetwork(context, apInfo);
            if (config == null) {
                config = createWifiConfiguration(context, apInfo);
                config.networkId = wifiManager.addNetwork(config);
                AppLog.debug(WifiNetworkManager.class.getSimpleName(), "Add network returned: " + config.networkId);
                if (config.networkId == -1) {
                    return "Connection Failed";
                }
            }
            if (selectNetwork(context, config) == true) {
                return "Success";
            } else {
                return "Connection Failed";
            }
        }
    }

    /**
     * Builds a new WifiConfiguration that has not been added to WifiManager yet. Its networkId is
     * only set when the caller passes it to addNetwork.
     */
    private WifiConfiguration createWifiConfiguration(Context context, APInfo apInfo) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        AppLog.debug(WifiNetworkManager.class.getSimpleName(), "createWifiConfiguration: " + apInfo.getSSID() + " " + apInfo.getBSSID());
        fillWifiConfiguration(wifiConfig, apInfo);
        return wifiConfig;
    }

    /**
     * Returns channel numbers for the 2.4 GHz and 5 GHz bands. Frequencies between channel centres
     * are truncated by integer division, so 2414 MHz gives channel 1.
     */
    public int frequencyToChannel(int frequency) {
        if (frequency >= 2412 && frequency <= 2484) {
            // 2.4 GHz band: 2412 MHz is channel 1 and each channel is 5 MHz apart, so 2437 gives
            // (25 / 5) + 1 = 6. 2484 is channel 14, which does not follow the 5 MHz spacing and is
            // handled on its own.
            if (frequency == 2484) {
                return 14;
            }
            return (frequency - 2412) / 5 + 1;
        } else if (frequency >= 5170 && frequency <= 5825) {
            // 5 GHz band: 5170 MHz counts as channel 34, with one channel every 5 MHz. So 5180
            // gives 36 and 5825 gives (655 / 5) + 34 = 165.
            return (frequency - 5170) / 5 + 34;
        } else {
            // Anything outside both ranges, such as 0 or a 6 GHz frequency, gives -1.
            return -1;
        }
    }

    /**
     * Returns the first saved configuration whose unquoted SSID equals the APInfo SSID. A null
     * APInfo, an empty SSID, or a missing WifiManager gives null.
     */
    private WifiConfiguration findConfiguredNetwork(Context context, APInfo apInfo) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return null;
        }
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations == null) {
            configurations = Collections.emptyList();
        }
        for (WifiConfiguration configuration : configurations) {
            if (apInfo != null && !TextUtils.isEmpty(apInfo.getSSID()) && configuration != null && !TextUtils.isEmpty(configuration.SSID)) {
                if (apInfo.getSSID().equals(stripQuotes(configuration.SSID))) {
                    return configuration;
                }
            }
        }
        return null;
    }

    /**
     * Copies the scan values unchanged, without stripping quotes. The RSSI is the scan level in
     * dBm, and the channel is derived from the frequency.
     */
    public APInfo toApInfo(ScanResult result) {
        APInfo apInfo = new APInfo();
        apInfo.setBSSID(result.BSSID);
        apInfo.setSSID(result.SSID);
        apInfo.setChannel(frequencyToChannel(result.frequency));
        apInfo.setRSSI(result.level);
        apInfo.setCapabilities(result.capabilities);
        return apInfo;
    }

    /**
     * Turns eleven detailed states into labels. Any other state, such as VERIFYING_POOR_LINK,
     * becomes "Unknown".
     */
    public String stateToString(NetworkInfo.DetailedState state) {
        String s = null;
        if (state.equals(NetworkInfo.DetailedState.AUTHENTICATING)) {
            s = "Authenticating";
        } else if (state.equals(NetworkInfo.DetailedState.CONNECTED)) {
            s = "Connected";
        } else if (state.equals(NetworkInfo.DetailedState.CONNECTING)) {
            s = "Connecting";
        } else if (state.equals(NetworkInfo.DetailedState.DISCONNECTED)) {
            s = "Disconnected";
        } else if (state.equals(NetworkInfo.DetailedState.DISCONNECTING)) {
            s = "Disconnecting";
        } else if (state.equals(NetworkInfo.DetailedState.FAILED)) {
            s = "Failed";
        } else if (state.equals(NetworkInfo.DetailedState.IDLE)) {
            s = "Idle";
        } else if (state.equals(NetworkInfo.DetailedState.OBTAINING_IPADDR)) {
            s = "Obtaining IP Address";
        } else if (state.equals(NetworkInfo.DetailedState.SCANNING)) {
            s = "Scanning";
        } else if (state.equals(NetworkInfo.DetailedState.SUSPENDED)) {
            s = "Suspended";
        } else if (state.equals(NetworkInfo.DetailedState.BLOCKED)) {
            s = "Blocked";
        } else {
            s = "Unknown";
        }
        return s;
    }

    /**
     * Only configurations whose status is DISABLED are switched to ENABLED and written back. All
     * others are skipped. saveConfiguration runs once after the loop, even when nothing changed,
     * and is skipped only when the saved list is null.
     */
    public void enableAllConfigurations(Context context) {
        AppLog.debug(WifiNetworkManager.class.getSimpleName(), "enableAllWifiConfiguration()");
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return;
        }
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "Number of configured networks: " + configurations.size());
            for (WifiConfiguration configuration : configurations) {
                if (configuration.status == WifiConfiguration.Status.DISABLED) {
                    configuration.status = WifiConfiguration.Status.ENABLED;
                } else {
                    continue;
                }
                int updateResult = wifiManager.updateNetwork(configuration);
                if (updateResult < 0) {
                    AppLog.warn(WifiNetworkManager.class.getSimpleName(), "update network result: -1");
                } else {
                    AppLog.debug(WifiNetworkManager.class.getSimpleName(), "Network updated. [BSSID: " + configuration.BSSID + "] [Network ID: " + configuration.networkId + "] [SSID: " + configuration.SSID + "] [Status: " + configuration.status + "]");
                }
            }
            boolean saveConfigurationResult = wifiManager.saveConfiguration();
            if (!saveConfigurationResult) {
                AppLog.warn(WifiNetworkManager.class.getSimpleName(), "save configuration result: " + saveConfigurationResult);
            }
        }
    }

    /**
     * Does nothing before the first startNetworkRequest, because there is no callback yet.
     */
    public void setCallbackBindProcess(boolean bind) {
        if (callback != null) {
            callback.setBindProcess(bind);
        }
    }

    /**
     * Returns the first scan result whose SSID, with quotes stripped, equals the argument. A
     * missing WifiManager, a null list, or no match gives null.
     */
    public ScanResult findScanResultBySsid(Context context, String SSID) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return null;
        }
        final List<ScanResult> list = wifiManager.getScanResults();
        for (final ScanResult sr : list == null ? Collections.<ScanResult>emptyList() : list) {
            if (stripQuotes(sr.SSID).equals(SSID)) {
                return sr;
            }
        }
        return null;
    }

    /**
     * Returns null when WifiManager is missing. When there are no results it returns an empty
     * list. Otherwise it converts each ScanResult with toApInfo, in scan order.
     */
    public List getScanResultList(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return null;
        }
        List<APInfo> apInfolist = new ArrayList<>();
        final List<ScanResult> list = wifiManager.getScanResults();
        for (final ScanResult sr : list == null ? Collections.<ScanResult>emptyList() : list) {
            apInfolist.add(toApInfo(sr));
        }
        return apInfolist;
    }

    /**
     * Compares BSSIDs exactly, so case matters. The first match is logged at warn level and
     * returned.
     */
    public ScanResult findScanResultByBssid(Context context, String bssid) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return null;
        }
        final List<ScanResult> list = wifiManager.getScanResults();
        for (final ScanResult sr : list == null ? Collections.<ScanResult>emptyList() : list) {
            if (sr.BSSID.equals(bssid)) {
                AppLog.warn(WifiNetworkManager.class.getSimpleName(), "scanresult SSID: " + sr.SSID + " " + sr.BSSID + " " + sr.capabilities);
                return sr;
            }
        }
        return null;
    }

    /**
     * Every missing piece (context, service, connection info, or SSID) gives an empty string
     * instead of null, so callers can test with TextUtils.isEmpty. A real SSID comes back with its
     * quotes stripped.
     */
    public String getSsid(Context context) {
        if (context == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "context is null");
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }
        String ssid = wifiInfo.getSSID();
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        return stripQuotes(ssid);
    }

    /**
     * The result is lower-cased, so comparisons elsewhere must use lower-case BSSIDs. A missing
     * service, missing connection info, or null BSSID gives an empty string.
     */
    public String getBssid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "WifiManager is null");
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }
        String bssid = wifiInfo.getBSSID();

        if (bssid != null) {
            return stripQuotes(bssid).toLowerCase();
        }
        return "";
    }

    /**
     * An instance wrapper around the static rssiToLevel. For example, rssi -65 with 5 levels gives
     * 2.
     */
    public int getRssiLevel(int rssi, int levels) {
        int level = rssiToLevel(rssi, levels);
        return level;
    }

    /**
     * Returns the network last stored by the current callback. It is null before
     * startNetworkRequest and after onLost.
     */
    public Network getAvailableNetwork() {
        Network network = null;
        if (callback != null) {
            network = callback.getNetwork();
        } else {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "unable to get available network");
        }
        return network;
    }

    /**
     * WifiConfiguration expects quoted SSIDs, so the plain SSID from APInfo is wrapped in quotes
     * here. stripQuotes reverses this when saved entries are read back. Open networks get key
     * management NONE. WEP and WPA are chosen from APInfo's flags.
     */
    private void fillWifiConfiguration(WifiConfiguration wifiConfig, APInfo apInfo) {
        AppLog.debug(WifiNetworkManager.class.getSimpleName(), "updateWifiConfiguration: " + apInfo.getSSID() + " " + apInfo.getBSSID());
        wifiConfig.SSID = "\"" + apInfo.getSSID() + "\"";
        wifiConfig.BSSID = apInfo.getBSSID();
        wifiConfig.status = WifiConfiguration.Status.ENABLED;
        if (apInfo.isOpen()) {
            AppLog.debug(WifiNetworkManager.class.getSimpleName(), "ap is open network");
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            if (apInfo.isWEP()) {

                // The quotes around the WEP key mark it as an ASCII key rather than hex. It goes
                // in slot 0, which wepTxKeyIndex selects for sending.
                wifiConfig.wepKeys[0] = "\"" + apInfo.getPassphrase() + "\"";
                wifiConfig.wepTxKeyIndex = 0;
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            } else {
                // The quotes around the passphrase mark it as a text passphrase rather than a raw
                // hex key. Allowing both the WPA and RSN protocols, and both TKIP and CCMP, lets
                // this entry match WPA and WPA2 access points.
                wifiConfig.preSharedKey = "\"" + apInfo.getPassphrase() + "\"";
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            }
        }
    }
}
