package rxutils

import androidx.fragment.app.FragmentActivity

import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showTextDialog

import io.reactivex.disposables.Disposable

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer

/**
 * This factory provides an alternative way of the Rx chain  handling with the basic and general
 * configurations including thread scheduling, default error handling method and loading
 * management.
 */
object ActivityRxFactory {

    /**
     * Applies scheduling, loading and error handling to the upstream source
     */
    fun singleTransformer(activity: FragmentActivity): CompletableTransformer {
        return CompletableTransformer { it ->
            it.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoadingForDisposable(activity, it) }
                .doFinally { dismissLoading(activity) }
                .doOnError { showErrorMessage(activity, it) }
        }
    }

    private fun showLoadingForDisposable(activity: FragmentActivity, it: Disposable){
        activity.showMessageOrDefault()
    }

    private fun dismissLoading(activity: FragmentActivity){
        dismissActiveDialog()
    }
    private fun showErrorMessage(activity: FragmentActivity, e: Throwable){
        activity.showTextDialog(e.message)
    }

    /**
    * Use RxJava Observable as input to the function
     **/
    fun observableTransformer(activity: FragmentActivity): ObservableTransformer<Any, Any> {
        return ObservableTransformer<Any, Any> { it ->
            it.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoadingForDisposableRx(activity, it) }
                .doOnNext { dismissAllLoading(it) }
                .doOnError { showErrorToast(activity, it) }
        }
    }
    private fun showLoadingForDisposableRx(activity: FragmentActivity, it: Disposable){
        activity.showMessageOrDefault()
    }
    private fun dismissAllLoading(it: Any?){
        com.jaltatia.iot.Utils.extension.dismissActiveDialog()
    }
    private fun showErrorToast(activity: FragmentActivity, e: Throwable){
        activity.showTextDialog(e.message)
    }
}
