/*
 * Caches a battery camera's clip settings fetched from or sent to the HubCameraService. A fetch
 * stores the returned config and passes it on. A save stores the config that was sent once the
 * request stream emits. Both run the request on an IO thread and observe on the main thread, so
 * the cache is written there.
 */
package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.ClipsConfig;

import io.reactivex.Completable;
import io.reactivex.Observable;

import app.device.request2.HubCameraService;

import app.camera.retry.ResponseTransformers;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class BatteryClipsSettingRepository extends CameraRepository {
    /**
     * Starts as a default-constructed ClipsConfig and is replaced, not modified, by each fetch or
     * save.
     */
    private ClipsConfig clipsConfig = new ClipsConfig();

    public BatteryClipsSettingRepository(TPCameraDeviceContext client) {
        super(client);
    }

    private HubCameraService getDeviceRequest() {
        return resolveClient().getHubCameraService();
    }

    private void onConfigFetched(ClipsConfig config) {
        BatteryClipsSettingRepository.this.setClipsConfig(config);
    }

    /**
     * The success flag is not read; saveClipsConfig maps every response to true.
     */
    private void onConfigSaved(ClipsConfig config, Boolean success) {
        BatteryClipsSettingRepository.this.setClipsConfig(config);
    }

    private void setClipsConfig(ClipsConfig config) {
        clipsConfig = config;
    }

    public Observable fetchClipsConfig() {
        return getDeviceRequest()
                .getClipsConfig()
                .compose(ResponseTransformers.<ClipsConfig>resultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(config -> onConfigFetched(config));
    }

    public Completable saveClipsConfig(ClipsConfig config) {
        // ignoreElements drops the mapped value, so callers see only completion or an error; the
        // cache is updated for each response before that.
        return getDeviceRequest()
                .setClipsConfig(config)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((resp) -> true)
                .doOnNext(success -> onConfigSaved(config, success))
                .ignoreElements();
    }
}
