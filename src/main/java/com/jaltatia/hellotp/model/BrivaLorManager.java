/*
 * Keeps the app-side state for one range extender and relays commands to it through a background
 * service. Public request methods wrap a DeviceServiceTask and a string parameter in an Intent and
 * enqueue it on DeviceManagerService. Each result comes back as a DeviceServiceStatus event.
 * onEventBackgroundThread routes it to a per-task handler, which parses the JSON reply, updates
 * fields (config, bssidConfig, the client and AP lists, RSSI values) or stored preferences, and
 * reposts a DeviceManagerStatus on the EventBus. Values staged with the setPending methods live in
 * pendingConfig, while values read back from the device go into config. Action codes from
 * set-replies build up in preferences until applyConfig sends them, and a successful apply resets
 * them to zero.
 */
package com.jaltatia.hellotp.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.core.AppController;
import app.core.PrefsStore;
import app.notify.AppManagerStatus;
import app.notify.DeviceManagerStatus;
import app.notify.DeviceServiceStatus;
import app.notify.Timeouts;
import devices.app.AppDeviceUtils;

import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.service.DeviceManagerService;
import com.jaltatia.hellotp.shared.AppManagerNotification;
import com.jaltatia.hellotp.shared.DeviceManagerNotification;
import com.jaltatia.hellotp.shared.DeviceServiceTask;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.JsonFileStore;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.EncryptionCrypto;
import com.midetec.iot.devices.common.WirelessSecurity;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrivaLorManager {
    /**
     * Thirteen color strings. mergeClientList gives each client not already in the stored list one
     * of these at random, so two clients can end up with the same color.
     */
    private static final String [] idColors = new String [] {
		"#ffffaa90",
		"#ffeff3c2",
		"#ffb3b3b3",
		"#ffb6e0cc",
		"#ffced7db",
		"#ff7fd7ff",
		"#ffd0c3e8",
		"#ff7fdde9",
		"#ff7fcac3",
		"#ffc4e0a4",
		"#ffb29cda",
		"#fff38eb0",
		"#ffa0c1f9"
		};	
	/**
	 * Recreated in initialize. Its only use is picking a color for a new client.
	 */
	Random random;
	private boolean accessControlEnabled;
	private boolean blackListEnabled; 
	private int[] rssiSamples = new int[5];
	/**
	 * Scan results, one list per band. Each successful discover result replaces the whole list. A
	 * failed discover keeps the previous list, and the list is null until the first success.
	 */
	private List wifi2GList,  wifi5GList;
	/**
	 * routerClientList holds the latest reply parsed from the device. clients is the merged list:
	 * it keeps earlier clients, marked disconnected, and is persisted to clients.json.
	 */
	private List routerClientList, clients;
	/**
	 * Blacklist entries from the last successful access control list reply. Each entry is colored
	 * after the client with the same MAC address.
	 */
	private List blockedList;
	/**
	 * Time of the last successful client list fetch in milliseconds, or 0 if none. A failed fetch
	 * clears the lists once this is more than an hour old.
	 */
	private long clientListTime;
	private List whiteList;
	private DeviceInfo deviceInfo;
	/**
	 * Preferences store created in initialize. It holds the username, password, host, current
	 * device index, action code and last location state.
	 */
	private PrefsStore prefStore;
	/**
	 * Last uplink RSSI values parsed from device replies for each band. They stay 0 until a reply
	 * carries a non-empty value.
	 */
	private int uplinkRssi2G;
	private int uplinkRssi5G;
	private Context context;
	/**
	 * Settings read back from the device or set locally. logout and a successful factory restore
	 * replace it with an empty object.
	 */
	public JSONObject config;
	/**
	 * Settings staged before they are sent. setLoginCredentials puts the new password here so the
	 * success handler can copy it into preferences.
	 */
	public JSONObject pendingConfig;
	/**
	 * Per-band uplink and downlink BSSIDs kept apart from config. logout and factory restore do
	 * not clear them.
	 */
	public JSONObject bssidConfig;
	private AppController appController;
	private BraleRixManager locationManager;
	private int rawUpLinkRssi;
	/**
	 * Counts connection failures recorded at least 2 seconds apart.
	 * hasMaxConnectionUnavailableCount reports true from 3 on.
	 */
	private int connectionUnavailableCount;
	private int unavailableStreak = 0;
	private long lastConnectionUnavailableTime;
	private boolean inBadSignal;
	private int badSignalStreak = 0;
	private int weakSignalThreshold = -65;
	private int strongSignalThreshold = -40;
	private boolean ignoreConnectionUnavailable;
	
	/**
	 * The context and controller must be set before initialize, because initialize builds
	 * PrefsStore from the context and looks up the current device through the controller.
	 * Registering on the bus last means no event handler can run before prefStore and config
	 * exist.
	 */
	public BrivaLorManager(AppController controller, Context context) {
		AppLog.info("DeviceManager", "object created");
		appController = controller;
		this.context = context;
		initialize();
		EventBus.getDefault().register(this);
	}

	private void handleSetLedOffResult(final StatusType status, final String message) {
		postNotification(DeviceManagerNotification.SET_LED_ACTION, status, message);
	} 

	private void handleSetLedOnResult(final StatusType status, final String message) {
		postNotification(DeviceManagerNotification.SET_LED_ACTION, status, message);
	} 

	/**
	 * On success, the password staged in pendingConfig by setLoginCredentials is written to
	 * preferences and to the current device record. Later requests and the credential restore in
	 * initialize then use the new value. If nothing was staged, an empty string is stored. The
	 * notification is posted whatever the status.
	 */
	private void handleSetLoginCredentialsResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			String password = pendingConfig.optString("KEY_DEVICE_PASSWORD", "");
			prefStore.putString("KEY_PASSWORD", password);
			JSONObject device = getCurrentDevice();
			if (device != null) {
				try {
					device.put("KEY_RE_PASSWORD", password);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				appController.getAppManager().updateDevice(device, DeviceType.RANGE_EXTENDER, false);				
			}

		}
		postNotification(DeviceManagerNotification.SET_LOGIN_CREDENTIALS_ACTION, status, message);
	} 

	private void handleSetTimezoneResult(final StatusType status, final String message) {
		postNotification(DeviceManagerNotification.SET_TIMEZONE_ACTION, status, message);
	} 

	/**
	 * On success, the reply must hold set_uplink_onoffResponse.ActionStatus.code. That code is
	 * folded into the stored maximum action code. A JSON failure posts ERROR in place of the
	 * original status and returns, so listeners get exactly one notification either way.
	 */
	private void handleSetUplinkOnOffResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject response = root.getJSONObject("set_uplink_onoffResponse");
				JSONObject action_status =  response.getJSONObject("ActionStatus");
				if (action_status != null)  {
					int action_code = Integer.parseInt(action_status.get("code").toString());
					updateActionCode(action_code);
					AppLog.info("DeviceManager", "action code returned to be " + Integer.toString(getActionCode()));
				} 
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.SET_UPLINK_ONOFF_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		} 
		postNotification(DeviceManagerNotification.SET_UPLINK_ONOFF_ACTION, status, message);
	} 

	/**
	 * Same action code handling as the other set-replies, under the set_ssid_uplink_wepResponse
	 * key. It posts SET_WIFI_UPLINK_ACTION, the same notification as handleSetWifiUplinkResult, so
	 * listeners cannot tell the two tasks apart by notification.
	 */
	private void handleSetUplinkWepResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject response = root.getJSONObject("set_ssid_uplink_wepResponse");
				JSONObject action_status = response.getJSONObject("ActionStatus");
				if (action_status != null)  {
					int action_code = Integer.parseInt(action_status.get("code").toString());
					updateActionCode(action_code);
					AppLog.info("DeviceManager", "action code returned to be " + Integer.toString(getActionCode()));
				} 
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.SET_WIFI_UPLINK_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		} 
		postNotification(DeviceManagerNotification.SET_WIFI_UPLINK_ACTION, status, message);
	} 

	/**
	 * Reads the action code from set_ssid_downlinkResponse. It serves both the 2G and 5G downlink
	 * tasks, since the dispatcher sends both here.
	 */
	private void handleSetWifiDownlinkResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject response = root.getJSONObject("set_ssid_downlinkResponse");
				JSONObject action_status = response.getJSONObject("ActionStatus");
				if (action_status != null)  {
					int action_code = Integer.parseInt(action_status.get("code").toString());
					updateActionCode(action_code);
					AppLog.info("DeviceManager", "action code returned to be " + Integer.toString(getActionCode()));
				} 
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.SET_WIFI_DOWNLINK_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		} 
		postNotification(DeviceManagerNotification.SET_WIFI_DOWNLINK_ACTION, status, message);
	} 

	/**
	 * Reads the action code from set_ssid_uplinkResponse, for both the 2G and 5G uplink tasks.
	 */
	private void handleSetWifiUplinkResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject response = root.getJSONObject("set_ssid_uplinkResponse");
				JSONObject action_status = response.getJSONObject("ActionStatus");
				if (action_status != null)  {
					int action_code = Integer.parseInt(action_status.get("code").toString());
					updateActionCode(action_code);
					AppLog.info("DeviceManager", "action code returned to be " + Integer.toString(getActionCode()));
				} 
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.SET_WIFI_UPLINK_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		} 
		postNotification(DeviceManagerNotification.SET_WIFI_UPLINK_ACTION, status, message);
	} 
		
	private void handleStartUplinkScanResult(final StatusType status, final String message) {
		postNotification(DeviceManagerNotification.START_UPLINK_SCAN_ACTION, status, message);
	} 
	
	private void handleUnblockAllClientsResult(final StatusType status, final String message) {
		postNotification(DeviceManagerNotification.UNBLOCK_ALL_CLIENTS_ACTION, status, message);
	} 
	
	/**
	 * Reads seven fields in order. A missing key stops the reads at that point and logs, and the
	 * partly filled APInfo is still returned. A non-numeric channel or rssi throws
	 * NumberFormatException, which this catch does not handle.
	 */
	private APInfo parseApInfo(JSONObject ap) {
		APInfo apInfo = new APInfo();
		try {
			apInfo.setSSID(ap.get("ssid").toString());
			apInfo.setBSSID(ap.get("bssid").toString());
			apInfo.setChannel(Integer.parseInt(ap.get("channel").toString()));
			apInfo.setRSSI(Integer.parseInt(ap.get("rssi").toString()));
			apInfo.setSecurity(WirelessSecurity.getWirelessSecurity(ap.get("wpa_mode").toString()));
			apInfo.setEncryption(EncryptionCrypto.getEncryptionCrypto(ap.get("encryption").toString()));
			apInfo.setIsSecured(Boolean.valueOf(ap.get("secured").toString()));
		} catch (JSONException e) {
			AppLog.warn("DeviceManager", e.getMessage());
		}
		return apInfo;

	}
	
	/**
	 * True once three failures, each at least 2 seconds after the last counted one, have been
	 * recorded since the last reset.
	 */
	public boolean hasMaxConnectionUnavailableCount() {
		AppLog.debug("DeviceManager", "hasMaxConnectionUnavailableCount: " + (connectionUnavailableCount >= 3  ? "true" : "false"));
		return connectionUnavailableCount >= 3;
	}
	
	/**
	 * Puts the task and parameter as Intent extras and the action code in a Bundle under
	 * KEY_ACTIONCODE. Then hands the Intent to DeviceManagerService.enqueue; the service reports
	 * back through a DeviceServiceStatus event.
	 */
	private void emitTaskWithActionCode(final DeviceServiceTask task, final String parameter, final int actioncode) {
		AppLog.info("DeviceManager", "emit " + task.toString() + " " + parameter);
		Intent intent = new Intent(context, DeviceManagerService.class);
		Bundle bundle = new Bundle();	
		intent.putExtra("KEY_TASK", task);
		intent.putExtra("KEY_PARAMETER", parameter);
		bundle.putInt("KEY_ACTIONCODE", actioncode);
		intent.putExtras(bundle);
		DeviceManagerService.enqueue(context, intent);
	}

	/**
	 * A missing name or mac_address key stops the reads and logs, and the partly filled entry is
	 * still returned.
	 */
	private AccessCtlInfo parseAccessCtlInfo(JSONObject ap) {
		AccessCtlInfo aclInfo = new AccessCtlInfo();
		try {
			aclInfo.setName(ap.get("name").toString());
			aclInfo.setMacAddr(ap.get("mac_address").toString());
		} catch (JSONException e) {
			AppLog.warn("DeviceManager", e.getMessage());
		}
		return aclInfo;

	}
	
	public boolean isIgnoreConnectionUnavailableTracking() {
		return ignoreConnectionUnavailable;
	}
	
	/**
	 * putSerializable only takes a Serializable, so ClientInfo has to stay serializable for this
	 * path to compile.
	 */
	private void emitTaskWithClient(final DeviceServiceTask task, final String parameter, final ClientInfo info) {
		AppLog.info("DeviceManager", "emit " + task.toString() + " " + parameter);
		Intent intent = new Intent(context, DeviceManagerService.class);
		Bundle bundle = new Bundle();			
		intent.putExtra("KEY_TASK", task);
		intent.putExtra("KEY_PARAMETER", parameter);
		bundle.putSerializable("KEY_CLIENTINFO", info);
		intent.putExtras(bundle);
		DeviceManagerService.enqueue(context, intent);
	}
	
	/**
	 * The device sends AccessCtlInfo either as one object or as an array, and both shapes are
	 * handled. No Blacklist key gives an empty list. Malformed JSON is logged and the entries
	 * parsed so far are returned, so the result is never null.
	 */
	private List parseBlacklist(String p_message)  {
		List response = new ArrayList();
		JSONObject root;
		try {
			root = new JSONObject(p_message);
			JSONObject access_control_list = root.getJSONObject("get_access_control_listResponse");
			if (access_control_list.has("Blacklist")) {
				JSONObject blacklist_list = access_control_list.getJSONObject("Blacklist");
				Object blacklist_info_list = blacklist_list.get("AccessCtlInfo");
				if (blacklist_info_list instanceof JSONObject) {
					AccessCtlInfo aclInfo = parseAccessCtlInfo ((JSONObject) blacklist_info_list);
					response.add(aclInfo);
				} else if (blacklist_info_list instanceof JSONArray) {
					JSONArray blacklistArray = (JSONArray) blacklist_info_list;
					for (int i = 0; i < blacklistArray.length(); i++)  {
						JSONObject blacklist_item = blacklistArray.getJSONObject(i);
						AccessCtlInfo aclInfo = parseAccessCtlInfo(blacklist_item);
						response.add(aclInfo);
					}
				}
			} 
		} catch (JSONException e) {
			AppLog.warn("DeviceManager", e.getMessage());
		}
		return response;

	}

	/**
	 * Every handler reports through here. Listeners receive a DeviceManagerStatus carrying the
	 * notification, the status and the raw or error message.
	 */
	private void postNotification(final DeviceManagerNotification notification,
			final StatusType status, final String message) {
		AppLog.info("DeviceManager", "emit " + notification.toString() + " " + status.toString());
		DeviceManagerStatus action = new DeviceManagerStatus(notification, status, message);
		EventBus.getDefault().post(action);
	}

	/**
	 * Used by most commands: only the task and a string parameter travel in the Intent. The
	 * parameter is "" when the task needs none.
	 */
	private void emitSimpleTask(final DeviceServiceTask task, final String parameter) {
		AppLog.info("DeviceManager", "emit " + task.toString());
		Intent intent = new Intent(context, DeviceManagerService.class);
		intent.putExtra("KEY_TASK", task);
		intent.putExtra("KEY_PARAMETER", parameter);
		DeviceManagerService.enqueue(context, intent);
	}
	
	/**
	 * Same shape handling as parseBlacklist, but reads the Whitelist key of the same reply.
	 */
	private List parseWhitelist(String p_message)  {
		List response = new ArrayList();
		JSONObject root;
		try {
			root = new JSONObject(p_message);
			JSONObject access_control_list = root.getJSONObject("get_access_control_listResponse");
			if (access_control_list.has("Whitelist")) {
				JSONObject whitelist_list = access_control_list.getJSONObject("Whitelist");
				Object whitelist_info_list = whitelist_list.get("AccessCtlInfo");
				if (whitelist_info_list instanceof JSONObject) {
					AccessCtlInfo aclInfo = parseAccessCtlInfo ((JSONObject) whitelist_info_list);
					response.add(aclInfo);
				} else if (whitelist_info_list instanceof JSONArray) {
					JSONArray whitelistArray = (JSONArray) whitelist_info_list;
					for (int i = 0; i < whitelistArray.length(); i++)  {
						JSONObject whitelist_item = whitelistArray.getJSONObject(i);
						AccessCtlInfo aclInfo = parseAccessCtlInfo(whitelist_item);
						response.add(aclInfo);
					}
				}
			} 
		} catch (JSONException e) {
			AppLog.warn("DeviceManager", e.getMessage());
		}
		return response;

	}	

	/**
	 * Returns "" when nothing has been stored.
	 */
	public String getLastLocationState() {
		return prefStore.getStringWithDefault("KEY_DASH_LAST_LOCATION_STATE","");
	}
	
	/**
	 * Fields are read in order, and a missing key leaves the remaining ones unset. The entry is
	 * still returned so the list keeps its length.
	 */
	private ClientInfo parseClientInfo(JSONObject aclInfo) {
		ClientInfo clientInfo= new ClientInfo();
		try {
			clientInfo.setNetworkType(NetworkType.getNetworkType(aclInfo.get("network_type").toString()));
			clientInfo.setIpAddress(aclInfo.get("ip_address").toString());
			clientInfo.setMacAddress(aclInfo.get("mac_address").toString());
			clientInfo.setHostName(aclInfo.get("hostname").toString());
			clientInfo.setConnTime(aclInfo.get("conn_time").toString());
			clientInfo.setLinkSpeed(Integer.parseInt(aclInfo.get("link_speed").toString()));
		} catch (JSONException e) {
			AppLog.warn("DeviceManager", e.getMessage());
		}
		return clientInfo;
	}

	/**
	 * Compares MAC addresses after upper-casing both, so "aa:bb:cc:dd:ee:ff" matches
	 * "AA:BB:CC:DD:EE:FF". Returns null when there is no merged list or no match.
	 */
	private ClientInfo findClientByMac(final String macAddr) {
		List clients = this.clients;
		if (clients == null) return null;
		for (Iterator iterator = clients.iterator(); iterator.hasNext();) {
			ClientInfo clientInfo = (ClientInfo) iterator.next();
			if(clientInfo.getMacAddress().toUpperCase().equals(macAddr.toUpperCase())) {
				return clientInfo;
			}			
		}
		return null;
	}

	/**
	 * Handles ClientInfo sent as a single object or as an array. Returns an empty list when
	 * ClientList is absent, and never returns null.
	 */
	private List parseClientList(String message)  {
		List response = new ArrayList();
		JSONObject root;
		try {
			root = new JSONObject(message);
			JSONObject get_client_list = root.getJSONObject("get_client_listResponse");
			if (get_client_list.has("ClientList")) {
				JSONObject client_list = get_client_list.getJSONObject("ClientList");
				Object client_info_list = client_list.get("ClientInfo");
				if (client_info_list instanceof JSONObject) {
					ClientInfo clientInfo = parseClientInfo((JSONObject) client_info_list);
					response.add(clientInfo);
				} else if (client_info_list instanceof JSONArray) {
					JSONArray clientArray = (JSONArray) client_info_list;
					for (int i = 0; i < clientArray.length(); i++)  {
						JSONObject client_info = clientArray.getJSONObject(i);
						ClientInfo clientInfo = parseClientInfo(client_info);
						response.add(clientInfo);
					}
				}
			} 
		} catch (JSONException e) {
			AppLog.warn("DeviceManager", e.getMessage());
		}
		return response;
	}	
	
	/**
	 * Falls back to "admin" when no username has been stored.
	 */
	private String getUsername() {
		return prefStore.getStringWithDefault("KEY_USERNAME", "admin");
	}	

	/**
	 * Takes the apply time stamped by markApplyConfigTime, adds Timeouts.CACHE_EXPIRY, and returns
	 * true once the current time passes that sum. Returns false when the device context has no
	 * state or its state is not a BrivaLorDeviceState.
	 */
	public boolean isApplyConfigExpired() {
		DeviceState deviceState = AppDeviceUtils.getDeviceContext(appController.getBrivaLorManager().getDeviceIndex()).getDeviceState();
		if (deviceState == null) return false;
		if (deviceState instanceof BrivaLorDeviceState) {
			BrivaLorDeviceState rDeviceState = (BrivaLorDeviceState) deviceState;
			long expiry =  rDeviceState.getApplyConfigTime() + Timeouts.CACHE_EXPIRY;
			if (System.currentTimeMillis() > expiry) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Handles one band entry of a downlink reply. Any band other than BAND_2G is treated as 5G. It
	 * writes eight keys into config, copies the SSID and passphrase into the saved device record
	 * (creating one with a date-added stamp if none is current), saves the record, then records
	 * the BSSID in bssidConfig. A missing key throws midway: keys already written stay, and the
	 * record is not saved.
	 */
	private void saveDownlinkInfo(JSONObject info) {
		try {
			WirelessBand band = WirelessBand.getWirelessBand(info.get("band").toString());
			JSONObject device = appController.getBrivaLorManager().getCurrentDevice();	
			String bssid = info.get("bssid").toString();
			if (band.equals(WirelessBand.BAND_2G)) {
				config.put("KEY_DOWNLINK_2G_SSID", info.get("ssid").toString());
				config.put("KEY_DOWNLINK_2G_BSSID", bssid);
				config.put("KEY_DOWNLINK_2G_SECURITY", info.get("wpa_mode").toString());
				config.put("KEY_DOWNLINK_2G_ENCRYPTION", info.get("encryption").toString());
				config.put("KEY_DOWNLINK_2G_PASSPHRASE", info.get("passphrase").toString());
				config.put("KEY_DOWNLINK_2G_CHANNEL", info.get("channel").toString());
				config.put("KEY_DOWNLINK_2G_CHANNEL_STATUS", info.get("channel_status").toString());
				config.put("KEY_DOWNLINK_2G_ENABLED", info.get("enable").toString());
				if (device == null) {
					device = new JSONObject();
					device.put("KEY_DEVICE_DATE_ADDED", new Date().getTime());
				}
				// An all-zero BSSID means the band has no active network, so the record's BSSID,
				// SSID and passphrase for that band are blanked rather than left holding old
				// values.
				if (bssid.compareTo("00:00:00:00:00:00") != 0) {
					device.put("KEY_DEVICE_BSSID_2G",bssid);
					device.put("KEY_RE_SSID_2G", info.get("ssid").toString());
					device.put("KEY_RE_PASSPHRASE_2G", info.get("passphrase").toString());
				} else {
					device.put("KEY_DEVICE_BSSID_2G","");
					device.put("KEY_RE_SSID_2G", "");
					device.put("KEY_RE_PASSPHRASE_2G", "");					
				}
			} else {
				config.put("KEY_DOWNLINK_5G_SSID", info.get("ssid").toString());
				config.put("KEY_DOWNLINK_5G_BSSID", info.get("bssid").toString());
				config.put("KEY_DOWNLINK_5G_SECURITY", info.get("wpa_mode").toString());
				config.put("KEY_DOWNLINK_5G_ENCRYPTION", info.get("encryption").toString());
				config.put("KEY_DOWNLINK_5G_PASSPHRASE", info.get("passphrase").toString());
				config.put("KEY_DOWNLINK_5G_CHANNEL", info.get("channel").toString());		
				config.put("KEY_DOWNLINK_5G_CHANNEL_STATUS", info.get("channel_status").toString());
				config.put("KEY_DOWNLINK_5G_ENABLED", info.get("enable").toString());
				if (device == null) {
					device = new JSONObject();
					device.put("KEY_DEVICE_DATE_ADDED", new Date().getTime());
				}
				if (bssid.compareTo("00:00:00:00:00:00") != 0) {
					device.put("KEY_DEVICE_BSSID_5G",bssid);
					device.put("KEY_RE_SSID_5G", info.get("ssid").toString());
					device.put("KEY_RE_PASSPHRASE_5G",  info.get("passphrase").toString());
				} else {
					device.put("KEY_DEVICE_BSSID_5G","");
					device.put("KEY_RE_SSID_5G", "");
					device.put("KEY_RE_PASSPHRASE_5G", "");					
				}
			}
			AppLog.warn("DeviceManager", "saving device with ssid and passphrase info");
			// The record is saved once per band entry, so a two-band reply saves it twice; the
			// second save includes both bands' fields.
			appController.getAppManager().updateDevice(device, DeviceType.RANGE_EXTENDER, false);
			if (band.equals(WirelessBand.BAND_2G)) {
				AppLog.info("DeviceManager", "set KEY_DOWNLINK_2G_BSSID");
				bssidConfig.put("KEY_DOWNLINK_2G_BSSID", info.get("bssid").toString());
			} else {
				AppLog.info("DeviceManager", "set KEY_DOWNLINK_5G_BSSID");
				bssidConfig.put("KEY_DOWNLINK_5G_BSSID", info.get("bssid").toString());
			}
		} catch (JSONException e) {
			AppLog.warn("DeviceManager", e.getMessage());
		}
	}
	
	/**
	 * DownlinkInfo may be one object or an array with one entry per band. Each entry goes through
	 * saveDownlinkInfo on its own.
	 */
	private void parseDownlinkInfo(String p_message)  {
		JSONObject root;
		try {
			root = new JSONObject(p_message);
			JSONObject get_device_info = root.getJSONObject("get_downlink_infoResponse");
			if (get_device_info.has("DownlinkList")) {
				JSONObject latest_downlink_list =  get_device_info.getJSONObject("DownlinkList");
				Object latest_downlink_info_list = latest_downlink_list.get("DownlinkInfo");
				if (latest_downlink_info_list instanceof JSONObject) {
					saveDownlinkInfo((JSONObject) latest_downlink_info_list);
				} else 	if (latest_downlink_info_list instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) latest_downlink_info_list;
					for (int i = 0; i < jsonArray.length(); i++)  {
						saveDownlinkInfo(jsonArray.getJSONObject(i));
					}
				}
			} 
		} catch (JSONException e) {
			AppLog.warn("DeviceManager", e.getMessage());
		}
	}

	/**
	 * Writes twelve keys per band into config and the BSSID into bssidConfig. Unlike the downlink
	 * path, the saved device record is not touched. Any band other than BAND_2G is stored under
	 * the 5G keys.
	 */
	private void saveUplinkInfo(JSONObject info) {
		try {
			WirelessBand band = WirelessBand.getWirelessBand(info.get("band").toString());
			if (band.equals(WirelessBand.BAND_2G)) {
				config.put("KEY_UPLINK_2G_SSID", info.get("ssid").toString());
				config.put("KEY_UPLINK_2G_IS_CONNECTED", info.get("connected").toString());
				config.put("KEY_UPLINK_2G_SECURITY", info.get("wpa_mode").toString());
				config.put("KEY_UPLINK_2G_ENCRYPTION", info.get("encryption").toString());
				config.put("KEY_UPLINK_2G_PASSPHRASE", info.get("passphrase").toString());
				config.put("KEY_UPLINK_2G_MAC_ADDRESS", info.get("mac_address").toString());
				config.put("KEY_UPLINK_2G_BSSID", info.get("bssid").toString());
				config.put("KEY_UPLINK_2G_CHANNEL", info.get("channel").toString());
				config.put("KEY_UPLINK_2G_CHANNEL_STATUS", info.get("channel_status").toString());
				config.put("KEY_UPLINK_2G_RSSI", info.get("rssi").toString());
				config.put("KEY_UPLINK_2G_ENABLED", info.get("enable").toString());
				config.put("KEY_UPLINK_2G_CONN_SPEED", info.get("uplink_speed").toString());
			} else {
				config.put("KEY_UPLINK_5G_SSID", info.get("ssid").toString());
				config.put("KEY_UPLINK_5G_IS_CONNECTED", info.get("connected").toString());
				config.put("KEY_UPLINK_5G_SECURITY", info.get("wpa_mode").toString());
				config.put("KEY_UPLINK_5G_ENCRYPTION", info.get("encryption").toString());
				config.put("KEY_UPLINK_5G_PASSPHRASE", info.get("passphrase").toString());
				config.put("KEY_UPLINK_5G_MAC_ADDRESS", info.get("mac_address").toString());
				config.put("KEY_UPLINK_5G_BSSID", info.get("bssid").toString());
				config.put("KEY_UPLINK_5G_CHANNEL", info.get("channel").toString());
				config.put("KEY_UPLINK_5G_CHANNEL_STATUS", info.get("channel_status").toString());
				config.put("KEY_UPLINK_5G_RSSI", info.get("rssi").toString());
				config.put("KEY_UPLINK_5G_ENABLED", info.get("enable").toString());
				config.put("KEY_UPLINK_5G_CONN_SPEED", info.get("uplink_speed").toString());
			}
			if (band.equals(WirelessBand.BAND_2G)) {
				AppLog.info("DeviceManager", "set KEY_UPLINK_2G_BSSID");
				bssidConfig.put("KEY_UPLINK_2G_BSSID", info.get("bssid").toString());
			} else {
				AppLog.info("DeviceManager", "set KEY_UPLINK_5G_BSSID");
				bssidConfig.put("KEY_UPLINK_5G_BSSID", info.get("bssid").toString());
			}
		} catch (JSONException e) {
			AppLog.warn("DeviceManager", e.getMessage());
		}
	}

	public boolean isWifi2GUplinkEnabled() {
		// optBoolean also accepts the string "true", which is how saveUplinkInfo stores the enable
		// flag. For example, enable "true" with SSID "Home" gives true, while enable "true" with a
		// blank SSID gives false.
		boolean enabled = config.optBoolean("KEY_UPLINK_2G_ENABLED");
		String ssid = config.optString("KEY_UPLINK_2G_SSID");
		return enabled && (!NameValidator.isBlank(ssid));
	}

	public boolean isWifi5GUplinkEnabled() {	
		boolean enabled = config.optBoolean("KEY_UPLINK_5G_ENABLED");
		String ssid = config.optString("KEY_UPLINK_5G_SSID");
		return enabled && (!NameValidator.isBlank(ssid));
	}

	/**
	 * Stamps the current time only when at least one device is saved and a current device index is
	 * set. The stamp lands on the current device's BrivaLorDeviceState; other state types are left
	 * alone.
	 */
	public void markApplyConfigTime() {
		if (appController.getAppManager().getSavedDevices().size() > 0) {
			if (!TextUtils.isEmpty(getDeviceIndex())) {
				
				DeviceState deviceState = AppDeviceUtils.getDeviceContext(appController.getBrivaLorManager().getDeviceIndex()).getDeviceState();
				if (deviceState == null) deviceState = new BrivaLorDeviceState();
				if (deviceState instanceof BrivaLorDeviceState) {
					BrivaLorDeviceState rDeviceState = (BrivaLorDeviceState) deviceState;
					rDeviceState.setApplyConfigTime(System.currentTimeMillis());					
				}
			}
		}
	}

	private void parseUplinkInfo(String p_message)  {
		JSONObject root;
		try {
			root = new JSONObject(p_message);
			JSONObject get_device_info = root.getJSONObject("get_uplink_infoResponse");
			if (get_device_info.has("UplinkList")) {
				JSONObject latest_uplink_list =  get_device_info.getJSONObject("UplinkList");
				Object latest_uplink_info_list = latest_uplink_list.get("UplinkInfo");
				if (latest_uplink_info_list instanceof JSONObject) {
					saveUplinkInfo((JSONObject) latest_uplink_info_list);
				} else 	if (latest_uplink_info_list instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) latest_uplink_info_list;
					for (int i = 0; i < jsonArray.length(); i++)  {
						saveUplinkInfo(jsonArray.getJSONObject(i));
					}
				}
			} 
		} catch (JSONException e) {
			AppLog.warn("DeviceManager", e.getMessage());
		}
	}

	/**
	 * Back to "0", so the next batch of set-replies starts from zero when updateActionCode
	 * compares.
	 */
	private void resetActionCode() {
		prefStore.putString("KEY_ACTION_CODE", "0");
	}
	
	/**
	 * Writes the whole merged list, disconnected clients included. mergeClientList calls this
	 * after every successful merge.
	 */
	public void saveClientListToDisk() {
		AppLog.fatal("DeviceManager", "saving client list to disk");
		JsonFileStore store = new JsonFileStore(context, "clients.json", ClientList.class);
		store.save(new ClientList(clients));
	} 
	
	public void saveCredentials(String username, String password) {
		prefStore.putString("KEY_USERNAME", username);		
		prefStore.putString("KEY_PASSWORD", password);		
	}

	/**
	 * Replaces clients only when the file loads. When nothing loads, the in-memory list stays as
	 * it was.
	 */
	public void loadClientListFromDisk() {
		AppLog.fatal("DeviceManager", "loading client list from disk");
		JsonFileStore store = new JsonFileStore(context, "clients.json", ClientList.class);
		if (store.load() != null) {
			List clients = ((ClientList) store.load()).getClients();
			this.clients = clients;
		};
	} 

	/**
	 * Each blacklist entry takes the color of the client with the same MAC address. Entries with
	 * no such client get a fixed gray. blockedList must be non-null here, which holds because
	 * parseBlacklist never returns null.
	 */
	private void updateBlockedClientColors() {
		for (Iterator iterator = blockedList.iterator(); iterator.hasNext();) {
			AccessCtlInfo aclInfo = (AccessCtlInfo) iterator.next();
			ClientInfo clientInfo = findClientByMac(aclInfo.getMacAddr());
			if (clientInfo == null) {
				aclInfo.setIdColor("#C1C1C1"); // grayed out color	
			} else {
				aclInfo.setIdColor(clientInfo.getIdColor());
			}
		}

	}

	public void recordConnectionUnavailable() {
		// Failures are counted only when at least 2000 ms have passed since the last counted one,
		// and the time updates only when a failure counts. Example: counted at 10000 ms, then one
		// at 11500 is skipped (threshold 12000), and one at 12500 counts. While tracking is
		// ignored, nothing counts.
		long threshold = lastConnectionUnavailableTime + 2000L;
		if (System.currentTimeMillis() > threshold && !isIgnoreConnectionUnavailableTracking()) {
			connectionUnavailableCount++;
			lastConnectionUnavailableTime = System.currentTimeMillis();	
		}
		AppLog.debug("DeviceManager", "connectionUnavailableCount: " + connectionUnavailableCount);
	}

	/**
	 * Drops everything staged so far, including a password waiting for the login credentials
	 * result.
	 */
	public void resetPendingConfig() {
		pendingConfig = new JSONObject();
	}

	public void resetConnectionUnavailableCount() {
		AppLog.debug("DeviceManager", "resetConnectionUnavailableCount");
		connectionUnavailableCount = 0;
	}

	/**
	 * Clears the stored credentials, the current device index, config and pendingConfig.
	 * bssidConfig, the client lists and the scan lists are kept.
	 */
	public void logout() {
		prefStore.putString("KEY_USERNAME", "");
		prefStore.putString("KEY_PASSWORD", "");
		setDeviceIndex(null);
		pendingConfig = new JSONObject();
		config = new JSONObject();		
	}

	/**
	 * The whole ClientInfo travels to the service, not just the MAC address.
	 */
	public void blockClient(final ClientInfo clientInfo) {
		AppLog.info("DeviceManager", "do access control block: " + clientInfo.getMacAddress());
		emitTaskWithClient(DeviceServiceTask.ACCESS_CONTROL_BLOCK, "", clientInfo);	
	}

	/**
	 * Does nothing until a client list has been fetched. Otherwise it reloads the saved list,
	 * marks every saved client disconnected, then walks the router's list. Each known client is
	 * replaced by its fresh copy but keeps its old color; each new one gets a random color and is
	 * appended. Example: saved A,B and router B,C give A (disconnected), B (fresh data, old
	 * color), C (new color). The result is saved to disk.
	 */
	private void mergeClientList() {
		if (routerClientList == null) return;
		
		// Merging starts from the copy on disk, so the saved history is the base even if the
		// in-memory list was changed or cleared.
		loadClientListFromDisk();
		
		if (clients == null) clients = new ArrayList();

		for (Iterator iterator = clients.iterator(); iterator.hasNext();) {
			ClientInfo clientInfo = (ClientInfo) iterator.next();
			clientInfo.setIsConnected(false);			
		}

		for (Iterator iterator = routerClientList.iterator(); iterator.hasNext();) {
			ClientInfo clientInfo = (ClientInfo) iterator.next();
			// indexOf relies on ClientInfo.equals to decide whether a router client is already
			// known.
			int index = clients.indexOf(clientInfo);
			AppLog.info("DeviceManager", "index: " + index);
			AppLog.info("DeviceManager", "client: " + clientInfo.getMacAddress());
			clientInfo.setIsConnected(true);
			if (index == -1) {
				// add new client
				String randomColor = idColors[random.nextInt(idColors.length)];
				AppLog.info("DeviceManager", "adding client: " + clientInfo.getMacAddress() + ", color: " + randomColor);
				clientInfo.setIdColor(randomColor);
				clients.add(clientInfo);
			} else {
				// update existing client
				ClientInfo cInfo = (ClientInfo) clients.get(index);
				AppLog.info("DeviceManager", "updating client: " + cInfo.getMacAddress() + ", color: " + cInfo.getIdColor());
				clientInfo.setIdColor(cInfo.getIdColor());
				clients.set(index, clientInfo);
			}
		}
		saveClientListToDisk();
	}
	
	/**
	 * The index string goes to the service as the task parameter.
	 */
	public void resetDownlinkSetting(final String index) {
		AppLog.info("DeviceManager", "do reset downlink setting");
		emitSimpleTask(DeviceServiceTask.RESET_DOWNLINK_SETTING, index);
	} 

	public void resetUplinkSetting(final String index) {
		AppLog.info("DeviceManager", "do reset uplink setting");
		emitSimpleTask(DeviceServiceTask.RESET_UPLINK_SETTING, index);
	} 

	private void handleAccessControlBlockResult(final StatusType status, final String message) {
		postNotification(DeviceManagerNotification.ACCESS_CONTROL_BLOCK_ACTION, status, message);
	} 

	/**
	 * Turning tracking off first zeroes the count, so failures from before the pause never carry
	 * into a later hasMaxConnectionUnavailableCount check.
	 */
	public void setIgnoreConnectionUnavailableTracking(boolean ignore) {
		if (ignore) resetConnectionUnavailableCount();
		ignoreConnectionUnavailable = ignore;
	}

	private void handleAccessControlUnblockResult(final StatusType status, final String message) {
		postNotification(DeviceManagerNotification.ACCESS_CONTROL_UNBLOCK_ACTION, status, message);
	}

	// keeps the highest action code reported by the device
	private void updateActionCode(int action_code) {
		// Reads the stored code, which initialize sets to "0", and keeps the larger value.
		// Example: stored 2 and reply 5 store 5, then a reply of 3 leaves 5.
		int lastActionCode = Integer.parseInt(prefStore.getString("KEY_ACTION_CODE"));
		if (action_code > lastActionCode) {
			prefStore.putString("KEY_ACTION_CODE", String.valueOf(action_code));
		}
	}

	public void unblockAllClients() {
		AppLog.info("DeviceManager", "do unblock all clients");
		emitSimpleTask(DeviceServiceTask.UNBLOCK_ALL_CLIENTS, "");
	} 

	public void unblockClient(final String macAddress) {
		AppLog.info("DeviceManager", "do access control unblock: " + macAddress);
		emitSimpleTask(DeviceServiceTask.ACCESS_CONTROL_UNBLOCK, macAddress);
	}

	/**
	 * Sends the highest action code collected since the last successful apply.
	 * handleApplyConfigResult resets it only on success, so a retry after a failure sends the same
	 * code.
	 */
	public void applyConfig() {
		AppLog.info("DeviceManager", "do apply config with action code: " + getActionCode());
		AppLog.info("DeviceManager", "apply config action code " + Integer.toString(getActionCode()));
		emitTaskWithActionCode(DeviceServiceTask.APPLY_CONFIG, "", getActionCode());
	} 

	public void discoverWifi2GHost() {
		AppLog.info("DeviceManager", "do discover wifi 2g host");
		emitSimpleTask(DeviceServiceTask.DISCOVER_WIFI_2G_HOST, "");
	} 

	/**
	 * Parses the stored string. It relies on initialize or resetActionCode having stored a number.
	 */
	public int getActionCode() {
		int actionCode = Integer.parseInt(prefStore.getString("KEY_ACTION_CODE"));
		return actionCode;
	} 

	/**
	 * Only a successful apply clears the code. On an error the code stays for the next
	 * applyConfig.
	 */
	private void handleApplyConfigResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) resetActionCode();
		postNotification(DeviceManagerNotification.APPLY_CONFIG_ACTION, status, message);
	} 

	public List<AccessCtlInfo> getBlockedList() {
		return blockedList;
	}

	/**
	 * Returns null when no merged list exists, so callers must tell "no data" from an empty
	 * result. Otherwise it returns a new list holding only the clients marked connected.
	 */
	public List<ClientInfo> getConnectedClients() {
		List returnedClients = new ArrayList();
		List clients = this.clients;
		if (clients == null) return null;
		for (Iterator iterator = clients.iterator(); iterator.hasNext();) {
			ClientInfo clientInfo = (ClientInfo) iterator.next();
			if (clientInfo.isConnected()) returnedClients.add(clientInfo);			
		}
		return returnedClients;
	}

	/**
	 * Looks the record up by the stored index, which is "" when no device is selected.
	 */
	public JSONObject getCurrentDevice() {
		String index = getDeviceIndex();
		return appController.getAppManager().getExtenderJson(index);
	}
	
	public String getDeviceIndex() {
		return prefStore.getStringWithDefault("KEY_CURRENT_DEVICE_INDEX", "");
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}
	
	public BraleRixManager getLocationManager() {
		return locationManager;
	}

	public void setLastLocationState(final String lastLocationState) {
		prefStore.putString("KEY_DASH_LAST_LOCATION_STATE", lastLocationState);
	}

	public String getPassword() {
		return prefStore.getStringWithDefault("KEY_PASSWORD", "admin");
	}

	/**
	 * Starts with the stored credentials. For each band, an AP is added only if a downlink SSID is
	 * staged in pendingConfig; setPendingDownlink2G and setPendingDownlink5G already append "_EXT"
	 * to that SSID.
	 */
	public HostInfo getPendingDownlinkHostInfo() {
		HostInfo hostInfo = new HostInfo();
		hostInfo.setUsername(getUsername());
		hostInfo.setPassword(getPassword());
		if (!TextUtils.isEmpty(pendingConfig.optString("KEY_DOWNLINK_2G_SSID",""))) {
			APInfo ap = new APInfo();
			ap.setSSID(pendingConfig.optString("KEY_DOWNLINK_2G_SSID",""));
			ap.setBSSID(pendingConfig.optString("KEY_DOWNLINK_2G_BSSID",""));
			ap.setPassphrase(pendingConfig.optString("KEY_DOWNLINK_2G_PASSPHRASE",""));
			ap.setSecurity(WirelessSecurity.getWirelessSecurity(pendingConfig.optString("KEY_DOWNLINK_2G_SECURITY","")));
			ap.setEncryption(EncryptionCrypto.getEncryptionCrypto(pendingConfig.optString("KEY_DOWNLINK_2G_ENCRYPTION","")));
			hostInfo.setWireless24(ap);				
		} 
		
		if (!TextUtils.isEmpty(pendingConfig.optString("KEY_DOWNLINK_5G_SSID",""))) {
			APInfo ap = new APInfo();
			ap.setSSID(pendingConfig.optString("KEY_DOWNLINK_5G_SSID",""));
			ap.setBSSID(pendingConfig.optString("KEY_DOWNLINK_5G_BSSID",""));
			ap.setPassphrase(pendingConfig.optString("KEY_DOWNLINK_5G_PASSPHRASE",""));
			ap.setSecurity(WirelessSecurity.getWirelessSecurity(pendingConfig.optString("KEY_DOWNLINK_5G_SECURITY","")));
			ap.setEncryption(EncryptionCrypto.getEncryptionCrypto(pendingConfig.optString("KEY_DOWNLINK_5G_ENCRYPTION","")));
			hostInfo.setWireless5(ap);
		}

		return hostInfo;
	}	

	public int getRawUpLinkRssi() {
		return rawUpLinkRssi;	}
	
	public int getUplinkRssi2G() {
		return uplinkRssi2G;
	}

	public int getUplinkRssi5G() {
		return uplinkRssi5G;
	}
	
	public List<AccessCtlInfo> getWhiteList() {
		return whiteList;
	}
	
	public List<APInfo> getWifi2GList() {
		return wifi2GList;
	}

	public List<APInfo> getWifi5GList() {
		return wifi5GList;
	}
	
	/**
	 * On failure the previous list is kept, and the notification is posted either way.
	 */
	private void handleDiscoverWifi2GResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			wifi2GList = parseApList(message);
		}		
		postNotification(DeviceManagerNotification.DISCOVER_WIFI_2G_HOST_ACTION, status, message);
	}
	
	private void handleDiscoverWifi5GResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			wifi5GList = parseApList(message);
		}
		postNotification(DeviceManagerNotification.DISCOVER_WIFI_5G_HOST_ACTION, status, message);

	}
	
	public void discoverWifi5GHost() {
		AppLog.info("DeviceManager", "do discover wifi 5g host");
		emitSimpleTask(DeviceServiceTask.DISCOVER_WIFI_5G_HOST, "");
	}

	public void enableAccessControl() {
		AppLog.info("DeviceManager", "do enable access control");
		emitSimpleTask(DeviceServiceTask.ENABLE_ACCESS_CONTROL, "");
	}

	/**
	 * Reads the action code from set_access_control_settingResponse and folds it into the stored
	 * maximum. A JSON failure posts ERROR and returns.
	 */
	private void handleEnableAccessControlResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject response = root.getJSONObject("set_access_control_settingResponse");
				JSONObject action_status =  response.getJSONObject("ActionStatus");
				if (action_status != null)  {
					int action_code = Integer.parseInt(action_status.get("code").toString());
					updateActionCode(action_code);
					AppLog.info("DeviceManager", "action code returned to be " + Integer.toString(getActionCode()));
				} 
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.ENABLE_ACCESS_CONTROL_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		}
		postNotification(DeviceManagerNotification.ENABLE_ACCESS_CONTROL_ACTION, status, message);

	} 

	/**
	 * On success, clears credentials and removes the current device, then clears the index. The
	 * removal must run before setDeviceIndex(null), because it looks the device up by that index.
	 * The device list is saved right after removal so the restored device does not come back on
	 * the next load.
	 */
	private void handleFactoryRestoreResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			prefStore.putString("KEY_USERNAME", "");
			prefStore.putString("KEY_PASSWORD", "");
			appController.getAppManager().removeDevice(AppDeviceUtils.getDeviceContext(getDeviceIndex()));
			appController.getAppManager().saveDeviceList(); 
			setDeviceIndex(null);
			appController.getBrivaLorManager().pendingConfig = new JSONObject();
			appController.getBrivaLorManager().config = new JSONObject();
		} 
		postNotification(DeviceManagerNotification.FACTORY_RESTORE_ACTION, status, message);
	} 

	public void factoryRestore() {
		AppLog.info("DeviceManager", "do factory restore");
		emitSimpleTask(DeviceServiceTask.FACTORY_RESTORE, "");
	}

	/**
	 * Both lists are parsed from the same reply. The blacklist colors come from the clients held
	 * since the last merge, so a client list fetched first gives real colors instead of gray.
	 */
	private void handleGetAccessControlListResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			blockedList = parseBlacklist(message);
			whiteList = parseWhitelist(message);
			updateBlockedClientColors();
		} 
		postNotification(DeviceManagerNotification.GET_ACCESS_CONTROL_LIST_ACTION, status, message);

	} 

	public void getAccessControlList() {
		AppLog.info("DeviceManager", "do get access control list");
		emitSimpleTask(DeviceServiceTask.GET_ACCESS_CONTROL_LIST, "");
	}

	/**
	 * Parses the toString of each flag, so both true and "true" give true and anything else gives
	 * false. A missing key posts ERROR and leaves both flags as they were.
	 */
	private void handleGetAccessControlSettingResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject setting = root.getJSONObject("get_access_control_settingResponse");
				accessControlEnabled =Boolean.parseBoolean(setting.get("EnableAccessControl").toString());
				blackListEnabled =Boolean.parseBoolean(setting.get("EnableBlackList").toString());
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.GET_ACCESS_CONTROL_SETTING_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		} 
		postNotification(DeviceManagerNotification.GET_ACCESS_CONTROL_SETTING_ACTION, status, message);

	}

	public void getAccessControlSetting() {
		AppLog.info("DeviceManager", "do get access control setting");
		emitSimpleTask(DeviceServiceTask.GET_ACCESS_CONTROL_SETTING, "");
	}
	

	/**
	 * On success, stamps the time, parses the reply and merges it into the saved history. On
	 * failure, the lists are dropped only once the last success is over an hour old. Example: with
	 * a success at T, a failure at T+3,600,001 ms nulls both lists and getConnectedClients then
	 * returns null. With clientListTime still 0, any failure clears them.
	 */
	private void handleGetClientListResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			clientListTime = System.currentTimeMillis();
			routerClientList = parseClientList(message);
			mergeClientList();
		} else {
			long expiry =  clientListTime + 3600000L;
			if (System.currentTimeMillis() > expiry) {
				routerClientList = null;
				clients = null;
			}			
		}
		postNotification(DeviceManagerNotification.GET_CLIENT_LIST_ACTION, status, message);

	} 
	
	public void fetchDeviceInfo() {
		AppLog.info("DeviceManager", "do get device info");
		emitSimpleTask(DeviceServiceTask.GET_DEVICE_INFO, "");
	}

	public void  getClientList() {
		AppLog.info("DeviceManager", "do get client list");
		emitSimpleTask(DeviceServiceTask.GET_CLIENT_LIST, "");
	}

	/**
	 * A new DeviceInfo is assigned before its fields are filled. If a key is missing, the partly
	 * filled object stays in deviceInfo and ERROR is posted.
	 */
	private void handleGetDeviceInfoResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject response = root.getJSONObject("get_device_infoResponse");
				JSONObject router_device_info = response.getJSONObject("RouterDeviceInfo");
				if (router_device_info != null)  {
					deviceInfo = new DeviceInfo();
					deviceInfo.setModel(router_device_info.get("model").toString());
					deviceInfo.setFirmwareVer(router_device_info.get("firmware_ver").toString());
					deviceInfo.setHardwareVer(router_device_info.get("hardware_ver").toString());
					deviceInfo.setRegion(router_device_info.get("region").toString());
					deviceInfo.setTimezone(router_device_info.get("timezone").toString());
					deviceInfo.setSysUptime(router_device_info.get("sys_uptime").toString());
					deviceInfo.setSysTime(router_device_info.get("sys_time").toString());
					deviceInfo.setEthMacAddr(router_device_info.get("eth_macaddr").toString());
					deviceInfo.setW2gMacAddr(router_device_info.get("w2g_macaddr").toString());
					deviceInfo.setW5gMacAddr(router_device_info.get("w5g_macaddr").toString());
					deviceInfo.setW2gUplinkTime(router_device_info.get("w2g_uplink_time").toString());
					deviceInfo.setW5gUplinkTime(router_device_info.get("w5g_uplink_time").toString());
					deviceInfo.setW2gUplinkConnected(Boolean.parseBoolean(router_device_info.get("w2g_uplink_connected").toString()));
					deviceInfo.setW5gUplinkConnected(Boolean.parseBoolean(router_device_info.get("w5g_uplink_connected").toString()));
					deviceInfo.setDeviceType(router_device_info.get("device_type").toString());
					// The LED status is read from the response object itself, not from
					// RouterDeviceInfo.
					deviceInfo.setRouterLedStatus(response.get("RouterLedStatus").toString());
				} 
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.GET_DEVICE_INFO_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		} 
		postNotification(DeviceManagerNotification.GET_DEVICE_INFO_ACTION, status, message);
	} 

	public void fetchDeviceName() {
		AppLog.info("DeviceManager", "do get device name");
		emitSimpleTask(DeviceServiceTask.GET_DEVICE_NAME, "");
	} 

	/**
	 * Stores the name in config. If a device is selected and its record exists, the name is also
	 * copied into that record and saved.
	 */
	private void handleGetDeviceNameResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject response = root.getJSONObject("get_device_nameResponse");
				config.put("KEY_DEVICE_NAME", response.get("DeviceName").toString());
				if (!TextUtils.isEmpty(appController.getBrivaLorManager().getDeviceIndex())) {
					JSONObject device = appController.getBrivaLorManager().getCurrentDevice();
					if (device != null) {
						device.put("KEY_DEVICE_NAME", response.get("DeviceName").toString());
						appController.getAppManager().updateDevice(device, DeviceType.RANGE_EXTENDER, false);
					}
				}
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.GET_DEVICE_NAME_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		} 
		postNotification(DeviceManagerNotification.GET_DEVICE_NAME_ACTION, status, message);
	} 

	public void fetchDownlinkInfo() {
		AppLog.info("DeviceManager", "do get downlink info");
		emitSimpleTask(DeviceServiceTask.GET_DOWNLINK_INFO, "");
	} 

	/**
	 * Parsing errors inside parseDownlinkInfo are only logged, so a malformed reply still posts
	 * SUCCESS here.
	 */
	private void handleGetDownlinkInfoResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			parseDownlinkInfo(message);
		} 
		postNotification(DeviceManagerNotification.GET_DOWNLINK_INFO_ACTION, status, message);

	} 

	public void fetchUplinkInfo() {
		AppLog.info("DeviceManager", "do get uplink info");
		emitSimpleTask(DeviceServiceTask.GET_UPLINK_INFO, "");
	} 

	public void fetchUplinkRssiAll() {
		AppLog.info("DeviceManager", "do get uplink rssi all");
		emitSimpleTask(DeviceServiceTask.GET_UPLINK_RSSI_ALL, "");
	} 

	/**
	 * As with the downlink reply, parse errors are logged inside parseUplinkInfo and the original
	 * status is posted.
	 */
	private void handleGetUplinkInfoResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			parseUplinkInfo(message);
		} 
		postNotification(DeviceManagerNotification.GET_UPLINK_INFO_ACTION, status, message);
	} 

	/**
	 * Only a non-empty Rssi replaces the stored value. A missing or empty value keeps the previous
	 * reading.
	 */
	private void handleGetUplinkRssi2GResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject response = root.getJSONObject("get_uplink_rssiResponse");
				if (response.has("Rssi")) {
					String rssi = response.get("Rssi").toString();
					if (!TextUtils.isEmpty(rssi)) uplinkRssi2G = Integer.parseInt(rssi);
				}
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.GET_UPLINK_RSSI_2G_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		} 
		postNotification(DeviceManagerNotification.GET_UPLINK_RSSI_2G_ACTION, status, message);
	} 	

	private void handleGetUplinkRssi5GResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject response = root.getJSONObject("get_uplink_rssiResponse");
				if (response.has("Rssi")) {
					String rssi = response.get("Rssi").toString();
					if (!TextUtils.isEmpty(rssi)) uplinkRssi5G = Integer.parseInt(rssi);
				}
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.GET_UPLINK_RSSI_5G_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		} 
		postNotification(DeviceManagerNotification.GET_UPLINK_RSSI_5G_ACTION, status, message);
	} 

	/**
	 * Each band is updated on its own. A reply carrying only Rssi2G leaves the 5G reading
	 * unchanged.
	 */
	private void handleGetUplinkRssiAllResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject response = root.getJSONObject("get_uplink_rssi_allResponse");
				if (response.has("Rssi2G")) {
					String rssi2g = response.get("Rssi2G").toString();
					if (!TextUtils.isEmpty(rssi2g)) uplinkRssi2G = Integer.parseInt(rssi2g);
				}
				
				if (response.has("Rssi5G")) {
					String rssi5g = response.get("Rssi5G").toString();
					if (!TextUtils.isEmpty(rssi5g)) uplinkRssi5G = Integer.parseInt(rssi5g);
				}
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.GET_UPLINK_RSSI_ALL_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		} 
		postNotification(DeviceManagerNotification.GET_UPLINK_RSSI_ALL_ACTION, status, message);
	} 

	/**
	 * Accepts ApInfo as a single object or as an array. Returns an empty list when ApList is
	 * absent, and never returns null.
	 */
	private List parseApList(String message)  {
		List response = new ArrayList();
		JSONObject root;
		try {
			root = new JSONObject(message);
			JSONObject get_ap_list = root.getJSONObject("get_ap_listResponse");
			if (get_ap_list.has("ApList")) {
				JSONObject ap_list = get_ap_list.getJSONObject("ApList");
				Object ap_info_list = ap_list.get("ApInfo");
				if (ap_info_list instanceof JSONObject) {
					APInfo apInfo = parseApInfo((JSONObject) ap_info_list);
					response.add(apInfo);
				} else if (ap_info_list instanceof JSONArray) {
					JSONArray apArray = (JSONArray) ap_info_list;
					for (int i = 0; i < apArray.length(); i++)  {
						JSONObject ap_info = apArray.getJSONObject(i);
						APInfo apInfo = parseApInfo(ap_info);
						response.add(apInfo);
					}
				}
			} 
		} catch (JSONException e) {
			AppLog.warn("DeviceManager", e.getMessage());
		}
		return response;

	}

	/**
	 * On success, the message is the new host address and is stored in preferences and config.
	 * Other statuses are dropped, and no notification is posted in either case.
	 */
	private void handleHostIpChanged(final StatusType status, final String message) {
		AppLog.info("DeviceManager", "onHostIPChanged: " + message);
		if (status == StatusType.SUCCESS) {
			prefStore.putString("KEY_HOST", message);
			try {
				config.put("KEY_HOST", message);			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			return;
		}
	}	

	/**
	 * On success, updates the current device record, or a new one stamped with the date added,
	 * with model and firmware from loginResponse.RouterDeviceInfo plus the stored credentials,
	 * then saves it. optString turns a missing model or firmware into "". A missing response
	 * object skips the save, and the original status is still posted.
	 */
	private void handleLoginResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			try {
				JSONObject device = getCurrentDevice();
				if (device == null) {
					device = new JSONObject();
					device.put("KEY_DEVICE_DATE_ADDED", new Date().getTime());
				}
				JSONObject root = new JSONObject(message);
				JSONObject login = root.getJSONObject("loginResponse");
				JSONObject routerDeviceInfo =  login.getJSONObject("RouterDeviceInfo");
				device.put("KEY_RE_MODEL", routerDeviceInfo.optString("model",""));
				device.put("KEY_RE_FIRMWARE", routerDeviceInfo.optString("firmware_ver",""));
				device.put("KEY_RE_USERNAME", getUsername());
				device.put("KEY_RE_PASSWORD", getPassword());
				AppLog.info("DeviceManager", "logged into " + device.optString("KEY_RE_MODEL", ""));
				appController.getAppManager().updateDevice(device, DeviceType.RANGE_EXTENDER, false); 
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		postNotification(DeviceManagerNotification.LOGIN_ACTION, status, message);

	}
	
	/**
	 * Local state is cleared whatever the status, so a failed device logout still logs out in the
	 * app.
	 */
	private void handleLogoutResult(final StatusType status, final String message) {
		logout();
		postNotification(DeviceManagerNotification.LOGOUT_ACTION, status, message);
	} 


	private void handleResetDownlinkResult(final StatusType status, final String message) {
		postNotification(DeviceManagerNotification.RESET_DOWNLINK_SETTING_ACTION, status, message);
	} 

	private void handleResetUplinkResult(final StatusType status, final String message) {
		postNotification(DeviceManagerNotification.RESET_UPLINK_SETTING_ACTION, status, message);
	} 


	private void handleSetDeviceNameResult(final StatusType status, final String message) {
		postNotification(DeviceManagerNotification.SET_DEVICE_NAME_ACTION, status, message);
	} 

	/**
	 * Reads the action code from set_downlink_onoffResponse. A JSON failure posts ERROR and
	 * returns.
	 */
	private void handleSetDownlinkOnOffResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject response = root.getJSONObject("set_downlink_onoffResponse");
				JSONObject action_status =  response.getJSONObject("ActionStatus");
				if (action_status != null)  {
					int action_code = Integer.parseInt(action_status.get("code").toString());
					updateActionCode(action_code);
					AppLog.info("DeviceManager", "action code returned to be " + Integer.toString(getActionCode()));
				} 
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.SET_DOWNLINK_ONOFF_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		} 
		postNotification(DeviceManagerNotification.SET_DOWNLINK_ONOFF_ACTION, status, message);
	}	

	/**
	 * Used for both the 2G and 5G downlink WEP tasks. It posts SET_WIFI_DOWNLINK_ACTION, the same
	 * notification as handleSetWifiDownlinkResult.
	 */
	private void handleSetDownlinkWepResult(final StatusType status, final String message) {
		if (status == StatusType.SUCCESS) {
			JSONObject root;
			try {
				root = new JSONObject(message);
				JSONObject response = root.getJSONObject("set_ssid_downlink_wepResponse");
				JSONObject action_status = response.getJSONObject("ActionStatus");
				if (action_status != null)  {
					int action_code = Integer.parseInt(action_status.get("code").toString());
					updateActionCode(action_code);
					AppLog.info("DeviceManager", "action code returned to be " + Integer.toString(getActionCode()));
				} 
			} catch (JSONException e) {
				AppLog.warn("DeviceManager", e.getMessage());
				postNotification(DeviceManagerNotification.SET_WIFI_DOWNLINK_ACTION, StatusType.ERROR, e.getMessage());
				return;
			}
		} 
		postNotification(DeviceManagerNotification.SET_WIFI_DOWNLINK_ACTION, status, message);
	} 

	public void setDownlinkWep2G(final String downlinkWep2G) {
		AppLog.info("DeviceManager", "do set downlink wep 2g");
		emitSimpleTask(DeviceServiceTask.SET_DOWNLINK_2G_WEP, downlinkWep2G);
	} 

	public void setDownlinkWep5G(final String downlinkWep5G) {
		AppLog.info("DeviceManager", "do set downlink wep 5g");
		emitSimpleTask(DeviceServiceTask.SET_DOWNLINK_5G_WEP, downlinkWep5G);
	} 

	/**
	 * Builds the parameter as JSON with Band set to band.toString() and Enable as the string
	 * "true" or "false", not a JSON boolean.
	 */
	public void setDownlinkOnOff(WirelessBand band, Boolean enable) {
		AppLog.info("DeviceManager", "do set downlink on off");
		JSONObject downlinkOnOff = new JSONObject();
		try {
			downlinkOnOff.put("Band", band.toString());
			downlinkOnOff.put("Enable", enable.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		emitSimpleTask(DeviceServiceTask.SET_DOWNLINK_ONOFF, downlinkOnOff.toString());
	}

	public void setDeviceName(final String deviceName) {
		AppLog.info("DeviceManager", "do set device name");
		emitSimpleTask(DeviceServiceTask.SET_DEVICE_NAME, deviceName);
	}

	/**
	 * updateDevice returns the key of the stored record. That key becomes the current index before
	 * the list is saved, so getCurrentDevice finds this record at once.
	 */
	public void setDevice(JSONObject device) {	
		String key = appController.getAppManager().updateDevice(device, DeviceType.RANGE_EXTENDER, true);
		setDeviceIndex(key);
		appController.getAppManager().saveDeviceList();
	}	
	
	public void setDeviceIndex(String index) {
		prefStore.putString("KEY_CURRENT_DEVICE_INDEX", index);
	}	

	/**
	 * The only place this value is set; the manager reads it back but never derives it itself.
	 */
	public void setRawUpLinkRssi(int rawUpLinkRssi) {
		this.rawUpLinkRssi = rawUpLinkRssi;
	}

	public boolean isInBadSignal() {
		return inBadSignal;
	}

	public void setInBadSignal(boolean value) {
		inBadSignal = value;
	}
	
	public void setLedOff() {
		AppLog.info("DeviceManager", "do set led off");
		emitSimpleTask(DeviceServiceTask.SET_LED_OFF, "");
	}

	public void setLedOn() {
		AppLog.info("DeviceManager", "do set led on");
		emitSimpleTask(DeviceServiceTask.SET_LED_ON, "");
	}

	/**
	 * Resets all in-memory state and replaces prefStore, locationManager and random. Stored
	 * preferences other than the action code survive, so a call after startup keeps the username,
	 * password, host and current device.
	 */
	public void initialize() {
		prefStore = new PrefsStore(context, "STORE_DEVICEMANAGER");		
		wifi2GList = null; wifi5GList = null;
		routerClientList = null;
		clients = null;
		blockedList = null;
		clientListTime = 0;
		whiteList = null;
		deviceInfo = null;
		uplinkRssi2G = 0; uplinkRssi5G = 0;
		accessControlEnabled = false; blackListEnabled = false;
		bssidConfig = new JSONObject();
		config = new JSONObject();
		pendingConfig = new JSONObject();
		locationManager = new BraleRixManager(appController); 
		random = new Random();
		connectionUnavailableCount = 0;
		lastConnectionUnavailableTime = 0;
		ignoreConnectionUnavailable = false;
		inBadSignal = false;
		
		// Restores credentials from the current device record, but only non-empty ones. That way a
		// record without a saved password does not wipe the stored one.
		if (getCurrentDevice() != null) {
			JSONObject device = getCurrentDevice();
			if (device != null) {
				String username = device.optString("KEY_RE_USERNAME");
				if (!TextUtils.isEmpty(username)) {
					prefStore.putString("KEY_USERNAME", username);
				}
				String password = device.optString("KEY_RE_PASSWORD");
				if (!TextUtils.isEmpty(password)) {
					prefStore.putString("KEY_PASSWORD", password);
				}
			}
		}
		// Written last so that updateActionCode and getActionCode always find a parsable value.
		prefStore.putString("KEY_ACTION_CODE", "0");
	}
	
	public boolean isAccessControlEnabled() {
		return accessControlEnabled;
	}
	
	public boolean isBlackListEnabled() {
		return blackListEnabled;
	}

	/**
	 * EventBus delivers events to methods named onEventBackgroundThread on a background thread, so
	 * every handler below runs off the main thread. Paired 2G/5G tasks share one handler. An
	 * unlisted task is only logged and gets no notification.
	 */
	public void onEventBackgroundThread(final DeviceServiceStatus deviceServiceStatus) {
		AppLog.info("DeviceManager", "on event");
		DeviceServiceTask task = deviceServiceStatus.task;
		StatusType status = deviceServiceStatus.status;
		String message = deviceServiceStatus.message;

		switch (task) {			
		case ACCESS_CONTROL_BLOCK:
			handleAccessControlBlockResult(status, message); 
			break;					  		

		case ACCESS_CONTROL_UNBLOCK:
			handleAccessControlUnblockResult(status, message); 
			break;					  		
			
		case APPLY_CONFIG:
			handleApplyConfigResult(status, message);
			break;					  		

		case DISCOVER_WIFI_2G_HOST:
			handleDiscoverWifi2GResult(status, message);
			break;					  		

		case DISCOVER_WIFI_5G_HOST:
			handleDiscoverWifi5GResult(status, message);
			break;					  		

		case ENABLE_ACCESS_CONTROL:
			handleEnableAccessControlResult(status, message); 
			break;					  		

		case FACTORY_RESTORE:
			handleFactoryRestoreResult(status, message); 
			break;					  		

		case GET_ACCESS_CONTROL_LIST:
			handleGetAccessControlListResult(status, message);
			break;					  		

		case GET_ACCESS_CONTROL_SETTING:
			handleGetAccessControlSettingResult(status, message); 
			break;					  		

		case GET_CLIENT_LIST:
			handleGetClientListResult(status, message); 
			break;					  		

		case GET_DEVICE_INFO:
			handleGetDeviceInfoResult(status, message); 
			break;					  		

		case GET_DEVICE_NAME:
			handleGetDeviceNameResult(status, message);
			break;					  		

		case GET_DOWNLINK_INFO:
			handleGetDownlinkInfoResult(status, message);
			break;					  		

		case GET_UPLINK_INFO:
			handleGetUplinkInfoResult(status, message);
			break;					  		

		case GET_UPLINK_RSSI_2G:
			handleGetUplinkRssi2GResult(status, message); 
			break;					  		

		case GET_UPLINK_RSSI_5G:
			handleGetUplinkRssi5GResult(status, message); 
			break;					  		

		case GET_UPLINK_RSSI_ALL:
			handleGetUplinkRssiAllResult(status, message); 
			break;					  		

		case LOGIN:
			handleLoginResult(status, message);
			break;					  		

		case LOGOUT:
			handleLogoutResult(status, message); 
			break;					  		

		case RESET_DOWNLINK_SETTING:
			handleResetDownlinkResult(status, message); 
			break;					  		

		case RESET_UPLINK_SETTING:
			handleResetUplinkResult(status, message); 
			break;					  		


		case SET_DEVICE_NAME:
			handleSetDeviceNameResult(status, message); 
			break;					  		

		case SET_DOWNLINK_ONOFF:
			handleSetDownlinkOnOffResult(status, message); 
			break;					  		

		case SET_DOWNLINK_2G_WEP:
		case SET_DOWNLINK_5G_WEP:
			handleSetDownlinkWepResult(status, message); 
			break;					  		


		case SET_LED_OFF:
			handleSetLedOffResult(status, message); 
			break;					  		

		case SET_LED_ON:
			handleSetLedOnResult(status, message); 
			break;					  		

		case SET_LOGIN_CREDENTIALS:
			handleSetLoginCredentialsResult(status, message);
			break;

		case SET_TIMEZONE:
			handleSetTimezoneResult(status, message); 
			break;					  		

		case SET_UPLINK_ONOFF:
			handleSetUplinkOnOffResult(status, message);
			break;

		case SET_UPLINK_2G_WEP:
		case SET_UPLINK_5G_WEP:
			handleSetUplinkWepResult(status, message);
			break;					  		


		case SET_WIFI_2G_DOWNLINK:
		case SET_WIFI_5G_DOWNLINK:
			handleSetWifiDownlinkResult(status, message); 
			break;					  		

		case SET_WIFI_2G_UPLINK:
		case SET_WIFI_5G_UPLINK:
			handleSetWifiUplinkResult(status, message); 
			break;					  		

		case START_UPLINK_SCAN:
			handleStartUplinkScanResult(status, message);
			break;

		case UNBLOCK_ALL_CLIENTS:
			handleUnblockAllClientsResult(status, message); 
			break;					


		default:
			AppLog.warn("DeviceManager", "unhandled task " + task);
		}
	}

	/**
	 * Only a change of the connected host IP is acted on; every other app notification is ignored.
	 */
	public void onEventBackgroundThread(final AppManagerStatus appManagerStatus) {
		AppLog.info("DeviceManager", "on event");
		AppManagerNotification notification = appManagerStatus.notification;
		StatusType status = appManagerStatus.status;
		String message = appManagerStatus.message;

		switch (notification) {
		case CONNECTED_HOST_IP_CHANGED:
			handleHostIpChanged(status, message);
			break;					
		default:
			break;

		}
	}

		

	/**
	 * Keeps the host in preferences, which survive initialize, and in config, which logout and
	 * factory restore clear.
	 */
	public void setHost(final String hostIP) {
		prefStore.putString("KEY_HOST", hostIP);
		
		try {
			config.put("KEY_HOST", hostIP);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	// Wifi stuff
	public void setConfigDownlink2G(APInfo apInfo) {
		// Writes straight into config, not pendingConfig, and sends nothing to the device. It only
		// changes the app's view of the 2G downlink.
		try {
			config.put("KEY_DOWNLINK_2G_SSID", apInfo.getSSID());
			config.put("KEY_DOWNLINK_2G_PASSPHRASE", apInfo.getPassphrase());
			config.put("KEY_DOWNLINK_2G_CHANNEL", apInfo.getChannel());
			config.put("KEY_DOWNLINK_2G_SECURITY", apInfo.getSecurity());
			config.put("KEY_DOWNLINK_2G_ENCRYPTION", apInfo.getEncryption());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as the 2G version, but under the 5G downlink keys.
	 */
	public void setConfigDownlink5G(APInfo apInfo) {
		try {
			config.put("KEY_DOWNLINK_5G_SSID", apInfo.getSSID());
			config.put("KEY_DOWNLINK_5G_PASSPHRASE", apInfo.getPassphrase());
			config.put("KEY_DOWNLINK_5G_CHANNEL", apInfo.getChannel());
			config.put("KEY_DOWNLINK_5G_SECURITY", apInfo.getSecurity());
			config.put("KEY_DOWNLINK_5G_ENCRYPTION", apInfo.getEncryption());
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}

	/**
	 * Unlike the downlink setters, the uplink ones also store the BSSID of the chosen network.
	 */
	public void setConfigUplink2G(APInfo apInfo) {
		try {
			config.put("KEY_UPLINK_2G_BSSID", apInfo.getBSSID());
			config.put("KEY_UPLINK_2G_SSID", apInfo.getSSID());
			config.put("KEY_UPLINK_2G_PASSPHRASE", apInfo.getPassphrase());
			config.put("KEY_UPLINK_2G_CHANNEL", apInfo.getChannel());
			config.put("KEY_UPLINK_2G_SECURITY", apInfo.getSecurity());
			config.put("KEY_UPLINK_2G_ENCRYPTION", apInfo.getEncryption());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setConfigUplink5G(APInfo apInfo) {
		try {
			config.put("KEY_UPLINK_5G_BSSID", apInfo.getBSSID());
			config.put("KEY_UPLINK_5G_SSID", apInfo.getSSID());
			config.put("KEY_UPLINK_5G_PASSPHRASE", apInfo.getPassphrase());
			config.put("KEY_UPLINK_5G_CHANNEL", apInfo.getChannel());
			config.put("KEY_UPLINK_5G_SECURITY", apInfo.getSecurity());
			config.put("KEY_UPLINK_5G_ENCRYPTION", apInfo.getEncryption());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the new password is sent as the parameter. It is also staged so
	 * handleSetLoginCredentialsResult can persist it once the device confirms.
	 */
	public void setLoginCredentials(final String oldPassword, final String password) {
		AppLog.info("DeviceManager", "do set login credentials");
		try {
			pendingConfig.put("KEY_DEVICE_PASSWORD", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		emitSimpleTask(DeviceServiceTask.SET_LOGIN_CREDENTIALS, password);
	}

	public void setPendingDownlink2G(APInfo apInfo) {
		try {
			// The staged downlink SSID gets "_EXT" appended, so choosing "Home" stages "Home_EXT".
			// Calling again overwrites the earlier staged values.
			pendingConfig.put("KEY_DOWNLINK_2G_SSID", apInfo.getSSID() + "_EXT");
			pendingConfig.put("KEY_DOWNLINK_2G_PASSPHRASE", apInfo.getPassphrase());
			pendingConfig.put("KEY_DOWNLINK_2G_CHANNEL", apInfo.getChannel());
			pendingConfig.put("KEY_DOWNLINK_2G_SECURITY", apInfo.getSecurity());
			pendingConfig.put("KEY_DOWNLINK_2G_ENCRYPTION", apInfo.getEncryption());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setPendingDownlink2GWepIndex(int downlink2GWepIndex) {
		try {
			// Stored as an int, unlike the string values read back from the device.
			pendingConfig.put("KEY_DOWNLINK_2G_WEP_INDEX", downlink2GWepIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setPendingDownlink5G(APInfo apInfo) {
		try {
			pendingConfig.put("KEY_DOWNLINK_5G_SSID", apInfo.getSSID() + "_EXT");
			pendingConfig.put("KEY_DOWNLINK_5G_PASSPHRASE", apInfo.getPassphrase());
			pendingConfig.put("KEY_DOWNLINK_5G_CHANNEL", apInfo.getChannel());
			pendingConfig.put("KEY_DOWNLINK_5G_SECURITY", apInfo.getSecurity());
			pendingConfig.put("KEY_DOWNLINK_5G_ENCRYPTION", apInfo.getEncryption());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setPendingDownlink5GWepIndex(int downlink5GWepIndex) {
		try {
			pendingConfig.put("KEY_DOWNLINK_5G_WEP_INDEX", downlink5GWepIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setPendingUplink2G(APInfo apInfo) {
		try { 
			// The uplink SSID is staged unchanged, with no suffix, since it names the network the
			// extender joins.
			pendingConfig.put("KEY_UPLINK_2G_BSSID", apInfo.getBSSID());
			pendingConfig.put("KEY_UPLINK_2G_SSID", apInfo.getSSID());
			pendingConfig.put("KEY_UPLINK_2G_PASSPHRASE", apInfo.getPassphrase());		
			pendingConfig.put("KEY_UPLINK_2G_CHANNEL", apInfo.getChannel());
			pendingConfig.put("KEY_UPLINK_2G_SECURITY", apInfo.getSecurity());
			pendingConfig.put("KEY_UPLINK_2G_ENCRYPTION", apInfo.getEncryption());
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}


	public void setPendingUplink2GWepIndex(int uplink2GWepIndex) {
		try { 
			pendingConfig.put("KEY_UPLINK_2G_WEP_INDEX", uplink2GWepIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}


	public void setPendingUplink5G(APInfo apInfo) {
		try { 
			pendingConfig.put("KEY_UPLINK_5G_BSSID", apInfo.getBSSID());
			pendingConfig.put("KEY_UPLINK_5G_SSID", apInfo.getSSID());
			pendingConfig.put("KEY_UPLINK_5G_PASSPHRASE", apInfo.getPassphrase());	
			pendingConfig.put("KEY_UPLINK_5G_CHANNEL", apInfo.getChannel());
			pendingConfig.put("KEY_UPLINK_5G_SECURITY", apInfo.getSecurity());
			pendingConfig.put("KEY_UPLINK_5G_ENCRYPTION", apInfo.getEncryption());
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	public void setPendingUplink5GWepIndex(int uplink5GWepIndex) {
		try { 
			pendingConfig.put("KEY_UPLINK_5G_WEP_INDEX", uplink5GWepIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	public void setTimezone(final String timeZone) {
		AppLog.info("DeviceManager", "do set timezone");
		emitSimpleTask(DeviceServiceTask.SET_TIMEZONE, timeZone);
	}

	public void setUplinkOnOff(WirelessBand band, Boolean enable) {
		AppLog.info("DeviceManager", "do set uplink on off");
		JSONObject uplinkOnOff = new JSONObject();
		try {
			// Same JSON shape as setDownlinkOnOff, with Band and Enable as strings.
			uplinkOnOff.put("Band", band.toString());
			uplinkOnOff.put("Enable", enable.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} 		
		emitSimpleTask(DeviceServiceTask.SET_UPLINK_ONOFF, uplinkOnOff.toString());
	}

	public void setUplinkWep2G(final String uplinkWep2G) {
		AppLog.info("DeviceManager", "do set uplink wep 3g");
		// The parameter is passed through unchanged; the reply goes to handleSetUplinkWepResult
		// together with the 5G task.
		emitSimpleTask(DeviceServiceTask.SET_UPLINK_2G_WEP, uplinkWep2G);
	} 

	public void setUplinkWep5G(final String uplinkWep5G) {
		AppLog.info("DeviceManager", "do set uplink wep 5g");
		emitSimpleTask(DeviceServiceTask.SET_UPLINK_5G_WEP, uplinkWep5G);
	} 

	public void setWifiDownlink2G(JSONObject wifi2G) {
		AppLog.info("DeviceManager", "do set wifi downlink 2g");
		// Updates config with the new SSID and passphrase before the device confirms. Missing keys
		// become "". The full JSON is then sent as the parameter.
		try {
			String ssid = wifi2G.optString("KEY_DOWNLINK_2G_SSID", "");
			config.put("KEY_DOWNLINK_2G_SSID", ssid);
			String passphrase = wifi2G.optString("KEY_DOWNLINK_2G_PASSPHRASE", "");
			config.put("KEY_DOWNLINK_2G_PASSPHRASE", passphrase);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		emitSimpleTask(DeviceServiceTask.SET_WIFI_2G_DOWNLINK, wifi2G.toString());
	} 

	public void setWifiUplink2G(final String uplinkWep2G) {
		AppLog.info("DeviceManager", "do set wifi uplink 2g");
		emitSimpleTask(DeviceServiceTask.SET_WIFI_2G_UPLINK, uplinkWep2G);
	} 

	public void setWifiDownlink5G(JSONObject wifi5G) {
		AppLog.info("DeviceManager", "do set wifi downlink 5g");
		// Same as setWifiDownlink2G but under the 5G keys; config is updated before the task is
		// sent.
		try {
			String ssid = wifi5G.optString("KEY_DOWNLINK_5G_SSID", "");
			config.put("KEY_DOWNLINK_5G_SSID", ssid);
			String passphrase = wifi5G.optString("KEY_DOWNLINK_5G_PASSPHRASE", "");
			config.put("KEY_DOWNLINK_5G_PASSPHRASE", passphrase);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		emitSimpleTask(DeviceServiceTask.SET_WIFI_5G_DOWNLINK, wifi5G.toString());
	} 

	public void setWifiUplink5G(final String uplinkWep5G) {
		AppLog.info("DeviceManager", "do set wifi uplink 5g");
		emitSimpleTask(DeviceServiceTask.SET_WIFI_5G_UPLINK, uplinkWep5G);
	} 

	public void startUplinkScan(final String band) {
		AppLog.info("DeviceManager", "do start uplink scan");
		// The band string is the task parameter. The result only posts START_UPLINK_SCAN_ACTION;
		// scan lists are filled by the discover tasks instead.
		emitSimpleTask(DeviceServiceTask.START_UPLINK_SCAN, band);
	}
}
