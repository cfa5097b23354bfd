/*
 * Runs the quick setup of a range extender from a presenter that holds a weak view reference. The
 * device scans for Wi-Fi networks, the view picks host access points per band, and the presenter
 * writes uplink and downlink Wi-Fi settings and then applies them. It then subscribes to EventBus
 * so that a SLEEP credential event starts local discovery, guarded by a 90-second timeout, and it
 * recognizes the reconfigured extender by the MAC addresses stored as downlink BSSIDs. The fields
 * are shared by all steps: networkList, scanning and currentTag connect view requests to scan
 * completion, and updateAccessPoints must run before onExtenderFound because it sets successType
 * and the downlink copies.
 */
package com.jaltatia.hellotp.features.setup.smartre;

import app.discovery.DiscoveryOptions;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.notify.CredentialEvent;
import app.notify.DeviceListEntry;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.discovery.DeviceListType;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.model.HostAP;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.shared.DeviceListEvent;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.GetCloudInfoRequest;
import com.midetec.iot.devices.common.GetCloudInfoResponse;
import com.midetec.iot.devices.common.ScanWiFiRequest;
import com.midetec.iot.devices.common.ScanWiFiResponse;
import com.midetec.iot.devices.common.SetDeviceServerRequest;
import com.midetec.iot.devices.brivalor.impl.ApplyChangesRequest;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;
import com.midetec.iot.devices.brivalor.impl.SetDownlinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.SetUplinkWiFiInfoRequest;
import com.midetec.brivalor.linkie.LinkieRE;
import com.midetec.smartplug.linkie.LinkieSmartPlug;

import app.resources4.StringIds;

import app.core.AppController;
import app.core.WifiNetworkManager;

import java.util.List;

import org.apache.commons.lang.BooleanUtils;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.config.AppConfig;
import app.config3.CloudConfigHelper;
import de.greenrobot.event.EventBus;

public class SmartREQuickSetupPresenter extends WeakViewPresenter
        implements SmartREQuickSetupView {

    private static final String TAG = "SmartREQuickSetupPresenter";

    /**
     * A discovered device that reports this address is never accepted as the reconfigured extender
     * by matchesExtenderMac.
     */
    private final static String DEFAULT_IP_ADDRESS = "192.168.0.254";

    private AppController iotClient;
    private Context context;
    private AppConfig networkInfo;
    private DeviceContext deviceContext;
    /**
     * The scan entry whose name equals networkName, looked up again after each successful scan,
     * and used by setWifiEnabled when no host access point has been chosen explicitly.
     */
    private HostAP hostAp = null;
    /**
     * Host network chosen for 2.4 GHz through saveAccessPoint. It takes precedence over hostAp in
     * setWifiEnabled and over the 5 GHz choice in publishApInfo.
     */
    private AccessPoint hostAccessPoint2g = null;
    private AccessPoint hostAccessPoint5g = null;
    /**
     * Copies of the host access points with suffixed SSIDs, built by updateAccessPoints. Their
     * BSSID is later set to the extender's radio MAC and matched against discovered devices.
     */
    private AccessPoint downlinkAccessPoint2g = null;
    private AccessPoint downlinkAccessPoint5g = null;
    private String networkName;
    /**
     * Written by setShowPassword (flag2g) and setSavePassword (flag5g). setWifiEnabled clears one
     * of them, depending on its argument, before passing both to the view.
     */
    private boolean flag2g = false;
    private boolean flag5g = false;
    /**
     * Raw list of HostAP from the last successful scan. It stays null until a scan succeeds, and
     * checkPendingRequest treats null or empty as no networks yet.
     */
    private List networkList = null;
    /**
     * Time in milliseconds when setSavePasswordEnabled last started a scan. It starts at 0, so the
     * first call always scans.
     */
    private long lastScanTime = 0;
    /**
     * True from the scan invoke until any of its callbacks runs. While it is set,
     * checkPendingRequest refuses view requests.
     */
    private boolean scanning = false;
    private SuccessType successType;
    /**
     * Tag of the view request last checked. If a scan completes while it is set, the matching
     * request is run again. It is cleared once the request has been served.
     */
    private String currentTag = null;
    /**
     * Kept so that a network-list request refused during a scan can be replayed with the same
     * band.
     */
    private WirelessBand selectedBand = null;
    /**
     * Reset when discovery starts and set when the extender is matched. The timeout task reads it
     * to skip its error handling.
     */
    private boolean deviceDiscovered = false;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the discovery timeout
     * runs on that thread.
     */
    private Handler handler;

    /**
     * Stores its collaborators and performs no device I/O. networkName is the SSID that each scan
     * result is searched for.
     */
    public SmartREQuickSetupPresenter(AppController appController, Context context,
                                      DeviceContext deviceContext, String networkName) {
        this.iotClient = appController;
        this.context = context;
        this.networkInfo = AppConfig.getOrCreateInstance(context);
        this.deviceContext = deviceContext;
        this.networkName = networkName;
        this.handler = new Handler();
    }

    /**
     * Sends an ApplyChangesRequest with a delay value of 3000 and blocks until the response
     * arrives. The uplink and downlink writes use apply FALSE, so they take effect only through
     * this call.
     */
    private IOTResponse applyBrivaLorChanges() {
        LinkieRE re =
                (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(),
                        deviceContext.getModel());

        ApplyChangesRequest request = new ApplyChangesRequest();
        request.setDelay(3000);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(networkInfo, deviceContext), request);

        return re.invoke(iotRequest);
    }

    /**
     * Asynchronous scan through the device resolved from the context's type and model. It returns
     * without scanning if no device resolves.
     */
    private void scanWiFiNetworks() {
        LinkieRE re =
                (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(),
                        deviceContext.getModel());
        if (null == re) {
            return;
        }
        ScanWiFiRequest request = new ScanWiFiRequest();
        IOTRequest iotRequest = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(networkInfo, deviceContext), request);
        // Set before invoke so that view requests arriving during the scan are refused and their
        // tag is kept for replay.
        scanning = true;
        re.invoke(iotRequest, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                scanning = false;
                // With data present, the access points are regrouped into HostAP entries, and the
                // pending request named by currentTag is replayed: the network list is shown again
                // for selectedBand, or the Wi-Fi info request reruns setWifiEnabled(false).
                if (iotResponse != null && iotResponse.getData() != null) {
                    List<AccessPoint> accessPoints = ((ScanWiFiResponse) iotResponse.
                            getData()).getAccessPoints();
                    networkList = HostAP.getHostAPList(accessPoints);
                    hostAp = HostAP.findNetwork(networkList, networkName);
                    if (isViewAttached() && currentTag != null) {
                        if (currentTag.equals("SmartREQuickSetupActivity.TAG_NETWORK_LIST")) {
                            setWirelessBand(selectedBand);
                        } else if (currentTag.equals(
                                "SmartREQuickSetupActivity.TAG_SETUP_WIFI_INFO_FRAGMENT")) {
                            setWifiEnabled(false);
                        }
                    }
                }

                // Progress is hidden whenever the view is attached, even if the response carried
                // no data.
                if (isViewAttached()) {
                    ((SmartRESetupView) getView()).hideProgress();
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // On error, progress is hidden only for a non-null response, but scanning is
                // always cleared so that later requests are not blocked.
                if (isViewAttached() && iotResponse != null) {
                    ((SmartRESetupView) getView()).hideProgress();
                }

                scanning = false;
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (isViewAttached() && iotResponse != null) {
                    ((SmartRESetupView) getView()).hideProgress();
                }

                scanning = false;
            }
        });
    }

    /**
     * Blocking write of one downlink network. It marks the passed access point enabled, which
     * mutates the caller's object, and takes the band from the point's own band value.
     */
    private IOTResponse setDownlinkWiFi(AccessPoint accessPoint) {
        LinkieRE re =
                (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(),
                        deviceContext.getModel());

        SetDownlinkWiFiInfoRequest request = new SetDownlinkWiFiInfoRequest();
        accessPoint.setEnabled(Boolean.TRUE);
        request.setBand(com.midetec.iot.devices.common.WirelessBand.fromValue(accessPoint.
                getWirelessBand()));
        request.setAccessPoint(accessPoint);
        request.setApply(Boolean.FALSE);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(networkInfo, deviceContext), request);
        return re.invoke(iotRequest);
    }

    /**
     * Blocking write of one uplink (host) network. Unlike the downlink write it does not set
     * enabled, so updateAccessPoints does that first.
     */
    private IOTResponse setUplinkWiFi(AccessPoint accessPoint) {
        LinkieRE re =
                (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(),
                        deviceContext.getModel());

        SetUplinkWiFiInfoRequest request = new SetUplinkWiFiInfoRequest();
        request.setAccessPoint(accessPoint);
        request.setBand(com.midetec.iot.devices.common.WirelessBand.
                fromValue(accessPoint.getWirelessBand()));
        request.setApply(Boolean.FALSE);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(networkInfo, deviceContext), request);

        return re.invoke(iotRequest);
    }

    /**
     * Records the tag before any check so that a running scan can replay the request on
     * completion. It returns true only when no scan is running and at least one network is known.
     * For example, a call before any scan finds networkList null, calls showSsid(tag) and returns
     * false.
     */
    private boolean checkPendingRequest(String tag) {
        currentTag = tag;
        if (scanning) {
            if (isViewAttached()) {
                ((SmartRESetupView) getView()).showError(
                        context.getString(StringIds.scanning_for_networks));
            }

            return false;
        } else if (null == networkList || networkList.size() <= 0) {
            if (isViewAttached()) {
                ((SmartRESetupView) getView()).showSsid(tag);
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * A null response counts as failure.
     */
    private boolean isSuccess(IOTResponse response) {
        return response != null && response.getStatus() == IOTResponseStatus.SUCCESS;
    }

    /**
     * Picks the access points for the confirmation. For each band, the explicit choice wins and
     * hostAp's band comes next. Only when both bands are still null, the saved SSIDs from
     * AppConfig are matched in the scan list, and otherwise the first entry is used.
     */
    @Override
    public void setWifiEnabled(boolean isCheck) {
        if (checkPendingRequest("SmartREQuickSetupActivity.TAG_SETUP_WIFI_INFO_FRAGMENT")) {

            AccessPoint ap2g = hostAccessPoint2g == null ?
                    (null != hostAp && hostAp.hasWireless24() ? hostAp.getWireless24() : null) :
                    hostAccessPoint2g;
            AccessPoint ap5g = hostAccessPoint5g == null ?
                    (null != hostAp && hostAp.hasWireless5() ? hostAp.getWireless5() : null) :
                    hostAccessPoint5g;

            if (null == ap2g && null == ap5g && null != networkList &&
                    networkList.size() > 0) {
                HostAP saved = findMatchingHostAp(
                        networkInfo.getSavedWifiSsid(), networkInfo.getSavedWifiSsid5g()
                );
                if (null != saved) {
                    ap2g = saved.getWireless24();
                    ap5g = saved.getWireless5();
                } else {
                    // Safe to index because the enclosing condition requires a non-empty list.
                    ap2g = ((HostAP) networkList.get(0)).getWireless24();
                    ap5g = ((HostAP) networkList.get(0)).getWireless5();
                }
            }

            // isCheck true clears flag5g, and false clears flag2g, before both flags go to the
            // view.
            if (isCheck) {
                flag5g = false;
            } else {
                flag2g = false;
            }

            if (isViewAttached()) {
                ((SmartRESetupView) getView()).showConfirmation(ap2g, ap5g, flag2g, flag5g, isCheck);
            }

            currentTag = null;
        }
    }

    /**
     * Registers for EventBus before handing the host to the task manager so that the SLEEP
     * CredentialEvent reaches onEventMainThread and starts discovery. The 2.4 GHz host is
     * preferred. If neither host is set, nothing registers and nothing is sent. The isRegistered
     * check keeps repeated calls from registering twice.
     */
    private void publishApInfo() {
        if (null != hostAccessPoint2g) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            iotClient.getTaskManager().connectToNewHost(APInfo.getAPInfo(hostAccessPoint2g));
        } else if (null != hostAccessPoint5g) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            iotClient.getTaskManager().connectToNewHost(APInfo.getAPInfo(hostAccessPoint5g));
        }
    }

    /**
     * Acts only while a scan is running. It shows the scanning message and records the Wi-Fi info
     * tag, so that when the scan completes, setWifiEnabled(false) runs.
     */
    @Override
    public void goToNextStep() {
        if (scanning) {
            if (isViewAttached()) {
                ((SmartRESetupView) getView()).showError(
                        ((TPActivity) getView()).getString(StringIds.scanning_for_networks)
                );
                currentTag = "SmartREQuickSetupActivity.TAG_SETUP_WIFI_INFO_FRAGMENT";
            }
        }
    }

    /**
     * Blocking sequence: store the choices, derive the downlink SSIDs, write the uplink for each
     * chosen band, write both downlinks, and apply if at least one band fully succeeded. On
     * applied success it returns after publishApInfo; otherwise it shows progress.
     */
    @Override
    public void updateAccessPoints(AccessPoint ap2g, AccessPoint ap5g) {
        saveAccessPoint(ap2g);
        setHostAccessPoint(ap5g);

        boolean downlink2gSuccess;
        boolean downlink5gSuccess;
        boolean uplink2gSuccess = true;
        boolean uplink5gSuccess = true;
        boolean set2gDownlink = false;
        boolean set5gDownlink = false;

        // Example: 2.4 GHz "Home" with 5 GHz "Home" gives TWO_BANDS_SAME_SSID and downlinks
        // "Home_2GEXT" and "Home_5GEXT". "Home" with "Home5" gives TWO_BANDS_DIFF_SSID and
        // downlinks "Home_EXT" and "Home5_EXT".
        String postfix2g = "_2GEXT";
        String postfix5g = "_5GEXT";
        if (null != ap2g && null != ap5g) {
            downlinkAccessPoint2g = ap2g.copy();
            downlinkAccessPoint5g = ap5g.copy();
            if (ap2g.getSsid().equals(ap5g.getSsid())) {
                // two different bands with the same ssid
                successType = SuccessType.TWO_BANDS_SAME_SSID;
            } else {
                // two different bands with the different ssid
                successType = SuccessType.TWO_BANDS_DIFF_SSID;
                postfix2g = "_EXT";
                postfix5g = "_EXT";
            }

            set2gDownlink = true;
            set5gDownlink = true;

            downlinkAccessPoint2g.setSsid(ap2g.getSsid() + postfix2g);
            downlinkAccessPoint5g.setSsid(ap5g.getSsid() + postfix5g);
        } else if (null != ap2g) {
            downlinkAccessPoint2g = ap2g.copy();
            downlinkAccessPoint5g = ap2g.copy();
            downlinkAccessPoint2g.setSsid(ap2g.getSsid() + "_EXT");
            downlinkAccessPoint5g.setSsid(ap2g.getSsid() + "_5GEXT");
            set2gDownlink = true;
            successType = SuccessType.ONE_BAND_2G;
        } else if (null != ap5g) {
            downlinkAccessPoint2g = ap5g.copy();
            downlinkAccessPoint5g = ap5g.copy();
            downlinkAccessPoint2g.setSsid(ap5g.getSsid() + "_2GEXT");
            downlinkAccessPoint5g.setSsid(ap5g.getSsid() + "_EXT");
            set5gDownlink = true;
            successType = SuccessType.ONE_BAND_5G;
        }

        // The downlink BSSIDs become the extender's own radio MACs from its device state, which is
        // what matchesExtenderMac later compares against.
        if (null != getBrivaLorState(deviceContext)) {
            downlinkAccessPoint2g.setBssid(getBrivaLorState(deviceContext).getMac2g());
            downlinkAccessPoint5g.setBssid(getBrivaLorState(deviceContext).getMac5g());
        }

        // The uplink flags start true, so a band that is not chosen does not block the apply
        // condition. For example, with only 2.4 GHz chosen and its uplink failing, a successful 5
        // GHz downlink still satisfies the check.
        if (set2gDownlink) {
            // Band and enabled are set on the caller's access point before the uplink write.
            ap2g.setWirelessBand(com.midetec.iot.devices.common.WirelessBand.BAND_2G.getValue());
            ap2g.setEnabled(Boolean.TRUE);
            IOTResponse response = setUplinkWiFi(ap2g);
            AppLog.debug(TAG, "set 2g uplink response: " + response.getMsg());
            if (!isSuccess(response)) {
                uplink2gSuccess = false;
            }
        }

        if (set5gDownlink) {
            ap5g.setWirelessBand(com.midetec.iot.devices.common.WirelessBand.BAND_5G.getValue());
            ap5g.setEnabled(Boolean.TRUE);
            IOTResponse response = setUplinkWiFi(ap5g);
            AppLog.debug(TAG, "set 5g uplink response: " + response.getMsg());
            if (!isSuccess(response)) {
                uplink5gSuccess = false;
            }
        }

        // Each downlink copy is given its target band here, so a copy taken from the 5 GHz point
        // can be written as the 2.4 GHz downlink.
        if (set2gDownlink || set5gDownlink) {
            downlinkAccessPoint2g.setWirelessBand(
                    com.midetec.iot.devices.common.WirelessBand.BAND_2G.getValue());
            IOTResponse response = setDownlinkWiFi(downlinkAccessPoint2g);
            AppLog.debug(TAG, "set 2g downlink response: " + response.getMsg());
            downlink2gSuccess = isSuccess(response);
            downlinkAccessPoint5g.setWirelessBand(
                    com.midetec.iot.devices.common.WirelessBand.BAND_5G.getValue());
            response = setDownlinkWiFi(downlinkAccessPoint5g);
            AppLog.debug(TAG, "set 5g downlink response: " + response.getMsg());
            downlink5gSuccess = isSuccess(response);

            // Apply runs only if, for at least one band, both the downlink and the uplink writes
            // succeeded.
            if ((downlink2gSuccess && uplink2gSuccess) || (downlink5gSuccess && uplink5gSuccess)) {
                IOTResponse resp = applyBrivaLorChanges();
                if (isSuccess(resp)) {
                    // Discovery starts on the SLEEP event; the result is handled in onExtenderFound()
                    publishApInfo();
                    return;
                }
            }

            // Reached when no band fully succeeded or the apply failed.
            if (isViewAttached()) {
                ((SmartRESetupView) getView()).showProgress();
            }
        }

    }

    /**
     * Starts a scan when the argument is true or when more than 60000 ms have passed since the
     * last scan start. lastScanTime is updated even if the scan returned early because no device
     * resolved.
     */
    @Override
    public void setSavePasswordEnabled(boolean savePasswordEnabled) {
        long minuteAgo = System.currentTimeMillis() - 60 * 1000;
        boolean elapsed = minuteAgo > lastScanTime;
        if (savePasswordEnabled || elapsed) {
            scanWiFiNetworks();
            lastScanTime = System.currentTimeMillis();
        }
    }

    @Override
    public void setShowPassword(boolean showPassword) {
        // flag2g is read back by isSavePasswordChecked and consulted by setWifiEnabled.
        this.flag2g = showPassword;
    }

    @Override
    public boolean isSavePasswordChecked() {
        return this.flag2g;
    }

    /**
     * Remembers the band before the pending check, so that a refused request can be replayed with
     * it after the scan.
     */
    @Override
    public void setWirelessBand(WirelessBand wirelessBand) {
        selectedBand = wirelessBand;
        if (this.checkPendingRequest("SmartREQuickSetupActivity.TAG_NETWORK_LIST")) {
            if (isViewAttached()) {
                ((SmartRESetupView) getView()).showNetworks(
                        HostAP.getNetworksByBand(networkList, wirelessBand),
                        wirelessBand
                );
            }

            currentTag = null;
        }
    }

    @Override
    public AccessPoint getSelectedAccessPoint() {
        // Returns the 5 GHz host, the same field written by setHostAccessPoint.
        return this.hostAccessPoint5g;
    }

    @Override
    public void setHostAccessPoint(AccessPoint accessPoint) {
        this.hostAccessPoint5g = accessPoint;
    }

    @Override
    public AccessPoint getHostAccessPoint() {
        // Returns the 2.4 GHz host, the same field written by saveAccessPoint.
        return this.hostAccessPoint2g;
    }

    @Override
    public void setSavePassword(boolean isChecked) {
        // flag5g is read back by hasPasswordChanged and consulted by setWifiEnabled.
        this.flag5g = isChecked;
    }

    @Override
    public boolean hasPasswordChanged() {
        return this.flag5g;
    }


    @Override
    public void saveAccessPoint(AccessPoint ap) {
        this.hostAccessPoint2g = ap;
    }

    @Override
    public boolean isPasswordSaved() {
        // Reports the scanning flag.
        return scanning;
    }

    /**
     * Cloud binding decides first, and BooleanUtils.isTrue treats null as false. Otherwise an
     * empty alias gives false, and any alias other than the fixed default label gives true.
     */
    @Override
    public boolean isManualSetup() {
        String deviceAlias = deviceContext.getDeviceAlias();
        AppLog.info(TAG, "deviceAlias: " + deviceAlias);
        if (BooleanUtils.isTrue(deviceContext.isBoundToCloud())) {
            return true;
        } else if (deviceAlias.length() == 0) {
            return false;
        } else {
            return !deviceAlias.equals("My Wi-Fi Extender+");
        }
    }

    /**
     * greenrobot EventBus delivers this on the main thread. Only added or updated entries of the
     * discovered list are checked, and a match cancels the timeout and reports the result.
     */
    public void onEventMainThread(DeviceListEntry entry) {
        AppLog.info(TAG,
                "deviceListChangedEvent: " + entry.getEvent() + ", "
                        + entry.getContext().getDeviceAddress()
        );
        DeviceContext context = entry.getContext();
        DeviceListEvent event = entry.getEvent();

        if (entry.getType() == DeviceListType.DISCOVERED) {
            switch (event) {
                case DEVICE_ADDED:
                case DEVICE_UPDATED:
                    if (isExtenderDiscovered(context)) {
                        deviceDiscovered = true;
                        onExtenderFound(context);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rejects the default address first. It then compares the discovered device's 2.4 GHz MAC with
     * the 2.4 GHz downlink BSSID, then the 5 GHz pair, with both sides passed through
     * formatMacAddress. A missing state or BSSID skips that comparison.
     */
    public boolean matchesExtenderMac(DeviceContext context) {
        BrivaLorDeviceState state = getBrivaLorState(context);
        // The extender mac is unique to a device, check the ip address is not the default
        if (context.getIPAddress().equals(DEFAULT_IP_ADDRESS)) {
            return false;
        }

        if (null != downlinkAccessPoint2g && downlinkAccessPoint2g.getBssid() != null
                && state != null && AppIotUtils.formatMacAddress(state.getMac2g())
                .equals(AppIotUtils.formatMacAddress(downlinkAccessPoint2g.getBssid()))) {
            AppLog.debug(TAG, "2g mac address matches: " + state.getMac2g());
            return true;
        } else if (null != downlinkAccessPoint5g && downlinkAccessPoint5g.getBssid() != null
                && state != null && AppIotUtils.formatMacAddress(state.getMac5g())
                .equals(AppIotUtils.formatMacAddress(downlinkAccessPoint5g.getBssid()))) {
            AppLog.debug(TAG, "5g mac address matches: " + state.getMac5g());
            return true;
        }

        return false;
    }

    /**
     * Accepts only a local device, with false as the fallback when isLocal is unset, of type
     * EXTENDER_SMART_PLUG whose MAC matches. On a match it removes the pending timeout, so
     * updateSetupState will not run for this discovery.
     */
    public boolean isExtenderDiscovered(DeviceContext context) {
        if (context == null) {
            return false;
        } else if (!Utils.get(context.isLocal(), false)) {
            return false;
        }

        DeviceType deviceType = DeviceType.getDeviceTypeFrom(context);
        if (deviceType == null) {
            return false;
        }

        AppLog.debug(TAG, "found device: " + deviceDiscovered);

        if (deviceType == DeviceType.EXTENDER_SMART_PLUG) {
            AppLog.debug(TAG, "discovered RE270: ip address " + context.getIPAddress());
            if (matchesExtenderMac(context)) {
                // Remove the discovery timeout
                handler.removeCallbacks(discoveryTimeoutTask);
                return true;
            }
        }

        return false;
    }

    /**
     * Resolves the device as a smart plug by model and requests cloud info asynchronously. On a
     * GetCloudInfoResponse it copies the bound flag and the username, empty when null, into the
     * device context. A null response or data of another type shows nothing, while error and
     * failure still call showSuccess.
     */
    public void fetchCloudInfo() {
        LinkieSmartPlug plug = (LinkieSmartPlug) AppIotUtils.resolveDeviceByModel(
                "IOT.SMARTPLUGSWITCH", deviceContext.getModel()
        );
        if (null == plug) {
            return;
        }

        GetCloudInfoRequest request = new GetCloudInfoRequest();
        IOTRequest iotRequest = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(networkInfo, deviceContext), request
        );

        plug.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (null == iotResponse) {
                    AppLog.warn(TAG, "RE270: get cloud info is null");
                    return;
                }

                if (iotResponse.getData() instanceof GetCloudInfoResponse) {
                    GetCloudInfoResponse response = (GetCloudInfoResponse) iotResponse.getData();
                    ((DeviceContextImpl) deviceContext).
                            setIsBoundToCloud(response.getIsBinded());
                    ((DeviceContextImpl) deviceContext)
                            .setBoundEmail(response.getUsername() != null ? response.getUsername() : "");
                    if (isViewAttached()) {
                        ((SmartRESetupView) getView()).showSuccess();
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(TAG, "RE270: get cloud info : onException");
                if (isViewAttached()) {
                    ((SmartRESetupView) getView()).showSuccess();
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "RE270: get cloud info : onFailed");
                if (isViewAttached()) {
                    ((SmartRESetupView) getView()).showSuccess();
                }
            }
        });
    }

    /**
     * Returns the first entry, in list order, whose 2.4 GHz SSID equals ssid2g or whose 5 GHz SSID
     * equals ssid5g. An empty SSID argument is ignored. It needs networkList to be non-null, which
     * its caller checks.
     */
    public HostAP findMatchingHostAp(String ssid2g, String ssid5g) {
        for (HostAP ap : (List<HostAP>) networkList) {
            if (!TextUtils.isEmpty(ssid2g) && ap.hasWireless24() &&
                    ssid2g.equals(ap.getWireless24().getSsid())) {
                return ap;
            } else if (!TextUtils.isEmpty(ssid5g) && ap.hasWireless5() &&
                    ssid5g.equals(ap.getWireless5().getSsid())) {
                return ap;
            }
        }

        return null;
    }

    /**
     * Copies the discovered address into this presenter's device context, then records host and
     * downlink SSIDs in its state according to successType. successType must already be set by
     * updateAccessPoints for the switch.
     */
    public void onExtenderFound(DeviceContext context) {
        getBrivaLorState(context);
        ((DeviceContextImpl) deviceContext).setIPAddress(context.getIPAddress());
        BrivaLorDeviceState state = getBrivaLorState(deviceContext);

        switch (successType) {
            case TWO_BANDS_DIFF_SSID:
            case TWO_BANDS_SAME_SSID:
                state.setSsid2g(hostAccessPoint2g.getSsid());
                state.setDownlinkSsid2g(downlinkAccessPoint2g.getSsid());
                state.setSsid5g(hostAccessPoint5g.getSsid());
                state.setDownlinkSsid5g(downlinkAccessPoint5g.getSsid());
                break;
            case ONE_BAND_2G:
                state.setSsid2g(hostAccessPoint2g.getSsid());
                state.setDownlinkSsid2g(downlinkAccessPoint2g.getSsid());
                break;
            case ONE_BAND_5G:
                state.setSsid5g(hostAccessPoint5g.getSsid());
                state.setDownlinkSsid5g(downlinkAccessPoint5g.getSsid());
                break;
            default:
                break;
        }

        showSetupResult();
    }

    /**
     * Sends the cloud configuration's device URL to the device asynchronously. Every callback only
     * logs the outcome.
     */
    public void setDeviceServerUrl() {
        LinkieSmartPlug plug = (LinkieSmartPlug) AppIotUtils.resolveDeviceByModel(
                "IOT.SMARTPLUGSWITCH", deviceContext.getModel()
        );
        if (null == plug) {
            return;
        }

        SetDeviceServerRequest request = new SetDeviceServerRequest();
        request.setDeviceServer(CloudConfigHelper.getCloudConfig().getDeviceUrl());
        IOTRequest iotRequest = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(networkInfo, deviceContext), request
        );

        plug.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                AppLog.info(TAG, "RE270: Set device url to "
                        + CloudConfigHelper.getCloudConfig().getDeviceUrl());
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.info(TAG, "RE270: Set device url exception "
                        + iotResponse.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.info(TAG, "RE270: Set device url failed "
                        + iotResponse.getMsg());
            }
        });
    }

    /**
     * Looks up the virtual device state under a fixed model identifier. updateAccessPoints and
     * showSetupResult check its result for null.
     */
    private BrivaLorDeviceState getBrivaLorState(DeviceContext deviceContext) {
        return (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(
                deviceContext, BrivaLorDeviceState.class,
                "IOT.BRIVALOR.SMARTPLUG"
        );
    }

    private boolean isConnectedToExtenderNetwork() {
        // An empty or missing SSID counts as not connected.
        String ssid = WifiNetworkManager.getInstance().getSsid(context);
        // True when the phone is connected to the chosen 2G or 5G host network
        return WifiNetworkManager.getInstance().isConnected(context)
                && !TextUtils.isEmpty(ssid) &&
                ((hostAccessPoint2g != null && ssid.equals(hostAccessPoint2g.getSsid())) ||
                        (hostAccessPoint5g != null && ssid.equals(hostAccessPoint5g.getSsid())));
    }

    /**
     * Posted by startDiscovery and removed when the extender is matched. It only runs if no match
     * arrives within the delay.
     */
    private Runnable discoveryTimeoutTask = new Runnable() {
        @Override
        public void run() {
            updateSetupState();
        }
    };

    /**
     * Stops discovery and unsubscribes. It does nothing more if the extender was found. Otherwise
     * it shows progress when the phone is on a chosen host network, or a password error naming the
     * 2.4 GHz host SSID, falling back to the 5 GHz one.
     */
    private void updateSetupState() {
        stopDiscovery();
        if (deviceDiscovered) {
            // Do nothing, result has already been sent
            return;
        }

        if (isConnectedToExtenderNetwork() && isViewAttached()) {
            ((SmartRESetupView) getView()).showProgress();
        } else {
            if (isViewAttached()) {
                if (hostAccessPoint2g != null && !TextUtils.isEmpty(hostAccessPoint2g.getSsid())) {
                    ((SmartRESetupView) getView()).showPasswordError(hostAccessPoint2g.getSsid());
                } else if (hostAccessPoint5g != null && !TextUtils
                        .isEmpty(hostAccessPoint5g.getSsid())) {
                    ((SmartRESetupView) getView()).showPasswordError(hostAccessPoint5g.getSsid());
                } else {
                    ((SmartRESetupView) getView()).showProgress();
                }
            }
        }
    }

    /**
     * Stops discovery before reporting. The saved device is updated only while the view is
     * attached and the device state exists.
     */
    private void showSetupResult() {
        stopDiscovery();
        if (isViewAttached()) {
            ((SmartRESetupView) getView()).showResult(successType, downlinkAccessPoint2g.getSsid(), downlinkAccessPoint5g.getSsid());
            if (getBrivaLorState(deviceContext) != null) {
                iotClient.getAppManager().getDiscoveryManager().updateSavedDevice(deviceContext);
            }
        }
    }

    /**
     * Clears the found flag before discovery so that a match from an earlier run does not suppress
     * the timeout handling. postDelayed takes milliseconds, so the timeout is 90 seconds.
     */
    private void startDiscovery() {
        deviceDiscovered = false;
        DiscoveryOptions options = new DiscoveryOptions();
        options.setLocalOnly(true);
        AppLog.debug(TAG, "onboarding: REConfigProgress start discovery");
        iotClient.getAppManager().getDiscoveryManager().startDiscovery(options);

        // Setup discovery timeout
        handler.postDelayed(discoveryTimeoutTask, 90000);
    }

    /**
     * Unregistering here stops both device-list and credential events after success or timeout.
     */
    private void stopDiscovery() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        iotClient.getAppManager().getDiscoveryManager().stopDiscovery();
    }

    /**
     * Delivered only after publishApInfo registered this presenter. SLEEP starts discovery, and
     * other subtasks are ignored.
     */
    public void onEventMainThread(CredentialEvent event) {
        AppLog.info(TAG, "on event: " + event.subTask);
        switch (event.subTask) {
            case SLEEP: {
                // Start discovery to detect the reconfigured extender
                startDiscovery();
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    public DeviceContextImpl getDeviceContext() {
        return (DeviceContextImpl) deviceContext;
    }

    /**
     * updateAccessPoints sets one of the first four values, which showResult receives together
     * with the downlink SSIDs.
     */
    public enum SuccessType {
        TWO_BANDS_SAME_SSID, TWO_BANDS_DIFF_SSID, ONE_BAND_2G, ONE_BAND_5G, FAILED_2G_SETUP,
        FAILED_5G_SETUP
    }

    /**
     * Always fetches cloud info. It sets the device server URL only when the argument is true,
     * with null treated as false through the Utils.get fallback.
     */
    @Override
    public void setFiveGhz(Boolean isFiveGhz) {
        fetchCloudInfo();
        if (Utils.get(isFiveGhz, false)) {
            setDeviceServerUrl();
        }
    }
}
