/*
 * Sends a resolution change to the camera and reports completion on the main thread.
 */
package com.jaltatia.libtapocameraapi.repo;

import io.reactivex.Observable;
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.ResolutionType;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class ResolutionRepository extends CameraRepository {
    public ResolutionRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    /**
     * No result transformer is applied, so any reply item becomes true and only a stream error
     * signals failure.
     */
    public Observable<?> setResolution(final ResolutionType resolution) {
        return resolveClient()
                .setResolution(resolution)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aBoolean -> true);
    }
}
