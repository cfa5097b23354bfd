package rxutils

import androidx.fragment.app.FragmentActivity

import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showToast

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
            it.x(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .q { showLoadingForDisposable(activity, it) }
                .m { dismissLoading(activity) }
                .o { showErrorMessage(activity, it) }
        }
    }

    private fun showLoadingForDisposable(activity: FragmentActivity, it: Disposable){
        activity.showMessageOrDefault()
    }

    private fun dismissLoading(activity: FragmentActivity){
        dismissActiveDialog()
    }
    private fun showErrorMessage(activity: FragmentActivity, e: Throwable){
        activity.showToast(e.message)
    }

    /**
    * Use RxJava Observable as input to the function
     **/
    fun observableTransformer(activity: FragmentActivity): ObservableTransformer<Any, Any> {
        return ObservableTransformer<Any, Any> { it ->
            it.o0(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .G { showLoadingForDisposableRx(activity, it) }
                .F { dismissAllLoading(it) }
                .D { showErrorToast(activity, it) }
        }
    }
    private fun showLoadingForDisposableRx(activity: FragmentActivity, it: Disposable){
        activity.showMessageOrDefault()
    }
    private fun dismissAllLoading(it: Any?){
        com.jaltatia.iot.Utils.extension.dismissActiveDialog()
    }
    private fun showErrorToast(activity: FragmentActivity, e: Throwable){
        activity.showToast(e.message)
    }
}
