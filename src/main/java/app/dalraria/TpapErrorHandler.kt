/*
 * Converts errors from Rx streams into TlaException carrying the server's error code.
 * errorTransformer wraps an Observable so that any error it emits goes through toTpapError, which
 * reads the error body of a Retrofit HttpException. Other errors pass through unchanged.
 */
package app.dalraria

import app.logging2.AppLog
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import app.support.GsonUtils
import com.jaltatia.libtapotpap.bean.TpapHttpExRsp
import com.jaltatia.tls.exception.TlaException
import retrofit2.HttpException

object TpapErrorHandler {
    @JvmStatic
    fun errorTransformer(): ObservableTransformer<in Nothing, out Nothing> {
        // The unchecked cast lets this single transformer be passed to compose on an Observable of
        // any element type.
        return ObservableTransformer<Any, Any> { upstream -> upstream.onErrorResumeNext { throwable: Throwable -> toTpapError(throwable) } } as ObservableTransformer<in Nothing, out Nothing>
    }

    /*
     * Maps the error code in the body of an HTTP error to a TlaException;
     * -2402, -40421 and -40420 are all reported as -2402.
     */
    private fun toTpapError(throwable: Throwable): Observable<out Any?> {
        if (throwable is HttpException) {
            val responseBody = throwable.response()?.errorBody()
            // If the parse result is null, errorCode stays null and the HttpException itself is
            // re-emitted at the end.
            val errorCode = GsonUtils.fromReader<TpapHttpExRsp>(responseBody?.charStream(), TpapHttpExRsp::class.java)?.errorCode
            AppLog.logWarning( "Request HttpException error code: $errorCode")
            if (errorCode == -2402 || errorCode == -40421 || errorCode == -40420) {
                return Observable.error(TlaException(-2402))
            } else if (errorCode != null) {
                return Observable.error(TlaException(errorCode))
            }
        }
        return Observable.error(throwable)
    }
}
