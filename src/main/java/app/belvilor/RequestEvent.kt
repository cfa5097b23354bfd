/*
 * Turns a request's lifecycle into one-shot Int events on a MutableLiveData and back into UI
 * reactions. Either transformer posts 10 on subscribe, 0 on completion and -1 on error. An
 * Activity observing that LiveData passes each event to handleResult. For 10 it shows a message;
 * for 0 it dismisses the dialog and runs onSuccess; for -1 it shows a failure and runs onFailure.
 */
package app.belvilor

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import event.Event2
import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault

typealias RequestEvent = Event2<Int>

fun Activity.handleResult(
    event: RequestEvent?,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null
) {
    // A null event only closes the active dialog and returns, so neither callback runs.
    if (event == null) {
        dismissActiveDialog()
        return
    }

    // The code is acted on only when getContentIfNotHandled returns non-null, and codes other than
    // 10, 0 and -1 are ignored.
    event.getContentIfNotHandled()?.let { result->
        when (result) {
            // request in progress
            10 -> {
                this.showMessageOrDefault()
            }
            // request succeeded
            0 -> {
                dismissActiveDialog()
                onSuccess?.let {
                    it()
                }
            }
            // request failed
            -1 -> {
                showCommonFailed()
                onFailure?.let {
                    it()
                }
            }
            else-> { /*do nothing */ }
        }
    }
}

/**
 * postValue may be called from any thread, but LiveData delivers only the latest of several quick
 * posts. A fast subscribe followed by completion can therefore reach the observer as 0 alone. An
 * Observable that emits without completing never posts 0.
 */
fun <T : Any> makeSingleTransformer(requestEvent: MutableLiveData<RequestEvent>) : ObservableTransformer<T, T> {
    return ObservableTransformer { upstream ->
        upstream
            .doOnSubscribe { disposable ->
                requestEvent.postValue(Event2(10))
            }
            .doOnComplete {
                requestEvent.postValue(Event2(0))
            }
            .doOnError { throwable: Throwable ->
                requestEvent.postValue(Event2(-1))

            }
    }
}

/**
 * Posts the same 10, 0 and -1 codes as makeSingleTransformer, for a Completable.
 */
fun makeCompletableTransformer(
    requestEvent: MutableLiveData<RequestEvent>
) : CompletableTransformer {
    return CompletableTransformer { upstream ->
        upstream
            .doOnSubscribe { disposable ->
                requestEvent.postValue(Event2(10))
            }
            .doOnComplete {
                requestEvent.postValue(Event2(0))
            }
            .doOnError { throwable: Throwable ->
                requestEvent.postValue(Event2(-1))
            }
    }
}
