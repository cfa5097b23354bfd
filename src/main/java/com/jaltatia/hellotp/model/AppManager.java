/*
 * Finds and joins device setup access points, discovers hosts on the network and keeps the app's
 * list of known and nearby devices in step with the results. Public methods queue work by sending
 * an intent with a task, a string parameter and sometimes a serialized AP or host to
 * AppManagerService. Results return as AppServiceStatus events on the default EventBus.
 * onEventBackgroundThread routes each one to a handler that updates shared fields (connectedHost,
 * nearbyDevices, knownDevices, hostList, wifiScanList) and posts an AppManagerStatus for
 * listeners. Some flows need a set order of calls: connectToHost or discoverDirectHost must set
 * targetHost or directHost before their results arrive, and discoverWifiHosts must run before
 * getNewHostList. The remaining methods wrap the saved-device store in AppDeviceUtils and
 * DiscoveryManager.
 */
package com.jaltatia.hellotp.model;

import app.core.AppController;
import app.core.PrefsStore;
import app.core.WifiNetworkManager;
import app.discovery.DiscoveryManager;
import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;
import app.notify.AppManagerStatus;
import app.notify.AppServiceStatus;
import app.notify.HostInfoParser;
import app.notify.Timeouts;
import app.resources4.StringIds;
import devices.app.AppDeviceUtils;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.jaltatia.hellotp.discovery.DeviceList;
import com.jaltatia.hellotp.service.AppManagerService;
import com.jaltatia.hellotp.shared.AppManagerNotification;
import com.jaltatia.hellotp.shared.AppServiceTask;
import com.jaltatia.hellotp.shared.ReachabilityEnum;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.BrivaLorMapper;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.smarthome.model.SmartDevice;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.WirelessSecurity;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppManager
{
    /**
     * Setup SSID prefix for each device type, keyed by the DeviceType's getValue() string.
     * matchesSsid compares it in lowercase and also needs an exact total length from
     * ssidLengthByType under the same key. The UNKNOWN entry holds an empty prefix, which every
     * SSID starts with, so its length entry alone decides that type.
     */
    public static final Map ssidPrefixByType = new HashMap<String, String>()
    {
        {
            put(DeviceType.SMART_PLUG.getValue(), "TP-LINK_Smart Plug_");
            put(DeviceType.SMART_PLUG_MINI.getValue(), "TP-LINK_Smart Plug_");
            put(DeviceType.SMART_SWITCH.getValue(), "TP-LINK_Smart Switch_");
            put(DeviceType.SMART_DIMMER.getValue(), "TP-LINK_Smart Dimmer_");
            put(DeviceType.SMART_BULB.getValue(), "TP-LINK_Smart Bulb_");
            put(DeviceType.EXTENDER_SMART_PLUG.getValue(), "TP-LINK_2G_EXT");
            put(DeviceType.IP_CAMERA.getValue(), "Kasa_Cam");
            put(DeviceType.UNKNOWN.getValue(), "");
        }
    };

    /**
     * Exact total SSID length for each type, prefix included. For example, the plug prefix is 19
     * characters and its length is 23, so a match needs exactly four more characters. UNKNOWN maps
     * to 0, and matchesSsid rejects empty SSIDs before it gets here, so UNKNOWN never matches
     * through this table.
     */
    private static final Map ssidLengthByType = new HashMap<String, Integer>()
    {
        {
            put(DeviceType.SMART_PLUG.getValue(), 23);
            put(DeviceType.SMART_PLUG_MINI.getValue(), 23);
            put(DeviceType.SMART_SWITCH.getValue(), 25);
            put(DeviceType.SMART_DIMMER.getValue(), 25);
            put(DeviceType.SMART_BULB.getValue(), 23);
            put(DeviceType.EXTENDER_SMART_PLUG.getValue(), 19);
            put(DeviceType.UNKNOWN.getValue(), 0);
        }
    };

    private Context context;
    private PrefsStore logger;

    private AppController appSession;
    private DiscoveryManager discoveryManager;
    /**
     * Device records as JSON objects with KEY_* fields. The array starts empty.
     * processSmartPlugResponse adds records or replaces them by MAC, and matchDiscoveredHosts
     * updates the IP and reachability of records whose MAC matches.
     */
    private JSONArray knownDevices;
    /**
     * matchDiscoveredHosts replaces this whole array on every call, and getNearbyDeviceList and
     * getNewHostList read it. Each record is marked REACHABLE_SAME_NETWORK, including the host.
     */
    private JSONArray nearbyDevices;
    /**
     * Rebuilt from scratch by each non-empty smart plug response. An empty response array leaves
     * the previous list in place.
     */
    private JSONArray smartPlugList;
    /**
     * Snapshot of scan results taken when a DISCOVER_WIFI_HOST result arrives; getWifiScanList
     * returns it.
     */
    private List wifiScanList;

    /**
     * Every emit helper overwrites these two fields with the task and parameter it sends.
     */
    private AppServiceTask lastTask;
    private String lastParameter;
    private Handler handler;

    /**
     * connectedHost is the host the phone is taken to be joined to. targetHost is the host the
     * last connectToHost or connectToHostRetry call asked for, and the connect result handlers
     * copy it into connectedHost. directHost is the host whose BSSID direct discovery looks for.
     */
    private HostInfo connectedHost;
    private HostInfo targetHost;
    private HostInfo directHost;

    /**
     * Stays null until discoverWifiHosts sets it to an empty list. getNewHostList then sorts and
     * extends this same list in place.
     */
    private List hostList;

    /**
     * Counts re-sent direct discovery attempts. It goes back to 0 when discovery succeeds or when
     * the attempts run out.
     */
    private Integer directRetryCount;

    /**
     * Fields are set before EventBus registration, so a result event cannot reach a handler while
     * its state is still unset. The no-argument Handler binds to the calling thread's Looper, so
     * this must be built on a thread that has one.
     */
    public AppManager(AppController appSession, Context context)
    {
        AppLog.info("AppManager", "object created");
        this.appSession = appSession;
        this.context = context;
        this.logger = new PrefsStore(context, "AppManager");
        this.knownDevices = new JSONArray();
        this.nearbyDevices = new JSONArray();
        this.discoveryManager = new DiscoveryManager();
        this.directRetryCount = 0;
        this.handler = new Handler();

        markAllUnreachable();

        EventBus.getDefault().register(this);
    }

    /**
     * Adds the AP only when its SSID matches the type's table entries and it has no security. A
     * matching AP that is secured is only logged. findMatchingAps uses this for the dimmer, mini
     * plug and extender plug types.
     */
    private void addMatchingAp(List aps, APInfo apInfo, DeviceType type)
    {
        if (matchesSsid(apInfo.getSSID(), type))
        {
            if (apInfo.getSecurity() == WirelessSecurity.NONE)
            {
                AppLog.info("AppManager", "new AP found " + apInfo.getSSID() + " " + apInfo.getBSSID() + " for type " + type.getValue());
                aps.add(apInfo);
            }
            else
            {
                AppLog.info("AppManager", apInfo.getSSID() + " security mode is " + apInfo.getSecurity().toString() + " for type " + type.getValue());
            }
        }
    }

    /**
     * An open extender AP has an SSID starting with the prefix tested here, ending in "_EXT" and
     * using no security. The host list sort ranks these first after the connected host, and
     * getDeviceStatusText labels them as brand new.
     */
    private boolean isOpenExtenderAp(APInfo apInfo)
    {
        return apInfo.getSSID().startsWith("TP-LINK") && apInfo.getSSID().endsWith("_EXT") && (apInfo.getSecurity() == WirelessSecurity.NONE);
    }

    /**
     * A match needs a case-insensitive prefix and an exact total length. If that fails, the mini
     * plug fallback is tried. Example: the dimmer prefix is 21 characters and its length is 25, so
     * it needs four more characters. A mini plug passes with four extra characters (total 23, from
     * the table) or six (total 25, from isSmartPlugMiniSsid).
     */
    private boolean matchesSsid(String ssid, DeviceType deviceType)
    {
        if (TextUtils.isEmpty(ssid))
        {
            return false;
        }

        String prefix = Utils.get((String) ssidPrefixByType.get(deviceType.getValue()),"");
        int ssidLength = Utils.get((Integer) ssidLengthByType.get(deviceType.getValue()),0);
        // Only the prefix test is lowercased on both sides. The length is checked on the SSID as
        // given.
        if (ssid.toLowerCase().startsWith(prefix.toLowerCase()) && ssid.length() == ssidLength)
        {
            return true;
        }
        else if (isSmartPlugMiniSsid(ssid, deviceType))
        {
            return true;
        }

        return false;
    }

    /**
     * Accepts either camera prefix: the 12-character one with a total length of 16, or the
     * 9-character one with a total length of 13. Both forms leave four characters after the
     * prefix. Unlike matchesSsid, this has no empty check, so the caller must pass a non-null
     * SSID.
     */
    private boolean isKasaCameraSsid(String ssid)
    {
        if (((ssid.toLowerCase().startsWith("Kasa_Camera_".toLowerCase())) && (ssid.length() == 16)))
        {
            return true;
        }
        else if (((ssid.toLowerCase().startsWith("Kasa_Cam_".toLowerCase())) && (ssid.length() == 13)))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * The model chooses the pattern. A null or empty model, or any model not listed below, needs
     * the 19-character bulb prefix with a total length of 23. The four listed models need the
     * 20-character strip prefix with a total length of 24. Both patterns leave four characters
     * after the prefix, compared without regard to case.
     */
    private boolean isBulbSsid(String ssid, String model)
    {
        if (TextUtils.isEmpty(model))
        {
            if (ssid.toLowerCase().startsWith("TP-LINK_Smart Bulb_".toLowerCase()) && ssid.length() == 23)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            // A String switch compares with equals, so model names are case-sensitive here. A
            // model that differs only in case falls to the default bulb pattern.
            switch (model)
            {
                case "KL430":
                case "KL420L5":
                case "KL400L5":
                case "KL400L10":
                {
                    if (ssid.toLowerCase().startsWith("TP-LINK_Light Strip_".toLowerCase()) && ssid.length() == 24)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
                default:
                {
                    if (ssid.toLowerCase().startsWith("TP-LINK_Smart Bulb_".toLowerCase()) && ssid.length() == 23)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            }
        }
    }

    /**
     * An empty model or an unlisted model uses the plug pattern: 19-character prefix, total length
     * 23. The first listed model also accepts the 21-character dimmer prefix with total length 25.
     * The second needs the 20-character power strip prefix with total length 24 and rejects the
     * plain plug pattern.
     */
    private boolean isPlugSsid(String ssid, String model)
    {
        if (TextUtils.isEmpty(model))
        {
            if (ssid.toLowerCase().startsWith("TP-LINK_Smart Plug_".toLowerCase()) && ssid.length() == 23)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            switch (model)
            {
                case "KP405":
                {
                    if (ssid.toLowerCase().toLowerCase().startsWith("TP-LINK_Smart Dimmer_".toLowerCase()) && ssid.length() == 25)
                    {
                        return true;
                    }
                    else if (ssid.toLowerCase().toLowerCase().startsWith("TP-LINK_Smart Plug_".toLowerCase()) && ssid.length() == 23)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
                case "HS300":
                {
                    if (ssid.toLowerCase().toLowerCase().startsWith("TP-LINK_Power Strip_".toLowerCase()) && ssid.length() == 24)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
                default:
                {
                    if (ssid.toLowerCase().startsWith("TP-LINK_Smart Plug_".toLowerCase()) && ssid.length() == 23)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Unlike the bulb and plug checks, an unlisted non-empty model matches nothing here. The first
     * two listed models need the 21-character switch prefix with total length 25. The third needs
     * its own 14-character prefix with total length 18, so every form leaves four characters after
     * the prefix.
     */
    private boolean isSwitchSsid(String ssid, String model)
    {
        if (TextUtils.isEmpty(model))
        {
            if (ssid.toLowerCase().startsWith("TP-LINK_Smart Switch_".toLowerCase()) && ssid.length() == 25)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            switch (model)
            {
                case "HS200":
                case "KS200M":
                {
                    if (ssid.toLowerCase().startsWith("TP-LINK_Smart Switch_".toLowerCase()) && ssid.length() == 25)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
                case "HS210":
                {
                    if (ssid.toLowerCase().startsWith("TP-LINK_HS210_".toLowerCase()) && ssid.length() == 18)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
                default:
                {
                    return false;
                }
            }
        }
    }

    private void postAddWifiConfigResult(StatusType status, String parameter)
    {
        postNotification(AppManagerNotification.ADD_WIFI_CONFIGURATION, status, parameter);
    }

    /**
     * On SUCCESS or SUCCESS_WITH_IP, connectedHost becomes targetHost. connectToAp does not set
     * targetHost, so this takes the host from the last connectToHost or connectToHostRetry call,
     * or null if there was none. With SUCCESS_WITH_IP the new IP is posted before the action
     * result, so listeners get the IP change first.
     */
    private void onConnectToApResult(StatusType status, String parameter)
    {
        AppLog.info("AppManager", "connect to AP | " + status.toString() + " | " + parameter);

        if (status == StatusType.SUCCESS)
        {
            setConnectedHost(targetHost);
        }
        else if (status == StatusType.SUCCESS_WITH_IP)
        {
            setConnectedHost(targetHost);
            postNotification(AppManagerNotification.CONNECTED_HOST_IP_CHANGED, StatusType.SUCCESS, parameter);
        }

        postNotification(AppManagerNotification.CONNECT_TO_AP_ACTION, status, parameter);
    }

    /**
     * Same pattern as the AP result: both success kinds adopt targetHost, and only SUCCESS_WITH_IP
     * posts the IP change, always with SUCCESS status and the reported parameter.
     */
    private void onConnectAnyNewDeviceResult(StatusType status, String parameter)
    {
        AppLog.info("AppManager", "connect to any new device | " + status.toString() + " | " + parameter);

        if (status == StatusType.SUCCESS)
        {
            setConnectedHost(targetHost);
        }
        else if (status == StatusType.SUCCESS_WITH_IP)
        {
            setConnectedHost(targetHost);
            postNotification(AppManagerNotification.CONNECTED_HOST_IP_CHANGED, StatusType.SUCCESS, parameter);
        }

        postNotification(AppManagerNotification.CONNECT_TO_ANY_NEW_HOST_ACTION, status, parameter);
    }

    /**
     * Like onConnectToApResult but reports CONNECT_TO_HOST_ACTION. Here targetHost is the HostInfo
     * that connectToHost stored just before it sent the task.
     */
    private void onConnectToHostResult(StatusType status, String parameter)
    {
        AppLog.info("AppManager", "connect to AP | " + status.toString() + " | " + parameter);

        if (status == StatusType.SUCCESS)
        {
            setConnectedHost(targetHost);
        }
        else if (status == StatusType.SUCCESS_WITH_IP)
        {
            setConnectedHost(targetHost);
            postNotification(AppManagerNotification.CONNECTED_HOST_IP_CHANGED, StatusType.SUCCESS, parameter);
        }

        postNotification(AppManagerNotification.CONNECT_TO_HOST_ACTION, status, parameter);
    }

    /**
     * Only plain SUCCESS adopts targetHost. A SUCCESS_WITH_IP result on a retry neither updates
     * connectedHost nor posts an IP change, and is only passed on in the action notification.
     */
    private void onConnectToHostRetryResult(StatusType status, String parameter)
    {
        AppLog.info("AppManager", "connect to AP retry | " + status.toString() + " | " + parameter);

        if (status == StatusType.SUCCESS)
        {
            setConnectedHost(targetHost);
        }

        postNotification(AppManagerNotification.CONNECT_TO_HOST_RETRY_ACTION, status, parameter);
    }

    /**
     * Ignores the reported status and decides by matching the discovery JSON against directHost's
     * BSSID, so discoverDirectHost must have set directHost first. A miss re-sends the task until
     * directRetryCount reaches Timeouts.MAX_ATTEMPTS. The first miss sends "true", the second
     * "false", and so on. The miss after that gives up, so the first attempt plus MAX_ATTEMPTS
     * retries run in total.
     */
    private void onDiscoverDirectHostResult(StatusType status, String parameter)
    {
        AppLog.info("AppManager", "on discover direct host " + parameter);

        // Every attempt also rebuilds nearbyDevices and refreshes knownDevices as a side effect.
        // If directHost's BSSID is empty, matchDiscoveredHosts compares against the phone's
        // current BSSID instead.
        if (matchDiscoveredHosts(parameter, directHost.getAnyBSSID().toLowerCase()))
        {
            directRetryCount = 0;
            postNotification(AppManagerNotification.DISCOVER_DIRECT_HOST_ACTION, StatusType.SUCCESS, parameter);
        }
        else
        {
            if (directRetryCount < Timeouts.MAX_ATTEMPTS)
            {
                directRetryCount++;
                // alternates between true and false on each retry
                Boolean discoverNearbyFirst = (directRetryCount % 2) == 1;
                emitTask(AppServiceTask.DISCOVER_DIRECT_HOST, discoverNearbyFirst.toString());
            }
            else
            {
                // On giving up, the counter is reset so the next discoverDirectHost starts fresh.
                // An IP change with FAILED status and an empty parameter is posted before the
                // failed action result.
                directRetryCount = 0;
                postNotification(AppManagerNotification.CONNECTED_HOST_IP_CHANGED, StatusType.FAILED, "");
                postNotification(AppManagerNotification.DISCOVER_DIRECT_HOST_ACTION, StatusType.FAILED, parameter);
            }
        }
    }

    private void onDiscoverNearbyHostResult(StatusType status, String parameter)
    {
        AppLog.info("AppManager", "on discover nearby host " + parameter);

        postNotification(AppManagerNotification.DISCOVER_NEARBY_HOST_ACTION, status, parameter);
    }

    private void onDiscoverNearbyReHostResult(StatusType status, String parameter)
    {
        AppLog.info("AppManager", "on discover nearby host " + parameter);

        postNotification(AppManagerNotification.DISCOVER_NEARBY_RE_HOST_ACTION, status, parameter);
    }

    /**
     * Merges the response into knownDevices only on SUCCESS. The action notification is posted for
     * every status, with the raw response as its parameter.
     */
    private void onDiscoverSmartPlugsResult(StatusType status, String parameter)
    {
        AppLog.info("AppManager", "on discover smart plugs: " + parameter);
        if (status == StatusType.SUCCESS)
        {
            processSmartPlugResponse(parameter);
        }

        postNotification(AppManagerNotification.DISCOVER_SMART_PLUGS_ACTION, status, parameter);
    }

    /**
     * Runs on the event thread and ignores the task's status and parameter. It empties hostList
     * and takes a fresh scan list, then always reports SUCCESS so callers can build the sorted
     * list with getNewHostList.
     */
    private void discoverWifiHosts()
    {
        this.hostList = new ArrayList();

        this.wifiScanList =  WifiNetworkManager.getInstance().getScanResultList(context);

        postNotification(AppManagerNotification.DISCOVER_WIFI_HOST_ACTION, StatusType.SUCCESS, "");
    }

    private void onEnableAllWifiConfigResult(StatusType status, String parameter)
    {
        postNotification(AppManagerNotification.ENABLE_ALL_WIFI_CONFIGURATION, status, parameter);
    }

    private void onEnableWifiResult(StatusType status, String parameter)
    {
        postNotification(AppManagerNotification.ENABLE_WIFI, status, parameter);
    }

    private void onResetWifiInterfaceResult(StatusType status, String parameter)
    {
        postNotification(AppManagerNotification.RESET_WIFI_INTERFACE, status, parameter);
    }

    private void onSleepResult(StatusType status, String parameter)
    {
        postNotification(AppManagerNotification.SLEEP_ACTION, status, parameter);
    }

    private void onOnboardingTestResult(StatusType status, String parameter)
    {
        postNotification(AppManagerNotification.ONBOARDING_TEST_ACTION, status, parameter);
    }

    private void onWaitForWifiReconnectResult(StatusType status, String parameter)
    {
        postNotification(AppManagerNotification.WAIT_FOR_WIFI_RECONNECT_ACTION, status, parameter);
    }

    /**
     * Only for SMART_PLUG_MINI: the plug prefix, case-insensitive, with a total length of 25, six
     * characters past the 19-character prefix. Any other type or a null argument returns false.
     */
    private boolean isSmartPlugMiniSsid(String ssid, DeviceType deviceType)
    {
        if (ssid != null && deviceType != null && DeviceType.SMART_PLUG_MINI == deviceType)
        {
            if (ssid.toLowerCase().startsWith("TP-LINK_Smart Plug_".toLowerCase()))
            {
                if (ssid.length() == 25)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        return false;
    }

    /**
     * Builds one record for each response object that has a "system" key and skips other entries.
     * An empty or unparsable response changes nothing. A JSONException, including one from a
     * missing get_sysinfo, stops the loop; records already merged stay in knownDevices and
     * smartPlugList.
     */
    private void processSmartPlugResponse(String response)
    {
        AppLog.debug("AppManager", "Checked processSmartPlugResponse " + response);
        if (!TextUtils.isEmpty(response))
        {
            try
            {
                JSONArray responseArray = new JSONArray(response);

                if (responseArray.length() > 0)
                {
                    smartPlugList = new JSONArray();

                    for (int loop = 0; loop < responseArray.length(); loop++)
                    {
                        JSONObject responseObject = responseArray.optJSONObject(loop);

                        if (responseObject != null)
                        {
                            if (responseObject.has("system"))
                            {
                                JSONObject smartPlug = new JSONObject();

                                JSONObject sysInfo = responseObject.getJSONObject("system").getJSONObject("get_sysinfo");

                                smartPlug.put("KEY_DEVICE_TYPE", DeviceType.SMART_PLUG.toString());
                                // The current time is stamped on every pass, so a device that
                                // replaces an existing record gets a fresh date added as well.
                                smartPlug.put("KEY_DEVICE_DATE_ADDED", new Date().getTime());
                                smartPlug.put("KEY_DEVICE_IP_ADDRESS", responseObject.optString("KEY_DEVICE_IP_ADDRESS"));
                                // The MAC is upper-cased here and again on both sides of the
                                // comparison below, so stored case does not affect matching. No 5G
                                // MAC is ever set on this record, so in practice only the 2G MAC
                                // can match.
                                smartPlug.put("KEY_DEVICE_BSSID_2G", sysInfo.optString("mac", "").toUpperCase());
                                smartPlug.put("KEY_DEVICE_NAME", sysInfo.optString("dev_name", ""));
                                smartPlug.put("KEY_SP_TYPE_NAME", sysInfo.optString("type", ""));
                                smartPlug.put("KEY_SP_MODEL", sysInfo.optString("model", ""));
                                smartPlug.put("KEY_SP_HARDWARE_VER", sysInfo.optString("hw_ver", ""));
                                smartPlug.put("KEY_SP_SOFTWARE_VER", sysInfo.optString("sw_ver", ""));
                                smartPlug.put("KEY_RE_REACHABILITY", ReachabilityEnum.REACHABLE_SAME_NETWORK.toString());
                                smartPlug.put("KEY_SP_FEATURE", sysInfo.optString("feature", ""));

                                // Any positive relay_state counts as on. A missing value defaults
                                // to 0, so it reads as off.
                                if (sysInfo.optInt("relay_state", 0) > 0)
                                {
                                    smartPlug.put("KEY_SP_STATE", true);
                                }
                                else
                                {
                                    smartPlug.put("KEY_SP_STATE", false);
                                }

                                smartPlugList.put(smartPlug);

                                boolean isReplacing = false;
                                if (knownDevices != null)
                                {
                                    for (int i = 0; i < knownDevices.length(); i++)
                                    {
                                        JSONObject smartPlugCompare = knownDevices.optJSONObject(i);

                                        String mac2g = smartPlugCompare.optString("KEY_DEVICE_BSSID_2G", "").toUpperCase();
                                        String mac5g = smartPlugCompare.optString("KEY_DEVICE_BSSID_5G", "").toUpperCase();

                                        String smartPlugMac2g = smartPlug.optString("KEY_DEVICE_BSSID_2G", "").toUpperCase();
                                        String smartPlugMac5g = smartPlug.optString("KEY_DEVICE_BSSID_5G", "").toUpperCase();

                                        // The loop does not break, so every known record with the
                                        // same MAC is overwritten, not only the first. An empty
                                        // MAC on the new record never matches.
                                        if ((!TextUtils.isEmpty(smartPlugMac2g) && smartPlugMac2g.equals(mac2g)) || (!TextUtils.isEmpty(smartPlugMac5g) && smartPlugMac5g.equals(mac5g)))
                                        {
                                            knownDevices.put(i, smartPlug);
                                            isReplacing = true;
                                        }
                                    }
                                }

                                // With no match the record is appended, so knownDevices grows by
                                // one for each new MAC.
                                if (!isReplacing)
                                {
                                    knownDevices.put(smartPlug);
                                }
                            }
                        }

                    }
                }
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
            }
        }

    }

    /**
     * Rebuilds nearbyDevices from the discovery JSON and refreshes the IP and reachability of
     * known devices with matching MACs. It returns true when any entry processed matched
     * targetBSSID. An entry keyed "Direct Host" ends the
     * scan at once and returns true, leaving nearbyDevices partly built.
     */
    private Boolean matchDiscoveredHosts(String jsonString, String targetBSSID)
    {
        Boolean isHost = false;
        Boolean foundHost = false;

        // The array is replaced before parsing. A JSONException partway through leaves only the
        // devices built before it, and foundHost reflects only those entries.
        this.nearbyDevices = new JSONArray();

        if (targetBSSID.isEmpty())
        {
            targetBSSID = WifiNetworkManager.getInstance().getBssid(context);
        }

        try
        {
            JSONArray responseArray = new JSONArray(jsonString);

            AppLog.info("AppManager", "discovered " + responseArray.length() + " devices.");

            for (int i = 0; i < responseArray.length(); i++)
            {
                // Each element is re-parsed from its string form, so a non-object element throws.
                // The throw is caught below and ends the scan.
                JSONObject responseObject = new JSONObject(responseArray.get(i).toString());

                if (responseObject.has("Direct Host"))
                {
                    String hostIP = responseObject.optString("Direct Host", "");
                    postNotification(AppManagerNotification.CONNECTED_HOST_IP_CHANGED, StatusType.SUCCESS, hostIP);

                    return true;
                }

                String mac2g = responseObject.optString("W2.4G Mac", "").toLowerCase();
                String mac5g = responseObject.optString("W5G Mac", "").toLowerCase();
                String ipAddress = responseObject.optString("IP Address", "");

                // reachable as host
                isHost = false;

                // Every matching entry posts its own IP change, so if two entries carry the target
                // MAC, listeners get two notifications, the later IP last.
                if ((mac2g.equals(targetBSSID)) || (mac5g.equals(targetBSSID)))
                {
                    postNotification(AppManagerNotification.CONNECTED_HOST_IP_CHANGED, StatusType.SUCCESS, ipAddress);
                    isHost = true;
                    foundHost = true;
                }

                if (knownDevices != null)
                {
                    for (int j = 0; j < knownDevices.length(); j++)
                    {
                        JSONObject knownDevice = knownDevices.optJSONObject(j);

                        String knownDeviceBSSID2G = knownDevice.optString("KEY_DEVICE_BSSID_2G", "");
                        String knownDeviceBSSID5G = knownDevice.optString("KEY_DEVICE_BSSID_5G", "");

                        AppLog.warn("AppManager", mac2g + " " + knownDeviceBSSID2G + " " + mac5g + " " + knownDeviceBSSID5G);

                        // As in processSmartPlugResponse, an empty MAC never counts as a match.
                        if ((!TextUtils.isEmpty(mac2g) && mac2g.equals(knownDeviceBSSID2G)) || (!TextUtils.isEmpty(mac5g) && mac5g.equals(knownDeviceBSSID5G)))
                        {
                            // known host
                            knownDevice.put("KEY_DEVICE_IP_ADDRESS", ipAddress);

                            // The IS_HOST distinction is stored only in knownDevices. The
                            // nearbyDevices record built below always says REACHABLE_SAME_NETWORK.
                            if (isHost)
                            {
                                AppLog.warn("AppManager", "reachable is host " + ipAddress);
                                knownDevice.put("KEY_RE_REACHABILITY", ReachabilityEnum.REACHABLE_IS_HOST.toString());
                            }
                            else
                            {
                                AppLog.warn("AppManager","reachable same network " + ipAddress);
                                knownDevice.put("KEY_RE_REACHABILITY", ReachabilityEnum.REACHABLE_SAME_NETWORK.toString());
                            }

                            knownDevices.put(j, knownDevice);
                        }
                    }
                }

                AppLog.warn("AppManager", "device found on network " + ipAddress);

                // Every entry goes into nearbyDevices whether or not it matched a known device or
                // the target.
                JSONObject device = new JSONObject();
                device.put("KEY_DEVICE_NAME", responseObject.optString("Device Name", ""));
                device.put("KEY_RE_MODEL", responseObject.optString("Model", ""));
                device.put("KEY_RE_FIRMWARE", responseObject.optString("Firmware Version", ""));
                device.put("KEY_DEVICE_BSSID_2G", mac2g);
                device.put("KEY_DEVICE_BSSID_5G", mac5g);
                device.put("KEY_DEVICE_IP_ADDRESS", ipAddress);
                device.put("KEY_RE_REACHABILITY", ReachabilityEnum.REACHABLE_SAME_NETWORK.toString());

                this.nearbyDevices.put(device);
            }
        }
        catch (JSONException e)
        {
            AppLog.warn("AppManager", e.getMessage());
        }

        return foundHost;
    }

    /**
     * Every task goes through one of three helpers that share this pattern. They record the task
     * as last sent, put the task and parameter under fixed extra keys, add an AP, a host or
     * nothing, and queue the intent with AppManagerService. Any change to a key here needs the
     * same change wherever the service reads it.
     */
    private void emitTaskWithAp(AppServiceTask task, APInfo apInfo, String parameter)
    {
        AppLog.info("AppManager", "emit " + task.toString() + " " + parameter);
        this.lastTask = task;
        this.lastParameter = parameter;

        Intent intent = new Intent(context, AppManagerService.class);
        intent.putExtra("KEY_TASK", task);
        intent.putExtra("KEY_PARAMETER", parameter);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_AP_INFO", apInfo);
        intent.putExtras(bundle);
        AppManagerService.enqueueWork(context, intent);
    }

    /**
     * All result handlers pass through here. Each call posts a new AppManagerStatus to the default
     * EventBus with the notification kind, status and parameter.
     */
    private void postNotification(AppManagerNotification what, StatusType status, String parameter)
    {
        AppLog.debug("AppManager", "emit " + what.toString() + " " + status.toString());
        EventBus.getDefault().post(new AppManagerStatus(what, status, parameter));
    }

    private void emitTaskWithHost(AppServiceTask task, String parameter, HostInfo hostInfo)
    {
        AppLog.info("AppManager", "emit " + task.toString() + " " + parameter);
        this.lastTask = task;
        this.lastParameter = parameter;

        Intent intent = new Intent(context, AppManagerService.class);
        intent.putExtra("KEY_TASK", task);
        intent.putExtra("KEY_PARAMETER", parameter);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_HOST_INFO", hostInfo);
        intent.putExtras(bundle);
        AppManagerService.enqueueWork(context, intent);
    }

    private void emitTask(AppServiceTask task, String parameter)
    {
        AppLog.info("AppManager", "emit " + task.toString() + " " + parameter);
        this.lastTask = task;
        this.lastParameter = parameter;

        Intent intent = new Intent(context, AppManagerService.class);
        intent.putExtra("KEY_TASK", task);
        intent.putExtra("KEY_PARAMETER", parameter);
        AppManagerService.enqueueWork(context, intent);
    }

    public List filterDeviceList(List deviceList)
    {
        return AppDeviceUtils.getDevicesByTypes(deviceList);
    }

    public DeviceContext getDeviceById(String deviceId)
    {
        // The detail screens ask by id for the account's devices too, which the new-device list
        // never holds: those come from the saved devices, as findDeviceContext finds them.
        DeviceContext newDevice = ((DeviceList)this.discoveryManager.getNewDevices()).getByDeviceId(deviceId);
        return newDevice != null ? newDevice : findDeviceContext(deviceId);
    }

    /**
     * Reads a fresh scan list on every call and keeps only open APs whose SSID fits the type. The
     * model matters only for bulbs, plugs and switches. Cameras use the two fixed camera patterns.
     * Dimmer, mini plug and extender plug use the prefix and length tables. RANGE_EXTENDER never
     * matches, and other types log each AP and return an empty list.
     */
    public List findMatchingAps(DeviceType deviceType, String model)
    {
        List aps = new ArrayList();
        List apInfoList = WifiNetworkManager.getInstance().getScanResultList(context);

        for (Object o : apInfoList)
        {
            APInfo apInfo = (APInfo)o;
            switch (deviceType)
            {
                case SMART_BULB:
                {
                    if (isBulbSsid(apInfo.getSSID(), model))
                    {
                        if (apInfo.getSecurity() == WirelessSecurity.NONE)
                        {
                            AppLog.info("AppManager", "new AP found " + apInfo.getSSID() + " " + apInfo.getBSSID());
                            aps.add(apInfo);
                        } else
                        {
                            AppLog.info("AppManager", apInfo.getSSID() + " security mode is " + apInfo.getSecurity().toString());
                        }
                    }
                    break;
                }
                case SMART_PLUG:
                {
                    if (isPlugSsid(apInfo.getSSID(), model))
                    {
                        if (apInfo.getSecurity() == WirelessSecurity.NONE)
                        {
                            AppLog.info("AppManager", "new AP found " + apInfo.getSSID() + " " + apInfo.getBSSID());
                            aps.add(apInfo);
                        } else
                        {
                            AppLog.info("AppManager", apInfo.getSSID() + " security mode is " + apInfo.getSecurity().toString());
                        }
                    }
                    break;
                }

                case SMART_SWITCH:
                {
                    if (isSwitchSsid(apInfo.getSSID(), model))
                    {
                        if (apInfo.getSecurity() == WirelessSecurity.NONE)
                        {
                            AppLog.info("AppManager", "new AP found " + apInfo.getSSID() + " " + apInfo.getBSSID());
                            aps.add(apInfo);
                        } else
                        {
                            AppLog.info("AppManager", apInfo.getSSID() + " security mode is " + apInfo.getSecurity().toString());
                        }
                    }
                    break;
                }

                case RANGE_EXTENDER:
                {
                    break;
                }

                case IP_CAMERA:
                {
                    if (isKasaCameraSsid(apInfo.getSSID()))
                    {
                        if (apInfo.getSecurity() == WirelessSecurity.NONE)
                        {
                            AppLog.info("AppManager", "new AP found " + apInfo.getSSID() + " " + apInfo.getBSSID());
                            aps.add(apInfo);
                        } else
                        {
                            AppLog.info("AppManager", apInfo.getSSID() + " security mode is " + apInfo.getSecurity().toString());
                        }
                    }
                    break;
                }

                case SMART_DIMMER:
                case SMART_PLUG_MINI:
                case EXTENDER_SMART_PLUG:
                {
                    addMatchingAp(aps, apInfo, deviceType);
                    break;
                }

                default:
                {
                    AppLog.trace("AppManager", "Unable to find matching ssid " + apInfo.getSSID() + " for device type " + deviceType.getValue());
                }
            }
        }

        return aps;
    }

    public List getDevicesByType(String endpointType)
    {
        return AppDeviceUtils.getDevicesByType(endpointType);
    }

    /**
     * From API 27 on, Wi-Fi scan results need fine location permission. This returns true when
     * that permission is missing and always returns false on older releases.
     */
    public boolean isWifiScanRestricted()
    {
        if (Build.VERSION.SDK_INT >= 27)
        {
            return !appSession.getDeviceClient().getLocationManager().hasFineLocationPermission();
        }

        return false;
    }

    /**
     * The setup checks (the supported Wi-Fi check and the device availability check) always run:
     * these flags stay off and nothing sets them.
     */
    public boolean isWifiCheckBypassed()
    {
        return false;
    }

    public boolean isDeviceAvailabilityCheckSkipped()
    {
        return false;
    }

    public void addWifiConfiguration(APInfo apInfo)
    {
        AppLog.info("AppManager", "do add wifi configuration");
        emitTaskWithAp(AppServiceTask.ADD_WIFI_CONFIGURATION, apInfo, "");
    }

    public void connectToAp(APInfo apInfo)
    {
        emitTaskWithAp(AppServiceTask.CONNECT_TO_AP, apInfo, "");
    }

    public void validateSsid(String ssid)
    {
        TextUtils.isEmpty(ssid);
    }

    public void connectToAnyNewDevice(DeviceType deviceType)
    {
        AppLog.info("AppManager", "do connect to any new device");
        emitTask(AppServiceTask.CONNECT_TO_ANY_NEW_DEVICE, deviceType.toString());
    }

    /**
     * Sets NOT_REACHABLE on every known record. A JSONException on one entry is printed and the
     * loop goes on with the next one.
     */
    public void markAllUnreachable()
    {
        if (knownDevices != null)
        {
            for (int i = 0; i < knownDevices.length(); i++)
            {
                JSONObject knownDevice = knownDevices.optJSONObject(i);
                try
                {
                    knownDevice.put("KEY_RE_REACHABILITY", ReachabilityEnum.NOT_REACHABLE.toString());
                    knownDevices.put(i, knownDevice);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * targetHost must be set before the task is sent, because the result handler adopts whatever
     * targetHost holds when the result arrives.
     */
    public void connectToHost(HostInfo hostInfo)
    {
        AppLog.info("AppManager", "do connect to host");
        this.targetHost = hostInfo;
        emitTaskWithHost(AppServiceTask.CONNECT_TO_HOST, "", hostInfo);
    }

    public void saveDeviceList()
    {
        this.discoveryManager.saveDeviceList();
        AppLog.fatal("AppManager", "saving device list to disk");
    }

    public List<DeviceContext> getCameraDevices()
    {
        return AppDeviceUtils.getDevicesByType("IOT.IPCAMERA");
    }

    /**
     * Returns an empty string, never null, when no host is connected.
     */
    public String getConnectedHostIP()
    {
        if (connectedHost != null)
        {
            return connectedHost.getIpAdress();
        }
        else
        {
            return "";
        }
    }

    public DiscoveryManager getDiscoveryManager()
    {
        return this.discoveryManager;
    }

    /**
     * Wraps each entry of getFilteredNewDevices, which returns
     * discoveryManager.getNewDevicesNotFiltered(). A type equal to "IOT.BRIVALOR", ignoring case,
     * becomes a BrivaLor, and any other type goes through SmartDevice.getSmartDevice. A null list
     * gives an empty result.
     */
    public List<BaseDevice> getFilteredNewBaseDevices()
    {
        List<DeviceContext> deviceList = getFilteredNewDevices();
        List<BaseDevice> baseDevices = new ArrayList<>();

        if (deviceList != null)
        {
            for (DeviceContext device : deviceList)
            {
                BaseDevice baseDevice = "IOT.BRIVALOR".equalsIgnoreCase(device.getDeviceType()) ? new BrivaLor(device) : SmartDevice.getSmartDevice(device);
                baseDevices.add(baseDevice);
            }
        }

        return baseDevices;
    }

    public List<DeviceContext> getFilteredNewDevices()
    {
        return this.discoveryManager.getNewDevicesNotFiltered();
    }

    public List<DeviceContext> getIOTDevices()
    {
        return AppDeviceUtils.getAllLocalDevices();
    }

    public JSONArray getNearbyDeviceList()
    {
        return this.nearbyDevices;
    }

    /**
     * Same wrapping as getFilteredNewBaseDevices, applied to discoveryManager.getNewDevices().
     */
    public List<BaseDevice> getNewBaseDevices()
    {
        List<DeviceContext> saveDeviceList = getNewDevices();
        List<BaseDevice> baseDevices = new ArrayList<>();

        if (saveDeviceList != null)
        {
            for (DeviceContext savedDevice : saveDeviceList)
            {
                BaseDevice baseDevice = "IOT.BRIVALOR".equalsIgnoreCase(savedDevice.getDeviceType()) ? new BrivaLor(savedDevice) : SmartDevice.getSmartDevice(savedDevice);
                baseDevices.add(baseDevice);
            }
        }

        return baseDevices;
    }

    public List<DeviceContext> getNewDevices()
    {
        return this.discoveryManager.getNewDevices();
    }

    /**
     * Needs discoverWifiHosts to have run, since it sorts hostList in place. Nearby records from
     * the last discovery are then merged in. The returned list is hostList itself, so later calls
     * see the changes made here.
     */
    public List<HostInfo> getNewHostList()
    {
        List hostInfoList = this.hostList;

        Collections.sort(hostInfoList, new Comparator() {
            public int compare(Object obj1, Object obj2)
            {
                return compareHostInfo((HostInfo) obj1, (HostInfo) obj2);
            }

            // Order: a host the phone is connected to comes first, then open extender APs, then
            // stronger signal first. Example: with no connection and no open APs, a at -40 and b
            // at -70 gives Integer.compare(-70, -40) < 0, so a sorts first.
            public int compareHostInfo(HostInfo a, HostInfo b)
            {
                if (a != null && b != null)
                {
                    if (WifiNetworkManager.getInstance().isConnectedTo(context, a.getAvailableAP().getSSID(), a.getAnyBSSID()))
                    {
                        return -1;
                    }
                    else if (WifiNetworkManager.getInstance().isConnectedTo(context, b.getAvailableAP().getSSID(), b.getAnyBSSID()))
                    {
                        return 1;
                    }
                    else if (isOpenExtenderAp(a.getAvailableAP()) && !isOpenExtenderAp(b.getAvailableAP()))
                    {
                        return -1;
                    }
                    else if (isOpenExtenderAp(b.getAvailableAP()) && !isOpenExtenderAp(a.getAvailableAP()))
                    {
                        return 1;
                    }
                    else
                    {
                        return Integer.compare(b.getAvailableAP().getRSSI(), a.getAvailableAP().getRSSI());
                    }
                }
                else
                {
                    return -1;
                }
            }
        });

        // Each nearby record updates the first host in the list that equals it and then stops
        // looking. A record with no equal host is added to the list.
        if (nearbyDevices != null)
        {
            // foreach nearbyHosts
            for (int i = 0; i < nearbyDevices.length(); i++)
            {
                JSONObject nearbyHost = nearbyDevices.optJSONObject(i);
                boolean found = false;

                for (int j = 0; j < hostInfoList.size(); j++)
                {
                    HostInfo savedHost = (HostInfo) hostInfoList.get(j);

                    if (nearbyHost != null && savedHost.equals(nearbyHost))
                    {
                        // connected network

                        String targetBSSID = WifiNetworkManager.getInstance().getBssid(context);

                        String mac2g = "";
                        String mac5g = "";

                        if (savedHost.hasWireless24())
                        {
                            mac2g = savedHost.getWireless24().getBSSID();
                        }

                        if (savedHost.hasWireless5())
                        {
                            mac5g = savedHost.getWireless5().getBSSID();
                        }

                        // A host is marked REACHABLE_IS_HOST when one of its BSSIDs equals the
                        // phone's current BSSID; an empty phone BSSID matches no host. Otherwise it
                        // takes the reachability stored in the nearby record, and valueOf throws if
                        // that value is missing or not a ReachabilityEnum name.
                        if (!TextUtils.isEmpty(targetBSSID) && (mac2g.equals(targetBSSID) || mac5g.equals(targetBSSID)))
                        {
                            savedHost.setReachability(ReachabilityEnum.REACHABLE_IS_HOST);
                        }
                        else
                        {
                            savedHost.setReachability(ReachabilityEnum.valueOf(nearbyHost.optString("KEY_RE_REACHABILITY", "")));
                        }

                        // The IP always comes from the nearby record, which may be an empty string
                        // if that record had no address.
                        savedHost.setIpAddress(nearbyHost.optString("KEY_DEVICE_IP_ADDRESS", ""));

                        hostInfoList.set(j, savedHost);
                        found = true;
                        break;
                    }
                }

                // a nearby host without a match in the list is added as a new one
                if (!found)
                {
                    hostInfoList.add(HostInfoParser.toHostInfo(nearbyHost));
                }
            }
        }

        return hostInfoList;
    }

    /**
     * The signal strength of the phone's current Wi-Fi connection, in dBm, as WifiManager reports
     * it.
     */
    public Integer getPhoneRssi()
    {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = manager.getConnectionInfo();
        return wifiInfo.getRssi();
    }

    /**
     * Returns only the first router device from the store, or null when there is none.
     */
    public DeviceContext getRouterDevice()
    {
        DeviceContext routerDevice = null;
        List<DeviceContext> devices = AppDeviceUtils.getDevicesByType("IOT.ROUTER");

        if (devices != null && devices.size() > 0)
        {
            routerDevice = devices.get(0);
        }

        return routerDevice;
    }

    public List<BaseALIoTDevice> getSaveTapoDevices() {
        // Looks up the client manager through PresenterProvider using the global AppContextHolder
        // context, not the context this object holds.
        TPIoTClientManager iotClientManager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        return iotClientManager.getDevices();
    }

    /**
     * Wraps the saved local devices the same way the new device lists are wrapped. A BRIVALOR type
     * becomes a BrivaLor, and any other type becomes a SmartDevice.
     */
    public List<BaseDevice> getSavedBaseDevices()
    {
        List<DeviceContext> saveDeviceList = getSavedDevices();
        List<BaseDevice> baseDevices = new ArrayList<>();

        if (saveDeviceList != null)
        {
            for (DeviceContext savedDevice : saveDeviceList)
            {
                BaseDevice baseDevice = "IOT.BRIVALOR".equalsIgnoreCase(savedDevice.getDeviceType()) ? new BrivaLor(savedDevice) : SmartDevice.getSmartDevice(savedDevice);
                baseDevices.add(baseDevice);
            }
        }

        return baseDevices;
    }

    public List<DeviceContext> getSavedDeviceEndpoints()
    {
        return discoveryManager.getSavedDeviceEndpoints();
    }

    public List<DeviceContext> getSavedDevices()
    {
        return AppDeviceUtils.getAllLocalDevices();
    }

    public List<APInfo> getWifiScanList()
    {
        return this.wifiScanList;
    }

    /**
     * Same as connectToHost, except the attempt number is sent as a decimal string parameter and
     * results arrive as CONNECT_TO_HOST_RETRY.
     */
    public void connectToHostRetry(HostInfo hostInfo, int attempt)
    {
        AppLog.info("AppManager", "do connect to host");
        this.targetHost = hostInfo;
        emitTaskWithHost(AppServiceTask.CONNECT_TO_HOST_RETRY, Integer.toString(attempt), hostInfo);
    }

    /**
     * Returns null when the JSON is null, its MAC is empty or the mapped device id is empty.
     * Otherwise it returns the id. An existing device with that id is merged with the new data. A
     * device not found is saved only when isNew is true; with isNew false nothing is stored, but
     * the id is still returned.
     */
    public String updateDevice(JSONObject updatedDevice, DeviceType deviceType, boolean isNew)
    {
        String deviceId = null;

        if (updatedDevice == null)
        {
            AppLog.warn("AppManager", "updateDevice - new Device is null");
            return null;
        }

        BrivaLor updatedExtender = BrivaLorMapper.toBrivaLor(updatedDevice);

        if (TextUtils.isEmpty(updatedExtender.getMac()))
        {
            AppLog.warn("AppManager", "updateDevice - mac address is empty");
            return null;
        }

        DeviceContextImpl updatedContext = (DeviceContextImpl)updatedExtender.getDeviceContext();
        deviceId = updatedContext.getDeviceId();

        if (Utils.isEmpty(deviceId))
        {
            return null;
        }

        DeviceContextImpl matchingContext = null;
        List deviceList = AppDeviceUtils.getAllLocalDevices();

        // lets check if it already exists
        for (Object o : deviceList)
        {
            DeviceContext theDevice = (DeviceContext)o;
            // The loop does not break, so if several stored devices share the id, the last one
            // receives the merge.
            if (theDevice != null && deviceId.equals(theDevice.getDeviceId()))
            {
                matchingContext = (DeviceContextImpl)theDevice;
            }
        }

        // if it already exists lets merge with the existing object
        if (matchingContext != null)
        {
            matchingContext.mergeFrom(updatedContext);
        }
        // otherwise lets save it when it is new
        else
        {
            if (isNew)
            {
                discoveryManager.saveDevice(updatedContext);
            }
        }

        return deviceId;
    }

    /**
     * directHost is stored before the task is sent because onDiscoverDirectHostResult reads its
     * BSSID. The first attempt sends an empty parameter; retries send "true" or "false".
     */
    public void discoverDirectHost(HostInfo hostInfo)
    {
        AppLog.info("AppManager", "do discover direct host: " + hostInfo.getAnyBSSID());
        this.directHost = hostInfo;

        emitTask(AppServiceTask.DISCOVER_DIRECT_HOST, "");
    }

    public void removeDevice(DeviceContext context)
    {
        discoveryManager.forgetDevice(context);
    }

    public void discoverNearbyHosts()
    {
        AppLog.info("AppManager", "do discover nearby host");
        emitTask(AppServiceTask.DISCOVER_NEARBY_HOST, "");
    }

    public void discoverNearbyReHosts(String cidp)
    {
        AppLog.info("AppManager", "do discover nearby RE host: " + cidp);
        emitTask(AppServiceTask.DISCOVER_NEARBY_RE_HOST, cidp);
    }

    public void startWifiHostDiscovery()
    {
        AppLog.info("AppManager", "do discover wifi host");
        emitTask(AppServiceTask.DISCOVER_WIFI_HOST, "");
    }

    public void enableAllWifiConfigurations()
    {
        AppLog.info("AppManager", "doEnableAllWifiConfiguration()");
        emitTask(AppServiceTask.ENABLE_ALL_WIFI_CONFIGURATION, "");
    }

    public void enableWifi()
    {
        AppLog.info("AppManager", "doEnableWifi");
        emitTask(AppServiceTask.ENABLE_WIFI, "");
    }

    public void runOnboardingTest(String parameter)
    {
        AppLog.info("AppManager", "do onboarding test");
        emitTask(AppServiceTask.ONBOARDING_TEST, parameter);
    }

    /**
     * EventBus calls this on a background thread for each posted AppServiceStatus, because the
     * method name follows EventBus's background-thread naming and this object registered in the
     * constructor. Each task maps to one handler. WAIT_FOR_WIFI_RECONNECT reports twice, and
     * DISCOVER_WIFI_HOST ignores the result fields. Any other task is only logged.
     */
    public void onEventBackgroundThread(AppServiceStatus status)
    {
        AppLog.info("AppManager", "on event");

        AppServiceTask task = status.task;
        StatusType result = status.status;
        String parameter = status.message;

        switch (task)
        {
            case CONNECT_TO_HOST:
            {
                onConnectToHostResult(result, parameter);
                break;
            }
            case CONNECT_TO_AP:
            {
                onConnectToApResult(result, parameter);
                break;
            }
            case CONNECT_TO_ANY_NEW_DEVICE:
            {
                onConnectAnyNewDeviceResult(result, parameter);
                break;
            }
            case CONNECT_TO_HOST_RETRY:
            {
                onConnectToHostRetryResult(result, parameter);
                break;
            }
            case DISCOVER_DIRECT_HOST:
            {
                onDiscoverDirectHostResult(result, parameter);
                break;
            }
            case DISCOVER_NEARBY_HOST:
            {
                onDiscoverNearbyHostResult(result, parameter);
                break;
            }
            case DISCOVER_NEARBY_RE_HOST:
            {
                onDiscoverNearbyReHostResult(result, parameter);
                break;
            }
            case WAIT_FOR_WIFI_RECONNECT:
            {
                onWaitForWifiReconnectResult(result, parameter);
                // the result is posted as an onboarding test result as well
                onOnboardingTestResult(result, parameter);
                break;
            }
            case DISCOVER_WIFI_HOST:
            {
                discoverWifiHosts();
                break;
            }
            case ONBOARDING_TEST:
            {
                onOnboardingTestResult(result, parameter);
                break;
            }
            case DISCOVER_SMART_PLUGS:
            {
                onDiscoverSmartPlugsResult(result, parameter);
                break;
            }
            case ENABLE_ALL_WIFI_CONFIGURATION:
            {
                onEnableAllWifiConfigResult(result, parameter);
                break;
            }
            case RESET_WIFI_INTERFACE:
            {
                onResetWifiInterfaceResult(result, parameter);
                break;
            }
            case ADD_WIFI_CONFIGURATION:
            {
                postAddWifiConfigResult(result, parameter);
                break;
            }
            case ENABLE_WIFI:
            {
                onEnableWifiResult(result, parameter);
                break;
            }
            case SLEEP:
            {
                onSleepResult(result, parameter);
                break;
            }
            default:
            {
                AppLog.warn("AppManager", "unhandled task " + task);
            }
        }
    }

    public void resetWifiInterface()
    {
        AppLog.info("AppManager", "do reset wifi interface");
        emitTask(AppServiceTask.RESET_WIFI_INTERFACE, "");
    }

    /**
     * The sleep time is sent as a decimal string, and the result comes back as SLEEP_ACTION.
     */
    public void sleep(int sleepTime)
    {
        AppLog.info("AppManager", "do sleep");
        emitTask(AppServiceTask.SLEEP, Integer.toString(sleepTime));
    }

    public void waitForWifiReconnect()
    {
        AppLog.info("AppManager", "do wait for wifi reconnect");
        emitTask(AppServiceTask.WAIT_FOR_WIFI_RECONNECT, "");
    }

    public void setConnectedHost(HostInfo hostInfo)
    {
        connectedHost = hostInfo;
    }

    /**
     * Creates an empty HostInfo when none is connected, so only the IP is set and other fields
     * keep the defaults of a new HostInfo.
     */
    public void setConnectedHostIP(String ipAddress)
    {
        if (connectedHost == null)
        {
            connectedHost = new HostInfo();
        }

        connectedHost.setIpAddress(ipAddress);
    }

    /**
     * The brand-new text is chosen if either band's AP is an open extender AP, checking 2.4 GHz
     * first. Otherwise the configured text is returned.
     */
    public String getDeviceStatusText(HostInfo hostInfo)
    {
        if (hostInfo.hasWireless24() && isOpenExtenderAp(hostInfo.getWireless24()))
        {
            return context.getResources().getString(StringIds.device_brand_new);
        }
        else if (hostInfo.hasWireless5() && isOpenExtenderAp(hostInfo.getWireless5()))
        {
            return context.getResources().getString(StringIds.device_brand_new);
        }
        else
        {
            return context.getResources().getString(StringIds.device_configured);
        }
    }

    /**
     * A null device gives the shared immutable empty list, so callers must not add to the result
     * in that case.
     */
    public List getEndpointsOf(DeviceContext deviceContext)
    {
        if (deviceContext == null)
        {
            return Collections.EMPTY_LIST;
        }
        return AppDeviceUtils.getChildDevices(deviceContext);
    }

    /**
     * The string is used as the MAC for findDeviceContext. An empty string or an unknown MAC
     * returns null. Otherwise the stored context is wrapped in a BrivaLor and mapped back to JSON.
     */
    public JSONObject getExtenderJson(String str)
    {
        JSONObject jsonObject;
        if (TextUtils.isEmpty(str))
            return null;
        DeviceContext ctx = findDeviceContext(str);
        if (ctx == null)
            return null;
        BrivaLor newRe = new BrivaLor(ctx);
        jsonObject = BrivaLorMapper.fromBrivaLor(newRe);
        return jsonObject;
    }

    public DeviceContext findDeviceContext(String mac)
    {
        return AppDeviceUtils.getDeviceContext(mac);
    }
}
