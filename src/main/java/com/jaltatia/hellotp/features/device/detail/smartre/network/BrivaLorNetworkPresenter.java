/*
 * Fetches a device's uplink, downlink and client details with asynchronous device requests, writes
 * the results into the device's BrivaLorDeviceState and pushes them to the attached view. Each
 * fetch method builds an IOTContext from the cloud session and the current device context,
 * resolves the device through DeviceFactory and invokes one request; its handler updates the state
 * and the view. loadDeviceInfo sends nothing and only renders what the state already holds.
 * fetchSystemInfo starts the two uplink requests together and waits on a shared CountDownLatch
 * before posting to the main thread. Some success paths then save the device list on a background
 * AsyncTask.
 */
package com.jaltatia.hellotp.features.device.detail.smartre.network;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.hellotp.features.bralerix.model.BraleRixModel;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.NetworkType;
import com.midetec.iot.devices.common.RssiInfo;
import com.midetec.iot.devices.common.WirelessBand;
import com.midetec.iot.devices.brivalor.impl.Client;
import com.midetec.iot.devices.brivalor.impl.GetClientsRequest;
import com.midetec.iot.devices.brivalor.impl.GetClientsResponse;
import com.midetec.iot.devices.brivalor.impl.GetDownlinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.GetDownlinkWiFiInfoResponse;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiInfoResponse;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiRSSIRequest;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiRSSIResponse;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.BooleanUtils;

/**
 * Presenter that fetches the network information of a range extender.
 */
class BrivaLorNetworkPresenter extends WeakViewPresenter<SmartRENetworkView> implements SmartRENetworkPresenter {
    /**
     * Tag passed to every AppLog call in this class.
     */
    private static final String logTag = "c";
    /**
     * Combined with deviceContext in AppIotUtils.newIotContext each time a request is built, so
     * every request carries this session.
     */
    private final AppConfig cloudSession;
    /**
     * Not final because setDevice replaces it. Request builders, resolveDevice and
     * getBrivaLorState read the field when they run, not when the presenter is created.
     */
    private DeviceContext deviceContext;
    /**
     * Used here only to call saveDeviceList from background AsyncTasks after state updates.
     */
    private final AppManager appManager;

    public BrivaLorNetworkPresenter(DeviceContext deviceContext, AppConfig cloudSession, AppManager appManager) {
        this.deviceContext = deviceContext;
        this.cloudSession = cloudSession;
        this.appManager = appManager;
    }


    /**
     * count clients by wireless network
     */
    private ConcurrentMap countClientsByNetwork(IOTResponse iotResponse) {
        // Counts wireless clients per network type. For clients [WIFI2G, WIFI5G, WIFI2G, ETHERNET]
        // the result is {WIFI2G=2, WIFI5G=1}; an empty or null list gives an empty map. The cast
        // on the next line expects the response data to be a GetClientsResponse.
        final ConcurrentMap<NetworkType, AtomicInteger> groups = new ConcurrentHashMap();
        final GetClientsResponse getClientsResponse = (GetClientsResponse) iotResponse.getData();
        List<Client> clients = getClientsResponse.getClients();
        // A null client list is treated as empty, so the loop runs zero times and the map stays
        // empty.
        clients = clients == null ? Collections.EMPTY_LIST : clients;
        for (Client client : clients) {
            // Wired clients are skipped, so they never enter the map or the totals built from it.
            if (client.getNetworkType().equals(NetworkType.ETHERNET)) {
                continue;
            }
            // putIfAbsent creates a zero counter the first time a type appears, so the get on the
            // next line always finds one to increment.
            groups.putIfAbsent(client.getNetworkType(), new AtomicInteger(0));
            groups.get(client.getNetworkType()).incrementAndGet();
        }
        return groups;
    }

    /**
     * This method will query  rssi values in various bands from range extender
     */
    private void fetchUplinkRssi(final CountDownLatch latch, final BraleRixModel model) {
        final GetUplinkWiFiRSSIRequest getUplinkWiFiRSSIRequest = new GetUplinkWiFiRSSIRequest();

        // BAND_BOTH requests both bands at once; the handler splits the returned entries by band.
        getUplinkWiFiRSSIRequest.setBand(WirelessBand.BAND_BOTH);

        IOTContext cloudContext = AppIotUtils.newIotContext(cloudSession, deviceContext);
        IOTRequest request = new IOTRequest(cloudContext, getUplinkWiFiRSSIRequest);

        // If the device cannot be resolved, no handler will run, so the latch is counted down
        // here. Otherwise its onFinished does it.
        AbstractSmartDevice smartDevice = resolveDevice();
        if (smartDevice == null) {
            AppLog.warn(logTag, "Failed to resolve device - " + deviceContext.getDeviceAlias());
            latch.countDown();
            return;
        }

        smartDevice.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse value) {
                // Null data or data of another type writes nothing, but onFinished still runs and
                // releases the latch.
                if (value != null && value.getData() != null
                        && value.getData() instanceof GetUplinkWiFiRSSIResponse) {

                    GetUplinkWiFiRSSIResponse getUplinkWiFiRSSIResponse = (GetUplinkWiFiRSSIResponse) value.getData();
                    List<RssiInfo> rssiInfoList = getUplinkWiFiRSSIResponse.getRssiInfoList();
                    if (rssiInfoList != null) {
                        // The model is filled even when no state exists; the state is written only
                        // when it is present.
                        BrivaLorDeviceState brivaLorDeviceState = getBrivaLorState();
                        for (RssiInfo rssiInfo : rssiInfoList) {
                            if (rssiInfo.getBand().equals(WirelessBand.BAND_2G)) {
                                // A null RSSI leaves the model's earlier value in place, while the
                                // connected flag is always set.
                                if (rssiInfo.getRssi() != null) {
                                    model.setRssi2G(rssiInfo.getRssi().intValue());
                                }
                                // BooleanUtils.isTrue maps a null connected value to false.
                                model.setConnected2G(BooleanUtils.isTrue(rssiInfo.getConnected()));
                                if (brivaLorDeviceState != null) {
                                    brivaLorDeviceState.setConnectedUplink2G(BooleanUtils.isTrue(rssiInfo.getConnected()));
                                }
                            } else if (rssiInfo.getBand().equals(WirelessBand.BAND_5G)) {
                                if (rssiInfo.getRssi() != null) {
                                    model.setRssi5G(rssiInfo.getRssi().intValue());
                                }
                                model.setConnected5G(BooleanUtils.isTrue(rssiInfo.getConnected()));
                                if (brivaLorDeviceState != null) {
                                    brivaLorDeviceState.setConnectedUplink5G(BooleanUtils.isTrue(rssiInfo.getConnected()));
                                }
                            }
                        }
                    }
                    // Runs on every valid response, even when the list is null, because
                    // updateUplinkRssi treats null as empty. It also writes the RSSI values into
                    // the state and saves the device list.
                    updateUplinkRssi(rssiInfoList);
                }
            }

            @Override
            public void onError(final IOTResponse value) {
                // Logs the stack trace of the response's exception before passing the response to
                // the view.
                AppLog.warn(logTag, Log.getStackTraceString(value.getException()));
                if (isViewAttached()) {
                    getView().handleErrorResponse(value);
                }
            }

            @Override
            public void onFailure2(IOTResponse value) {
                AppLog.warn(logTag, "Failed to resolve rssi - " + value.getMsg());
                if (isViewAttached()) {
                    getView().handleErrorResponse(value);
                }
            }

            @Override
            public void onFinished(IOTResponse value) {
                latch.countDown();
            }
        });
    }

    /**
     * This method will get the wifi ssid state from Range Extender
     */
    private void fetchUplinkInfo(final CountDownLatch latch, final BraleRixModel model) {
        final GetUplinkWiFiInfoRequest uplinkRequest = new GetUplinkWiFiInfoRequest();


        IOTContext cloudContext = AppIotUtils.newIotContext(cloudSession, deviceContext);
        IOTRequest request = AppIotUtils.newIotRequest(cloudContext, uplinkRequest);

        // Same early exit as in fetchUplinkRssi: the latch is counted down here because no handler
        // runs to do it.
        AbstractSmartDevice smartDevice = resolveDevice();
        if (smartDevice == null) {
            AppLog.warn(logTag, "Failed to resolve device - " + deviceContext.getDeviceAlias());
            latch.countDown();
            return;
        }

        smartDevice.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse value) {


                // Responses with null data or of another type are ignored; onFinished still
                // releases the latch.
                if (value != null && value.getData() != null
                        && value.getData() instanceof GetUplinkWiFiInfoResponse) {
                    GetUplinkWiFiInfoResponse getUplinkWiFiInfoResponse = (GetUplinkWiFiInfoResponse) value.getData();
                    if (getUplinkWiFiInfoResponse.getUplinkWifiInfo() != null) {

                        // Entries are applied in order, so a later entry for the same band
                        // overwrites an earlier one in both the model and the state.
                        for (AccessPoint accessPoint : getUplinkWiFiInfoResponse.getUplinkWifiInfo()) {
                            applyUplinkAccessPoint(accessPoint, model);
                        }
                    }
                }
            }

            @Override
            public void onError(final IOTResponse value) {
                if (isViewAttached()) {
                    getView().handleErrorResponse(value);
                }
            }

            @Override
            public void onFailure2(IOTResponse value) {
                AppLog.warn(logTag, "Failed to get uplink info - " + value.getMsg());
                if (isViewAttached()) {
                    getView().handleErrorResponse(value);
                }
            }

            @Override
            public void onFinished(IOTResponse value) {

                latch.countDown();
            }
        });
    }

    /**
     * Matches the access point's band string against each band's value without regard to case.
     * Entries for other bands are ignored. When no state exists, nothing is written, not even the
     * model. hasSsid is false for a null or empty SSID.
     */
    private void applyUplinkAccessPoint(AccessPoint accessPoint, BraleRixModel model) {
        final boolean hasSsid = !TextUtils.isEmpty(accessPoint.getSsid());
        BrivaLorDeviceState brivaLorDeviceState = getBrivaLorState();
        if (WirelessBand.BAND_2G.getValue().equalsIgnoreCase(accessPoint.getWirelessBand()) && brivaLorDeviceState != null) {
            model.setHasSsid2G(hasSsid);
            model.setEnabled2G(accessPoint.getEnabled());
            brivaLorDeviceState.setSsid2g(accessPoint.getSsid());
            brivaLorDeviceState.setEnabledUplink2G(accessPoint.getEnabled());
        } else if (WirelessBand.BAND_5G.getValue().equalsIgnoreCase(accessPoint.getWirelessBand()) && brivaLorDeviceState != null) {
            model.setHasSsid5G(hasSsid);
            model.setEnabled5G(accessPoint.getEnabled());
            brivaLorDeviceState.setSsid5g(accessPoint.getSsid());
            brivaLorDeviceState.setEnabledUplink5G(accessPoint.getEnabled());
        }
    }

    /**
     * Builds an AccessPoint from the cached downlink SSID and enabled flag; a null flag becomes
     * false. For a band other than 2G or 5G it returns a new AccessPoint with nothing set. The
     * state must not be null, and every caller checks this first.
     */
    private AccessPoint buildDownlinkAccessPoint(BrivaLorDeviceState brivaLorDeviceState, WirelessBand band) {
        AccessPoint accessPoint = new AccessPoint();

        if (band == WirelessBand.BAND_2G) {
            accessPoint.setSsid(brivaLorDeviceState.getDownlinkSsid2g());
            accessPoint.setEnabled(BooleanUtils.isTrue(brivaLorDeviceState.getEnabledDownlink2G()));
        } else if (band == WirelessBand.BAND_5G) {
            accessPoint.setSsid(brivaLorDeviceState.getDownlinkSsid5g());
            accessPoint.setEnabled(BooleanUtils.isTrue(brivaLorDeviceState.getEnabledDownlink5G()));
        }

        return accessPoint;
    }

    /**
     * Returns the first entry whose band string equals the band's value exactly (case matters), or
     * null if none does. The list must not be null; fetchClientCount swaps a null list for an
     * empty one before calling.
     */
    private AccessPoint findAccessPointByBand(List<AccessPoint> accessPointList, WirelessBand band) {
        for (AccessPoint accessPoint : accessPointList) {
            if (accessPoint.getWirelessBand().equals(band.getValue())) {
                return accessPoint;
            }
        }

        return null;
    }

    /**
     * resolve the range extender device
     */
    private AbstractSmartDevice resolveDevice() {
        // Returns null when deviceContext is null, or when the factory throws
        // UnknownDeviceException or the result is not an AbstractSmartDevice. Callers treat null
        // as "send no request". The model string goes through AppIotUtils.stripFromParen before
        // lookup.
        try {
            if (deviceContext != null) {
                return (AbstractSmartDevice) DeviceFactory
                        .resolve("IOT.BRIVALOR.SMARTPLUG",
                                AppIotUtils.stripFromParen(deviceContext.getModel()));
            }
        } catch (UnknownDeviceException | ClassCastException e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
        return null;
    }

    private BrivaLorDeviceState getBrivaLorState() {
        // May return null, so every caller checks the result before reading or writing it.
        return (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(deviceContext, BrivaLorDeviceState.class, "IOT.BRIVALOR.SMARTPLUG");
    }

    /**
     * Builds a model from the cached state alone and pushes only its location. A null model or a
     * detached view leaves the view unchanged.
     */
    private void refreshBraleRix() {
        BraleRixModel model = BraleRixModel.fromDeviceState(getBrivaLorState());
        if (isViewAttached() && model != null) {
            getView().setLocationStatus(model.getLocation());
        }
    }

    /**
     * Pushes cached downlink details for 2G and then 5G. It does nothing when no state exists or
     * the view is detached.
     */
    private void refreshDownlinkAccessPoints() {
        BrivaLorDeviceState brivaLorDeviceState = getBrivaLorState();
        if (brivaLorDeviceState != null && isViewAttached()) {
            WirelessBand band = WirelessBand.BAND_2G;
            AccessPoint accessPoint = buildDownlinkAccessPoint(brivaLorDeviceState, band);
            getView().setDownlinkInfo(accessPoint, band);

            band = WirelessBand.BAND_5G;
            accessPoint = buildDownlinkAccessPoint(brivaLorDeviceState, band);
            getView().setDownlinkInfo(accessPoint, band);
        }
    }

    /**
     * Sums the cached 2G and 5G client counts with 0 as the fallback for each. Counts of 3 and 4
     * give 7. A missing state still sends 0 when the view is attached.
     */
    private void refreshClientCount() {
        BrivaLorDeviceState brivaLorDeviceState = getBrivaLorState();

        int count = 0;
        if (brivaLorDeviceState != null) {
            count =
                    Utils.get(brivaLorDeviceState.getClientNum2G(), 0) +
                            Utils.get(brivaLorDeviceState.getClientNum5G(), 0);
        }
        if (isViewAttached()) {
            getView().setClientCount(count);
        }
    }

    /**
     * Compares bands with == here and writes the connected flag and RSSI for each band into the
     * state; a null RSSI keeps the earlier value. The save below runs even when no state exists or
     * the list is empty.
     */
    private void updateUplinkRssi(List<RssiInfo> rssiInfoList) {
        rssiInfoList = rssiInfoList == null ? Collections.EMPTY_LIST : rssiInfoList;
        BrivaLorDeviceState brivaLorDeviceState = getBrivaLorState();

        for (RssiInfo rssiInfo : rssiInfoList) {
            if (rssiInfo.getBand() == WirelessBand.BAND_2G && brivaLorDeviceState != null) {
                brivaLorDeviceState.setConnectedUplink2G(BooleanUtils.isTrue(rssiInfo.getConnected()));
                if (rssiInfo.getRssi() != null) {
                    brivaLorDeviceState.setRssi2G(rssiInfo.getRssi().intValue());
                }
            } else if (rssiInfo.getBand() == WirelessBand.BAND_5G && brivaLorDeviceState != null) {
                brivaLorDeviceState.setConnectedUplink5G(BooleanUtils.isTrue(rssiInfo.getConnected()));
                if (rssiInfo.getRssi() != null) {
                    brivaLorDeviceState.setRssi5G(rssiInfo.getRssi().intValue());
                }
            }
        }

        //persist the device list in the background
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Runs on a background thread, so the save never blocks the thread that received
                // the response.
                appManager.saveDeviceList();
                return null;
            }
        }.execute((Void) null);
    }

    /**
     * Both uplink handlers fill the same model. Only its location reaches the view, once both
     * requests are done.
     */
    @Override
    public void fetchSystemInfo() {
        // Acquire the uplink WiFi info.
        final BraleRixModel model = new BraleRixModel();
        // The latch is sized for exactly the two requests started below. Each handler counts it
        // down once in onFinished, or the request counts it down at once when the device cannot be
        // resolved, so the waiting thread wakes only after both uplink requests have finished,
        // whether they succeeded or not.
        final CountDownLatch latch = new CountDownLatch(2);
        // Both requests start before any waiting, so they run concurrently; the latch, not their
        // order, decides when the view is updated.
        fetchUplinkInfo(latch, model);
        fetchUplinkRssi(latch, model);

        new Thread(new Runnable() { // Wait for both requests off the UI thread, then update the view on the main thread.
            @Override
            public void run() {
                try {
                    // Blocks this worker thread until both requests have counted down.
                    latch.await();

                    // Posts to the main looper so the view is touched on the UI thread. The
                    // attachment is checked again because the view may detach while the requests
                    // run.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().setLocationStatus(model.getLocation());
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    // When interrupted, the wait ends with only a log entry and the view is not
                    // updated.
                    AppLog.error(logTag, "Get Status exception", e);
                }
            }
        }).start();
    }

    /**
     * Renders only cached state, with no network call: client count, then both downlink access
     * points, then location.
     */
    @Override
    public void loadDeviceInfo() {
        refreshClientCount();
        refreshDownlinkAccessPoints();
        refreshBraleRix();
    }


    /**
     * Sends a GetDownlinkWiFiInfoRequest and caches the SSID and enabled flag for each band it
     * finds, updating the view per band.
     */
    @Override
    public void fetchClientCount() {
        GetDownlinkWiFiInfoRequest getDownlinkWiFiInfoRequest = new GetDownlinkWiFiInfoRequest();
        IOTContext cloudContext = AppIotUtils.newIotContext(cloudSession, deviceContext);
        IOTRequest request = new IOTRequest(cloudContext, getDownlinkWiFiInfoRequest);

        AbstractSmartDevice smartDevice = resolveDevice();
        if (smartDevice == null) {
            // Returns after only a warning, so the view gets no error callback when the device
            // cannot be resolved.
            AppLog.warn(logTag, "Failed to resolve device - " + deviceContext.getDeviceAlias());
            return;
        }

        smartDevice.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse value) {
                // The cast expects the response data to be a GetDownlinkWiFiInfoResponse.
                GetDownlinkWiFiInfoResponse getDownlinkWiFiInfoResponse = (GetDownlinkWiFiInfoResponse) value.getData();
                List<AccessPoint> accessPointList = getDownlinkWiFiInfoResponse.getDownlinkWifiInfo();
                if (accessPointList == null) {
                    accessPointList = Collections.EMPTY_LIST;
                }
                BrivaLorDeviceState brivaLorDeviceState = getBrivaLorState();

                // A band missing from the response leaves its cached values and the view
                // untouched; only bands that are found are written.
                WirelessBand band = WirelessBand.BAND_2G;
                AccessPoint accessPoint = findAccessPointByBand(accessPointList, band);

                if (accessPoint != null) {
                    // A null enabled flag is stored as false, while the view receives the access
                    // point as returned.
                    boolean enabledDownlink = BooleanUtils.isTrue(accessPoint.getEnabled());
                    if (brivaLorDeviceState != null) {
                        brivaLorDeviceState.setDownlinkSsid2g(accessPoint.getSsid());
                        brivaLorDeviceState.setEnabledDownlink2G(enabledDownlink);
                    }
                    if (isViewAttached()) {
                        getView().setDownlinkInfo(accessPoint, band);
                    }
                }

                band = WirelessBand.BAND_5G;
                accessPoint = findAccessPointByBand(accessPointList, band);

                if (accessPoint != null) {
                    boolean enabledDownlink = BooleanUtils.isTrue(accessPoint.getEnabled());
                    if (brivaLorDeviceState != null) {
                        brivaLorDeviceState.setDownlinkSsid5g(accessPoint.getSsid());
                        brivaLorDeviceState.setEnabledDownlink5G(enabledDownlink);
                    }
                    if (isViewAttached()) {
                        getView().setDownlinkInfo(accessPoint, band);
                    }
                }

                //persist the device list in the background
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        appManager.saveDeviceList();
                        return null;
                    }
                }.execute((Void) null);
            }

            @Override
            public void onError(IOTResponse value) {
                AppLog.warn(logTag, Log.getStackTraceString(value.getException()));
                if (isViewAttached()) {
                    getView().handleErrorResponse(value);
                }
            }

            @Override
            public void onFailure2(IOTResponse value) {

                AppLog.warn(logTag, "Failed to resolve downlink info clients - " + value.getMsg());

                if (isViewAttached()) {
                    getView().handleErrorResponse(value);
                }
            }
        });
    }

    /**
     * Later requests and state lookups use the new context. Handlers of requests already sent also
     * call getBrivaLorState, so they read whichever context is set when they run.
     */
    @Override
    public void setDevice(DeviceContext device) {
        deviceContext = device;
    }


    /**
     * Sends a GetClientsRequest, caches the per-band wireless client counts and shows the total.
     */
    @Override
    public void fetchDownlinkInfo() {
        GetClientsRequest clientsRequest = new GetClientsRequest();
        IOTContext cloudContext = AppIotUtils.newIotContext(cloudSession, deviceContext);
        IOTRequest request = new IOTRequest(cloudContext, clientsRequest);

        AbstractSmartDevice smartDevice = resolveDevice();
        if (smartDevice == null) {
            AppLog.warn(logTag, "Failed to resolve device - " + deviceContext.getDeviceAlias());
            return;
        }

        smartDevice.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse value) {
                // When the view is detached, the whole response is dropped, so the cached counts
                // are not updated either.
                if (isViewAttached()) {
                    //count clients by network
                    final Map<NetworkType, AtomicInteger> groups = countClientsByNetwork(value);

                    // Sums every non-wired type in the map. With {WIFI2G=2, WIFI5G=1} the total is
                    // 3, and the state receives 2 and 1.
                    int total = 0;
                    //sum of clients
                    for (AtomicInteger atomicInteger : groups.values()) {
                        total += atomicInteger.get();
                    }
                    BrivaLorDeviceState brivaLorDeviceState = getBrivaLorState();
                    // A band with no clients is absent from the map, so its earlier cached count
                    // is kept rather than reset to 0.
                    if (groups.containsKey(NetworkType.WIFI2G) && brivaLorDeviceState != null) {
                        brivaLorDeviceState.setClientNum2G(groups.get(NetworkType.WIFI2G).get());
                    }
                    if (groups.containsKey(NetworkType.WIFI5G) && brivaLorDeviceState != null) {
                        brivaLorDeviceState.setClientNum5G(groups.get(NetworkType.WIFI5G).get());
                    }

                    // Unlike fetchClientCount, this path does not save the device list after
                    // updating the state.
                    getView().setClientCount(total);
                }
            }

            @Override
            public void onError(final IOTResponse value) {
                AppLog.warn(logTag, Log.getStackTraceString(value.getException()));
                if (isViewAttached()) {
                    getView().handleErrorResponse(value);
                }
            }

            @Override
            public void onFailure2(IOTResponse value) {

                AppLog.warn(logTag, "Failed to resolve wireless clients - " + value.getMsg());

                if (isViewAttached()) {
                    getView().handleErrorResponse(value);
                }
            }
        });
    }
}
