package app.device4

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import event.Event2
import io.reactivex.CompletableTransformer
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault

/**
 * Event source adapter logic.
 * Binds a [MutableLiveData] signal to [CompletableTransformer] to automatically manage request state transitions:
 * - Subscribed: posts [Event2](10)
 * - Completed: posts [Event2](0)
 * - Error: posts [Event2](-1)
 */
fun toRequestSource(requestEvent: MutableLiveData<Event2<Int>>): CompletableTransformer {
    // postValue is used, so these state changes may be delivered to observers after the upstream
    // events and not on the calling thread.
    return CompletableTransformer { upstream ->
        upstream.doOnSubscribe { postLoading(requestEvent) }
            .doOnComplete { postIdle(requestEvent) }
            .doOnError { error -> postError(requestEvent, error) }
    }
}

/**
 * Event-driven loading state handling.
 * Automatically switches Dialog state based on the [Event2] code carried by [LiveData]:
 * - null event -> Dismiss current dialog
 * - 10 -> Show loading dialog
 * - 0 -> Dismiss current dialog
 * - -1 -> Show error dialog
 *
 * @param onIdle Optional idle-request notification callback.
 */
fun Activity.handleLoadState(event: Event2<Int>?, onIdle: (() -> Unit)? = null) {
    if (null == event) {
        dismissActiveDialog()
        return
    }

    // Codes match the values posted below: 10 loading, 0 idle, -1 error. Any other code is
    // ignored.
    when (event.getContent()) {
        10 -> showMessageOrDefault()

        0 -> {
            dismissActiveDialog()
            // The callback runs only after a successful completion, not after an error.
            onIdle?.invoke()
        }

        -1 -> showCommonFailed()
    }
}

/**
 * Posts [Event2](10) to the specified [LiveData].
 */
private fun postLoading(signal: MutableLiveData<Event2<Int>>) {
    signal.postValue(Event2(10))
}

/**
 * Posts [Event2](0) to the specified [LiveData].
 */
private fun postIdle(signal: MutableLiveData<Event2<Int>>) {
    signal.postValue(Event2(0))
}

/**
 * Posts [Event2](-1) to the specified [LiveData].
 */
private fun postError(signal: MutableLiveData<Event2<Int>>, throwable: Throwable) {
    // The throwable is not used; observers only receive the code -1.
    signal.postValue(Event2(-1))
}
