/*
 * Completes a Boolean stream for a preset light-state command: true on any successful reply, or
 * the failure as an error.
 */
package sytania;

import com.midetec.iot.IOTResponse;

import io.reactivex.ObservableEmitter;

class LightStateCallback implements concurrent.LightStateCallback<IOTResponse> {

    private final KasaCommonProvider provider;
    private final ObservableEmitter<Boolean> emitter;

    LightStateCallback(KasaCommonProvider provider, ObservableEmitter<Boolean> emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    /**
     * The reply's content is not inspected; any success counts as true.
     */
    @Override
    public void onSuccess(IOTResponse iotResponse) {
        emitter.onNext(true);
        emitter.onComplete();
    }

    @Override
    public void onFailure(Throwable t) {
        emitter.onError(t);
    }
}
