/*
 * Turns each app request (LED, device name, timezone, quick setup, Wi-Fi discovery and more) into
 * an ordered run of TaskRequest subtasks on one shared queue, then runs them one at a time on a
 * single daemon worker thread. Each subtask calls the BrivaLor manager or the app manager. Unless
 * a subtask needs no reply, the worker then blocks on workerThread's monitor until an EventBus
 * status event or a Handler timeout marks it done. Every status is reposted as a CredentialEvent,
 * and the finishing statuses kept in statusQueue are reduced to one result when the task's
 * TASK_DONE subtask runs. Plain subtasks join the back of the queue and priority subtasks jump to
 * the front, so callers must keep TASK_DONE last for any task that wants a summary result.
 */
package com.jaltatia.hellotp.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.notify.AppManagerStatus;
import app.notify.DeviceManagerStatus;
import app.notify.TaskRequest;
import app.notify.CredentialEvent;
import app.notify.Timeouts;

import com.jaltatia.hellotp.shared.AppManagerNotification;
import com.jaltatia.hellotp.shared.DeviceManagerNotification;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.EncryptionCrypto;
import com.midetec.iot.devices.common.TimeZone;

import app.core.AppController;
import app.core.WifiNetworkManager;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Task manager: queues backend requests as subtasks and runs them one at a time,
 * waiting for each response.
 */

public class TaskManager {
    private final static String TAG = "TaskManager";

    /**
     * Work queue of TaskRequest. The worker always takes from the tail, addSubTask inserts at the
     * head and addPrioritySubTask inserts at the tail. It is also the monitor that wakes the
     * worker when work arrives.
     */
    private LinkedList subTasks;
    private LinkedList history;
    /**
     * Finishing statuses of the current task's subtasks, added by both event handlers and by the
     * timeout. onTaskDone reduces them to one result and empties the queue.
     */
    private LinkedList statusQueue;
    private HostInfo hostInfo;
    private AppController controller;
    private Context context;
    /**
     * The current fields describe the subtask being run. runSubTask sets them, emitStatus and the
     * timeout read them, and the event handlers overwrite status and message.
     */
    private TaskEnum currentTask;
    private StatusType currentStatus;
    private String currentMessage;
    private SubTaskEnum currentSubTask;
    private Object currentParam;
    /**
     * True while no subtask awaits a reply. runSubTask clears it, and a finishing status, the
     * timeout, a no-reply subtask or TASK_DONE sets it again. Both event handlers drop events
     * while it is true.
     */
    private Boolean done;
    private long lastInfoRefresh;
    /**
     * Wall-clock milliseconds at which the last refresh was queued. The starting value 0 makes the
     * first refresh always run.
     */
    private long lastBrivaLorRefresh;
    private long lastNetworkRefresh;
    /**
     * Handler bound to the looper of the constructing thread; it runs timeoutTask after each
     * subtask's delay.
     */
    private Handler handler;
    private Runnable timeoutTask;
    /**
     * Runs the queue loop. It is also the monitor shared by runSubTask's wait, both onEvent
     * handlers and timeoutTask, so done and statusQueue change under it in those paths.
     */
    private Thread workerThread;
    private boolean running;

    public TaskManager(AppController controller, Context context) {
        this.controller = controller;
        this.context = context;
        // Registration makes the two onEvent methods receive AppManagerStatus and
        // DeviceManagerStatus posts.
        EventBus.getDefault().register(this);
        done = true;
        subTasks = new LinkedList();
        history = new LinkedList();
        statusQueue = new LinkedList();
        lastInfoRefresh = 0;
        lastBrivaLorRefresh = 0;
        lastNetworkRefresh = 0;
        handler = new Handler();
        // Fires when a subtask gets no finishing status in time. It records FAILED_TIMED_OUT so
        // onTaskDone reports it, and it wakes the waiting worker so the queue moves on.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                synchronized (workerThread) {
                    AppLog.info(TAG, "task " + currentSubTask + " timed out.");
                    done = true;
                    emitStatus(StatusType.FAILED_TIMED_OUT, "" + currentSubTask + " timed out.");
                    statusQueue.add(StatusType.FAILED_TIMED_OUT);
                    workerThread.notify();
                }
            }
        };

        // The worker thread exists only after this call, and it blocks until the first subtask is
        // queued.
        start();
    }

    /**
     * Any band other than BAND_5G, null included, is scanned as 2G; TASK_DONE follows the scan.
     */
    public void discoverWifiHosts(WirelessBand band) {
        AppLog.info(TAG, "discover wifi host");
        if (band == WirelessBand.BAND_5G) {
            addSubTask(TaskEnum.GET_AVAILABLE_WIFI_HOST, SubTaskEnum.DISCOVER_WIFI_5G_HOSTS, "");
        } else {
            addSubTask(TaskEnum.GET_AVAILABLE_WIFI_HOST, SubTaskEnum.DISCOVER_WIFI_2G_HOSTS, "");
        }
        addSubTask(TaskEnum.GET_AVAILABLE_WIFI_HOST, SubTaskEnum.TASK_DONE, "");
    }

    public void setCredential(String username, String password) {
        AppLog.info(TAG, "set credential");
        // Order matters: runSubTask reads index 0 as the username and index 1 as the password.
        List list = Arrays.asList(username, password);
        TaskEnum task = TaskEnum.SET_CREDENTIAL;
        addSubTask(task, SubTaskEnum.SET_CREDENTIAL, list);
        // runSubTask casts the SLEEP payload to Integer and sets that subtask's timeout to the
        // delay plus a margin, so the sleep itself does not time out.
        addSubTask(task, SubTaskEnum.SLEEP, Timeouts.CREDENTIAL_WAIT);
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    public void start() {
        AppLog.info(TAG, "start");
        // The guard keeps a second worker from being created while one is flagged as running.
        if (!running) {
            running = true;
            startWorkerThread();
        }
    }

    public void startWifiScan(WirelessBand band) {
        AppLog.info(TAG, "start wifi scan");
        if (band == WirelessBand.BAND_5G) {
            // Only the scan start is queued, with no TASK_DONE, so no summary result is emitted;
            // the band is sent as its string name.
            addSubTask(TaskEnum.GET_AVAILABLE_WIFI_HOST, SubTaskEnum.START_UPLINK_SCAN, WirelessBand.BAND_5G.toString());
        } else {
            addSubTask(TaskEnum.GET_AVAILABLE_WIFI_HOST, SubTaskEnum.START_UPLINK_SCAN, WirelessBand.BAND_2G.toString());
        }
    }

    public void stop() {
        // Only the flag is cleared; the worker loop exits after the subtask it is running, or the
        // queue wait it is in, returns.
        running = false;
    }

    /**
     * turn on, off led
     *
     * @param on true if led needs to be turned on. false if led needs to be turned off
     */
    public void setLedOnOff(Boolean on) {
        AppLog.info(TAG, "turn led on off");
        // The LED command is a priority subtask, so it runs ahead of anything already queued. The
        // device-info read and TASK_DONE go to the back, behind that queued work.
        if (on) {
            addPrioritySubTask(TaskEnum.TURN_LED_ONOFF, SubTaskEnum.SET_LED_ON, "");
        } else {
            addPrioritySubTask(TaskEnum.TURN_LED_ONOFF, SubTaskEnum.SET_LED_OFF, "");
        }
        TaskEnum task = TaskEnum.TURN_LED_ONOFF;
        addSubTask(task, SubTaskEnum.GET_DEVICE_INFO, "");
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    public void unblockClient(String mac) {
        AppLog.info(TAG, "block client");
        TaskEnum task = TaskEnum.UNBLOCK_CLIENT;
        // The MAC string is passed unchanged to unblockClient on the worker thread.
        addSubTask(task, SubTaskEnum.UNBLOCK_CLIENT, mac);
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    /**
     *
     * get enabled, policy & client list
     */
    public void getAccessControlInfo() {
        AppLog.info(TAG, "get access control info");
        TaskEnum task = TaskEnum.GET_ACCESS_CONTROL_INFO;
        // The setting, the client list and the access-control list are read in this order, each
        // waiting for its reply before the next starts.
        addSubTask(task, SubTaskEnum.GET_ACCESS_CONTROL_SETTING, "");
        addSubTask(task, SubTaskEnum.GET_CLIENT_LIST, "");
        addSubTask(task, SubTaskEnum.GET_ACCESS_CONTROL_LIST, "");
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    public void getSettingsInfo() {
        TaskEnum task = TaskEnum.SETTINGS;
        addSubTask(task, SubTaskEnum.GET_DEVICE_NAME, "");
        addSubTask(task, SubTaskEnum.GET_DEVICE_INFO, "");
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    /**
     * add priority subtask to request queue
     */
    public void addPrioritySubTask(TaskEnum task, SubTaskEnum subtask, Object param) {
        AppLog.info(TAG, "add priority subtask " + task + " " + subtask + " " + param);
        synchronized (subTasks) {
            TaskRequest request = new TaskRequest(task, subtask, param);
            // Tail insertion makes this the next subtask taken. If several priority subtasks are
            // added in a row, the last one added runs first.
            subTasks.addLast(request);
            // Wakes the worker if it is waiting in takeNextSubTask on an empty queue.
            subTasks.notify();
        }
    }

    /**
     * add subtask to request queue
     */
    public void addSubTask(TaskEnum task, SubTaskEnum subtask, Object param) {
        AppLog.info(TAG, "add subtask " + task + " " + subtask);
        synchronized (subTasks) {
            TaskRequest request = new TaskRequest(task, subtask, param);
            // Head insertion with tail removal gives first-in first-out order among plain
            // subtasks. Example: adding A, B, C leaves C, B, A from head to tail, so A runs first.
            subTasks.addFirst(request);
            subTasks.notify();
        }
    }

    public void blockClient(ClientInfo clientInfo) {
        AppLog.info(TAG, "block client");
        TaskEnum task = TaskEnum.BLOCK_CLIENT;
        // The ClientInfo object is queued as-is, and the worker casts the payload back to
        // ClientInfo.
        addSubTask(task, SubTaskEnum.BLOCK_CLIENT, clientInfo);
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    public void changeDeviceName(String name) {
        AppLog.info(TAG, "change device name");
        TaskEnum task = TaskEnum.CHANGE_DEVICE_NAME;
        // The rename jumps the queue; the name is read back at the end of the queue, just before
        // TASK_DONE.
        addPrioritySubTask(task, SubTaskEnum.SET_DEVICE_NAME, name);
        addSubTask(task, SubTaskEnum.GET_DEVICE_NAME, "");
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    public void connectToNewHost(APInfo apInfo) {
        AppLog.debug(TAG, "connect to new host");
        TaskEnum task = TaskEnum.CONNECT_TO_NEW_HOST;
        // Connect, re-enable the saved Wi-Fi configurations, wait CONNECT_WAIT, then finish.
        // CONNECT_TO_AP also stops and clears discovery before it connects.
        addSubTask(task, SubTaskEnum.CONNECT_TO_AP, apInfo);
        addSubTask(task, SubTaskEnum.ENABLE_ALL_WIFI_CONFIGURATION, "");
        addSubTask(task, SubTaskEnum.SLEEP, Timeouts.CONNECT_WAIT);
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    public void enableWifi() {
        AppLog.info(TAG, "enable wifi");
        TaskEnum task = TaskEnum.TURN_ON_WIFI;
        // A single priority subtask with no TASK_DONE, so no summary result is emitted.
        addPrioritySubTask(task, SubTaskEnum.ENABLE_WIFI, "");
    }

    public void finishSpQuickSetup(APInfo apInfo, Integer wait) {
        AppLog.info(TAG, "finishSPQuickSetup");
        TaskEnum task = TaskEnum.FINISH_QUICK_SETUP_SP;
        // Same sequence as connectToNewHost, but the caller picks the sleep length, which becomes
        // the Integer payload of SLEEP.
        addSubTask(task, SubTaskEnum.CONNECT_TO_AP, apInfo);
        addSubTask(task, SubTaskEnum.ENABLE_ALL_WIFI_CONFIGURATION, "");
        addSubTask(task, SubTaskEnum.SLEEP, wait);
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    public void onEvent(AppManagerStatus status) {
        synchronized (workerThread) {
            // No subtask is waiting, so a late or unrelated status is dropped and nothing is
            // emitted.
            if (done) {
                return;
            }

            AppLog.info(TAG, "on event");
            AppManagerNotification notification = status.notification;
            currentMessage = status.message;
            currentStatus = status.status;
            String eventStr = notification.toString();
            // Notifications whose names end in CHANGED are not answers to a request. Returning
            // here keeps them from being emitted or from ending the subtask.
            if (eventStr.endsWith("CHANGED")) {
                AppLog.info(TAG, "tracking action only. ignore changed events");
                return;
            } else {
                AppLog.info(TAG, "task status of " + currentStatus.toString());
                emitStatus(currentStatus, currentMessage);
            }

            switch (notification) {
                case CONNECT_TO_HOST_ACTION:
                case CONNECT_TO_HOST_RETRY_ACTION:
                    // A failed or errored connection drops every queued subtask, including this
                    // task's TASK_DONE and any other task's queued work, so no summary result
                    // follows.
                    if (currentStatus == StatusType.FAILED || currentStatus == StatusType.ERROR) {
                        AppLog.warn(TAG, "connection error. clearing remaining tasks");
                        synchronized (subTasks) {
                            subTasks.clear();
                        }
                    }
                    break;
            }

            // Only a finishing status ends the wait. Other statuses are emitted as progress while
            // the worker keeps waiting.
            if (currentStatus.isDone()) {
                AppLog.info(TAG, "notifying task is done");
                statusQueue.add(currentStatus);
                done = true;
                workerThread.notify();
            }
        }
    }

    public void getDeviceRssi(int times) {
        // Queues times plus one RSSI reads: times 2 gives three reads, and 0 or a negative count
        // still gives one.
        AppLog.info(TAG, "get device rssi " + Integer.toString(times) + " times");
        TaskEnum task = TaskEnum.GET_DEVICE_RSSI;
        addSubTask(task, SubTaskEnum.GET_UPLINK_RSSI_ALL, "");
        for (int i = 0; i < times; i++) {
            addSubTask(task, SubTaskEnum.GET_UPLINK_RSSI_ALL, "");
        }
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    public boolean isDone() {
        // Reflects only the subtask in flight, not whether the queue is empty.
        return done;
    }

    public boolean hasNoBrivaLorClients() {
        String downlink2gBssid = controller.getBrivaLorManager().config.optString("KEY_DOWNLINK_2G_BSSID", "");
        String downlink5gBssid = controller.getBrivaLorManager().config.optString("KEY_DOWNLINK_5G_BSSID", "");

        // True when the config holds neither downlink BSSID, or when the connected client list is
        // null or empty. Both refresh methods use this to bypass their interval.
        if (TextUtils.isEmpty(downlink2gBssid)
                && TextUtils.isEmpty(downlink5gBssid)) {
            return true;
        }
        return controller.getBrivaLorManager().getConnectedClients() == null
                || controller.getBrivaLorManager().getConnectedClients().size() <= 0;
    }

    /**
     * turn downlink on of range extender
     * @param on true if downlink needs to be turned on. false if downlink needs to be turned off
     */
    public void setDownlinkOnOffBrivaLor(Boolean on) {
        // A band gets no switch subtask when its SSID in the current config is empty or equals the
        // fixed literal tested below.
        String downlink2gSsid = controller.getBrivaLorManager().config.optString("KEY_DOWNLINK_2G_SSID", "");
        String downlink5gSsid = controller.getBrivaLorManager().config.optString("KEY_DOWNLINK_5G_SSID", "");

        TaskEnum off = TaskEnum.TURN_DOWNLINK_ONOFF;
        if (!downlink2gSsid.equals("TP-LINK_2G_EXT") && !downlink2gSsid.equals("")) {
            // Both switches are priority subtasks, so when both are queued the 5G one, added last,
            // runs before the 2G one. The apply steps and TASK_DONE go to the back of the queue.
            addPrioritySubTask(off, SubTaskEnum.SET_2G_DOWNLINK_ONOFF, on);
        }

        if (!downlink5gSsid.equals("TP-LINK_5G_EXT") && !downlink5gSsid.equals("")) {
            addPrioritySubTask(off, SubTaskEnum.SET_5G_DOWNLINK_ONOFF, on);
        }

        addSubTask(off, SubTaskEnum.SET_APPLY_CONFIG_TIMESTAMP, "");
        addSubTask(off, SubTaskEnum.APPLY_CONFIG, "");
        addSubTask(off, SubTaskEnum.TASK_DONE, "");
    }

    public void setTimeZone(String locationId) {
        AppLog.info(TAG, "set time zone");
        TaskEnum task = TaskEnum.SET_TIME_ZONE;
        // locationId becomes the SET_TIMEZONE payload ahead of queued work, and device info is
        // read again afterwards.
        addPrioritySubTask(task, SubTaskEnum.SET_TIMEZONE, locationId);
        addSubTask(task, SubTaskEnum.GET_DEVICE_INFO, "");
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    public void login(String username, String password) {
        AppLog.info(TAG, "login");
        // Credentials are saved before the priority device-name read is queued. No TASK_DONE is
        // added here.
        controller.getBrivaLorManager().saveCredentials(username, password);
        addPrioritySubTask(TaskEnum.LOGIN, SubTaskEnum.GET_DEVICE_NAME, "");
    }

    /**
     * Ends the login task once the device took the credentials, with the TASK_DONE every other
     * task ends with.
     */
    public void completeLogin() {
        addSubTask(TaskEnum.LOGIN, SubTaskEnum.TASK_DONE, "");
    }

    public void quickSetupBand(JSONObject settings, WirelessBand band, Boolean disableOtherBand, int sleepTime) {
        // The presence of the downlink SSID keys in settings decides which SET_* steps are queued.
        // On the worker, those steps compare pendingConfig with config and may still be skipped.
        AppLog.info(TAG, "quick setup band");
        boolean has2gDownlink = settings.has("KEY_DOWNLINK_2G_SSID");
        boolean has5gDownlink = settings.has("KEY_DOWNLINK_5G_SSID");
        TaskEnum task = TaskEnum.QUICK_SETUP_RE;
        if (band == WirelessBand.BAND_2G) {
            // Turning the other band's downlink off is queued first, so it happens before this
            // band is configured.
            if (disableOtherBand) {
                addSubTask(task, SubTaskEnum.SET_5G_DOWNLINK_ONOFF, Boolean.FALSE);
            }
            // Without this band's downlink SSID key, none of the six link steps are queued, but
            // apply, sleep and rediscovery still are.
            if (has2gDownlink) {
                addSubTask(task, SubTaskEnum.SET_2G_UPLINK_ONOFF, Boolean.TRUE);
                addSubTask(task, SubTaskEnum.SET_2G_UPLINK, "");
                addSubTask(task, SubTaskEnum.SET_2G_UPLINK_WEP, "");
                addSubTask(task, SubTaskEnum.SET_2G_DOWNLINK_ONOFF, Boolean.TRUE);
                addSubTask(task, SubTaskEnum.SET_2G_DOWNLINK, "");
                addSubTask(task, SubTaskEnum.SET_2G_DOWNLINK_WEP, "");
            }
        } else {
            if (disableOtherBand) {
                addSubTask(task, SubTaskEnum.SET_2G_DOWNLINK_ONOFF, Boolean.FALSE);
            }
            if (has5gDownlink) {
                addSubTask(task, SubTaskEnum.SET_5G_UPLINK_ONOFF, Boolean.TRUE);
                addSubTask(task, SubTaskEnum.SET_5G_UPLINK, "");
                addSubTask(task, SubTaskEnum.SET_5G_UPLINK_WEP, "");
                addSubTask(task, SubTaskEnum.SET_5G_DOWNLINK_ONOFF, Boolean.TRUE);
                addSubTask(task, SubTaskEnum.SET_5G_DOWNLINK, "");
                addSubTask(task, SubTaskEnum.SET_5G_DOWNLINK_WEP, "");
            }
        }
        // The timestamp is recorded without waiting for a reply, just before the apply request.
        addSubTask(task, SubTaskEnum.SET_APPLY_CONFIG_TIMESTAMP, "");
        addSubTask(task, SubTaskEnum.APPLY_CONFIG, "");
        // A sleepTime of 0 or less queues no pause.
        if (sleepTime > 0) {
            addSubTask(task, SubTaskEnum.SLEEP, sleepTime);
        }
        // look for the extender again by its downlink bssid, 2g first
        String bssid = settings.optString("KEY_DOWNLINK_2G_BSSID", "");
        if (TextUtils.isEmpty(bssid)) {
            bssid = settings.optString("KEY_DOWNLINK_5G_BSSID", "");
        }
        // An empty bssid is passed when settings holds neither downlink BSSID.
        addSubTask(task, SubTaskEnum.DISCOVER_NEARBY_RE_HOST, bssid);
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    public void quickSetupBase() {
        AppLog.info(TAG, "quick setup base information");
        // Fixed default credentials are saved before the timezone, unblock-all and access-control
        // steps are queued in that order.
        controller.getBrivaLorManager().saveCredentials("admin", "admin");
        String timezoneId = controller.getAppSettingsManager().getTimezoneId();
        TimeZone zone = null;
        // An empty stored id skips resolution. A null zone from either path falls back to the
        // phone's local timezone string, and that path also asks the location manager to update
        // the timezone on the server.
        if (!TextUtils.isEmpty(timezoneId)) {
            zone = TimeZone.resolveFromStandardId(timezoneId);
        }
        TaskEnum task = TaskEnum.QUICK_SETUP_RE_BASE;
        if (zone != null) {
            addSubTask(task, SubTaskEnum.SET_TIMEZONE, zone.getValue());
        } else {
            TimeZoneInfo timeZoneInfo = new TimeZoneInfo(context);
            addSubTask(task, SubTaskEnum.SET_TIMEZONE, timeZoneInfo.getLocalTimezoneStr());
            controller.getDeviceClient().getLocationManager().updateTimezoneOnServer();
        }
        addSubTask(task, SubTaskEnum.UNBLOCK_ALL_CLIENTS, "");
        addSubTask(task, SubTaskEnum.ENABLE_ACCESS_CONTROL, "");
        addSubTask(task, SubTaskEnum.TASK_DONE, "");
    }

    private void startWorkerThread() {
        // A fresh thread each time; its loop blocks in takeNextSubTask, and each runSubTask call
        // returns only after its subtask is settled.
        workerThread = new Thread() {
            @Override
            public void run() {
                while (running) {
                    TaskRequest request = takeNextSubTask();
                    runSubTask(request);
                }
            }
        };
        // Daemon status keeps the worker from holding the process open.
        workerThread.setDaemon(true);
        running = true;
        workerThread.start();
    }

    private TaskRequest takeNextSubTask() {
        AppLog.info(TAG, "get next subtask");
        // Waits on the subTasks monitor while the queue is empty, then removes the tail: the
        // oldest plain subtask, or the newest priority one.
        synchronized (subTasks) {
            if (subTasks.isEmpty()) {
                try {
                    subTasks.wait();
                } catch (InterruptedException ie) {
                    AppLog.warn(TAG, ie.getMessage());
                    stop();
                }
            }

            return (TaskRequest) subTasks.removeLast();
        }
    }

    private void runSubTask(TaskRequest request) {
        // Resets the current fields, arms the timeout and starts the request. It then either waits
        // for an event handler or timeoutTask to set done, or settles at once for subtasks that
        // expect no reply.
        AppLog.info(TAG, "run subtask " + request.task.toString() + " " + request.subTask.toString());
        currentTask = request.task;
        currentSubTask = request.subTask;
        currentParam = request.payload;
        currentStatus = StatusType.NONE;
        currentMessage = "";
        // Cleared before the request starts, so a reply that arrives during the call is not
        // dropped by onEvent.
        done = false;

        int timeout = Timeouts.SUBTASK_TIMEOUT.intValue();
        if (currentSubTask == SubTaskEnum.SLEEP) {
            // Example: a SLEEP payload of 5000 gets a timeout of 5000 plus SLEEP_TIMEOUT_MARGIN,
            // so the sleep ends before the timer fires.
            timeout = ((Integer) currentParam).intValue() + Timeouts.SLEEP_TIMEOUT_MARGIN.intValue();
        }
        // Posted before the request is sent, so a call that never answers still ends.
        handler.postDelayed(timeoutTask, timeout);

        BrivaLorManager re = controller.getBrivaLorManager();
        JSONObject pendingConfig = controller.getBrivaLorManager().pendingConfig;
        JSONObject config = controller.getBrivaLorManager().config;
        boolean settingChanged = false;
        boolean waitForResult = true;

        switch (request.subTask) {
            case DISCOVER_WIFI_2G_HOSTS:
                re.discoverWifi2GHost();
                break;
            case DISCOVER_WIFI_5G_HOSTS:
                re.discoverWifi5GHost();
                break;
            case START_UPLINK_SCAN:
                re.startUplinkScan((String) currentParam);
                break;
            case SET_LED_ON:
                re.setLedOn();
                break;
            case SET_LED_OFF:
                re.setLedOff();
                break;
            case GET_CLIENT_LIST:
                re.getClientList();
                break;
            case SET_2G_UPLINK_ONOFF:
                re.setUplinkOnOff(WirelessBand.BAND_2G, (Boolean) currentParam);
                break;
            case SET_5G_UPLINK_ONOFF:
                re.setUplinkOnOff(WirelessBand.BAND_5G, (Boolean) currentParam);
                break;
            case SET_2G_DOWNLINK_ONOFF:
                re.setDownlinkOnOff(WirelessBand.BAND_2G, (Boolean) currentParam);
                break;
            case SET_5G_DOWNLINK_ONOFF:
                re.setDownlinkOnOff(WirelessBand.BAND_5G, (Boolean) currentParam);
                break;
            case SET_APPLY_CONFIG_TIMESTAMP:
                re.markApplyConfigTime();
                // The timestamp is local bookkeeping, so there is no status to wait for.
                waitForResult = false;
                break;
            case APPLY_CONFIG:
                re.applyConfig();
                break;
            case GET_UPLINK_INFO:
                re.fetchUplinkInfo();
                break;
            case GET_UPLINK_RSSI_ALL:
                re.fetchUplinkRssiAll();
                break;
            case GET_DOWNLINK_INFO:
                re.fetchDownlinkInfo();
                break;
            case GET_DEVICE_NAME:
                re.fetchDeviceName();
                break;
            case GET_DEVICE_INFO:
                re.fetchDeviceInfo();
                break;
            case SET_TIMEZONE:
                re.setTimezone((String) currentParam);
                break;
            case ENABLE_ACCESS_CONTROL:
                re.enableAccessControl();
                break;
            case GET_ACCESS_CONTROL_SETTING:
                re.getAccessControlSetting();
                break;
            case GET_ACCESS_CONTROL_LIST:
                re.getAccessControlList();
                break;
            case SET_DEVICE_NAME:
                re.setDeviceName((String) currentParam);
                break;
            case BLOCK_CLIENT:
                re.blockClient((ClientInfo) currentParam);
                break;
            case UNBLOCK_CLIENT:
                re.unblockClient((String) currentParam);
                break;
            case SET_ADMIN_PASSWORD:
                re.setLoginCredentials("admin", (String) currentParam);
                break;
            case SET_CREDENTIAL:
                List credentials = (List) currentParam;
                re.setLoginCredentials((String) credentials.get(0), (String) credentials.get(1));
                break;
            case SLEEP:
                controller.getAppManager().sleep((Integer) currentParam);
                break;
            case DISCOVER_DIRECT_HOST:
                controller.getAppManager().discoverDirectHost((HostInfo) currentParam);
                break;
            case DISCOVER_APP_WIFI_HOST:
                controller.getAppManager().startWifiHostDiscovery();
                break;
            case DISCOVER_NEARBY_HOST:
                controller.getAppManager().discoverNearbyHosts();
                break;
            case DISCOVER_NEARBY_RE_HOST:
                controller.getAppManager().discoverNearbyReHosts((String) currentParam);
                break;
            case ADD_WIFI_CONFIGURATION:
                controller.getAppManager().addWifiConfiguration((APInfo) currentParam);
                break;
            case ENABLE_ALL_WIFI_CONFIGURATION:
                controller.getAppManager().enableAllWifiConfigurations();
                break;
            case ENABLE_WIFI:
                controller.getAppManager().enableWifi();
                break;
            case RESET_WIFI_INTERFACE:
                controller.getAppManager().resetWifiInterface();
                break;
            case CONNECT_TO_AP:
                AppLog.debug(TAG, "onboarding: CONNECT_TO_AP " +
                        currentParam.toString() + " connected network: " +
                        WifiNetworkManager.getInstance().getSsid(context));
                // Discovery is stopped and its results cleared before switching access points.
                controller.getAppManager().getDiscoveryManager().stopDiscovery();
                controller.getAppManager().getDiscoveryManager().clearDiscovered();
                controller.getAppManager().connectToAp((APInfo) currentParam);
                break;
            case FACTORY_RESTORE:
                re.factoryRestore();
                break;
            case SET_2G_UPLINK:
                // Each non-WEP SET_* step sends only when isSettingChanged finds a new non-empty
                // SSID or passphrase. Otherwise it is settled as a success without a request.
                settingChanged = isSettingChanged("KEY_UPLINK_2G_SSID") || isSettingChanged("KEY_UPLINK_2G_PASSPHRASE");
                if (settingChanged) {
                    AppLog.info(TAG, "2g uplink changed, setting uplink info");
                    re.setWifiUplink2G(pendingConfig.toString());
                } else {
                    AppLog.info(TAG, "2g uplink not changed, skip setting uplink info");
                    waitForResult = false;
                }
                break;
            case SET_2G_DOWNLINK:
                settingChanged = isSettingChanged("KEY_DOWNLINK_2G_SSID") || isSettingChanged("KEY_DOWNLINK_2G_PASSPHRASE");
                if (settingChanged) {
                    AppLog.info(TAG, "2g downlink changed, setting uplink info");
                    re.setWifiDownlink2G(pendingConfig);
                } else {
                    AppLog.info(TAG, "2g downlink not changed, skip setting uplink info");
                    waitForResult = false;
                }
                break;
            case SET_5G_UPLINK:
                settingChanged = isSettingChanged("KEY_UPLINK_5G_SSID") || isSettingChanged("KEY_UPLINK_5G_PASSPHRASE");
                if (settingChanged) {
                    AppLog.info(TAG, "5g uplink changed, setting uplink info");
                    re.setWifiUplink5G(pendingConfig.toString());
                } else {
                    AppLog.info(TAG, "5g uplink not changed, skip setting uplink info");
                    waitForResult = false;
                }
                break;
            case SET_5G_DOWNLINK:
                settingChanged = isSettingChanged("KEY_DOWNLINK_5G_SSID") || isSettingChanged("KEY_DOWNLINK_5G_PASSPHRASE");
                if (settingChanged) {
                    AppLog.info(TAG, "5g downlink changed, setting uplink info");
                    re.setWifiDownlink5G(pendingConfig);
                } else {
                    AppLog.info(TAG, "5g downlink not changed, skip setting uplink info");
                    waitForResult = false;
                }
                break;
            case SET_2G_UPLINK_WEP:
                String encryption = pendingConfig.optString("KEY_UPLINK_2G_ENCRYPTION", "");
                // A WEP step sends only when the pending encryption is WEP and the SSID,
                // passphrase or WEP index changed. This branch writes that test negated, with the
                // same result as the other three bands.
                if (!encryption.equals(EncryptionCrypto.WEP.toString()) ||
                        !(isSettingChanged("KEY_UPLINK_2G_SSID") ||
                                isSettingChanged("KEY_UPLINK_2G_PASSPHRASE") ||
                                isSettingChanged("KEY_UPLINK_2G_WEP_INDEX"))) {
                    AppLog.info(TAG, "2g wep uplink not changed, skip setting uplink info");
                    waitForResult = false;
                } else {
                    AppLog.info(TAG, "2g wep uplink changed, setting uplink info");
                    re.setUplinkWep2G(pendingConfig.toString());
                }
                break;
            case SET_5G_UPLINK_WEP:
                encryption = pendingConfig.optString("KEY_UPLINK_5G_ENCRYPTION", "");
                settingChanged = encryption.equals(EncryptionCrypto.WEP.toString()) && (
                        isSettingChanged("KEY_UPLINK_5G_SSID") ||
                                isSettingChanged("KEY_UPLINK_5G_PASSPHRASE") ||
                                isSettingChanged("KEY_UPLINK_5G_WEP_INDEX"));
                if (settingChanged) {
                    AppLog.info(TAG, "5g wep uplink changed, setting uplink info");
                    re.setUplinkWep5G(pendingConfig.toString());
                } else {
                    AppLog.info(TAG, "5g wep uplink not changed, skip setting uplink info");
                    waitForResult = false;
                }
                break;
            case SET_2G_DOWNLINK_WEP:
                encryption = pendingConfig.optString("KEY_DOWNLINK_2G_ENCRYPTION", "");
                settingChanged = encryption.equals(EncryptionCrypto.WEP.toString()) && (
                        isSettingChanged("KEY_DOWNLINK_2G_SSID") ||
                                isSettingChanged("KEY_DOWNLINK_2G_PASSPHRASE") ||
                                isSettingChanged("KEY_DOWNLINK_2G_WEP_INDEX"));
                if (settingChanged) {
                    AppLog.info(TAG, "2g wep downlink changed, setting uplink info");
                    re.setDownlinkWep2G(pendingConfig.toString());
                } else {
                    AppLog.info(TAG, "2g wep downlink not changed, skip setting uplink info");
                    waitForResult = false;
                }
                break;
            case SET_5G_DOWNLINK_WEP:
                encryption = pendingConfig.optString("KEY_DOWNLINK_5G_ENCRYPTION", "");
                settingChanged = encryption.equals(EncryptionCrypto.WEP.toString()) && (
                        isSettingChanged("KEY_DOWNLINK_5G_SSID") ||
                                isSettingChanged("KEY_DOWNLINK_5G_PASSPHRASE") ||
                                isSettingChanged("KEY_DOWNLINK_5G_WEP_INDEX"));
                if (settingChanged) {
                    AppLog.info(TAG, "5g wep downlink changed, setting uplink info");
                    re.setDownlinkWep5G(pendingConfig.toString());
                } else {
                    AppLog.info(TAG, "5g wep downlink not changed, skip setting uplink info");
                    waitForResult = false;
                }
                break;
            case CONNECT_TO_HOST:
                // The hostInfo field is passed as it stands.
                controller.getAppManager().connectToHost(hostInfo);
                break;
            case CONNECT_TO_HOST_AFTER_CONFIG:
                // The host comes from the pending downlink info kept by the BrivaLor manager.
                HostInfo afterConfig = controller.getBrivaLorManager().getPendingDownlinkHostInfo();
                controller.getAppManager().connectToHostRetry(afterConfig, 3);
                break;
            case CONNECT_TO_ANY_NEW_DEVICE:
                controller.getAppManager().getDiscoveryManager().stopDiscovery();
                controller.getAppManager().getDiscoveryManager().clearDiscovered();
                controller.getAppManager().connectToAnyNewDevice((DeviceType) currentParam);
                break;
            case RESET_UPLINK_SETTING:
                re.resetUplinkSetting((String) currentParam);
                break;
            case RESET_DOWNLINK_SETTING:
                re.resetDownlinkSetting((String) currentParam);
                break;
            case UNBLOCK_ALL_CLIENTS:
                re.unblockAllClients();
                break;
            case WAIT_FOR_WIFI_RECONNECT:
                controller.getAppManager().waitForWifiReconnect();
                break;
            case TASK_DONE:
                // TASK_DONE returns at once, because onTaskDone sets done, cancels the timeout and
                // emits the summary, so there is nothing to wait for.
                onTaskDone();
                return;
            default:
                // An unhandled subtask still reaches the wait below, so it ends only on a
                // finishing status or on the timeout.
                AppLog.warn(TAG, "unhandled subtask " + request.subTask);
        }

        if (waitForResult) {
            // only wait for subtask that needs response.
            synchronized (workerThread) {
                // The done check covers a reply that came before the worker took the lock; waiting
                // anyway would block until the timeout.
                if (!done) {
                    AppLog.info(TAG, "doing wait on status");
                    try {
                        workerThread.wait();
                    } catch (InterruptedException ie) {
                        AppLog.warn(TAG, ie.getMessage());
                        stop();
                    }
                    AppLog.info(TAG, "exit wait on status");
                }
                // The timeout is removed whether or not the worker waited. After a timeout
                // wake-up this removes a callback that has already run, which does no harm.
                handler.removeCallbacks(timeoutTask);
            }
        } else {
            AppLog.info(TAG, "skip task and not waiting for results");
            // Settled here without adding to statusQueue, so a skipped step never changes the
            // task's final status.
            done = true;
            handler.removeCallbacks(timeoutTask);
            emitStatus(StatusType.SUCCESS, "");
            return;
        }
        AppLog.info(TAG, "run subtask finished");
    }

    private boolean isSettingChanged(String key) {
        // Example: a pending SSID "Home" against a current "Office" gives true. An empty or
        // missing pending value gives false even when the current value is set.
        String pending = controller.getBrivaLorManager().pendingConfig.optString(key, "");
        String current = controller.getBrivaLorManager().config.optString(key, "");
        return !TextUtils.isEmpty(pending) && !pending.equals(current);
    }

    private void emitStatus(StatusType status, String message) {
        // Each status carries currentTask and currentSubTask, so an event or timeout is reported
        // against whichever subtask was running when it came in.
        AppLog.info(TAG, "emit " + currentTask.toString() + " " + currentSubTask.toString() + " " + status.toString());
        EventBus.getDefault().post(new CredentialEvent(
                currentTask,
                currentSubTask,
                status,
                message
        ));
    }

    private void onTaskDone() {
        // Example: statuses [SUCCESS, FAILED_TIMED_OUT, ERROR] give FAILED_TIMED_OUT, and an empty
        // queue gives SUCCESS.
        AppLog.info(TAG, "on task done");
        done = true;
        StatusType finalStatus = StatusType.SUCCESS;
        while (!statusQueue.isEmpty()) {
            // capture first failed error
            StatusType status = (StatusType) statusQueue.poll();
            if (status == null) {
                break;
            }
            if (status != StatusType.SUCCESS) {
                finalStatus = status;
                break;
            }
        }
        // Removes the timeout that runSubTask armed for TASK_DONE itself.
        handler.removeCallbacks(timeoutTask);
        // Emptied so the next task's result starts from nothing.
        statusQueue.clear();
        // Emitted with TASK_DONE as the current subtask.
        emitStatus(finalStatus, "");
    }

    public void refreshNetworkInfo() {
        AppLog.info(TAG, "refresh network info");
        // elapsed holds the deadline, not a duration. Example: a last refresh at 1000 with an
        // interval of 30000 gives 31000. A call at 20000 is skipped while clients exist, and one
        // past 31000, or with no clients, queues the reads.
        long elapsed = lastNetworkRefresh + Timeouts.NETWORK_REFRESH_INTERVAL.intValue();
        long now = System.currentTimeMillis();
        if (now <= elapsed && !hasNoBrivaLorClients()) {
            AppLog.info(TAG, "skip refresh network info");
            return;
        }

        TaskEnum refresh = TaskEnum.GET_NETWORK_DETAILS_INFO;
        addSubTask(refresh, SubTaskEnum.GET_UPLINK_INFO, "");
        addSubTask(refresh, SubTaskEnum.GET_DOWNLINK_INFO, "");
        addSubTask(refresh, SubTaskEnum.TASK_DONE, "");
        // The time is stored when the reads are queued, not when they finish.
        lastNetworkRefresh = System.currentTimeMillis();
    }

    public void refreshBrivaLorInfo() {
        AppLog.info(TAG, "refresh range extender info");
        // Same interval rule as refreshNetworkInfo, using RE_REFRESH_INTERVAL.
        long elapsed = lastBrivaLorRefresh + Timeouts.RE_REFRESH_INTERVAL.intValue();
        long now = System.currentTimeMillis();
        if (now <= elapsed && !hasNoBrivaLorClients()) {
            AppLog.info(TAG, "skip refresh range extender info");
            return;
        }

        TaskEnum refresh = TaskEnum.GET_RE_INFO;
        addSubTask(refresh, SubTaskEnum.GET_UPLINK_INFO, "");
        addSubTask(refresh, SubTaskEnum.GET_DOWNLINK_INFO, "");
        addSubTask(refresh, SubTaskEnum.GET_CLIENT_LIST, "");
        addSubTask(refresh, SubTaskEnum.GET_DEVICE_NAME, "");
        addSubTask(refresh, SubTaskEnum.GET_UPLINK_RSSI_ALL, "");
        addSubTask(refresh, SubTaskEnum.GET_DEVICE_INFO, "");
        addSubTask(refresh, SubTaskEnum.TASK_DONE, "");
        lastBrivaLorRefresh = System.currentTimeMillis();
        // The network refresh time is reset too, because this refresh also reads uplink and
        // downlink info.
        lastNetworkRefresh = System.currentTimeMillis();
    }

    public void onEvent(DeviceManagerStatus status) {
        // Same flow as the AppManagerStatus handler, except that a failed status here never clears
        // the queue.
        synchronized (workerThread) {
            if (done) {
                return;
            }

            AppLog.info(TAG, "on event");
            DeviceManagerNotification notification = status.notification;
            currentMessage = status.message;
            currentStatus = status.status;
            String eventStr = notification.toString();
            if (eventStr.endsWith("CHANGED")) {
                AppLog.info(TAG, "tracking action only. ignore changed events");
                return;
            } else {
                AppLog.info(TAG, "task status of " + currentStatus.toString());
                emitStatus(currentStatus, currentMessage);
            }

            if (currentStatus.isDone()) {
                AppLog.info(TAG, "notifying task is done");
                statusQueue.add(currentStatus);
                done = true;
                workerThread.notify();
            }
        }
    }
}
