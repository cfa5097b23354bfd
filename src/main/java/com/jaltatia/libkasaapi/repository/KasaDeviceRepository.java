/*
 * Subclass that forwards requests through the inherited client, either with a callback or as
 * Observables whose subscription runs on the IO scheduler.
 */
package com.jaltatia.libkasaapi.repository;

import com.jaltatia.libkasaapi.base.KasaDeviceBaseRepository;
import com.jaltatia.libkasanetwork.bean.KasaDeviceContext;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Request;
import com.midetec.iotclient.CloudClient;

import io.reactivex.Observable;

import scheduling.IoScheduler;

public class KasaDeviceRepository extends KasaDeviceBaseRepository {
    public KasaDeviceRepository(KasaDeviceContext context) {
        super(context);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Callback form; no scheduler is applied here.
     */
    public void sendRequest(Request request, AndroidResponseHandler callback) {
        cache.sendRequest(request, callback);
    }

    /**
     * subscribeOn only moves the subscription work; downstream operators still run wherever
     * observeOn puts them.
     */
    public Observable<IOTResponse> fetchObservable(Request request) {
        return cache.postRequest(request).subscribeOn(IoScheduler.instance());
    }

    /**
     * Passes the caller's cloud client along with the request.
     */
    public Observable<IOTResponse> fetchWithClient(CloudClient client, Request request) {
        return cache.postCloudRequest(client, request).subscribeOn(IoScheduler.instance());
    }

    /**
     * Targets the device named by deviceId, which need not be this repository's own device.
     */
    public Observable<IOTResponse> fetchByDeviceId(String deviceId, Request request) {
        return cache.postRequestToDevice(deviceId, request).subscribeOn(IoScheduler.instance());
    }
}
