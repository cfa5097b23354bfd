/*
 * Walks a range extender through moving to a new host Wi-Fi network on one band. The extender is
 * first asked to scan the chosen band, and the results go to the view sorted by signal strength.
 * Once the user picks a host network, the extender gets uplink and downlink settings, commits
 * them, and the phone is sent to rejoin the host. After a sleep event, local discovery waits up to
 * 90 seconds for the extender to reappear with the expected MAC address. The `scanning`,
 * `selectedBand`, `extenderAccessPoint` and `reconfigDone` fields carry state between these steps,
 * so the calls must happen in that order.
 */
package app.quicksetup2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.notify.CredentialEvent;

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
import com.midetec.iot.devices.common.ScanWiFiRequest;
import com.midetec.iot.devices.common.ScanWiFiResponse;
import com.midetec.iot.devices.brivalor.impl.ApplyChangesRequest;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;
import com.midetec.iot.devices.brivalor.impl.SetDownlinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.SetUplinkWiFiInfoRequest;
import com.midetec.brivalor.linkie.LinkieRE;

import app.resources4.StringIds;

import app.core.AppController;

import app.config.AppConfig;

import app.discovery.DiscoveryOptions;

import app.device.util.AppIotUtils;

import app.device.util.DeviceUtils;

import app.notify.DeviceListEntry;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

import de.greenrobot.event.EventBus;

public class SmartREReconfigPresenter extends WeakViewPresenter
        implements WirelessSetupView {
    private static final String TAG = "SmartREReconfigPresenter";

    /**
     * Android context, used for string resources and to obtain the shared `AppConfig` instance
     * used when building request contexts.
     */
    private Context context;
    private AppController hostContext = null;
    private AppConfig appManager;

    /**
     * Set only by `showWirelessPassword`; it picks the scan band, the SSID suffix, which MAC
     * becomes the BSSID, and which band's SSIDs are recorded on success.
     */
    private WirelessBand selectedBand;
    private AccessPoint selectedAccessPoint = null;     // host ap the extender connects to
    private AccessPoint extenderAccessPoint = null;     // extender's own ap

    /**
     * Raw scan results from the extender, sorted in place by descending RSSI; `hostApList` is
     * derived from the same scan and is what the network list shows.
     */
    private List scannedAccessPoints = null;
    private List hostApList = null;
    /**
     * Survives rescans: it is filled with the strongest network only while still null, so an
     * earlier choice is kept.
     */
    private AccessPoint selectedHostAp = null;

    /**
     * True from the moment a scan is sent until any of its callbacks runs;
     * `checkNetworksAvailable` reports "scanning" while it is set.
     */
    private boolean scanning = false;
    /**
     * Latched once a matching extender is rediscovered; it stops repeat device-list events from
     * re-running success and turns the pending timeout into a no-op.
     */
    private boolean reconfigDone = false;
    private DeviceContext deviceContext;
    private Handler mainHandler;

    public SmartREReconfigPresenter(AppController hostContext, Context context, DeviceContext deviceContext) {
        this.hostContext = hostContext;
        this.context = context;
        this.appManager = AppConfig.getOrCreateInstance(context);
        this.deviceContext = deviceContext;
        // A `Handler` built with no arguments binds to the looper of the constructing thread, so
        // the reconfiguration timeout runs on that thread.
        this.mainHandler = new Handler();
    }

    /**
     * Commits the uplink and downlink settings, which were sent with apply turned off, passing a
     * delay value of 3000 with the request.
     */
    private IOTResponse applyChanges() {
        LinkieRE smartplugBrivaLor = (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(), deviceContext.getModel());
        ApplyChangesRequest applyChangesRequest = new ApplyChangesRequest();
        applyChangesRequest.setDelay(3000);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(appManager, deviceContext), applyChangesRequest);

        return smartplugBrivaLor.invoke(iotRequest);
    }

    /**
     * Sets the network the extender broadcasts. The band is derived from the access point itself,
     * so the caller must have set the right BSSID and SSID on the copy first.
     */
    private IOTResponse setDownlinkWiFi(AccessPoint accessPoint) {
        LinkieRE smartplugBrivaLor = (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(), deviceContext.getModel());
        SetDownlinkWiFiInfoRequest setDownlinkWiFiInfoRequest = new SetDownlinkWiFiInfoRequest();
        // Mutates the caller's object, so the access point passed in is marked enabled as a side
        // effect.
        accessPoint.setEnabled(true);
        setDownlinkWiFiInfoRequest.setBand(com.midetec.iot.devices.common.WirelessBand.fromValue(accessPoint.getWirelessBand()));
        setDownlinkWiFiInfoRequest.setAccessPoint(accessPoint);
        setDownlinkWiFiInfoRequest.setApply(false);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(appManager, deviceContext), setDownlinkWiFiInfoRequest);

        return smartplugBrivaLor.invoke(iotRequest);
    }

    /**
     * Sets the host network the extender joins as a client, staged without applying, like the
     * downlink.
     */
    private IOTResponse setUplinkWiFi(AccessPoint accessPoint) {
        LinkieRE smartplugBrivaLor = (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(), deviceContext.getModel());
        SetUplinkWiFiInfoRequest setUplinkWiFiInfoRequest = new SetUplinkWiFiInfoRequest();
        accessPoint.setEnabled(true);
        setUplinkWiFiInfoRequest.setAccessPoint(accessPoint);
        setUplinkWiFiInfoRequest.setBand(com.midetec.iot.devices.common.WirelessBand.fromValue(accessPoint.getWirelessBand()));
        setUplinkWiFiInfoRequest.setApply(false);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(appManager, deviceContext), setUplinkWiFiInfoRequest);

        return smartplugBrivaLor.invoke(iotRequest);
    }

    private boolean isSuccess(IOTResponse iotResponse) {
        return iotResponse != null && iotResponse.getStatus() == IOTResponseStatus.SUCCESS;
    }

    private void finishWithApInfo() {
        if (selectedAccessPoint != null) {
            EventBus.getDefault().register(this);
            APInfo ap = APInfo.getAPInfo(selectedAccessPoint);
            hostContext.getTaskManager().connectToNewHost(ap);
        }
    }

    /**
     * Returns true only when no scan is in flight and the host list holds at least one entry.
     * Otherwise it shows "scanning" or the given message as an error, and returns false.
     */
    private boolean checkNetworksAvailable(String scanningMsg) {
        if (scanning) {
            if (isViewAttached()) {
                ((WirelessSetupPresenterView) getView()).showSsid(context.getString(StringIds.scanning_for_networks));
            }
            return false;
        } else if (hostApList == null || hostApList.size() <= 0) {
            if (isViewAttached() == true) {
                ((WirelessSetupPresenterView) getView()).showError(scanningMsg);
            }
            return false;
        }
        return true;
    }

    /**
     * Decides whether a discovered device is this extender. It compares the MAC for the selected
     * band from the discovered device's state with the BSSID stored in `extenderAccessPoint`; both
     * sides are normalized by `formatMacAddress`. The device must also report itself as local. Any
     * missing piece (extender AP, BSSID, state or band) yields false.
     */
    private boolean isMatchingExtender(DeviceContext deviceContext) {
        BrivaLorDeviceState brivaLorDeviceState = getExtenderState(deviceContext);

        if (extenderAccessPoint == null
                || TextUtils.isEmpty(extenderAccessPoint.getBssid())) {
            return false;
        }

        if (brivaLorDeviceState == null) {
            return false;
        }

        if (selectedBand == null) {
            return false;
        }

        // Any band other than 2G, including 5G, is checked against the 5G MAC.
        if (selectedBand == WirelessBand.BAND_2G) {
            if (AppIotUtils.formatMacAddress(brivaLorDeviceState.getMac2g()).equals(AppIotUtils.formatMacAddress(extenderAccessPoint.getBssid()))
                    && BooleanUtils.isTrue(deviceContext.isLocal())) {
                AppLog.debug(TAG, "2g mac address matches: " + brivaLorDeviceState.getMac2g());
                return true;
            }
        } else {
            if (AppIotUtils.formatMacAddress(brivaLorDeviceState.getMac5g()).equals(AppIotUtils.formatMacAddress(extenderAccessPoint.getBssid()))
                    && BooleanUtils.isTrue(deviceContext.isLocal())) {
                AppLog.debug(TAG, "5g mac address matches: " + brivaLorDeviceState.getMac5g());
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the extender's cached virtual device state for the given context; returns null when
     * none is available, which callers treat as "no match".
     */
    private BrivaLorDeviceState getExtenderState(DeviceContext deviceContext) {
        return (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(deviceContext, BrivaLorDeviceState.class, "IOT.BRIVALOR.SMARTPLUG");
    }

    /**
     * Used both for request failures and for the 90-second timeout. It stops discovery and
     * unsubscribes from the event bus before updating the view.
     */
    private void onReconfigFailed() {
        AppLog.debug(TAG, "RE270 Reconfig: failure");
        hostContext.getAppManager().getDiscoveryManager().stopDiscovery();
        EventBus.getDefault().unregister(this);
        if (isViewAttached() == true) {
            ((WirelessSetupPresenterView) getView()).showSuccess();
        }
    }

    /**
     * Shows the new extender SSID so the user can be prompted for its password;
     * `extenderAccessPoint` is non-null here because a match required it.
     */
    private void onReconfigSucceeded() {
        AppLog.debug(TAG, "RE270 Reconfig: success");
        hostContext.getAppManager().getDiscoveryManager().stopDiscovery();
        EventBus.getDefault().unregister(this);
        if (isViewAttached() == true) {
            ((WirelessSetupPresenterView) getView()).showPassword(extenderAccessPoint.getSsid());
        }
    }

    /**
     * Sorts strongest first: comparing ap2 to ap1 reverses the natural order, so an RSSI of -40
     * sorts ahead of -70.
     */
    private void sortByRssi() {
        Collections.sort(scannedAccessPoints, new Comparator() {
            private int compareByRssi(AccessPoint ap1, AccessPoint ap2) {
                if (ap1 != null && ap2 != null) {
                    return ap2.getRssi().compareTo(ap1.getRssi());
                }
                return -1;
            }
            @Override
            public int compare(Object o1, Object o2) {
                return compareByRssi((AccessPoint) o1, (AccessPoint) o2);
            }
        });
    }

    /**
     * Starts local-only discovery so the extender can be found again after it rejoins the new host
     * network. It also arms a one-shot 90 000 ms timeout that reports failure unless a match has
     * set `reconfigDone` by then.
     */
    private void startDiscovery() {
        DiscoveryOptions discoveryOptions = new DiscoveryOptions();
        discoveryOptions.setLocalOnly(true);
        hostContext.getAppManager().getDiscoveryManager().startDiscovery(discoveryOptions);

        // The timeout is never cancelled; after a success it still fires, but the `reconfigDone`
        // check makes it harmless.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!reconfigDone) {
                    onReconfigFailed();
                }
            }
        }, 90 * 1000);      // 90 second timeout
    }

    /**
     * Despite its name, this starts an asynchronous Wi-Fi scan on the extender for the given band,
     * and records that band for the rest of the flow. Nothing happens, and `selectedBand` is left
     * unchanged, if no device can be resolved for the context's type and model.
     */
    @Override
    public void showWirelessPassword(WirelessBand band, final String tagFragment) {

        LinkieRE smartplugBrivaLor = (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(), deviceContext.getModel());
        if (smartplugBrivaLor == null) {
            return;
        }

        this.selectedBand = band;
        ScanWiFiRequest scanWiFiRequest = new ScanWiFiRequest();
        // Any band other than 2G is scanned as 5G.
        if (this.selectedBand == WirelessBand.BAND_2G) {
            scanWiFiRequest.setBand(com.midetec.iot.devices.common.WirelessBand.BAND_2G);
        } else {
            scanWiFiRequest.setBand(com.midetec.iot.devices.common.WirelessBand.BAND_5G);
        }
        IOTRequest iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(appManager, deviceContext), scanWiFiRequest);

        // Set before the call so `checkNetworksAvailable` reports "scanning" while results are
        // pending; each of the three callbacks clears it.
        scanning = true;

        smartplugBrivaLor.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                scanning = false;
                if (iotResponse != null && iotResponse.getData() != null) {
                    ScanWiFiResponse scanWiFiResponse = (ScanWiFiResponse) iotResponse.getData();
                    scannedAccessPoints = scanWiFiResponse.getAccessPoints();
                    // The host list is built before the sort below, from the same scan result.
                    hostApList = HostAP.getHostAPList(scannedAccessPoints);
                    if (scannedAccessPoints != null) {
                        sortByRssi();
                    }
                    if (selectedHostAp == null && scannedAccessPoints != null && scannedAccessPoints.size() > 0) {
                        selectedHostAp = (AccessPoint) scannedAccessPoints.get(0);
                    }
                    // The fragment tag decides how results are shown: the select-network screen
                    // gets just the chosen AP, and the list screen gets the full host list. Any
                    // other tag, or a null one, only hides the loading indicator.
                    if (isViewAttached() == true && tagFragment != null) {
                        if (tagFragment.equals("SmartREReconfigActivity.TAG_SELECT_NETWORK_FRAGMENT")) {
                            ((WirelessSetupPresenterView) getView()).showSelectedAccessPoint(selectedHostAp);
                        } else if (tagFragment.equals("SmartREReconfigActivity.TAG_NETWORK_LIST_FRAGMENT")) {
                            ((WirelessSetupPresenterView) getView()).showAccessPoints(hostApList);
                        }
                    }
                }
                if (isViewAttached() == true) {
                    ((WirelessSetupPresenterView) getView()).hideLoading();
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Error and failure are handled the same way: the selection is cleared only when a
                // response object arrived, and loading is always hidden.
                if (isViewAttached() == true && iotResponse != null) {
                    ((WirelessSetupPresenterView) getView()).showSelectedAccessPoint(null);
                }
                if (isViewAttached() == true) {
                    ((WirelessSetupPresenterView) getView()).hideLoading();
                }
                scanning = false;
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (isViewAttached() == true && iotResponse != null) {
                    ((WirelessSetupPresenterView) getView()).showSelectedAccessPoint(null);
                }
                if (isViewAttached() == true) {
                    ((WirelessSetupPresenterView) getView()).hideLoading();
                }
                scanning = false;
            }
        });
    }

    /**
     * Runs the actual reconfiguration for the host network the user chose, which is stored even
     * when the method returns early. The extender's own AP is a copy of the host AP, with a
     * derived SSID and the extender's MAC for the selected band as BSSID. Uplink and downlink are
     * both sent, and changes are applied only if both succeed. On success the phone is switched to
     * the new host.
     */
    @Override
    public void showAccessPoint(AccessPoint ap) {

        BrivaLorDeviceState brivaLorDeviceState = (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(deviceContext, BrivaLorDeviceState.class, "IOT.BRIVALOR.SMARTPLUG");

        selectedAccessPoint = ap;

        if (ap == null || brivaLorDeviceState == null) {
            return;
        }

        // A copy is made so renaming it and replacing its BSSID does not alter the host AP sent as
        // the uplink.
        extenderAccessPoint = ap.copy();

        // Keeps the two bands from broadcasting the same name. For host "Home" on 2G, if the 5G
        // downlink is already "Home_EXT", this band becomes "Home_2GEXT"; otherwise it becomes
        // "Home_EXT".
        if (selectedBand == WirelessBand.BAND_2G) {
            if (brivaLorDeviceState.getDownlinkSsid5g().equals(ap.getSsid() + "_EXT")) {
                extenderAccessPoint.setSsid(ap.getSsid() + "_2GEXT");
            } else {
                extenderAccessPoint.setSsid(ap.getSsid() + "_EXT");
            }
        } else {
            if (brivaLorDeviceState.getDownlinkSsid2g().equals(ap.getSsid() + "_EXT")) {
                extenderAccessPoint.setSsid(ap.getSsid() + "_5GEXT");
            } else {
                extenderAccessPoint.setSsid(ap.getSsid() + "_EXT");
            }
        }

        // This BSSID is what `isMatchingExtender` later compares against the rediscovered device's
        // MAC.
        if (selectedBand == WirelessBand.BAND_2G) {
            extenderAccessPoint.setBssid(brivaLorDeviceState.getMac2g());
        } else {
            extenderAccessPoint.setBssid(brivaLorDeviceState.getMac5g());
        }

        // The downlink is still sent when the uplink fails; the two results are only combined
        // afterwards.
        IOTResponse iotResponse = setUplinkWiFi(ap);
        AppLog.debug(TAG, "RE270 Reconfig: manual setup wifi set uplink response: " + (iotResponse != null ? iotResponse.getMsg() : null));
        boolean uplinkSuccessful = isSuccess(iotResponse);

        iotResponse = setDownlinkWiFi(extenderAccessPoint);
        AppLog.debug(TAG, "RE270 Reconfig: manual setup wifi set downlink response: " + (iotResponse != null ? iotResponse.getMsg() : null));
        boolean downlinkSuccessful = isSuccess(iotResponse);

        if (!downlinkSuccessful || !uplinkSuccessful) {
            onReconfigFailed();
        } else {
            iotResponse = applyChanges();
            if (isSuccess(iotResponse)) {
                finishWithApInfo();
            } else {
                onReconfigFailed();
            }
        }
    }

    @Override
    public DeviceContextImpl getDeviceContext() {
        return (DeviceContextImpl) deviceContext;
    }

    /**
     * Shows networks only when a finished, non-empty scan exists. The band given is passed to the
     * view but not stored; `selectedBand` stays as set by the last scan.
     */
    @Override
    public void setWirelessBand(WirelessBand selectedBand) {
        if (checkNetworksAvailable("SmartREQuickSetupActivity.TAG_NETWORK_LIST") == true) {
            if (isViewAttached() == true) {
                ((WirelessSetupPresenterView) getView()).showNetworks(hostApList, selectedBand);
            }
        }
    }

    /**
     * Delivered by EventBus on the main thread once `finishWithApInfo` has registered this
     * presenter. Only the SLEEP sub-task starts rediscovery and the timeout.
     */
    public void onEventMainThread(CredentialEvent event) {
        AppLog.info(TAG, "on event: " + event.subTask);
        switch (event.subTask) {
            case SLEEP:
                startDiscovery();
                break;
            default:
                break;
        }
    }

    /**
     * Also delivered through the EventBus registration. Only local extender devices added to or
     * updated in the discovered list are considered, and only the first one that matches is acted
     * on.
     */
    public void onEventMainThread(DeviceListEntry entry) {
        AppLog.info(TAG, "deviceListChangedEvent: " + entry.getEvent() + ", " + entry.getContext().getDeviceAddress());
        DeviceContext deviceContext = entry.getContext();
        DeviceListEvent event = entry.getEvent();
        if (entry.getType() == DeviceListType.DISCOVERED) {
            switch (event) {
                case DEVICE_ADDED:
                case DEVICE_UPDATED: {
                    DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
                    if (!Utils.get(deviceContext.isLocal(), false) || deviceType == null || deviceType != DeviceType.EXTENDER_SMART_PLUG) {
                        break;
                    }
                    AppLog.debug(TAG, "discovered RE270: ip address " + deviceContext.getIPAddress());
                    // `reconfigDone` makes this path run at most once even though the same device
                    // can produce many DEVICE_UPDATED events.
                    if (!isMatchingExtender(deviceContext) || reconfigDone || getExtenderState(deviceContext) == null) {
                        break;
                    }
                    if (selectedBand == WirelessBand.BAND_2G) {
                        reconfigDone = true;
                        // The presenter's own device context is updated, not the discovered one.
                        // Its state records the new host SSID and the extender SSID for the 2G
                        // band.
                        BrivaLorDeviceState brivaLorDeviceState = getExtenderState(this.deviceContext);
                        brivaLorDeviceState.setSsid2g(selectedAccessPoint.getSsid());
                        brivaLorDeviceState.setDownlinkSsid2g(extenderAccessPoint.getSsid());

                        ((DeviceContextImpl) this.deviceContext).setIPAddress(deviceContext.getIPAddress());
                        // The IP address is copied from the discovered context, so later requests
                        // go to the address at which the extender was found again.
                        onReconfigSucceeded();
                    } else if (selectedBand == WirelessBand.BAND_5G) {
                        // Same bookkeeping as the 2G branch, written to the 5G fields. If
                        // `selectedBand` is neither value, no branch runs and the timeout still
                        // decides the outcome.
                        reconfigDone = true;
                        BrivaLorDeviceState brivaLorDeviceState = getExtenderState(this.deviceContext);
                        brivaLorDeviceState.setSsid5g(selectedAccessPoint.getSsid());
                        brivaLorDeviceState.setDownlinkSsid5g(extenderAccessPoint.getSsid());

                        ((DeviceContextImpl) this.deviceContext).setIPAddress(deviceContext.getIPAddress());
                        onReconfigSucceeded();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
