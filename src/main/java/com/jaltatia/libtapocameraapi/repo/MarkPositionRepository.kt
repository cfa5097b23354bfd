/*
 * Wraps the camera client's preset-position calls (list, go to, mark, remove) as RxJava
 * Observables that subscribe on the io scheduler. Each call unwraps the raw response through
 * ResponseTransformers before anything else sees it. Failures go through handleError, which posts
 * camera errors to a private LiveData while the error still reaches the subscriber. Only listing
 * writes shared state, by posting the parsed list to positions.
 */
package com.jaltatia.libtapocameraapi.repo

import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.CloudTerracePoint
import com.jaltatia.libtapocameranetwork.model.CloudTerraceResetInfo
import com.jaltatia.libtapocameranetwork.model.MarkPositionConfirmInfo
import com.jaltatia.libtapocameranetwork.model.MarkedPositionInfo
import com.jaltatia.libtapocameranetwork.model.MarkedPositionListInfo
import com.jaltatia.libtapocameranetwork.net.CameraException
import event.Event
import io.reactivex.Observable
import app.camera.retry.ResponseTransformers
import java.util.ArrayList

class MarkPositionRepository(context: TPCameraDeviceContext) :
    CameraRepository(context) {

    private val mCameraContext = context

    /**
     * Written with postValue from the io thread, so observers get the last list loaded by
     * getMarkedPosition on the main thread, some time after the emission.
     */
    val positions = MutableLiveData<ArrayList<MarkedPositionInfo>>()

    private val _errors = MutableLiveData<Event<Throwable>>()

    /**
     * parseData runs on the io scheduler after the result transformer has unwrapped the response,
     * so it must not touch main-thread-only state.
     */
    fun getMarkedPosition(parseData: (MarkedPositionListInfo) -> ArrayList<MarkedPositionInfo>): Observable<ArrayList<MarkedPositionInfo>> =
        resolveClient()
            .loadMarkedPositions()
            .compose(ResponseTransformers.resultTransformer<MarkedPositionListInfo>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(parseData)
            .doOnNext { data ->
                positions.postValue(data)
            }
            .doOnError(::handleError)

    fun gotoPosition(id: Int): Observable<*> {
        return resolveClient()
            .gotoPosition(id)
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnError(::handleError)
            .map {
                // The response payload is dropped, so subscribers only learn that the call
                // succeeded; errors still pass through because doOnError sits before map.
                true
            }
    }

    fun markPosition(info: CloudTerracePoint): Observable<MarkPositionConfirmInfo> =
        resolveClient()
            .markPosition(info)
            .compose(ResponseTransformers.resultTransformer<MarkPositionConfirmInfo>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnError(::handleError)

    fun removePosition(info: CloudTerraceResetInfo): Observable<*> =
        resolveClient()
            .removePosition(info)
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnError(::handleError)
            .map {
                true
            }

    /**
     * Errors that are not CameraException are not recorded here, but every error still reaches the
     * subscriber.
     */
    private fun handleError(error: Throwable) {
        if (error is CameraException) {
            _errors.postValue(Event(error))
        }
    }
}
