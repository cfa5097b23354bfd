/*
 * Keeps the latest NorlaVio authorization status, the other-app thing names and the other-brand
 * things as LiveData fed by cloud calls. Each public load method waits for a token from
 * getSchedulerObservable, calls NorlaVioApi on the io scheduler, and posts the result in a
 * doOnNext or doOnComplete step. The LiveData therefore changes only while a caller subscribes to
 * the returned Observable. Values are posted with postValue, which may be called off the main
 * thread.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.api.NorlaVioApi;
import com.jaltatia.iot.cloud.bean.norlavio.result.NorlaVioResult;
import com.jaltatia.iot.cloud.bean.norlavio.result.NorlaVioStatusResult;
import com.jaltatia.iot.cloud.bean.norlavio.result.OtherAppThingsResult;
import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;

import cloud.CloudContext;
import app.util2.Codec;
import app.logging2.AppLog;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NorlaVioRepository extends AbstractIoTCloudRepository {
    private final NorlaVioApi norlaVioApi;
    /**
     * Holds NorlaVioStatusResult values: status 1 with the server timestamp after a request,
     * status 0 after a cancel, or the server's own status after a refresh.
     */
    private final MutableLiveData authStatusLiveData = new MutableLiveData<>();
    private final MutableLiveData otherBrandThingsLiveData = new MutableLiveData<>();
    /**
     * Holds md5Hex hashes of thing names, never the raw names; DeviceShareRepository uses the same
     * hash to look up local devices.
     */
    private final MutableLiveData<List<String>> otherAppThingsLiveData = new MutableLiveData<>();

    public NorlaVioRepository(CloudContext actionCallback) {
        super(actionCallback);
        norlaVioApi = actionCallback.getApiFactory().create(NorlaVioApi.class);
    }

    public Observable requestNorlaVio() {
        return getSchedulerObservable().flatMap(token -> startNorlaVio((String) token)).doOnNext(given -> postNorlaVioStatus((NorlaVioResult) given));
    }

    private ObservableSource startNorlaVio(String token) {
        return norlaVioApi.norlaVio(token).subscribeOn(Schedulers.io());
    }

    /**
     * Status 1 is posted for every request result, with the timestamp taken from that result.
     */
    private void postNorlaVioStatus(NorlaVioResult norlaVioResult) {
        NorlaVioStatusResult norlaVioStatusResult = new NorlaVioStatusResult(1, norlaVioResult.getTimestamp());
        authStatusLiveData.postValue(norlaVioStatusResult);
    }

    public Observable cancelNorlaVio() {
        // Status 0 is posted only when the cancel stream completes; an error posts nothing.
        return getSchedulerObservable().flatMap(token -> cancelNorlaVioRequest((String) token)).doOnComplete(this::postDefaultStatus);
    }

    private ObservableSource cancelNorlaVioRequest(String token) {
        return norlaVioApi.cancelNorlaVio(token).subscribeOn(Schedulers.io());
    }

    private void postDefaultStatus() {
        authStatusLiveData.postValue(new NorlaVioStatusResult(0));
    }

    public Observable refreshNorlaVioStatus() {
        // Posts each status result from the server unchanged.
        return getSchedulerObservable().flatMap(token -> fetchNorlaVioStatus((String) token)).doOnNext(authStatusLiveData::postValue);
    }

    private ObservableSource fetchNorlaVioStatus(String token) {
        return norlaVioApi.getNorlaVioStatus(token).subscribeOn(Schedulers.io());
    }

    public LiveData getAuthStatusLiveData() {
        return authStatusLiveData;
    }

    public Observable loadOtherAppThings() {
        // Errors are logged with the throwable's message and then still passed to the subscriber,
        // since doOnError does not consume them.
        return getSchedulerObservable().flatMap(token -> fetchOtherAppThings((String) token)).doOnNext(given -> postOtherAppThings((OtherAppThingsResult) given))
                .doOnError(throwable -> AppLog.logErrorWithThrowable("NorlaVioRepository", (Throwable) throwable, "getOtherAppThingsList error msg: " + (throwable == null ? "" : ((Throwable) throwable).getMessage())));
    }

    private ObservableSource fetchOtherAppThings(String token) {
        return norlaVioApi.getOtherAppThings(token).subscribeOn(Schedulers.io());
    }

    private void postOtherAppThings(OtherAppThingsResult otherAppThingsResult) {
        List<String> otherAppThingsList = otherAppThingsResult.getThingNames();
        // A null or empty name list still posts an empty list, so observers learn there are none
        // instead of keeping the previous value.
        if (otherAppThingsList == null || otherAppThingsList.isEmpty()) {
            AppLog.logVerboseTagged("NorlaVioRepository", "getOtherAppThingsList is empty ");
            otherAppThingsLiveData.postValue(new ArrayList<>());
            return;
        }
        List<String> encryptedAppThings = new ArrayList<>();
        // Hashes each name in turn, so the posted list has the same size and order as the server
        // list.
        for (String deviceId : otherAppThingsList) {
            encryptedAppThings.add(Codec.md5Hex(deviceId));
        }
        otherAppThingsLiveData.postValue(encryptedAppThings);
    }

    public LiveData<List<String>> getOtherAppThingsLiveData() {
        return otherAppThingsLiveData;
    }

    public LiveData getOtherBrandThingsLiveData() {
        return otherBrandThingsLiveData;
    }

    public Observable loadOtherBrandThings() {
        return getSchedulerObservable().flatMap(token -> fetchOtherBrandThings((String) token)).doOnNext(given -> postOtherBrandThings((PageListResult) given))
                .doOnError(throwable -> AppLog.logErrorWithThrowable("NorlaVioRepository", (Throwable) throwable, "getOtherBrandThings error msg: " + (throwable == null ? "" : ((Throwable) throwable).getMessage())));
    }

    private ObservableSource fetchOtherBrandThings(String token) {
        // Only one request is made, with the arguments 0 and 500, and just the data of that single
        // result is posted.
        return norlaVioApi.getOtherBrandThings(token, 0, 500).subscribeOn(Schedulers.io());
    }

    private void postOtherBrandThings(PageListResult pageListResult) {
        otherBrandThingsLiveData.postValue(pageListResult.getData());
    }
}
