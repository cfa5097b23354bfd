/*
 * Sends pan and tilt commands to a camera: correct, cruise, stop cruising, move to a position,
 * move in a direction and stop moving. Each method gets the network client from resolveClient,
 * passes the response through ResponseTransformers.booleanResultTransformer, subscribes on the
 * RxJava IO scheduler and maps the result to true. The class keeps no state between calls, so the
 * methods can be called in any order.
 */
package com.jaltatia.libtapocameraapi.repo

import app.camera.retry.ResponseTransformers
import io.reactivex.Observable
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.CloudTerraceMoveInfo
import io.reactivex.schedulers.Schedulers

internal class CloudTerraceMoveRepository (
        deviceContext: TPCameraDeviceContext
) : CameraRepository(deviceContext) {

    fun correct(): Observable<Boolean> {
        // Because map turns every item that passes the transformer into true, an Observable from
        // this class never emits false. A failed request reaches the subscriber only as onError,
        // after handleError has seen it.
        return resolveClient().cloudTerraceCorrect()
        .compose(ResponseTransformers.booleanResultTransformer())
        .subscribeOn(Schedulers.io())
        .doOnError { t -> handleError(t) }
        .map{ true }
    }

    fun cruise(isVertical: Boolean): Observable<Boolean> {
        return resolveClient().cloudTerraceCruise(isVertical)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnError { t -> handleError(t) }
                .map { true }
    }

    fun cruiseStop(): Observable<Boolean> {
        return resolveClient().cloudTerraceCruiseStop()
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnError { t -> handleError(t) }
                .map { true }
    }

    /**
     * The info object goes to the client as is. This chain has no doOnError, so its errors reach
     * the subscriber without the handleError step.
     */
    fun moveTo(info: CloudTerraceMoveInfo): Observable<Boolean> {
        return resolveClient().cloudTerraceMoveTo(info)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .map { true }
    }

    fun moveInDirection(direction: String): Observable<Boolean> {
        return resolveClient().cloudTerraceMoveInDirection(direction)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .map { true }
    }

    fun stopMove(): Observable<Boolean> {
        return resolveClient().cloudTerraceStopMove()
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnError { t -> handleError(t) }.map { true }
    }

    private fun handleError(throwable: Throwable) {
    }

}
