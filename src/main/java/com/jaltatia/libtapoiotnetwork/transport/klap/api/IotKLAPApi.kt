/*
 * Retrofit endpoints for KLAP: two handshake posts, then data requests; the second handshake
 * yields only completion, the others raw bodies.
 */
package com.jaltatia.libtapoiotnetwork.transport.klap.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Observable

interface IotKLAPApi {

    @POST("app/handshake1")
    fun klapHandshake1(@Body requestBody: RequestBody): Observable<ResponseBody>

    @POST("app/handshake2")
    fun klapHandshake2(@Body appConfirm: RequestBody): io.reactivex.Completable

    /**
     * The sequence number travels as the seq query parameter, not in the body.
     */
    @POST("app/request")
    fun klapRequest(@Query("seq") seq: Int, @Body requestBody: RequestBody): Observable<ResponseBody>
}
