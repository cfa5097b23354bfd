/*
 * Wraps the blocking UDP discovery in RxJava observables whose work runs on the io scheduler. Two
 * methods run one full discovery with no listener and emit the whole deduplicated list once. The
 * third streams each device as it is found and completes when discovery reports its end with a
 * null. Each subscription starts a fresh discovery with a new KasaUdpDiscovery, and the enum
 * instance itself keeps no state.
 */
package com.jaltatia.libkasanetwork.kasaudp;

import android.util.Log;

import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.tpcommon.tpclient.tpap.TPTlsClient;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.logging2.AppLog;
import app.support.GsonUtils;
import app.support.LoadingTimeLog;

/**
 * Tool class, used to wrap KASAUDP broadcast discovery
 */

public enum KasaUDPHelper {
    INSTANCE;
    public static final String TAG = "KasaUDPHelper";

    /**
     * Runs the RE discovery path (isREDiscover true) and emits its single result list only after
     * the whole discovery has finished.
     */
    public Observable<List<DeviceContextImpl>> startKasaREUDPBroadcastOnce(int maxTick, int timeoutMilliseconds) {
        return Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(ignored -> Observable.just(new KasaUdpDiscovery(null).discoverDevicesWithFlag(maxTick, timeoutMilliseconds, true)));
    }

    /**
     * Each found device is emitted as a one-element list after its TLS session is updated, and the
     * null end marker completes the stream. The isREDiscover flag picks both the discovery path
     * and which loading-time counter is fed: it receives 1 per device and -1 at the end.
     */
    public Observable<List<DeviceContextImpl>> startKasaUDPBroadcastInTime(int maxTick, int timeoutMilliseconds, boolean isREDiscover) {
        return Observable.create((ObservableOnSubscribe<List<DeviceContextImpl>>) e -> {
            new KasaUdpDiscovery(new KasaUdpDiscovery.DiscoveryListener() {

                @Override
                public void onDeviceFound(DeviceContextImpl deviceContext) {
                    if (deviceContext != null) {
                        AppLog.logDebugTagged(TAG, "onDiscoverNewDevice:" + deviceContext.getDeviceAlias());
                        AppLog.logNotice(GsonUtils.toJsonSafe(deviceContext));
                        TPTlsClient.updateSession(deviceContext);
                        e.onNext(Collections.singletonList(deviceContext));
                        if (isREDiscover) {
                            LoadingTimeLog.logKasaUdpReceiveCost(1);
                        } else {
                            LoadingTimeLog.logKasaUdpCost(1);
                        }
                    } else {
                        // The discovery returns right after this null callback, so this run emits
                        // nothing after onComplete.
                        e.onComplete();
                        if (isREDiscover) {
                            LoadingTimeLog.logKasaUdpReceiveCost(-1);
                        } else {
                            LoadingTimeLog.logKasaUdpCost(-1);
                        }
                    }
                }
            }).discoverDevicesWithFlag(maxTick, timeoutMilliseconds, isREDiscover);
        }).subscribeOn(Schedulers.io()).doOnError(new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {
                Log.i(TAG, throwable.getMessage());
            }
        }).doFinally(new Action() {

            @Override
            public void run() {

            }
        });
    }

    /**
     * Broadcast search device
     *
     * @param maxTick number of broadcast rounds
     * @return list of {@link DeviceContextImpl}
     */
    public Observable<List<DeviceContextImpl>> startKasaUDPBroadcastOnce(int maxTick, int timeoutMilliseconds) {
        // Same as the RE variant but on the normal path, which also sends a second probe on port
        // 9998 each tick.
        return Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(ignored -> Observable.just(new KasaUdpDiscovery(null).discoverDevices(maxTick, timeoutMilliseconds)));
    }

}
