/*
 * Backs the camera privacy-mask screen. The repository is found by the device's hashed id and may
 * be absent, in which case the public calls do nothing. Loaded config is not returned by
 * loadItems; it reaches enabledLive and itemsLive only once observeConfig has been called with a
 * lifecycle owner. Load and toggle requests share one subscriber that drives savingLive, posts a
 * failure message, and is tracked for disposal in onCleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.privacymask

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameraapi.repo.PrivacyMaskRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import event.MessageEvent
import io.reactivex.disposables.CompositeDisposable
import app.logging2.AppLog
import model.ToggleList
import io.reactivex.Observable
import java.util.LinkedList

class PrivacyMaskViewModel(
    application: Application,
    context: TPCameraDeviceContext,
) : AndroidViewModel(application) {

    private val TAG = PrivacyMaskViewModel::class.java.simpleName

    private val enabledLive: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    private var itemsLive: MutableLiveData<List<Any>> = MutableLiveData<List<Any>>().apply { value = LinkedList() }

    private val statusLive: MutableLiveData<Boolean> = MutableLiveData()

    private val savingLive: MutableLiveData<Boolean> = MutableLiveData()

    private val disposable = CompositeDisposable()

    private val messageLive: MutableLiveData<Any> = MutableLiveData()

    private val deviceIdMD5 = context.deviceIdMD5

    /**
     * A nullable cast, which is why every use below goes through a safe call.
     */
    private val repository =
        RepositoryLookup.forCameraDeviceId(
            deviceIdMD5,
            PrivacyMaskRepository::class.java
        ) as PrivacyMaskRepository?

    private fun observeSave(observable: Observable<*>) {
        // Success results are ignored; savingLive brackets the request and any error is logged and
        // turned into a generic failure message.
        val disposable = observable
            .doOnSubscribe {
                savingLive.postValue(true)
            }
            .doFinally {
                savingLive.postValue(false)
            }
            .subscribe({
            }, {
                AppLog.logWarningTagged(TAG, Log.getStackTraceString(it))
                postMessage(this.messageLive,  R.string.general_failed)
            })
        // Tracked so onCleared disposes requests still in flight.
        this.disposable.add(disposable)
    }

    /**
     * postValue lets this run from whatever thread the error arrives on.
     */
    private fun postMessage(messageLive: MutableLiveData<Any>, resId : Int) {
        val application = getApplication<Application>()
        val message = application.resources.getString(resId)
        messageLive.postValue(MessageEvent(message))
    }

    /**
     * A null config clears the screen: switch off and an empty list. setValue is used, so this
     * must run on the main thread, as LiveData observer callbacks do.
     */
    private fun applyItems(toggleList: ToggleList?) {
        val enabled = toggleList?.isEnabled ?: false
        enabledLive.value = enabled
        val items: List<Any> = (toggleList?.items as List<Any>?) ?: LinkedList()
        itemsLive.value = items
    }

    private fun applyEnabled(enabled: Boolean) = enabledLive.let {
        it.value = enabled
    }

    // reverts the switch when the request fails
    private fun applyEnableFailure(enabled: Boolean) = enabledLive.let {
        // e.g. a failed attempt to enable (true) sets the switch back to false.
        it.value = !enabled
    }

    /**
     * Progress shows through savingLive; the loaded data arrives through configLiveData.
     */
    fun loadItems() {
        val observable = repository?.loadConfig()
        observable?.let { observeSave(it) }
    }

    fun getStatusLive(): MutableLiveData<Boolean> {
        return statusLive
    }

    fun getEnabledLive(): MutableLiveData<Boolean> {
        return enabledLive
    }

    fun getItemsLive(): MutableLiveData<List<Any>> {
        return itemsLive
    }

    fun getMessageLive(): MutableLiveData<Any> {
        return messageLive
    }

    fun getSavingLive(): MutableLiveData<Boolean> {
        return savingLive
    }

    /**
     * False when no repository was found or nothing has been loaded yet.
     */
    fun hasLoadedItems(): Boolean {
        return repository?.configLiveData?.value != null
    }

    fun observeConfig(lifecycleOwner: LifecycleOwner) {
        // Each call adds a further observer for the given owner.
        repository?.configLiveData?.observe(lifecycleOwner, Observer { applyItems(it) })

    }

    /**
     * The switch moves only after the request emits and is reverted on error; observeSave then
     * subscribes and reports failure.
     */
    fun updateEnabled(enabled: Boolean) {
        val observable = repository?.enablePrivacyMask(enabled)
        observable
            ?.doOnNext { applyEnabled(enabled) }
            ?.doOnError { applyEnableFailure(enabled) }
            ?.let { observeSave(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any load or toggle still running when the ViewModel is cleared.
        disposable.dispose()
    }
}
