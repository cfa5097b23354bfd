/*
 * Declares a Retrofit service of two POST calls returning RxJava Observables: a JSON login sent to
 * the root path, and a raw binary request sent to a path that embeds a token.
 */
package com.jaltatia.libtapotpap

import com.jaltatia.tls.codec.tslp.bo.TslpAuthRequest
import com.jaltatia.tls.codec.tslp.bo.TslpAuthResponse

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

import okhttp3.RequestBody
import okhttp3.ResponseBody

import io.reactivex.Observable

interface TpapAccessApi {
    @Headers(
        "Content-Type: application/octet-stream",
        "Connection: keep-alive",
        "Accept: application/octet-stream"
    )
    /**
     * The token fills the path, so token abc posts to /stok=abc/ds with untouched octet-stream
     * bytes.
     */
    @POST("/stok={token}/ds")
    fun secureRequest(@Path("token") token: String, @Body requestBody: RequestBody?): Observable<ResponseBody>

    @Headers("Content-Type: application/json")
    @POST("/")
    fun secureLogin(@Body tslpAuthRequest: TslpAuthRequest?): Observable<TslpAuthResponse?>
}
