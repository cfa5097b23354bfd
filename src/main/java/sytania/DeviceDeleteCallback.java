/*
 * Turns a device deleter's callbacks into a single Boolean on an RxJava emitter. Success emits
 * true and failure emits false, and each ends the stream. This means deleteDevice subscribers get
 * an answer instead of an error.
 */
package sytania;

import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory;
import com.midetec.iot.IOTResponse;

import io.reactivex.ObservableEmitter;

class DeviceDeleteCallback implements DeviceDeleterFactory.DeleteCallback {

    private final KasaCommonProvider provider;
    private final ObservableEmitter<Boolean> emitter;

    DeviceDeleteCallback(KasaCommonProvider provider, ObservableEmitter<Boolean> emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    /**
     * Nothing is emitted when the delete starts, only when it ends.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        emitter.onNext(true);
        emitter.onComplete();
    }

    /**
     * Errors are reported as false followed by completion, not through onError, so the response
     * and tag are dropped.
     */
    @Override
    public void onError(IOTResponse iotResponse, Object tag) {
        emitter.onNext(false);
        emitter.onComplete();
    }
}
