/*
 * Finds devices on the local network over UDP and turns each reply into a device object, keyed by
 * the MD5 of its device ID. Each discover or scan method builds a UdpRequest and passes it through
 * sendRequest. That call creates a new NetworkScanner, which getNetwork reads later, and tracks
 * the subscription in a shared CompositeDisposable so dispose can cancel it. Replies from cameras,
 * doorbells and matching hubs may carry encrypted info; decryptAndFill unwraps the AES key with
 * RsaKeyHolder and reads the ID and connection fields from the decrypted JSON. init must run
 * before any discovery, because every scanner is built with the stored Application.
 */
package app.device.tdp;

import android.app.Application;
import android.net.Network;
import android.os.Trace;
import android.util.Base64;

import app.support.AesCipher;
import app.support.GsonUtils;
import app.support.LoadingTimeLog;
import app.support.MacAddressUtils;
import app.support.RsaKeyHolder;

import app.device.types.DeviceTypeLists;
import app.device.types.DeviceTypeMatchersKt;

import app.util2.Codec;

import com.jaltatia.libtdp.bean.TDPCameraDevice;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.jaltatia.libtdp.bean.TDPKasaDevice;
import com.jaltatia.libtdp.bean.camera.TDPCameraDiscoverRequest;
import com.jaltatia.libtdp.bean.camera.TDPCameraEncryptResult;
import com.jaltatia.libtdp.bean.camera.TDPCameraResult;
import com.jaltatia.libtdp.bean.common.CommonTDPResult;
import com.jaltatia.libtdp.bean.iot.TDPIoTResult;
import com.jaltatia.libutility.enumerate.EnumDeviceType;
import com.midetec.tpcommon.discovery.tdp.TDPDefine;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import io.reactivex.Observable;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

import app.logging2.AppLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import app.udp.UdpRequest;

import app.scan.NetworkScanner;

/**
 * 局域网 TDP 设备发现服务。
 * 通过 UDP 广播发现摄像头和 IoT 设备，
 * 解密摄像头加密消息后填充设备对象。
 */
public class TdpNetworkService {

    /**
     * Holds the subscriptions of discoveries still running; sendRequest adds each one on subscribe
     * and removes it when it ends, so dispose cancels only live ones.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by init and null until then; every NetworkScanner is built with it.
     */
    private Application application;
    /**
     * Reused for each reply: decryptAndFill calls init with that reply's key and IV before each
     * decrypt.
     */
    private AesCipher aesCipher = new AesCipher();
    /**
     * Replaced on every sendRequest call, so getNetwork reflects the scanner of the latest
     * request.
     */
    private NetworkScanner networkScanner;

    /**
     * 初始化 TDP 网络服务。
     */
    public void init(Application application) {
        Trace.beginSection("TDPNetworkService.init");
        this.application = application;
        Trace.endSection();
    }

    /**
     * 发现所有已支持的 IoT 设备。
     */
    public Observable<Map<String, TDPIoTDevice>> discoverIoTDevices(int port, int interval, int timeout) {
        // Starts the timer that logAllTdpCost reports below, together with the number of devices
        // found.
        LoadingTimeLog.startAllTdp();
        // take(1) keeps only the first list the scanner emits and then completes, which also ends
        // the upstream and triggers the doFinally cleanup in sendRequest.
        return sendRequest(buildIoTDiscoverRequest(port, interval, timeout))
                .take(1)
                .map(new ThrowingFunction<List<CommonTDPResult>, List<CommonTDPResult>>() {
                    @Override
                    public List<CommonTDPResult> apply(List<CommonTDPResult> lst) {
                        // Replies whose device type string is not in the supported list are
                        // dropped before any device is built.
                        return filterByDeviceType(lst, DeviceTypeLists.getSupportedDeviceTypes());
                    }
                })
                .map(new ThrowingFunction<List<CommonTDPResult>, Map<String, TDPIoTDevice>>() {
                    @Override
                    public Map<String, TDPIoTDevice> apply(List<CommonTDPResult> lst) {
                        // Keyed by device ID MD5, so a later reply with the same key overwrites
                        // the earlier one; for camera-style devices this key is set only when
                        // decryptAndFill succeeds.
                        Map<String, TDPIoTDevice> hs = new HashMap<>();
                        for (CommonTDPResult result : lst) {
                            TDPIoTDevice d = createIoTDevice(result);
                            hs.put(d.getDeviceIdMd5(), d);
                        }
                        LoadingTimeLog.logAllTdpCost(hs.size());
                        return hs;
                    }
                });
    }

    /**
     * 广播发现所有 IoT 设备。
     */
    public Observable<Map<String, TDPIoTDevice>> discoverIoTDevicesWithStats(int port, int interval, int timeout) {
        // Unlike discoverIoTDevices there is no take(1), so every list the scanner emits is mapped
        // and logged, and a subscriber may receive more than one map.
        return sendRequest(buildIoTDiscoverRequest(port, interval, timeout))
                .map(new ThrowingFunction<List<CommonTDPResult>, List<CommonTDPResult>>() {
                    @Override
                    public List<CommonTDPResult> apply(List<CommonTDPResult> lst) {
                        return filterByDeviceType(lst, DeviceTypeLists.getSupportedDeviceTypes());
                    }
                })
                .map(new ThrowingFunction<List<CommonTDPResult>, Map<String, TDPIoTDevice>>() {
                    @Override
                    public Map<String, TDPIoTDevice> apply(List<CommonTDPResult> lst) {
                        Map<String, TDPIoTDevice> hs = new HashMap<>();
                        for (CommonTDPResult result : lst) {
                            TDPIoTDevice d = createIoTDevice(result);
                            hs.put(d.getDeviceIdMd5(), d);
                        }
                        LoadingTimeLog.logAllBroadcastCost(hs.size());
                        return hs;
                    }
                });
    }

    /**
     * 发现摄像头/门铃。
     */
    public Observable<Map<String, TDPIoTDevice>> discoverCameras(int port, int interval, int timeout) {
        // Sends the same kind of payload as the IoT request, but parses replies as TDPCameraResult
        // and records no timing.
        return sendRequest(buildCameraDiscoverRequest(port, interval, timeout))
                .take(1)
                .map(new ThrowingFunction<List<TDPCameraResult>, List<TDPCameraResult>>() {
                    @Override
                    public List<TDPCameraResult> apply(List<TDPCameraResult> lst) {
                        // Keeps only camera or doorbell types and hubs whose type and model match.
                        return filterCameras(lst);
                    }
                })
                .map(new ThrowingFunction<List<TDPCameraResult>, Map<String, TDPIoTDevice>>() {
                    @Override
                    public Map<String, TDPIoTDevice> apply(List<TDPCameraResult> lst) {
                        Map<String, TDPIoTDevice> hs = new HashMap<>();
                        for (TDPCameraResult result : lst) {
                            TDPIoTDevice d = createCameraDevice(result);
                            hs.put(d.getDeviceIdMd5(), d);
                        }
                        return hs;
                    }
                });
    }

    /**
     * 广播发现摄像头/门铃。
     */
    public Observable<Map<String, TDPIoTDevice>> discoverCamerasWithStats(int port, int interval, int timeout) {
        // No take(1) here, so each emitted list yields its own map.
        return sendRequest(buildCameraDiscoverRequest(port, interval, timeout))
                .map(new ThrowingFunction<List<TDPCameraResult>, List<TDPCameraResult>>() {
                    @Override
                    public List<TDPCameraResult> apply(List<TDPCameraResult> lst) {
                        return filterCameras(lst);
                    }
                })
                .map(new ThrowingFunction<List<TDPCameraResult>, Map<String, TDPIoTDevice>>() {
                    @Override
                    public Map<String, TDPIoTDevice> apply(List<TDPCameraResult> lst) {
                        Map<String, TDPIoTDevice> hs = new HashMap<>();
                        for (TDPCameraResult result : lst) {
                            TDPIoTDevice d = createCameraDevice(result);
                            hs.put(d.getDeviceIdMd5(), d);
                        }
                        return hs;
                    }
                });
    }

    /**
     * 扫描指定 IoT 设备（使用默认设备类型过滤）。
     */
    public Observable<Map<String, TDPIoTDevice>> scanIoTDevices(String ip, int port, int interval, int timeout) {
        // The default filter is the hub, plug and switch type list.
        List<String> deviceTypes = DeviceTypeLists.getHubPlugSwitchTypes();
        return scanIoTDevicesFiltered(ip, port, interval, timeout, deviceTypes);
    }

    /**
     * 扫描指定 IoT 设备（自定义设备类型过滤）。
     */
    public Observable<Map<String, TDPIoTDevice>> scanIoTDevicesFiltered(String ip, int port, int interval, int timeout, List<String> deviceTypes) {
        final List<String> dts = deviceTypes;
        // Unlike the discover methods, this targets the given IP instead of the broadcast address
        // and sends no payload. Replies are read as TDPIoTResult, whose own MD5 is used, and
        // nothing is decrypted.
        return sendRequest(new UdpRequest((byte) 2, TDPIoTResult.class, ip, port, interval, timeout))
                .map(new ThrowingFunction<List<TDPIoTResult>, Map<String, TDPIoTDevice>>() {
                    @Override
                    public Map<String, TDPIoTDevice> apply(List<TDPIoTResult> lst) {
                        return toDeviceMap(lst, dts);
                    }
                });
    }

    /**
     * 释放资源。
     */
    public void dispose() {
        // After this call the CompositeDisposable stays disposed; RxJava disposes anything added
        // later at once, so discoveries started afterwards are cancelled as soon as they are
        // subscribed.
        disposables.dispose();
    }

    /**
     * 获取当前网络。
     */
    public Network getNetwork() {
        // Returns null until the first request has created a scanner.
        return networkScanner == null ? null : networkScanner.getNetwork();
    }

    // 发送异步请求，收集所有响应结果
    private Observable sendRequest(UdpRequest request) {
        // Each request gets its own scanner, and the field then points to it.
        networkScanner = new NetworkScanner(application, true);
        // A one-element array lets the two anonymous callbacks share the handle: doOnSubscribe
        // writes it and doFinally reads it.
        final Disposable[] subscription = new Disposable[1];
        // The raw Observable lets each caller treat the elements as lists of the result class
        // given to its UdpRequest.
        return networkScanner.discover(request)
                .defaultIfEmpty(new ArrayList<Object>())
                .onErrorReturnItem(new ArrayList<Object>())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    public void onSubscribe(Disposable disposable) {
                        subscription[0] = disposable;
                        disposables.add(disposable);
                    }

                    @Override
                    public void accept(Disposable disposable) {
                        onSubscribe(disposable);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // delete removes the handle without disposing it. This runs on completion,
                        // on error, or when downstream cancels, as take(1) does.
                        disposables.delete(subscription[0]);
                    }
                });
    }

    // 从 UDP 响应结果构造 TDPIoTDevice
    private TDPIoTDevice createIoTDevice(CommonTDPResult result) {
        // The Kasa branch guards against fromType returning null; the two matcher calls receive
        // the value unchecked.
        EnumDeviceType deviceType = EnumDeviceType.fromType(result.getDeviceType());
        // Cameras, doorbells and hubs with a matching model are built as camera devices so their
        // encrypted info is decrypted; Kasa types become TDPKasaDevice; anything else becomes a
        // plain TDPIoTDevice.
        if (DeviceTypeMatchersKt.isTapoCameraOrDoorbell(deviceType)
                || DeviceTypeMatchersKt.isHubWithModel(deviceType, result.getDeviceModel())) {
            return createCameraDeviceFromCommon(result);
        } else if (deviceType != null && deviceType.isKasa()) {
            return new TDPKasaDevice(result);
        } else {
            return new TDPIoTDevice(result);
        }
    }

    // 从摄像头 UDP 响应构造 TDPCameraDevice
    private TDPCameraDevice createCameraDevice(TDPCameraResult result) {
        TDPCameraDevice d = new TDPCameraDevice();
        d.setDeviceName(result.getDeviceName());
        d.setFirmwareVer(result.getFirmwareVer());
        d.setHardwareVer(result.getHardwareVer());
        d.setIp(result.getIp());
        // The MAC is normalized before storing, so devices built from either reply type store the
        // MAC in the same normalized form.
        d.setMac(MacAddressUtils.normalizeMacAddress(result.getMac()));
        d.setDeviceModel(result.getDeviceModel());
        d.setResetWiFi(result.isResetWiFi());
        d.setSupportIoTCloud(result.isSupportIoTCloud());
        d.setDeviceType(result.getDeviceType());
        d.setTpap(result.getTpap());
        // A reply with no encrypted info is returned without the decrypted fields.
        if (result.getEncryptedInfo() != null) {
            decryptAndFill(d, result.getEncryptedInfo().getKey(), result.getEncryptedInfo().getData());
        }
        return d;
    }

    // 从通用 UDP 响应构造 TDPCameraDevice
    private TDPCameraDevice createCameraDeviceFromCommon(CommonTDPResult result) {
        // Copies the same fields as createCameraDevice but from the common reply type; keep the
        // two methods in step when fields are added.
        TDPCameraDevice d = new TDPCameraDevice();
        d.setDeviceName(result.getDeviceName());
        d.setFirmwareVer(result.getFirmwareVer());
        d.setHardwareVer(result.getHardwareVer());
        d.setIp(result.getIp());
        d.setMac(MacAddressUtils.normalizeMacAddress(result.getMac()));
        d.setDeviceModel(result.getDeviceModel());
        d.setResetWiFi(result.isResetWiFi());
        d.setSupportIoTCloud(result.isSupportIoTCloud());
        d.setDeviceType(result.getDeviceType());
        d.setTpap(result.getTpap());
        if (result.getEncryptedInfo() != null) {
            decryptAndFill(d, result.getEncryptedInfo().getKey(), result.getEncryptedInfo().getData());
        }
        return d;
    }

    // 解密摄像头加密响应并填充设备字段
    private void decryptAndFill(TDPCameraDevice device, String key, String dataStr) {
        byte[] data;
        try {
            // The reply key is Base64 text of a blob that RsaKeyHolder decrypts; its public key
            // PEM is what the discovery request sent out.
            byte[] key64 = Base64.decode(key, Base64.NO_WRAP);
            byte[] key_aes = RsaKeyHolder.getInstance().decrypt(key64);
            data = Base64.decode(dataStr, Base64.NO_WRAP);
            //decrypt
            byte[] aesKey = Arrays.copyOfRange(key_aes, 0, 16);
            byte[] aesIv = Arrays.copyOfRange(key_aes, 16, 32);
            aesCipher.init(aesKey, aesIv);
            // Fixed 4096-byte output buffer; decrypt_len marks how much of it holds plaintext.
            byte[] decrypt = new byte[4096];
            int decrypt_len = aesCipher.decrypt(data, decrypt, data.length);
            String decrypt_data = new String(decrypt, 0, decrypt_len);
            TDPCameraEncryptResult encryptResult = GsonUtils.fromJsonClass(decrypt_data, TDPCameraEncryptResult.class);
            device.setConnectSsid(encryptResult.getConnectSsid());
            device.setConnectType(encryptResult.getConnectType());
            device.setDeviceId(encryptResult.getDeviceId());
            // The MD5 hex of the decrypted device ID becomes the key that the discover methods use
            // in their maps.
            device.setDeviceIdMd5(Codec.md5Hex(encryptResult.getDeviceId()));
            device.setHttpPort(encryptResult.getHttpPort());
            device.setLastAlarmTime(encryptResult.getLastAlarmTime());
            device.setLastAlarmType(encryptResult.getLastAlarmType());
            device.setOwner(encryptResult.getOwner());
            device.setSdStatus(encryptResult.getSdStatus());
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按设备类型过滤（用于 IoT 设备发现）
    private List<CommonTDPResult> filterByDeviceType(List<CommonTDPResult> rs, List<String> filter) {
        List<CommonTDPResult> rst = new ArrayList<>();
        for (CommonTDPResult result : rs) {
            // Matching is exact string equality against the filter list.
            if (filter.contains(result.getDeviceType())) {
                rst.add(result);
            }
        }
        return rst;
    }

    // 过滤摄像头/门铃响应
    private List<TDPCameraResult> filterCameras(List<TDPCameraResult> rs) {
        List<TDPCameraResult> rst = new ArrayList<>();
        for (TDPCameraResult result : rs) {
            // Uses the string-based matchers because these replies carry the raw type string, not
            // an EnumDeviceType.
            if (DeviceTypeMatchersKt.isTapoCameraOrDoorbellType(result.getDeviceType())
                    || DeviceTypeMatchersKt.isHubWithModelType(result.getDeviceType(), result.getDeviceModel())) {
                rst.add(result);
            }
        }
        return rst;
    }

    // 将响应结果转换为以 MD5 为 key 的设备 Map
    private Map<String, TDPIoTDevice> toDeviceMap(List<TDPIoTResult> lst, List<String> dts) {
        Map<String, TDPIoTDevice> hs = new HashMap<>();
        for (TDPIoTResult result : lst) {
            String deviceIdMd5 = result.getDeviceIdMd5();
            // Skips replies with a null or empty MD5 or a type outside dts; a later duplicate MD5
            // replaces the earlier device.
            if (deviceIdMd5 != null && !deviceIdMd5.isEmpty() && dts.contains(result.getDeviceType())) {
                TDPIoTDevice device = new TDPIoTDevice(result);
                hs.put(deviceIdMd5, device);
            }
        }
        return hs;
    }

    // 构建摄像头发现 UDP 请求
    private UdpRequest buildCameraDiscoverRequest(int port, int interval, int timeout) {
        // Broadcasts to the default TDP server address and parses replies as TDPCameraResult.
        UdpRequest request = new UdpRequest((byte) 2, TDPCameraResult.class, TDPDefine.TDP_BROADCAST_DEFAULT_SERVER_IP, port, interval, timeout);
        try {
            // The payload is JSON holding the public key PEM that devices use for their encrypted
            // info. If send throws IOException the error is only logged, and the request is still
            // returned to the scanner.
            request.send(GsonUtils.toJson2(new TDPCameraDiscoverRequest(RsaKeyHolder.getInstance().getPublicKeyPem())));
        } catch (IOException exp) {
            AppLog.logVerboseTagged(this.getClass().toString(), exp.toString());
        }
        return request;
    }

    // 构建 IoT 设备广播发现 UDP 请求
    private UdpRequest buildIoTDiscoverRequest(int port, int interval, int timeout) {
        // Same payload and address as the camera request, but replies are parsed as
        // CommonTDPResult, which may describe any device type.
        UdpRequest request = new UdpRequest((byte) 2, CommonTDPResult.class, TDPDefine.TDP_BROADCAST_DEFAULT_SERVER_IP, port, interval, timeout);
        try {
            request.send(GsonUtils.toJson2(new TDPCameraDiscoverRequest(RsaKeyHolder.getInstance().getPublicKeyPem())));
        } catch (IOException exp) {
            AppLog.logVerboseTagged(this.getClass().toString(), exp.toString());
        }
        return request;
    }

    /**
     * Always returns the same instance, created on the first call.
     */
    public static TdpNetworkService getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Holder idiom: the JVM creates the instance when this class is first initialised, on the
     * first get, and that initialisation is thread-safe. The class is abstract, so it cannot
     * itself be instantiated.
     */
    private abstract static class InstanceHolder {

        private static final TdpNetworkService instance =
                new TdpNetworkService();

        static TdpNetworkService get() {
            return instance;
        }
    }

    /**
     * Private, so the holder creates the only instance.
     */
    private TdpNetworkService() {
        //empty
    }
}
