package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.CameraInfo;

import app.camera.retry.ResponseTransformers;
import camera.api.CameraApiBase;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Camera-wide requests shared by the settings screens: reads the camera's component list and keeps it on the device.
 */
public class CommonCameraRepository extends CameraRepository {

    public CommonCameraRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    public Observable<CameraComponent> getCameraComponent() {
        return resolveClient().getCameraApi(null).flatMap(CameraApiBase::getCameraComponent)
                .compose(ResponseTransformers.<CameraComponent>resultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(component -> {
                    ALCameraDevice cameraDevice = ((TPCameraDeviceContext) mThingContext).getCameraDevice();
                    if (cameraDevice != null) {
                        cameraDevice.setCameraComponent((CameraComponent) component);
                    }
                });
    }

    /**
     * Keeps the given component on the device, as a read of the component list does; the hardware
     * version is the one the caller read from that device.
     */
    public void updateCameraComponent(String hardwareVersion, CameraComponent component) {
        ALCameraDevice cameraDevice = ((TPCameraDeviceContext) mThingContext).getCameraDevice();
        if (cameraDevice != null) {
            cameraDevice.setCameraComponent(component);
        }
    }

    /**
     * Reads the camera's basic info again and keeps it on the device; emits true once it is kept.
     */
    public Observable<Boolean> refreshDeviceInfo() {
        return resolveClient().getCameraInfoObservable()
                .compose(ResponseTransformers.<CameraInfo>resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(info -> {
                    ALCameraDevice cameraDevice = ((TPCameraDeviceContext) mThingContext).getCameraDevice();
                    if (cameraDevice != null && ((CameraInfo) info).getBasicInfo() != null) {
                        cameraDevice.setBasicInfo(((CameraInfo) info).getBasicInfo());
                    }
                    return Boolean.TRUE;
                });
    }
}
