/*
 * Runs queued background work that turns one requested device task into one SOAP call to the
 * device's management service, then reports the outcome on the default EventBus. Callers go
 * through enqueue with an intent that carries a DeviceServiceTask under "KEY_TASK" and often a
 * string under "KEY_PARAMETER". handleWork stores both in fields and dispatches to one request
 * builder per task. Each builder attaches the phone's MobileDeviceInfo plus task-specific
 * properties, sends the request with the stored credentials to the address from buildBaseUrl, and
 * routes the reply through handleResponse. handleResponse posts a DeviceServiceStatus through
 * emitStatus and a ConnectionInfo with the derived connection state; the shared fields must be set
 * by handleWork before any builder or helper runs.
 */
package com.jaltatia.hellotp.service;

import android.content.Context;
import android.content.Intent;

import app.notify.ConnectionInfo;
import app.notify.DeviceServiceStatus;
import app.notify.HostInfoParser;

import app.core.PrefsStore;

import app.soap.SoapCallback;
import app.soap.SoapExecutor;
import app.soap.SoapProperty;
import app.soap.SoapPropertyList;
import app.soap.SoapResult;

import com.jaltatia.hellotp.model.ClientInfo;
import com.jaltatia.hellotp.model.MobileDeviceInfo;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.shared.ConnectionStatusEnum;
import com.jaltatia.hellotp.shared.DeviceServiceTask;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;

import de.greenrobot.event.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Each enqueued intent is handed to handleWork. The instance fields below hold the state of the
 * intent being handled, so the request builders take most of their input from those fields rather
 * than from arguments.
 */
public class DeviceManagerService extends AppJobIntentService {

    /**
     * Derived from the hash of a fixed string, and String.hashCode is defined by the language, so
     * the id is the same on every run. Every call to enqueue uses this one id.
     */
    static final int jobId = "com.jaltatia.hellotp.service.DeviceManagerService".hashCode();

    /**
     * Preference store named "STORE_DEVICEMANAGER", created on the first handleWork and reused for
     * later intents. getUsername, getPassword and buildBaseUrl all read it, so they only work
     * after handleWork has created it.
     */
    private PrefsStore settingsStore;

    /**
     * Task of the intent now being handled. emitStatus reads this field at the moment it is
     * called, so each status event is tagged with whatever task the field holds at that time, not
     * with a copy taken when the request was built.
     */
    private DeviceServiceTask serviceTask;

    /**
     * Name of the SOAP method last built; every builder writes it first. applyChanges, logout and
     * setLoginCredential read it back to name the request and the action, while every callback
     * passes its own literal name to handleResponse instead of reading this field.
     */
    private String soapMethod;
    /**
     * Raw "KEY_PARAMETER" string of the current intent, null when the intent has none. Some tasks
     * receive it as an argument from the switch, while setDeviceName, unblockClient, setTimezone,
     * resetUplinkSetting, resetDownlinkSetting and startUplinkScan read the field directly.
     */
    private String parameter;

    /**
     * Per-intent entry point. It ensures the store exists, copies task and parameter from the
     * extras into fields, and then runs exactly one case of the switch. The task extra has to be
     * present, because its toString is logged before the switch is reached.
     */
    @Override
    protected void handleWork(Intent intent) {
        AppLog.info("DeviceManagerService", "on handle intent");
        if (settingsStore == null) {
            // Built only when missing, so one store object serves every later intent handled by
            // the same service instance.
            settingsStore = new PrefsStore(getApplicationContext(), "STORE_DEVICEMANAGER");
        }
        // The cast assumes the caller put a DeviceServiceTask under this key; the value decides
        // both which case runs and how every later status event is tagged.
        serviceTask = (DeviceServiceTask) intent.getSerializableExtra("KEY_TASK");
        // Overwritten on every intent, including tasks that take no parameter, so a stale value
        // from an earlier intent never leaks into the next task.
        parameter = intent.getStringExtra("KEY_PARAMETER");
        AppLog.info("DeviceManagerService", "service " + serviceTask.toString());

        // Each case starts a single SOAP request or emits a single ERROR status. None of the cases
        // loops or chains a second request.
        switch (serviceTask) {
            case LOGIN:
                AppLog.info("DeviceManagerService", getUsername());
                // Login authenticates with the stored username and with the password carried in
                // the parameter, not the stored password.
                login(getUsername(), parameter);
                break;
            case LOGOUT:
                logout();
                break;
            case SET_LOGIN_CREDENTIALS:
                // The new credential pair is the stored username plus the parameter as the new
                // password; the request itself still authenticates with the stored pair.
                setLoginCredential(getUsername(), parameter);
                break;
            case DISCOVER_WIFI_2G_HOST:
                discoverWifi2gHost();
                break;
            case DISCOVER_WIFI_5G_HOST:
                discoverWifi5gHost();
                break;
            case SET_WIFI_2G_UPLINK:
                setWifi2gUplink(parameter);
                break;
            case SET_WIFI_5G_UPLINK:
                setWifi5gUplink(parameter);
                break;
            case SET_WIFI_2G_DOWNLINK:
                setWifi2gDownlink(parameter);
                break;
            case SET_WIFI_5G_DOWNLINK:
                setWifi5gDownlink(parameter);
                break;
            case SET_UPLINK_2G_WEP:
                setUplink2gWep(parameter);
                break;
            case SET_UPLINK_5G_WEP:
                setUplink5gWep(parameter);
                break;
            case SET_DOWNLINK_2G_WEP:
                setDownlink2gWep(parameter);
                break;
            case SET_DOWNLINK_5G_WEP:
                setDownlink5gWep(parameter);
                break;
            case SET_UPLINK_ONOFF:
                setUplinkOnoff(parameter);
                break;
            case SET_DOWNLINK_ONOFF:
                setDownlinkOnoff(parameter);
                break;
            case APPLY_CONFIG:
                // This task takes an int under "KEY_ACTIONCODE" instead of the string parameter.
                // Bundle.getInt yields 0 when the key is absent, so applyChanges then sends Code
                // "0".
                applyChanges(intent.getExtras().getInt("KEY_ACTIONCODE"));
                break;
            case GET_UPLINK_RSSI_2G:
                getUplinkRssi2g();
                break;
            case GET_UPLINK_RSSI_5G:
                getUplinkRssi5g();
                break;
            case GET_UPLINK_RSSI_ALL:
                getUplinkRssiAll();
                break;
            case GET_UPLINK_INFO:
                getUplinkInfo();
                break;
            case GET_DOWNLINK_INFO:
                getDownlinkInfo();
                break;
            case GET_CLIENT_LIST:
                getClientList();
                break;
            case GET_DEVICE_NAME:
                getDeviceName();
                break;
            case SET_DEVICE_NAME:
                setDeviceName();
                break;
            case SET_LED_ON:
                setLedOn();
                break;
            case SET_LED_OFF:
                setLedOff();
                break;
            case FACTORY_RESTORE:
                factoryRestore();
                break;
            case GET_DEVICE_INFO:
                getDeviceInfo();
                break;
            case ENABLE_ACCESS_CONTROL:
                enableAccessControl();
                break;
            case GET_ACCESS_CONTROL_SETTING:
                getAccessControlSetting();
                break;
            case ACCESS_CONTROL_BLOCK:
                // Blocking takes a whole ClientInfo object from the extras, whereas unblocking
                // below needs only the MAC string held in the parameter field.
                blockClient((ClientInfo) intent.getExtras().getSerializable("KEY_CLIENTINFO"));
                break;
            case ACCESS_CONTROL_UNBLOCK:
                unblockClient();
                break;
            case GET_ACCESS_CONTROL_LIST:
                getAccessControlList();
                break;
            case SET_TIMEZONE:
                setTimezone();
                break;
            case UNBLOCK_ALL_CLIENTS:
                unblockAllClients();
                break;
            case RESET_UPLINK_SETTING:
                resetUplinkSetting();
                break;
            case RESET_DOWNLINK_SETTING:
                resetDownlinkSetting();
                break;
            case START_UPLINK_SCAN:
                startUplinkScan();
                break;
            // Any task without a case ends with an ERROR status and makes no SOAP call.
            default:
                AppLog.warn("DeviceManagerService", "unhandled task " + serviceTask);
                emitStatus(StatusType.ERROR, "unhandled task type");
                break;
        }

    }

    // Reads "<method>Result" from the "<method>Response" body and posts the task status and the connection state.
    protected void handleResponse(SoapResult result, String soapMethod) {

        // For "login" the parsed body is read as the object under "loginResponse", and the code as
        // the value of "loginResult" inside it.
        String fullResponse = soapMethod + "Response";
        String fullResult = soapMethod + "Result";

        // Stays empty when the body is null or when either key is missing, because the
        // JSONException is only logged. An empty code leaves the outcome to the exception and
        // status-code checks below.
        String responseCode = "";
        try {
            // This null check is what lets the later SUCCESS branches call getBody().toString():
            // both of them need a non-empty code, and a code can only be filled from a non-null
            // body.
            if (result.getBody() != null) {
                // toString turns any Result value into text, so a Result that is a nested object
                // or array, such as a list of clients, still gives a non-empty code.
                responseCode = result.getBody().getJSONObject(fullResponse).get(fullResult).toString();
            }
        } catch (JSONException jsonException) {
            AppLog.warn("DeviceManagerService", jsonException.getMessage());
        }

        // Stays AVAILABLE for every branch that does not overwrite it, including plain SUCCESS and
        // the generic FAILED case.
        ConnectionStatusEnum connectionStatus = ConnectionStatusEnum.AVAILABLE;
        // Branch order decides the outcome. Status 200 with the exact code "OK" is checked first;
        // timeouts and refused connections come next because they carry no usable reply; 401 comes
        // before the generic non-empty check. For example, a 401 reply whose Result is non-empty
        // still ends as FAILED_AUTH.
        if (result.getStatusCode() == 200 && responseCode.equals("OK")) {
            emitStatus(StatusType.SUCCESS, result.getBody().toString());
        } else if (result.getException() instanceof SocketTimeoutException) {
            emitStatus(StatusType.FAILED_UNREACHABLE, result.getMessage());
            connectionStatus = ConnectionStatusEnum.UNAVAILABLE_SOAP;
        } else if (result.getException() instanceof ConnectException) {
            emitStatus(StatusType.FAILED_UNREACHABLE, result.getMessage());
            connectionStatus = ConnectionStatusEnum.UNAVAILABLE_SOAP;
        } else if (result.getStatusCode() == 401) {
            emitStatus(StatusType.FAILED_AUTH, result.getMessage());
            connectionStatus = ConnectionStatusEnum.AUTHENTICATION_ERROR;
        } else if (responseCode.length() > 0) {
            emitStatus(StatusType.SUCCESS, result.getBody().toString());
        } else {
            // Reached when no exception matched, the status is not 401 and the code is empty, for
            // example when the body lacks the expected Response or Result keys.
            emitStatus(StatusType.FAILED, result.getMessage());
        }
        // Posted after every reply, successful ones included, so listeners get AVAILABLE again
        // after an earlier failure.
        EventBus.getDefault().post(new ConnectionInfo(connectionStatus));
    }

    /**
     * Sends "apply_changes" with the action code as text. The reply goes through handleResponse
     * like every other task.
     */
    private void applyChanges(int configCode) {
        soapMethod = "apply_changes";

        // A fresh MobileDeviceInfo is built for each request, and every builder in this class adds
        // its properties first under "MobileDeviceInfo".
        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject applyChangesRequest = new SoapObject("http://soap.vendor.example/", soapMethod);
        // getSoapProperties needs the application context, which is why the info is built inside
        // the service rather than by the caller.
        applyChangesRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        AppLog.info("DeviceManagerService", "apply config action code " + String.valueOf(configCode));
        // Sent as decimal text, e.g. configCode 3 becomes "3" and a missing action code gives "0".
        applyChangesRequest.addProperty("Code", String.valueOf(configCode));

        // The arguments are the callback, the base address, the SOAP action formed as namespace
        // plus method name, the request and the two credentials. The callback passes a literal
        // method name so handleResponse looks up the matching Response and Result keys.
        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "apply_changes");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + soapMethod, applyChangesRequest,
                getUsername(), getPassword());

    }

    /**
     * Unlike the other builders, it authenticates with the username and password passed in, which
     * handleWork supplies as the stored username and the parameter.
     */
    private void login(String username, String password) {
        soapMethod = "login";
        String method = "login";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject loginRequest = new SoapObject("http://soap.vendor.example/", method);
        // Login carries only the device info; the credentials travel with the executor call, not
        // in the request body.
        loginRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        // A failed login therefore surfaces as FAILED_AUTH only when the reply has status 401.
        // Other failures follow the general rules in handleResponse.
        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "login");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, loginRequest,
                username, password);
    }

    /**
     * Sends "logout" with only the device info, authenticated with the stored credentials.
     */
    private void logout() {
        soapMethod = "logout";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject logoutRequest = new SoapObject("http://soap.vendor.example/", soapMethod);
        logoutRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "logout");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + soapMethod, logoutRequest,
                            getUsername(), getPassword());
    }

    /**
     * Sends the new username and password inside the request body while authenticating with the
     * stored pair. This method does not write the new pair into the store.
     */
    private void setLoginCredential(String username, String password) {
        soapMethod = "set_login_credential";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject setLoginCredentialRequest = new SoapObject("http://soap.vendor.example/", soapMethod);

        // Device info goes in before the credentials, the same order used by every other builder.
        setLoginCredentialRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        // Two string properties wrapped below into one nested "UserCredential" element.
        Vector setLoginCredentialPropertyInfo = new Vector();
        setLoginCredentialPropertyInfo.add(new SoapProperty("username", String.class, username));
        setLoginCredentialPropertyInfo.add(new SoapProperty("password", String.class, password));

        // The whole vector becomes a single complex property rather than two top-level ones.
        setLoginCredentialRequest.addProperty("UserCredential", new SoapPropertyList(setLoginCredentialPropertyInfo));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "set_login_credential");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + soapMethod, setLoginCredentialRequest,
                                    getUsername(), getPassword());

    }

    /**
     * Asks "get_ap_list" for the 2.4 GHz band. The 5 GHz variant below differs only in the Band
     * value.
     */
    private void discoverWifi2gHost() {
        soapMethod = "get_ap_list";
        String method = "get_ap_list";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject discoverWifi2gHostRequest = new SoapObject("http://soap.vendor.example/", method);
        discoverWifi2gHostRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        // Band comes from the WirelessBand enum's toString, not from the caller, so this task
        // cannot be pointed at another band.
        discoverWifi2gHostRequest.addProperty("Band", WirelessBand.BAND_2G.toString());

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "get_ap_list");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, discoverWifi2gHostRequest,
                                     getUsername(), getPassword());
    }

    /**
     * Same request as the 2G variant with BAND_5G; both report under the same method name, and
     * only serviceTask tells their results apart.
     */
    private void discoverWifi5gHost() {
        soapMethod = "get_ap_list";
        String method = "get_ap_list";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject discoverWifi5gHostRequest = new SoapObject("http://soap.vendor.example/", method);
        discoverWifi5gHostRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        discoverWifi5gHostRequest.addProperty("Band", WirelessBand.BAND_5G.toString());

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "get_ap_list");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, discoverWifi5gHostRequest,
                                    getUsername(), getPassword());

    }

    /**
     * Reads a JSON object string with "KEY_UPLINK_2G_*" keys and sends it as "set_ssid_uplink"
     * with a nested "ConnectionInfo". optString fills "" for every missing key, so a partial
     * object still sends all six fields. Text that is not a JSON object ends with an ERROR status
     * and no request.
     */
    private void setWifi2gUplink(String ssidInfo) {
        soapMethod = "set_ssid_uplink";
        String method = "set_ssid_uplink";

        try {
            MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
            SoapObject setWifi2gUplinkRequest = new SoapObject("http://soap.vendor.example/", method);
            setWifi2gUplinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

            // Throws JSONException for text that is not a JSON object, jumping to the catch before
            // any request is built or sent.
            JSONObject jsonObject = new JSONObject(ssidInfo);

            Vector connectionInfo = new Vector();

            // For example, {"KEY_UPLINK_2G_SSID":"home"} sends ssid "home" and empty bssid,
            // wpa_mode, passphrase and encryption.
            connectionInfo.add(new SoapProperty("ssid", String.class, jsonObject.optString("KEY_UPLINK_2G_SSID", "")));
            connectionInfo.add(new SoapProperty("bssid", String.class, jsonObject.optString("KEY_UPLINK_2G_BSSID", "")));
            // Band is fixed here and ignores any band key in the JSON; it is the only field that
            // separates this request from the 5G one.
            connectionInfo.add(new SoapProperty("band", String.class, WirelessBand.BAND_2G.toString()));
            connectionInfo.add(new SoapProperty("wpa_mode", String.class, jsonObject.optString("KEY_UPLINK_2G_SECURITY", "")));
            connectionInfo.add(new SoapProperty("passphrase", String.class, jsonObject.optString("KEY_UPLINK_2G_PASSPHRASE", "")));
            connectionInfo.add(new SoapProperty("encryption", String.class, jsonObject.optString("KEY_UPLINK_2G_ENCRYPTION", "")));

            // The six properties are sent as one nested element, not as top-level request
            // properties.
            setWifi2gUplinkRequest.addProperty("ConnectionInfo", new SoapPropertyList(connectionInfo));

            SoapExecutor.getInstance().execute(new SoapCallback() {
                @Override
                public void onResult(SoapResult result) {
                    handleResponse(result, "set_ssid_uplink");
                }
            }, buildBaseUrl(),
                    "http://soap.vendor.example/" + method, setWifi2gUplinkRequest,
                                        getUsername(), getPassword());

        } catch (JSONException jsonException) {
            // Only a parse error reaches this catch. The stack trace is printed and the parse
            // message becomes the ERROR status text.
            jsonException.printStackTrace();
            emitStatus(StatusType.ERROR, jsonException.getMessage());
        }
    }

    /**
     * Same as the 2G uplink but reads "KEY_UPLINK_5G_*" keys and fixes the band to BAND_5G, under
     * the same SOAP method name.
     */
    private void setWifi5gUplink(String ssidInfo) {
        soapMethod = "set_ssid_uplink";
        String method = "set_ssid_uplink";

        try {
            MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
            SoapObject setWifi5gUplinkRequest = new SoapObject("http://soap.vendor.example/", method);
            setWifi5gUplinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

            JSONObject jsonObject = new JSONObject(ssidInfo);

            Vector connectionInfo = new Vector();

            connectionInfo.add(new SoapProperty("ssid", String.class, jsonObject.optString("KEY_UPLINK_5G_SSID", "")));
            connectionInfo.add(new SoapProperty("bssid", String.class, jsonObject.optString("KEY_UPLINK_5G_BSSID", "")));
            connectionInfo.add(new SoapProperty("band", String.class, WirelessBand.BAND_5G.toString()));
            connectionInfo.add(new SoapProperty("wpa_mode", String.class, jsonObject.optString("KEY_UPLINK_5G_SECURITY", "")));
            connectionInfo.add(new SoapProperty("passphrase", String.class, jsonObject.optString("KEY_UPLINK_5G_PASSPHRASE", "")));
            connectionInfo.add(new SoapProperty("encryption", String.class, jsonObject.optString("KEY_UPLINK_5G_ENCRYPTION", "")));

            setWifi5gUplinkRequest.addProperty("ConnectionInfo", new SoapPropertyList(connectionInfo));

            SoapExecutor.getInstance().execute(new SoapCallback() {
                @Override
                public void onResult(SoapResult result) {
                    handleResponse(result, "set_ssid_uplink");
                }
            }, buildBaseUrl(),
                    "http://soap.vendor.example/" + method, setWifi5gUplinkRequest,
                                        getUsername(), getPassword());

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            emitStatus(StatusType.ERROR, jsonException.getMessage());
        }
    }

    /**
     * Reads "KEY_DOWNLINK_2G_*" keys and sends "set_ssid_downlink" with a nested
     * "WirelessSetting". Unlike the uplink setting it has no bssid, and it carries a nested
     * radius_info block; missing keys become "" and a parse error ends with ERROR and no request.
     */
    private void setWifi2gDownlink(String ssidInfo) {
        soapMethod = "set_ssid_downlink";
        String method = "set_ssid_downlink";

        try {
            MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
            SoapObject setWifi2gDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);
            setWifi2gDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

            JSONObject jsonObject = new JSONObject(ssidInfo);

            Vector wirelessSetting = new Vector();
            // Holds the RADIUS fields; it is filled with empty values only and is never read from
            // the JSON.
            Vector radius = new Vector();

            wirelessSetting.add(new SoapProperty("ssid", String.class, jsonObject.optString("KEY_DOWNLINK_2G_SSID", "")));
            wirelessSetting.add(new SoapProperty("band", String.class, WirelessBand.BAND_2G.toString()));
            wirelessSetting.add(new SoapProperty("wpa_mode", String.class, jsonObject.optString("KEY_DOWNLINK_2G_SECURITY", "")));
            wirelessSetting.add(new SoapProperty("passphrase", String.class, jsonObject.optString("KEY_DOWNLINK_2G_PASSPHRASE", "")));
            wirelessSetting.add(new SoapProperty("encryption", String.class, jsonObject.optString("KEY_DOWNLINK_2G_ENCRYPTION", "")));

            // All three RADIUS values are always empty strings, whatever the input holds.
            radius.add(new SoapProperty("radius_ip", String.class, ""));
            radius.add(new SoapProperty("radius_port", String.class, ""));
            radius.add(new SoapProperty("radius_secret", String.class, ""));
            SoapPropertyList radiusList = new SoapPropertyList(radius);

            // Added with PropertyInfo.OBJECT_CLASS because its value is a nested property list
            // rather than a String, giving a three-level structure of request, WirelessSetting and
            // radius_info.
            wirelessSetting.add(new SoapProperty("radius_info", PropertyInfo.OBJECT_CLASS, radiusList));

            // radius_info is the last item in the vector, after the five string fields.
            setWifi2gDownlinkRequest.addProperty("WirelessSetting", new SoapPropertyList(wirelessSetting));

            SoapExecutor.getInstance().execute(new SoapCallback() {
                @Override
                public void onResult(SoapResult result) {
                    handleResponse(result, "set_ssid_downlink");
                }
            }, buildBaseUrl(),
                    "http://soap.vendor.example/" + method, setWifi2gDownlinkRequest,
                            getUsername(), getPassword());

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            emitStatus(StatusType.ERROR, jsonException.getMessage());
        }
    }

    /**
     * Mirror of the 2G downlink with "KEY_DOWNLINK_5G_*" keys and BAND_5G, including the same
     * empty radius_info block.
     */
    private void setWifi5gDownlink(String ssidInfo) {
        soapMethod = "set_ssid_downlink";
        String method = "set_ssid_downlink";

        try {
            MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
            SoapObject setWifi5gDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);
            setWifi5gDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

            JSONObject jsonObject = new JSONObject(ssidInfo);

            Vector wirelessSetting = new Vector();
            Vector radius = new Vector();

            wirelessSetting.add(new SoapProperty("ssid", String.class, jsonObject.optString("KEY_DOWNLINK_5G_SSID", "")));
            wirelessSetting.add(new SoapProperty("band", String.class, WirelessBand.BAND_5G.toString()));
            wirelessSetting.add(new SoapProperty("wpa_mode", String.class, jsonObject.optString("KEY_DOWNLINK_5G_SECURITY", "")));
            wirelessSetting.add(new SoapProperty("passphrase", String.class, jsonObject.optString("KEY_DOWNLINK_5G_PASSPHRASE", "")));
            wirelessSetting.add(new SoapProperty("encryption", String.class, jsonObject.optString("KEY_DOWNLINK_5G_ENCRYPTION", "")));

            radius.add(new SoapProperty("radius_ip", String.class, ""));
            radius.add(new SoapProperty("radius_port", String.class, ""));
            radius.add(new SoapProperty("radius_secret", String.class, ""));
            SoapPropertyList radiusList = new SoapPropertyList(radius);

            wirelessSetting.add(new SoapProperty("radius_info", PropertyInfo.OBJECT_CLASS, radiusList));

            setWifi5gDownlinkRequest.addProperty("WirelessSetting", new SoapPropertyList(wirelessSetting));

            SoapExecutor.getInstance().execute(new SoapCallback() {
                @Override
                public void onResult(SoapResult result) {
                    handleResponse(result, "set_ssid_downlink");
                }
            }, buildBaseUrl(),
                    "http://soap.vendor.example/" + method, setWifi5gDownlinkRequest,
                                getUsername(), getPassword());

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            emitStatus(StatusType.ERROR, jsonException.getMessage());
        }
    }

    /**
     * Requests "get_uplink_rssi" for BAND_2G. The 5G variant below changes only the band.
     */
    private void getUplinkRssi2g() {

        soapMethod = "get_uplink_rssi";
        String method = "get_uplink_rssi";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject getUplinkRssi2gDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        getUplinkRssi2gDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        // The band is the only task-specific property; the result arrives as whatever Result value
        // the reply holds.
        getUplinkRssi2gDownlinkRequest.addProperty("Band", WirelessBand.BAND_2G.toString());

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "get_uplink_rssi");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, getUplinkRssi2gDownlinkRequest,
                                        getUsername(), getPassword());
    }

    /**
     * Same as the 2G RSSI request with BAND_5G.
     */
    private void getUplinkRssi5g() {
        soapMethod = "get_uplink_rssi";
        String method = "get_uplink_rssi";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject getUplinkRssi5gDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        getUplinkRssi5gDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        getUplinkRssi5gDownlinkRequest.addProperty("Band", WirelessBand.BAND_5G.toString());

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "get_uplink_rssi");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, getUplinkRssi5gDownlinkRequest,
                                getUsername(), getPassword());

    }

    /**
     * Requests "get_uplink_rssi_all" with no band property, so the reply is not limited to one
     * band by this request.
     */
    private void getUplinkRssiAll() {
        soapMethod = "get_uplink_rssi_all";
        String method = "get_uplink_rssi_all";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject getUplinkRssiAllDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        getUplinkRssiAllDownlinkRequest.addProperty("MobileDeviceInfo",
                mobileInfo.getSoapProperties(getApplicationContext()));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "get_uplink_rssi_all");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, getUplinkRssiAllDownlinkRequest,
                getUsername(), getPassword());
    }

    /**
     * Requests "get_uplink_info" with only the device info. A non-"OK" Result such as an info
     * object still reports SUCCESS through the non-empty branch of handleResponse.
     */
    public void getUplinkInfo() {

        soapMethod = "get_uplink_info";
        String method = "get_uplink_info";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject getUplinkInfoDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        getUplinkInfoDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "get_uplink_info");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, getUplinkInfoDownlinkRequest,
                                    getUsername(), getPassword());

    }

    /**
     * Requests "get_downlink_info" with only the device info; its reply is handled the same way as
     * the uplink info.
     */
    public void getDownlinkInfo() {
        soapMethod = "get_downlink_info";
        String method = "get_downlink_info";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject getDownlinkInfoDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        getDownlinkInfoDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "get_downlink_info");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, getDownlinkInfoDownlinkRequest,
                                            getUsername(), getPassword());

    }

    /**
     * Requests "get_client_list". The list travels back inside the reply body, which
     * handleResponse passes on whole as the status message.
     */
    public void getClientList() {

        soapMethod = "get_client_list";
        String method = "get_client_list";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject getClientListDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        getClientListDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "get_client_list");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, getClientListDownlinkRequest,
                        getUsername(), getPassword());

    }

    /**
     * Requests "get_device_name" with no argument; the name comes back in the reply body.
     */
    public void getDeviceName() {
        soapMethod = "get_device_name";
        String method = "get_device_name";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject getDeviceNameDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        getDeviceNameDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "get_device_name");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, getDeviceNameDownlinkRequest,
                        getUsername(), getPassword());

    }

    /**
     * Sends "set_device_name" with the parameter field as the new name. A null parameter is passed
     * to addProperty unchanged, since nothing here checks it.
     */
    public void setDeviceName() {
        soapMethod = "set_device_name";
        String method = "set_device_name";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject getDeviceNameDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        getDeviceNameDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        // The request variable carries a "get" name but builds the set request; the name is taken
        // from the shared field, not from an argument.
        getDeviceNameDownlinkRequest.addProperty("DeviceName", parameter);

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "set_device_name");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, getDeviceNameDownlinkRequest,
                        getUsername(), getPassword());

    }

    /**
     * Sends "set_led" with a fixed "ON". setLedOff below sends the same method with "OFF".
     */
    public void setLedOn() {
        soapMethod = "set_led";
        String method = "set_led";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject setLedOnDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        setLedOnDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        // Fixed literal; the parameter is not consulted for LED tasks.
        setLedOnDownlinkRequest.addProperty("RouterLedStatus", "ON");

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "set_led");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, setLedOnDownlinkRequest,
                        getUsername(), getPassword());

    }

    /**
     * Same method as setLedOn, differing only in the "OFF" value.
     */
    public void setLedOff() {
        soapMethod = "set_led";

        String method = "set_led";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject setLedOffDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        setLedOffDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        setLedOffDownlinkRequest.addProperty("RouterLedStatus", "OFF");

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "set_led");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, setLedOffDownlinkRequest,
                                        getUsername(), getPassword());

    }

    /**
     * Sends "factory_restore" with only the device info and no confirmation step in this class;
     * the reply is handled like any other.
     */
    public void factoryRestore() {
        soapMethod = "factory_restore";
        String method = "factory_restore";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject factoryRestoreDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        factoryRestoreDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "factory_restore");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, factoryRestoreDownlinkRequest,
                                    getUsername(), getPassword());

    }

    /**
     * Requests "get_device_info" with only the device info attached.
     */
    public void getDeviceInfo() {
        soapMethod = "get_device_info";

        String method = "get_device_info";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject getDeviceInfoDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        getDeviceInfoDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "get_device_info");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, getDeviceInfoDownlinkRequest,
                                    getUsername(), getPassword());
    }

    /**
     * Sends "set_access_control_setting" with both flags fixed to "true". No task in this class
     * sends them as "false".
     */
    public void enableAccessControl() {

        soapMethod = "set_access_control_setting";
        String method = "set_access_control_setting";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject enableAccessControlDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        enableAccessControlDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        // Both flags are sent as the text "true", not as booleans.
        enableAccessControlDownlinkRequest.addProperty("EnableAccessControl", "true");
        enableAccessControlDownlinkRequest.addProperty("EnableBlackList", "true");

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "set_access_control_setting");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, enableAccessControlDownlinkRequest,
                getUsername(), getPassword());
    }

    /**
     * Reads back the access control setting that enableAccessControl writes.
     */
    public void getAccessControlSetting() {
        soapMethod = "get_access_control_setting";
        String method = "get_access_control_setting";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject getAccessControlSettingDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        getAccessControlSettingDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "get_access_control_setting");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, getAccessControlSettingDownlinkRequest,
                                    getUsername(), getPassword());

    }

    /**
     * Sends "access_control_block_mac" with the client's MAC address and host name taken from the
     * ClientInfo extra. A missing extra gives null here, and the getter calls then fail before any
     * request is sent.
     */
    public void blockClient(ClientInfo clientInfo) {

        soapMethod = "access_control_block_mac";
        String method = "access_control_block_mac";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject blockClientDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        blockClientDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        // MAC and name come from the same ClientInfo, so the block entry carries both.
        blockClientDownlinkRequest.addProperty("MacAddr", clientInfo.getMacAddress());
        blockClientDownlinkRequest.addProperty("Name", clientInfo.getHostName());

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "access_control_block_mac");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, blockClientDownlinkRequest,
                                getUsername(), getPassword());

    }

    /**
     * Sends "access_control_unblock_mac" with only the MAC string from the parameter field,
     * without the name that blocking sends.
     */
    public void unblockClient() {

        soapMethod = "access_control_unblock_mac";
        String method = "access_control_unblock_mac";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        SoapObject unblockClientDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        unblockClientDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        // The parameter is expected to be the MAC text exactly as the device stores it; it is
        // passed on unchanged.
        unblockClientDownlinkRequest.addProperty("MacAddr", parameter);

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "access_control_unblock_mac");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, unblockClientDownlinkRequest,
                            getUsername(), getPassword());
    }

    /**
     * Requests "get_access_control_list", the list that the block and unblock tasks change.
     */
    public void getAccessControlList() {
        soapMethod = "get_access_control_list";
        String method = "get_access_control_list";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject getAccessControlListDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        getAccessControlListDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "get_access_control_list");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, getAccessControlListDownlinkRequest,
                            getUsername(), getPassword());

    }

    /**
     * Sends "set_timezone" with the parameter field passed on unchanged as "Timezone".
     */
    public void setTimezone() {
        soapMethod = "set_timezone";
        String method = "set_timezone";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject setTimezoneDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        setTimezoneDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        // No format check is done here; whatever string the caller put under "KEY_PARAMETER" is
        // sent.
        setTimezoneDownlinkRequest.addProperty("Timezone", parameter);

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "set_timezone");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, setTimezoneDownlinkRequest,
                                    getUsername(), getPassword());

    }

    /**
     * Sends "access_control_unblock_mac_all" with no MAC, clearing every block entry in a single
     * call.
     */
    public void unblockAllClients() {
        soapMethod = "access_control_unblock_mac_all";
        String method = "access_control_unblock_mac_all";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject unblockAllClientDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        unblockAllClientDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "access_control_unblock_mac_all");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, unblockAllClientDownlinkRequest,
                            getUsername(), getPassword());

    }

    /**
     * Sends "reset_uplink_setting" for the band named in the parameter.
     */
    public void resetUplinkSetting() {
        soapMethod = "reset_uplink_setting";
        String method = "reset_uplink_setting";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject resetUplinkSettingDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        resetUplinkSettingDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        // Unlike the discovery and RSSI tasks, the band here is raw caller text rather than a
        // WirelessBand value, so the caller must supply the device's own band spelling.
        resetUplinkSettingDownlinkRequest.addProperty("Band", parameter);

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "reset_uplink_setting");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, resetUplinkSettingDownlinkRequest,
                    getUsername(), getPassword());

    }

    /**
     * Sends "reset_downlink_setting" with the band taken from the parameter, like the uplink
     * reset.
     */
    public void resetDownlinkSetting() {
        soapMethod = "reset_downlink_setting";
        String method = "reset_downlink_setting";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject resetDownlinkSettingDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        resetDownlinkSettingDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        resetDownlinkSettingDownlinkRequest.addProperty("Band", parameter);

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "reset_downlink_setting");
            }
        }, buildBaseUrl(),
                "http://soap.vendor.example/" + method, resetDownlinkSettingDownlinkRequest,
                        getUsername(), getPassword());

    }

    /**
     * Sends "start_uplink_scan" for the band in the parameter; it only starts the scan, and the
     * found hosts are read by the discovery tasks.
     */
    public void startUplinkScan() {
        soapMethod = "start_uplink_scan";
        String method = "start_uplink_scan";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();
        SoapObject startUplinkScanRequest = new SoapObject("http://soap.vendor.example/", method);

        startUplinkScanRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        // Band comes from the raw parameter, as in the reset tasks.
        startUplinkScanRequest.addProperty("Band", parameter);

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "start_uplink_scan");
            }
        }, buildBaseUrl(), "http://soap.vendor.example/" + method,
                startUplinkScanRequest, getUsername(), getPassword());

    }

    /**
     * WEP variant of the 2G uplink: it reads "KEY_UPLINK_2G_*" keys and sends
     * "set_ssid_uplink_wep" with a nested "WepConnInfo". It carries key_index in place of wpa_mode
     * and encryption; a parse error ends with ERROR and no request.
     */
    private void setUplink2gWep(String ssidInfo) {
        soapMethod = "set_ssid_uplink_wep";
        String method = "set_ssid_uplink_wep";

        try {
            MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

            SoapObject setUplink2gWepDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

            setUplink2gWepDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

            JSONObject jsonObject = new JSONObject(ssidInfo);

            Vector connectionInfo = new Vector();
            connectionInfo.add(new SoapProperty("ssid", String.class, jsonObject.optString("KEY_UPLINK_2G_SSID", "")));
            connectionInfo.add(new SoapProperty("bssid", String.class, jsonObject.optString("KEY_UPLINK_2G_BSSID", "")));
            connectionInfo.add(new SoapProperty("band", String.class, WirelessBand.BAND_2G.toString()));
            // The index gets a text prefix, e.g. "2" becomes "WEP_INDEX_2". A missing key still
            // sends the bare "WEP_INDEX_".
            connectionInfo.add(new SoapProperty("key_index", String.class, "WEP_INDEX_" + jsonObject.optString("KEY_UPLINK_2G_WEP_INDEX", "")));
            connectionInfo.add(new SoapProperty("passphrase", String.class, jsonObject.optString("KEY_UPLINK_2G_PASSPHRASE", "")));

            // The nested element is named "WepConnInfo", not "ConnectionInfo" as in the non-WEP
            // uplink.
            setUplink2gWepDownlinkRequest.addProperty("WepConnInfo", new SoapPropertyList(connectionInfo));

            SoapExecutor.getInstance().execute(new SoapCallback() {
                @Override
                public void onResult(SoapResult result) {
                    handleResponse(result, "set_ssid_uplink_wep");
                }
            }, buildBaseUrl(), "http://soap.vendor.example/" + method,
                    setUplink2gWepDownlinkRequest, getUsername(), getPassword());

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            emitStatus(StatusType.ERROR, jsonException.getMessage());
        }
    }

    /**
     * Mirror of the 2G WEP uplink with "KEY_UPLINK_5G_*" keys and BAND_5G, under the same SOAP
     * method name.
     */
    private void setUplink5gWep(String ssidInfo) {
        soapMethod = "set_ssid_uplink_wep";
        String method = "set_ssid_uplink_wep";

        try {
            MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

            SoapObject setUplink5gWepDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

            setUplink5gWepDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

            JSONObject jsonObject = new JSONObject(ssidInfo);

            Vector connectionInfo = new Vector();
            connectionInfo.add(new SoapProperty("ssid", String.class, jsonObject.optString("KEY_UPLINK_5G_SSID", "")));
            connectionInfo.add(new SoapProperty("bssid", String.class, jsonObject.optString("KEY_UPLINK_5G_BSSID", "")));
            connectionInfo.add(new SoapProperty("band", String.class, WirelessBand.BAND_5G.toString()));
            connectionInfo.add(new SoapProperty("key_index", String.class, "WEP_INDEX_" + jsonObject.optString("KEY_UPLINK_5G_WEP_INDEX", "")));
            connectionInfo.add(new SoapProperty("passphrase", String.class, jsonObject.optString("KEY_UPLINK_5G_PASSPHRASE", "")));

            setUplink5gWepDownlinkRequest.addProperty("WepConnInfo", new SoapPropertyList(connectionInfo));

            SoapExecutor.getInstance().execute(new SoapCallback() {
                @Override
                public void onResult(SoapResult result) {
                    handleResponse(result, "set_ssid_uplink_wep");
                }
            }, buildBaseUrl(), "http://soap.vendor.example/" + method,
                    setUplink5gWepDownlinkRequest, getUsername(), getPassword());

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            emitStatus(StatusType.ERROR, jsonException.getMessage());
        }
    }

    /**
     * WEP variant of the 2G downlink: it sends "set_ssid_downlink_wep" with a nested
     * "WirelessWepSetting" of ssid, band, key_index and passphrase. It has no bssid and, unlike
     * the non-WEP downlink, no radius_info.
     */
    private void setDownlink2gWep(String ssidInfo) {
        soapMethod = "set_ssid_downlink_wep";
        String method = "set_ssid_downlink_wep";

        try {
            MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

            SoapObject setDownlink2gWepDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

            setDownlink2gWepDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

            JSONObject jsonObject = new JSONObject(ssidInfo);

            Vector wirelessWepSetting = new Vector();
            wirelessWepSetting.add(new SoapProperty("ssid", String.class, jsonObject.optString("KEY_DOWNLINK_2G_SSID", "")));
            wirelessWepSetting.add(new SoapProperty("band", String.class, WirelessBand.BAND_2G.toString()));
            // Same prefixing as the uplink WEP index, e.g. "1" becomes "WEP_INDEX_1".
            wirelessWepSetting.add(new SoapProperty("key_index", String.class, "WEP_INDEX_" + jsonObject.optString("KEY_DOWNLINK_2G_WEP_INDEX", "")));
            wirelessWepSetting.add(new SoapProperty("passphrase", String.class, jsonObject.optString("KEY_DOWNLINK_2G_PASSPHRASE", "")));

            // Only four string fields go into this element, with no nested radius block.
            setDownlink2gWepDownlinkRequest.addProperty("WirelessWepSetting", new SoapPropertyList(wirelessWepSetting));

            SoapExecutor.getInstance().execute(new SoapCallback() {
                @Override
                public void onResult(SoapResult result) {
                    handleResponse(result, "set_ssid_downlink_wep");
                }
            }, buildBaseUrl(), "http://soap.vendor.example/" + method,
                    setDownlink2gWepDownlinkRequest, getUsername(), getPassword());

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            emitStatus(StatusType.ERROR, jsonException.getMessage());
        }
    }

    /**
     * Mirror of the 2G WEP downlink with "KEY_DOWNLINK_5G_*" keys and BAND_5G.
     */
    private void setDownlink5gWep(String ssidInfo) {
        soapMethod = "set_ssid_downlink_wep";
        String method = "set_ssid_downlink_wep";

        try {
            MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

            SoapObject setDownlink5gWepDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

            setDownlink5gWepDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));

            JSONObject jsonObject = new JSONObject(ssidInfo);

            Vector wirelessWepSetting = new Vector();
            wirelessWepSetting.add(new SoapProperty("ssid", String.class, jsonObject.optString("KEY_DOWNLINK_5G_SSID", "")));
            wirelessWepSetting.add(new SoapProperty("band", String.class, WirelessBand.BAND_5G.toString()));
            wirelessWepSetting.add(new SoapProperty("key_index", String.class, "WEP_INDEX_" + jsonObject.optString("KEY_DOWNLINK_5G_WEP_INDEX", "")));
            wirelessWepSetting.add(new SoapProperty("passphrase", String.class, jsonObject.optString("KEY_DOWNLINK_5G_PASSPHRASE", "")));

            setDownlink5gWepDownlinkRequest.addProperty("WirelessWepSetting", new SoapPropertyList(wirelessWepSetting));

            SoapExecutor.getInstance().execute(new SoapCallback() {
                @Override
                public void onResult(SoapResult result) {
                    handleResponse(result, "set_ssid_downlink_wep");
                }
            }, buildBaseUrl(), "http://soap.vendor.example/" + method,
                    setDownlink5gWepDownlinkRequest, getUsername(), getPassword());

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            emitStatus(StatusType.ERROR, jsonException.getMessage());
        }
    }

    /**
     * Sends "set_uplink_onoff" with "Band" and "Enable" read from a JSON string. Parsing goes
     * through HostInfoParser instead of the JSONObject constructor, so failure is signalled by a
     * null result rather than an exception.
     */
    private void setUplinkOnoff(String statusInfo) {
        soapMethod = "set_uplink_onoff";
        String method = "set_uplink_onoff";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        // Parsed before the request is built, so an unusable string costs no network call.
        JSONObject jsonObject = HostInfoParser.parseJson(statusInfo);

        // A null result ends the task with an ERROR status and an early return; nothing is sent
        // and no ConnectionInfo is posted.
        if (jsonObject == null) {
            AppLog.warn("DeviceManagerService", "invalid json string");
            emitStatus(StatusType.ERROR, "invalid json string");
            return;
        }

        SoapObject setUplinkOnoffDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        setUplinkOnoffDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        // Both values are passed on as text, with "" for a missing key, e.g. {"Enable":"true"}
        // sends an empty Band and Enable "true".
        setUplinkOnoffDownlinkRequest.addProperty("Band", jsonObject.optString("Band", ""));
        setUplinkOnoffDownlinkRequest.addProperty("Enable", jsonObject.optString("Enable", ""));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "set_uplink_onoff");
            }
        }, buildBaseUrl(), "http://soap.vendor.example/" + method,
                setUplinkOnoffDownlinkRequest, getUsername(), getPassword());
    }

    /**
     * Same as setUplinkOnoff but sends "set_downlink_onoff", with the same null check and the same
     * "Band" and "Enable" keys.
     */
    private void setDownlinkOnoff(String statusInfo) {
        soapMethod = "set_downlink_onoff";
        String method = "set_downlink_onoff";

        MobileDeviceInfo mobileInfo = new MobileDeviceInfo();

        JSONObject jsonObject = HostInfoParser.parseJson(statusInfo);

        if (jsonObject == null) {
            AppLog.warn("DeviceManagerService", "invalid json string");
            emitStatus(StatusType.ERROR, "invalid json string");
            return;
        }

        SoapObject setDownlinkOnoffDownlinkRequest = new SoapObject("http://soap.vendor.example/", method);

        setDownlinkOnoffDownlinkRequest.addProperty("MobileDeviceInfo", mobileInfo.getSoapProperties(getApplicationContext()));
        setDownlinkOnoffDownlinkRequest.addProperty("Band", jsonObject.optString("Band", ""));
        setDownlinkOnoffDownlinkRequest.addProperty("Enable", jsonObject.optString("Enable", ""));

        SoapExecutor.getInstance().execute(new SoapCallback() {
            @Override
            public void onResult(SoapResult result) {
                handleResponse(result, "set_downlink_onoff");
            }
        }, buildBaseUrl(), "http://soap.vendor.example/" + method,
                setDownlinkOnoffDownlinkRequest, getUsername(), getPassword());
    }

    /**
     * Single place that reports a task outcome. handleResponse, the JSON error paths and the
     * unhandled-task case all use it; it depends on serviceTask being set, because it calls
     * toString on it for the log.
     */
    private void emitStatus(StatusType status, String message) {
        AppLog.debug("DeviceManagerService", "emit " + serviceTask.toString() + " " + status.toString());
        // The event carries the task, the status and a free-text message, which is either the
        // reply body or an error message.
        DeviceServiceStatus serviceStat = new DeviceServiceStatus(serviceTask, status, message);
        EventBus.getDefault().post(serviceStat);
    }

    /**
     * Public entry point. Callers build an intent with "KEY_TASK" and any extras, and it is queued
     * under the fixed jobId for handleWork to run later.
     */
    public static void enqueue(Context context, Intent intent) {
        AppJobIntentService.enqueueWork(context, DeviceManagerService.class, jobId, intent);
    }

    /**
     * Falls back to "admin" when no username is stored, and this value is used both for
     * authentication and as the username in LOGIN and SET_LOGIN_CREDENTIALS.
     */
    private String getUsername() {
        return settingsStore.getStringWithDefault("KEY_USERNAME", "admin");
    }

    /**
     * Falls back to "admin" when no password is stored; LOGIN does not use it, since that task
     * takes the password from the parameter.
     */
    private String getPassword() {
        return settingsStore.getStringWithDefault("KEY_PASSWORD", "admin");
    }

    /**
     * Builds an HTTPS base address from the stored "KEY_HOST" value, the fixed port 10443 and the
     * device_manager services path. The host is inserted exactly as stored, and it is read again
     * on every request, so a changed host takes effect on the next task.
     */
    private String buildBaseUrl() {
        return "https://" + settingsStore.getString("KEY_HOST") + ":10443/services/device_manager/";
    }

}
