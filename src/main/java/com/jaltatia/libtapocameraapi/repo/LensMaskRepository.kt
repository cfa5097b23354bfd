/*
 * Keeps a camera's lens-mask on/off state in LiveData and wraps device reads and writes in RxJava
 * observables. The toggle methods turn a Boolean or null into "on" or "off", send it through
 * resolveClient() and post the sent state once the device accepts it. loadingState is raised on
 * subscribe and cleared when each toggle ends. loadConfig reuses the cached state unless forced or
 * still unset.
 */
package com.jaltatia.libtapocameraapi.repo

import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.LensMaskInfo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.camera.retry.ResponseTransformers

class LensMaskRepository(val cameraDeviceContext: TPCameraDeviceContext) : CameraRepository(cameraDeviceContext) {

    /**
     * Null until a load or post fills it; loadConfig then reads from the device, and the toggles
     * treat null like false.
     */
    val maskState = MutableLiveData<Boolean>()

    /**
     * Set only by the toggle methods, not by loadConfig.
     */
    val loadingState = MutableLiveData<Boolean>()

    private fun handleError(throwable: Throwable) {
        // Errors are ignored here.
    }

    fun alterMaskState(enable: Boolean?): Observable<Boolean> {
        val state = when (enable) {
            true -> {
                "on"
            }
            false -> {
                "off"
            }
            // A null request flips the cached state: true gives "off", while false or null gives
            // "on".
            null -> {
                if (maskState.value == true) "off" else "on"
            }
        }
        // On success, doOnNext posts the state that was sent to the device.
        return (resolveClient().setLensMask(LensMaskInfo(state)) as Observable<Any>)
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(Schedulers.io())
            .map { true }
            .doOnNext { maskState.postValue(state == "on") }
            .doOnError { handleError(it as Throwable) }
            .doOnSubscribe { loadingState.postValue(true) }
            .doFinally { loadingState.postValue(false) }
    }

    /**
     * Behaves like alterMaskState but sends through setLensMaskDeprecated.
     */
    fun alterMaskStateDeprecated(enable: Boolean?): Observable<Boolean> {
        val state = when (enable) {
            true -> {
                "on"
            }
            false -> {
                "off"
            }
            null -> {
                if (maskState.value == true) "off" else "on"
            }
        }
        // doFinally posts false on completion, error or disposal alike.
        return (resolveClient().setLensMaskDeprecated(LensMaskInfo(state)) as Observable<Any>)
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(Schedulers.io())
            .map { true }
            .doOnNext { maskState.postValue(state == "on") }
            .doOnError { handleError(it as Throwable) }
            .doOnSubscribe { loadingState.postValue(true) }
            .doFinally { loadingState.postValue(false) }
    }


    fun loadConfig(fromNetwork: Boolean): Observable<Boolean> {
        if (fromNetwork || maskState.value == null) {
            // The device reply counts as enabled only if it equals "on"; any other value posts
            // false.
            return (resolveClient().getLensMask() as Observable<Any>)
                .compose(ResponseTransformers.resultTransformer<LensMaskInfo>())
                .subscribeOn(Schedulers.io())
                .map { (it as LensMaskInfo).enabled == "on" }
                .doOnNext { (maskState.postValue(it as Boolean)) }
                .doOnError { handleError(it as Throwable) }
        }
        return Observable.just(maskState.value)
    }

    fun setMaskState(isLenMask: Boolean) {
        // postValue is applied later on the main thread, so reading maskState.value right after
        // may still return the old value.
        maskState.postValue(isLenMask)
    }

    companion object
}
