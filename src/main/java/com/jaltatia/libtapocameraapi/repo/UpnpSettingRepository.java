/*
 * Turns UPnP on or off on a camera and mirrors the chosen state in enabledState. After a
 * successful change it asks the shared CommonCameraRepository to refresh device info.
 * setEnabledState also writes enabledState directly. A failed request posts the inverse of the
 * requested value back into enabledState.
 */
package com.jaltatia.libtapocameraapi.repo;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.UpnpInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;


import app.camera.retry.ResponseTransformers;

public class UpnpSettingRepository extends CameraSettingRepository {
    CommonCameraRepository commonCameraRepository;
    private MutableLiveData enabledState = new MutableLiveData();

    public UpnpSettingRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
        if (deviceContext != null) {
            // The shared repository is looked up by getDeviceIdMD5(). With a null context it stays
            // null, and a successful change then skips the refresh.
            this.commonCameraRepository = (CommonCameraRepository) RepositoryLookup.forCameraDeviceId(deviceContext.getDeviceIdMD5(), CommonCameraRepository.class);
        }
    }

    private void revertEnabledState(boolean enabled, Throwable throwable) {
        this.enabledState.postValue(Boolean.valueOf(!enabled));
    }

    public MutableLiveData getEnabledState() {
        return this.enabledState;
    }

    public Observable<Boolean> setUpnpEnabled(final boolean enabled) {
        UpnpInfo upnpInfo;
        if (enabled) {
            // Both states send "auto" as the second field; only the first field differs.
            upnpInfo = new UpnpInfo("on", "auto");
        } else {
            upnpInfo = new UpnpInfo("off", "auto");
        }
        return resolveClient().setUpnpInfo(upnpInfo).doOnError(new ThrowingConsumer<Throwable>() {
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        }).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new ThrowingConsumer<Boolean>() {
            public void accept(Boolean result) {
                UpnpSettingRepository.this.enabledState.postValue(Boolean.valueOf(enabled));
                if (UpnpSettingRepository.this.commonCameraRepository != null) {
                    // The refresh is started with no observer for its result or errors.
                    UpnpSettingRepository.this.commonCameraRepository.refreshDeviceInfo().subscribe();
                }
            }
        }).doOnError(new ThrowingConsumer<Throwable>() {
            public void accept(Throwable throwable) {
                // Posts the inverse of the request, which restores the earlier value only when
                // that value was the inverse.
                UpnpSettingRepository.this.revertEnabledState(enabled, throwable);
            }
        }).map(new ThrowingFunction<Boolean, Boolean>() {
            // Emits true whatever Boolean the transformer produced; failures arrive as onError.
            public Boolean apply(Boolean result) {
                return true;
            }
        });
    }

    public void setEnabledState(boolean enabled) {
        this.enabledState.postValue(Boolean.valueOf(enabled));
    }
}
