/*
 * Keeps an Ldc switch and a camera diagnose run in step with three LiveData fields, using Rx calls
 * on the client from resolveClient(). Reads map device strings to booleans and post them. Writes
 * post the requested Ldc value, its opposite, or a cleared running flag. Starting a diagnose reads
 * the system info, turns diagnose mode on (off first if it already was), waits one second and then
 * calls checkDiagnoseRunning with passive set, which raises diagnoseDone once the device reports
 * it is not running. fetchDiagnoseReport returns the report body as text.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.DiagnoseStatus;
import com.jaltatia.libtapocameranetwork.model.ImageFlip;
import com.jaltatia.libtapocameranetwork.model.SystemInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import app.camera.retry.ResponseTransformers;
import app.functional.ThrowingFunction;

import io.reactivex.schedulers.Schedulers;

/**
 * Ldc and diagnose switch repository.
 */
public class LdcDianoseSettingRepository extends CameraRepository {
    /**
     * Posted by loadLdcState and setLdcMode; true means the device reported or accepted the on
     * state.
     */
    private MutableLiveData<Boolean> ldcEnabled = new MutableLiveData<>();

    /**
     * True only while diagnose mode is on and the status is running; resetRunning clears it after
     * disabling or a failed start.
     */
    private MutableLiveData<Boolean> running = new MutableLiveData<>();

    /**
     * Only ever posted true, by checkDiagnoseRunning in passive mode; nothing here resets it.
     */
    private MutableLiveData<Boolean> diagnoseDone = new MutableLiveData<>();

    public LdcDianoseSettingRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    public MutableLiveData<Boolean> getRunningLiveData() {
        return running;
    }

    public MutableLiveData<Boolean> getLdcEnabledLiveData() {
        return ldcEnabled;
    }

    public MutableLiveData<Boolean> getDiagnoseDoneLiveData() {
        return diagnoseDone;
    }

    /**
     * combineLatest emits only after both the system info and the diagnose status have emitted.
     * Example: mode "on" with status "running" gives true; mode "off", or any other status, gives
     * false. The result is posted to running, and with passive set a false result also posts true
     * to diagnoseDone.
     */
    public Observable checkDiagnoseRunning(boolean passive) {
        final Observable systemInfoObs = resolveClient().getSystemInfo()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(systemInfo -> "on".equals(((SystemInfo) systemInfo).getDiagnoseMode()))
                .doOnError(throwable -> ((Throwable) throwable).printStackTrace());
        final Observable diagnoseStatusObs = resolveClient().getDiagnoseStatus()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io());
        return Observable.combineLatest(systemInfoObs, diagnoseStatusObs, (active, diagnoseStatus) ->
                active != null && (Boolean) active && diagnoseStatus != null
                        && TextUtils.equals(((DiagnoseStatus) diagnoseStatus).getStatus(), "running")
        ).doOnNext(result -> updateRunning((Boolean) result)).doOnNext(running -> {
            // The null check guards the unboxing; a true result (still running) leaves
            // diagnoseDone untouched.
            if (passive && running != null && !((Boolean) running)) {
                getDiagnoseDoneLiveData().postValue(true);
            }
        }).doOnError(throwable -> ((Throwable) throwable).printStackTrace());
    }

    /**
     * postValue allows the call from the io thread; LiveData delivers on the main thread and keeps
     * only the last of several quick posts.
     */
    private void updateRunning(Boolean result) {
        running.postValue(result);
    }

    /**
     * Emits true when the image flip settings report the Ldc field as "on"; any other value or
     * null gives false. The same value is posted to ldcEnabled.
     */
    public Observable loadLdcState() {
        return resolveClient().getImageFlip()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(imageFlip -> "on".equals(((ImageFlip) imageFlip).getLdc()))
                .doOnNext(result -> setLdcEnabled((Boolean) result))
                .doOnError(throwable -> ((Throwable) throwable).printStackTrace());
    }

    private void setLdcEnabled(Boolean ldcEnabled) {
        this.ldcEnabled.postValue(ldcEnabled);
    }

    /**
     * The disable path turns diagnose mode off and completes with true either way: success maps to
     * true, and onErrorReturn turns a failure into true as well, clearing running in both cases.
     * The enable path starts or restarts the mode through requestDiagnose, then after a one second
     * delay checks the state in passive mode; a failure there clears running and still reaches the
     * subscriber.
     */
    public Observable toggleDiagnose(boolean enable) {
        if (!enable) {
            return resolveClient().setDiagnoseMode(false)
                    .doOnError(throwable -> ((Throwable) throwable).printStackTrace())
                    .compose(ResponseTransformers.booleanResultTransformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(result -> resetRunning((Boolean) result))
                    .doOnError(throwable -> ignoreError((Throwable) throwable))
                    .map(result -> true)
                    .onErrorReturn(throwable -> {
                        resetRunning(true);
                        return true;
                    });
        }
        return resolveClient().getSystemInfo()
                .compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io())
                .flatMap(systemInfo -> requestDiagnose(TextUtils.equals(((SystemInfo) systemInfo).getDiagnoseMode(), "on")))
                .flatMap(diagnoseOn -> checkDiagnoseRunning(true).delaySubscription(1, TimeUnit.SECONDS))
                .doOnError(throwable -> resetRunning(true));
    }

    /**
     * Posts false whatever result holds, so callers use it only to clear the running flag.
     */
    private void resetRunning(Boolean result) {
        running.postValue(false);
    }

    /**
     * Does nothing; the error continues down the chain to onErrorReturn.
     */
    private void ignoreError(Throwable throwable) {
    }

    /**
     * diagnoseOn is the device's current mode. When it is already on, the mode is switched off and
     * the on request is sent only after the off request emits, so the run restarts; otherwise a
     * single on request is sent.
     */
    private Observable requestDiagnose(boolean diagnoseOn) {
        if (diagnoseOn) {
            return resolveClient().setDiagnoseMode(false)
                    .compose(ResponseTransformers.booleanResultTransformer())
                    .subscribeOn(Schedulers.io())
                    .flatMap(closeResult -> resolveClient().setDiagnoseMode(true)
                            .compose(ResponseTransformers.booleanResultTransformer())
                            .subscribeOn(Schedulers.io())
                            .doOnError(throwable -> ((Throwable) throwable).printStackTrace()))
                    .doOnError(throwable -> ((Throwable) throwable).printStackTrace());
        } else {
            return resolveClient().setDiagnoseMode(true)
                    .compose(ResponseTransformers.booleanResultTransformer())
                    .subscribeOn(Schedulers.io())
                    .doOnError(throwable -> ((Throwable) throwable).printStackTrace());
        }
    }

    /**
     * The raw body skips the result transformer; its bytes are read whole and emitted as one
     * String.
     */
    public Observable fetchDiagnoseReport() {
        return resolveClient().getDiagnoseReport()
                .subscribeOn(Schedulers.io())
                .flatMap((ThrowingFunction) responseBody -> {
                    try {
                        // Copies the stream in 1024-byte chunks until read returns -1. The finally
                        // block closes the body even when reading throws, and the exception then
                        // becomes an onError.
                        InputStream inputStream = ((ResponseBody) responseBody).byteStream();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            byteArrayOutputStream.write(buffer, 0, len);
                            byteArrayOutputStream.flush();
                        }
                        // toString() decodes the bytes with the platform default charset.
                        String filesString = byteArrayOutputStream.toString();
                        byteArrayOutputStream.close();
                        return Observable.just(filesString);
                    } finally {
                        ((ResponseBody) responseBody).close();
                    }
                })
                .doOnError(throwable -> ((Throwable) throwable).printStackTrace());
    }

    /**
     * The stored state follows the request: success posts on, and an error posts the opposite of
     * on, so a toggle in the UI flips back. The emitted value is mapped to true, and errors still
     * reach the subscriber.
     */
    public Observable setLdcMode(boolean on) {
        return resolveClient().setLdc(on)
                .doOnError(throwable -> ((Throwable) throwable).printStackTrace())
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(resultOK -> setLdcEnabledFromRequest(on, (Boolean) resultOK))
                .doOnError(throwable -> setLdcDisabledOnError(on, (Throwable) throwable))
                .map(result -> true);
    }

    private void setLdcDisabledOnError(boolean on, Throwable throwable) {
        //set the LDC to opposite state
        ldcEnabled.postValue(!on);
    }

    private void setLdcEnabledFromRequest(boolean on, Boolean resultOK) {
        //set the ui to the set state
        ldcEnabled.postValue(on);
    }
}
