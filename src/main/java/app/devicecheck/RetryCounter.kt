/*
 * Counts failed Completable attempts and publishes the count as LiveData. The transformer hooks
 * the count into a stream: completion resets it to zero, and an error increments it when
 * shouldRetry accepts the error. The count is stored in a plain field and also posted to
 * observers.
 */
package app.devicecheck

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException
import io.reactivex.Completable
import io.reactivex.CompletableTransformer

internal class RetryCounter {
    private val mRetryCount = MutableLiveData<Int>()
    val retryCountLive: LiveData<Int> = mRetryCount
    var retryCount = 0
        private set

    /**
     * Each read builds a new transformer, but all of them share this counter; errors still reach
     * downstream unchanged.
     */
    val asRetryTransformer: CompletableTransformer
        get() = CompletableTransformer { candidate: Completable ->
            candidate.doOnComplete { resetRetryCount() }
                .doOnError { candidate1: Throwable ->
                    if (shouldRetry(candidate1)) {
                        incrementRetryCount()
                    }
                }
        }

    private fun postRetryCount() {
        // postValue can be called from any thread, and observers receive the value later on the
        // main thread.
        mRetryCount.postValue(retryCount)
    }

    fun incrementRetryCount() {
        retryCount++
        postRetryCount()
    }

    fun resetRetryCount() {
        retryCount = 0
        postRetryCount()
    }

    // transport errors with code 1001 are not counted
    private fun shouldRetry(e: Throwable): Boolean {
        return if (e is IoTTransportException) {
            e.errCode != 1001;
        } else {
            true;
        }
    }

}
