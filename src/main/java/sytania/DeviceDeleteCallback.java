package sytania;

import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory;
import com.midetec.iot.IOTResponse;

import app.rx.s_2;

/**
 * Converts a delete result into one boolean item; it never emits an error.
 */
class DeviceDeleteCallback implements DeviceDeleterFactory.DeleteCallback {

    private final KasaCommonProvider provider;
    private final s_2<Boolean> emitter;

    DeviceDeleteCallback(KasaCommonProvider provider, s_2<Boolean> emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        emitter.onNext(true);
        emitter.onComplete();
    }

    @Override
    public void onError(IOTResponse iotResponse, Object tag) {
        emitter.onNext(false);
        emitter.onComplete();
    }
}
