/*
 * Requests the live-view configuration for one camera component and hands back the unwrapped
 * result on the main thread.
 */
package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.camera.retry.ResponseTransformers;

public class LiveViewSettingRepository extends CameraRepository {
    /**
     * Taken from the device context at construction.
     */
    private final String deviceIdMd5;

    public LiveViewSettingRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
        this.deviceIdMd5 = deviceContext.getDeviceIdMD5();
    }

    /**
     * Sends a getLiveViewConfig request for component on the io thread; errors are printed and
     * still reach the subscriber.
     */
    public Observable setComponent(CameraComponent component) {
        return resolveClient().getLiveViewConfig(component)
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnError(throwable -> ((Throwable) throwable).printStackTrace())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
