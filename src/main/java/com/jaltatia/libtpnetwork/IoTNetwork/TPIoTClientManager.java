package com.jaltatia.libtpnetwork.IoTNetwork;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.cloud.api.FirmwareV2Api;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.firmware.params.FirmwareInfoParams;
import com.jaltatia.cloud.bean.firmware.result.FirmwareListResult;
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libcloud.repository.TCAccountRepository;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libkasanetwork.bean.KasaDeviceContext;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext;
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.midetec.iot.IOTResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cloud.CloudClient2;
import cloud.CloudContext;
import cloud.TCAccountContext;
import app.device.discovery.IoTDiscoveryHelper;
import app.device.discovery.TpDeviceHolder;
import app.dormenex.meta.IoTClient;
import app.kasa2.KasaClient;
import app.login.presenter.PresenterProvider;
import app.util2.Codec;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import robot.client.RobotClient;

/**
 * The devices of the signed-in account, keyed by the MD5 of their id, with the per-device contexts built on them.
 */
public class TPIoTClientManager {
    private static final Map<String, BaseALIoTDevice> devices = new LinkedHashMap<>();
    private static final Map<Class<?>, Map<String, TPBaseDeviceContext<?>>> contexts = new HashMap<>();
    private static final Map<String, IoTClient> ioTClients = new HashMap<>();
    private static final Map<String, ThingFirmware> firmwareInfos = new HashMap<>();
    private static final Map<String, KasaClient> kasaClients = new HashMap<>();
    private static final Map<String, CloudClient2> cameraClients = new HashMap<>();
    private static final Map<String, RobotClient> robotClients = new HashMap<>();
    private static final MutableLiveData<List<BaseALIoTDevice>> deviceListLiveData = new MutableLiveData<>();
    private static final MutableLiveData<BaseALIoTDevice> deviceUpdateLiveData = new MutableLiveData<>();
    private static final MutableLiveData<Boolean> deviceListLoadedLiveData = new MutableLiveData<>();
    private static CloudContext accountContext;
    private static boolean updatePaused;

    public TPIoTClientManager(CloudContext cloudContext) {
        accountContext = cloudContext;
    }

    /** Signs the account out: the account repository's sign-out on the app server. */
    public Observable<IOTResponse> logout() {
        return PresenterProvider.providePresenter(accountContext, TCAccountRepository.class).logout();
    }

    /** The account's current home: the family repository's current family, null before it loads. */
    public FamilyInfo getCurrentHome() {
        return PresenterProvider.providePresenter(accountContext, DalleLioRepository.class).getCurrentFamily();
    }

    private static String key(String idOrMd5) {
        if (TextUtils.isEmpty(idOrMd5)) {
            return "";
        }
        synchronized (devices) {
            return devices.containsKey(idOrMd5) || idOrMd5.matches("[0-9a-fA-F]{32}") ? idOrMd5 : Codec.md5Hex(idOrMd5);
        }
    }

    /** The device with this id or id MD5, or null. */
    public static BaseALIoTDevice getDevice(String idOrMd5) {
        synchronized (devices) {
            return devices.get(key(idOrMd5));
        }
    }

    public static BaseALIoTDevice getDeviceById(String deviceId) {
        return getDevice(deviceId);
    }

    public static BaseALIoTDevice getDeviceByIdMD5(String deviceIdMD5) {
        return getDevice(deviceIdMD5);
    }

    public static BaseALIoTDevice getDeviceByIdMd5(String deviceIdMd5) {
        return getDevice(deviceIdMd5);
    }

    public static BaseALIoTDevice getDeviceByMd5(String deviceIdMd5) {
        return getDevice(deviceIdMd5);
    }

    public static BaseALIoTDevice findDevice(String idOrMd5) {
        return getDevice(idOrMd5);
    }

    public static BaseALIoTDevice findDeviceById(String deviceId) {
        return getDevice(deviceId);
    }

    public static BaseALIoTDevice findDeviceByIdMD5(String deviceIdMD5) {
        return getDevice(deviceIdMD5);
    }

    public static BaseALIoTDevice findDeviceByIdMd5(String deviceIdMd5) {
        return getDevice(deviceIdMd5);
    }

    public static BaseALIoTDevice findDeviceByMd5(String deviceIdMd5) {
        return getDevice(deviceIdMd5);
    }

    public static BaseALIoTDevice findDeviceByKey(String key) {
        return getDevice(key);
    }

    @SuppressWarnings("unchecked")
    private static <C extends TPBaseDeviceContext<?>> C context(String idOrMd5, Class<C> type) {
        String md5 = key(idOrMd5);
        synchronized (contexts) {
            Map<String, TPBaseDeviceContext<?>> byId = contexts.get(type);
            if (byId == null) {
                byId = new HashMap<>();
                contexts.put(type, byId);
            }
            C context = (C) byId.get(md5);
            if (context == null) {
                context = (C) newContext(md5, type);
                byId.put(md5, context);
            }
            attach(context, getDevice(md5));
            return context;
        }
    }

    private static TPBaseDeviceContext<?> newContext(String md5, Class<?> type) {
        if (type == ThingContext.class) {
            return new ThingContext(md5, accountContext);
        } else if (type == TPRobotDeviceContext.class) {
            return new TPRobotDeviceContext(md5, accountContext);
        } else if (type == KasaDeviceContext.class) {
            return new KasaDeviceContext(md5, (TCAccountContext) accountContext);
        }
        return new TPCameraDeviceContext(md5, accountContext);
    }

    /** Puts the device into the context when it is of the kind the context holds. */
    private static void attach(TPBaseDeviceContext<?> context, BaseALIoTDevice device) {
        if (context instanceof ThingContext) {
            ((ThingContext) context).setIoTDevice(device instanceof ALIoTDevice ? (ALIoTDevice) device : null);
        } else if (context instanceof TPRobotDeviceContext) {
            ((TPRobotDeviceContext) context).setIoTDevice(device instanceof ALRobotDevice ? (ALRobotDevice) device : null);
        } else if (context instanceof KasaDeviceContext) {
            ((KasaDeviceContext) context).setIoTDevice(device instanceof ALKasaDevice ? (ALKasaDevice) device : null);
        } else if (context instanceof TPCameraDeviceContext) {
            ((TPCameraDeviceContext) context).setIoTDevice(device instanceof ALCameraDevice ? (ALCameraDevice) device : null);
        }
    }

    public static TPCameraDeviceContext getDeviceContext(String idOrMd5) {
        return context(idOrMd5, TPCameraDeviceContext.class);
    }

    public static TPCameraDeviceContext getCameraDeviceContext(String idOrMd5) {
        return context(idOrMd5, TPCameraDeviceContext.class);
    }

    public static TPCameraDeviceContext getCameraContext(String idOrMd5) {
        return context(idOrMd5, TPCameraDeviceContext.class);
    }

    public static TPCameraDeviceContext findCameraContext(String idOrMd5) {
        return context(idOrMd5, TPCameraDeviceContext.class);
    }

    public static TPCameraDeviceContext getDeviceContextByIdMD5(String deviceIdMD5) {
        return context(deviceIdMD5, TPCameraDeviceContext.class);
    }

    public static TPCameraDeviceContext findDeviceHolder(String deviceIdMd5) {
        return context(deviceIdMd5, TPCameraDeviceContext.class);
    }

    public static ThingContext getThingContext(String idOrMd5) {
        return context(idOrMd5, ThingContext.class);
    }

    /** The LAN client of the newer-generation device, made on first use from its thing context. */
    public static IoTClient getIoTClient(String idOrMd5) {
        String md5 = key(idOrMd5);
        synchronized (ioTClients) {
            IoTClient client = ioTClients.get(md5);
            if (client == null) {
                client = new IoTClient(getThingContext(md5));
                ioTClients.put(md5, client);
            }
            return client;
        }
    }

    /** The client of the robot, made on first use from its robot context. */
    public static RobotClient getRobotClient(String idOrMd5) {
        String md5 = key(idOrMd5);
        synchronized (robotClients) {
            RobotClient client = robotClients.get(md5);
            if (client == null) {
                client = new RobotClient(getRobotDeviceContext(md5));
                robotClients.put(md5, client);
            }
            return client;
        }
    }

    /** The client of the camera, made on first use from its camera context. */
    public static CloudClient2 getCameraClient(String idOrMd5) {
        String md5 = key(idOrMd5);
        synchronized (cameraClients) {
            CloudClient2 client = cameraClients.get(md5);
            if (client == null) {
                client = new CloudClient2(getCameraDeviceContext(md5));
                cameraClients.put(md5, client);
            }
            return client;
        }
    }

    /** The client of the legacy-protocol device, made on first use from its device context; null while the device has none. */
    public static KasaClient getDeviceClient(String idOrMd5) {
        String md5 = key(idOrMd5);
        synchronized (kasaClients) {
            KasaClient client = kasaClients.get(md5);
            if (client == null) {
                KasaDeviceContext context = getKasaDeviceContext(md5);
                if (context == null) {
                    return null;
                }
                client = new KasaClient(context, null);
                kasaClients.put(md5, client);
            }
            return client;
        }
    }

    public static BaseALIoTDevice getBaseALIoTDevice(String idOrMd5) {
        return getDevice(idOrMd5);
    }

    public static TPRobotDeviceContext getRobotDeviceContext(String idOrMd5) {
        return context(idOrMd5, TPRobotDeviceContext.class);
    }

    public static KasaDeviceContext getKasaDeviceContext(String idOrMd5) {
        return context(idOrMd5, KasaDeviceContext.class);
    }

    public static KasaDeviceContext findKasaDeviceContext(String idOrMd5) {
        return context(idOrMd5, KasaDeviceContext.class);
    }

    /** The context of the device's own kind. */
    public static TPBaseDeviceContext<?> findDeviceContext(String idOrMd5) {
        BaseALIoTDevice device = getDevice(idOrMd5);
        if (device instanceof ALKasaDevice) {
            return getKasaDeviceContext(idOrMd5);
        } else if (device instanceof ALRobotDevice) {
            return getRobotDeviceContext(idOrMd5);
        } else if (device instanceof ALCameraDevice) {
            return getCameraDeviceContext(idOrMd5);
        }
        return getThingContext(idOrMd5);
    }

    public static TPBaseDeviceContext<?> getClient(String idOrMd5) {
        return findDeviceContext(idOrMd5);
    }

    public static TPBaseDeviceContext<?> getManager(String idOrMd5) {
        return findDeviceContext(idOrMd5);
    }

    public LiveData<List<BaseALIoTDevice>> getDeviceListLiveData() {
        return deviceListLiveData;
    }

    public LiveData<List<BaseALIoTDevice>> getAllDevicesLiveData() {
        return deviceListLiveData;
    }

    public LiveData<List<BaseALIoTDevice>> getDevicesLiveData() {
        return deviceListLiveData;
    }

    public MutableLiveData<BaseALIoTDevice> getDeviceUpdateLiveData() {
        return deviceUpdateLiveData;
    }

    public LiveData<Boolean> getDeviceListLoadedLiveData() {
        return deviceListLoadedLiveData;
    }

    /**
     * The session's token has expired: its account logs in again and the login result is emitted.
     */
    public Observable<Boolean> refreshToken(CloudContext session) {
        return PresenterProvider.providePresenter(session, TCAccountRepository.class).relogin();
    }

    public List<BaseALIoTDevice> getAllDevices() {
        synchronized (devices) {
            return new ArrayList<>(devices.values());
        }
    }

    public List<BaseALIoTDevice> getDevices() {
        return getAllDevices();
    }

    public List<ALKasaDevice> getKasaDevices() {
        List<ALKasaDevice> kasaDevices = new ArrayList<>();
        for (BaseALIoTDevice device : getAllDevices()) {
            if (device instanceof ALKasaDevice) {
                kasaDevices.add((ALKasaDevice) device);
            }
        }
        return kasaDevices;
    }

    /** Keeps the device under the MD5 of its id and refreshes the contexts built on it. */
    public void addDevice(BaseALIoTDevice device) {
        if (device == null || TextUtils.isEmpty(device.getDeviceIdMD5())) {
            return;
        }
        putDevice(device.getDeviceIdMD5(), device);
    }

    public void addKasaDevice(ALKasaDevice device) {
        addDevice(device);
    }

    public void updateDevice(BaseALIoTDevice device) {
        addDevice(device);
        deviceUpdateLiveData.postValue(device);
    }

    public void putDevice(String idOrMd5, BaseALIoTDevice device) {
        String md5 = key(idOrMd5);
        synchronized (devices) {
            devices.put(md5, device);
        }
        synchronized (contexts) {
            for (Map<String, TPBaseDeviceContext<?>> byId : contexts.values()) {
                TPBaseDeviceContext<?> context = byId.get(md5);
                if (context != null) {
                    attach(context, device);
                }
            }
        }
        notifyDevicesChanged();
    }

    /**
     * Keeps the device (merged into the one kept under its id) and makes the context of its kind
     * ready, so the device can be reached as soon as this completes.
     */
    public Completable loadDevice(BaseALIoTDevice device) {
        return Completable.fromAction(() -> {
            BaseALIoTDevice kept = resolveDevice(device, true);
            if (kept != null && !TextUtils.isEmpty(kept.getDeviceIdMD5())) {
                findDeviceContext(kept.getDeviceIdMD5());
            }
        });
    }

    /**
     * The device already kept under the same id, with the new one's sources merged in, or the new one
     * when none is kept or it is of another kind. With add, the result is kept.
     */
    public BaseALIoTDevice resolveDevice(BaseALIoTDevice device, boolean add) {
        if (device == null) {
            return null;
        }
        BaseALIoTDevice existing = getDevice(device.getDeviceIdMD5());
        BaseALIoTDevice result = device;
        if (existing != null && existing.getClass() == device.getClass()) {
            if (device.getThingDevice() != null) {
                existing.setThingDevice(device.getThingDevice());
            }
            if (device.getCloudIoTDevice() != null) {
                existing.setCloudIoTDevice(device.getCloudIoTDevice());
            }
            if (device.getTDPDevice() != null) {
                existing.setTDPDevice(device.getTDPDevice());
            }
            if (device.getLocalIoTDevice() != null) {
                existing.setLocalIoTDevice(device.getLocalIoTDevice());
            }
            result = existing;
        }
        if (add) {
            addDevice(result);
        }
        return result;
    }

    /**
     * With a fetched list, the children kept for this parent (by their original device id MD5) become that list; a failed fetch
     * leaves them as they are.
     */
    public void updateChildDeviceList(String parentIdMd5, List<? extends BaseALIoTDevice> children, boolean fetched) {
        if (!fetched || children == null) {
            return;
        }
        List<String> childIds = new ArrayList<>();
        for (BaseALIoTDevice child : children) {
            childIds.add(child.getDeviceIdMD5());
        }
        for (BaseALIoTDevice device : getAllDevices()) {
            if ((device.isTapoPowerStripChildDevice() || device.isTapoSwitchChildDevice())
                    && TextUtils.equals(device.getOriginalDeviceIdMD5(), parentIdMd5) && !childIds.contains(device.getDeviceIdMD5())) {
                removeDeviceByMd5(device.getDeviceIdMD5());
            }
        }
        for (BaseALIoTDevice child : children) {
            resolveDevice(child, true);
        }
    }

    public void removeDevice(BaseALIoTDevice device) {
        if (device != null) {
            removeDeviceByMd5(device.getDeviceIdMD5());
        }
    }

    public void removeDeviceById(String deviceId) {
        removeDeviceByMd5(Codec.md5Hex(deviceId));
    }

    public void removeDeviceByMd5(String deviceIdMd5) {
        synchronized (devices) {
            devices.remove(deviceIdMd5);
        }
        synchronized (contexts) {
            for (Map<String, TPBaseDeviceContext<?>> byId : contexts.values()) {
                byId.remove(deviceIdMd5);
            }
        }
        synchronized (kasaClients) {
            kasaClients.remove(deviceIdMd5);
        }
        synchronized (robotClients) {
            robotClients.remove(deviceIdMd5);
        }
        synchronized (cameraClients) {
            CloudClient2 cameraClient = cameraClients.remove(deviceIdMd5);
            if (cameraClient != null) {
                cameraClient.release();
            }
        }
        synchronized (ioTClients) {
            IoTClient client = ioTClients.remove(deviceIdMd5);
            if (client != null) {
                client.closeAllTransports();
            }
        }
        notifyDevicesChanged();
    }

    /** Drops the LAN source of the device kept under this id MD5. */
    public void removeLocalDevice(String deviceIdMd5) {
        BaseALIoTDevice device = getDevice(deviceIdMd5);
        if (device != null) {
            device.setLocalIoTDevice(null);
        }
    }

    /** Drops the cloud thing source of the device with this id. */
    public void removeThingDevice(String deviceId) {
        BaseALIoTDevice device = getDevice(deviceId);
        if (device != null) {
            device.setThingDevice(null);
        }
    }

    /** Keeps the latest firmware info of a device under its id MD5 and publishes the device as updated. */
    public void updateFirmwareInfo(String deviceIdMd5, ThingFirmware firmware) {
        synchronized (firmwareInfos) {
            firmwareInfos.put(deviceIdMd5, firmware);
        }
        BaseALIoTDevice device = getDevice(deviceIdMd5);
        if (device != null) {
            deviceUpdateLiveData.postValue(device);
        }
    }

    public void markDeviceDeleted(String deviceIdMd5) {
        removeDeviceByMd5(deviceIdMd5);
    }

    public void clearDevices() {
        synchronized (devices) {
            devices.clear();
        }
        synchronized (contexts) {
            contexts.clear();
        }
        synchronized (kasaClients) {
            kasaClients.clear();
        }
        synchronized (robotClients) {
            robotClients.clear();
        }
        synchronized (cameraClients) {
            for (CloudClient2 cameraClient : cameraClients.values()) {
                cameraClient.release();
            }
            cameraClients.clear();
        }
        synchronized (ioTClients) {
            for (IoTClient client : ioTClients.values()) {
                client.closeAllTransports();
            }
            ioTClients.clear();
        }
        notifyDevicesChanged();
    }

    /** Connected means the account this manager serves holds a cloud token. */
    public boolean isConnected() {
        return accountContext != null && !TextUtils.isEmpty(accountContext.getToken());
    }

    public void setUpdatePaused(boolean paused) {
        updatePaused = paused;
        if (!paused) {
            notifyDevicesChanged();
        }
    }

    /** The firmware versions the app server offers for a device (its model, hardware and current version). */
    public Observable<FirmwareListResult> getFirmwareList(FirmwareInfoParams params) {
        FirmwareV2Api api = (FirmwareV2Api) accountContext.getApiFactory().create(FirmwareV2Api.class);
        return api.getIntlFwList(accountContext.getAccount().getAppServerUrl(), params)
                .map(CloudResult::getResult)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Looks for the set-up device with this id md5 by TDP broadcast. When it answers, its TDP data is
     * kept on the device and the holder is of the default type with the device's context.
     */
    public Observable<TpDeviceHolder> sendTdpBroadcast(Context context, int groupId, String deviceIdMd5) {
        String appUserId = accountContext == null ? null : accountContext.getAccount().getAccountId();
        return ((Observable<Object>) IoTDiscoveryHelper.discoverDevice((Application) context.getApplicationContext(),
                        appUserId, groupId, deviceIdMd5, null))
                .take(1)
                .map(found -> {
                    TPBaseDeviceContext<?> deviceContext = findDeviceContext(deviceIdMd5);
                    BaseALIoTDevice device = getDevice(deviceIdMd5);
                    if (device != null) {
                        device.setTDPDevice(new TPDiscoverDevice((TDPIoTDevice) found));
                    }
                    return new TpDeviceHolder(true, deviceContext);
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Waits, checking once a second for up to the given seconds, until the device with this id md5 is
     * kept with its cloud data; the holder is then of the default type with the device's context, or
     * of another type with none when the time is over.
     */
    public Observable<TpDeviceHolder> connectCloudDevice(Context context, int seconds, String deviceIdMd5) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .filter(tick -> {
                    BaseALIoTDevice device = getDevice(deviceIdMd5);
                    return device != null && device.getCloudIoTDevice() != null;
                })
                .map(tick -> new TpDeviceHolder(true, findDeviceContext(deviceIdMd5)))
                .first(new TpDeviceHolder())
                .toObservable();
    }

    /**
     * Fetches the account's things from the cloud and keeps each one (merged into the device kept
     * under its id); the device list is published once all are kept.
     */
    public Observable<List<ThingDevice>> refreshDeviceList() {
        ThingCloudRepository repository = PresenterProvider.providePresenter(accountContext, ThingCloudRepository.class);
        return repository.getThingDevices().doOnNext(things -> {
            for (ThingDevice thing : things) {
                resolveDevice(new ALIoTDevice(thing), true);
            }
            commitDeviceChanges();
        });
    }

    /** As {@link #refreshDeviceList()}; the thing list request takes neither the context nor the push state. */
    public Observable<List<ThingDevice>> refreshDeviceList(Context context, boolean pushGranted) {
        return refreshDeviceList();
    }

    /** Starts a device list refresh whose result only updates the kept devices; a failure is dropped. */
    public void refreshDevices() {
        refreshDeviceList().subscribe(things -> { }, throwable -> { });
    }

    /** A setup step's requests are over: device list updates held back meanwhile go out again. */
    public void onSetupRequestFinished() {
        setUpdatePaused(false);
    }

    /** Publishes the current device list, unless updates are paused. */
    public void notifyDevicesChanged() {
        if (!updatePaused) {
            deviceListLiveData.postValue(getAllDevices());
        }
    }

    public void notifyDeviceListChanged() {
        notifyDevicesChanged();
    }

    public void notifyDevicesUpdated() {
        notifyDevicesChanged();
    }

    public void notifyDeviceRemoved() {
        notifyDevicesChanged();
    }

    public void notifyDeviceStateChanged() {
        notifyDevicesChanged();
    }

    public void commitDeviceChanges() {
        deviceListLoadedLiveData.postValue(true);
        notifyDevicesChanged();
    }
}
