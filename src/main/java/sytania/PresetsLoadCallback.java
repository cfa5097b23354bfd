/*
 * Passes a loaded preset list to an RxJava emitter and completes it. A load failure is logged and
 * then passed on as the stream's error.
 */
package sytania;

import concurrent.LightStateCallback;

import com.jaltatia.hellotp.util.AppLog;

import java.util.List;

import io.reactivex.ObservableEmitter;

class PresetsLoadCallback implements LightStateCallback<List> {

    private final KasaCommonProvider provider;
    private final ObservableEmitter<List> emitter;

    PresetsLoadCallback(KasaCommonProvider provider, ObservableEmitter<List> emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    /**
     * The list is emitted as received, whether empty or not, and then the stream ends.
     */
    @Override
    public void onSuccess(List presets) {
        emitter.onNext(presets);
        emitter.onComplete();
    }

    /**
     * The warning carries only a fixed message; the throwable itself goes to subscribers.
     */
    @Override
    public void onFailure(Throwable t) {
        AppLog.warn("KasaCommonProvider", "loadPresets error");
        emitter.onError(t);
    }
}
