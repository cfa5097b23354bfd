package com.jaltatia.libtapoiotnetwork.transport.klap.api

import jw0.a_2
import jw0.o_2
import jw0.t_2
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Observable

interface IotKLAPApi {

    @o_2("app/handshake1")
    fun klapHandshake1(@a_2 requestBody: RequestBody): Observable<ResponseBody>

    @o_2("app/handshake2")
    fun klapHandshake2(@a_2 appConfirm: RequestBody): io.reactivex.Completable

    @o_2("app/request")
    fun klapRequest(@t_2("seq") seq: Int, @a_2 requestBody: RequestBody): Observable<ResponseBody>
}
