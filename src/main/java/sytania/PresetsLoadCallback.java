package sytania;

import callback.ResultCallback;

import com.jaltatia.hellotp.util.AppLog;

import java.util.List;

import app.rx.s_2;

/**
 * Passes a preset list load to the emitter as one item, or as an error.
 */
class PresetsLoadCallback implements ResultCallback<List> {

    private final KasaCommonProvider provider;
    private final s_2<List> emitter;

    PresetsLoadCallback(KasaCommonProvider provider, s_2<List> emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(List presets) {
        emitter.onNext(presets);
        emitter.onComplete();
    }

    @Override
    public void onFailure(Throwable t) {
        AppLog.warn("KasaCommonProvider", "loadPresets error");
        emitter.onError(t);
    }
}
