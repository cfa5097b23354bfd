/*
 * Holds the state of a screen that creates, edits and deletes a customized color-painting lighting
 * effect, backed by repositories resolved from the device and account contexts. Save, update and
 * delete calls go through transformers that post start, completion and error events into one
 * progress LiveData for the UI to observe. Name and selected index are mirrored into observable
 * holders so the view and the code see the same values.
 */
package com.jaltatia.iot.devices.velderix.viewmodel.effects

import android.app.Application
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libtapoiotapi.repository.parent.VeldeRixRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.midetec.lorletec.model.CustomizedEffect
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import com.jaltatia.libtpnetwork.TPCloudNetwork.repository.LightingEffectRepository
import kotlin.properties.ReadOnlyProperty
import app.util5.ErrorCodeMapper
import event.Event2
import kotlin.reflect.KProperty
import velderix.effect.convert.LightingEffectMapper
import app.login.presenter.LoginPresenter
import app.login.presenter.PresenterProvider
import app.rx.MaybeLifter
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class ColorPaintingMakeViewModel(application: Application,  iotDeviceContext: ThingContext) :
        AndroidViewModel(application) {
    /**
     * Looks up the device repository once, when the delegate is built during view model
     * construction, then hands the same instance back on every read; the cast is unchecked, so a
     * type mismatch surfaces where the property is used.
     */
    class VeldeRixRepositoryDelegate<T : ThingRepositoryBase>(iotContext: ThingContext) : ReadOnlyProperty<Any, T> {
        private val repository: ThingRepositoryBase = RepositoryLookup.forThingDevice(iotContext, VeldeRixRepository::class.java)

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            return repository as T
        }
    }
    /**
     * Resolves its object from the context's account context once, at construction, and returns
     * that one instance on every read.
     */
    class LightingEffectRepositoryDelegate<T : LoginPresenter>(accountContext: TPBaseDeviceContext)
        : ReadOnlyProperty<Any, T> {
        private val repository: LoginPresenter =
                PresenterProvider.providePresenter(accountContext.accountContext, LightingEffectRepository::class.java)

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>) = repository as T
    }

    private val mVeldeRixRepository: VeldeRixRepository by VeldeRixRepositoryDelegate(iotDeviceContext)

    private val mLightingEffectRepository: LightingEffectRepository by LightingEffectRepositoryDelegate(
        iotDeviceContext
    )

    private val progressState = MutableLiveData<Event2>()

    val progress: LiveData<Event2> = progressState

    /**
     * Each subscriber gets the single value 50 and then completion.
     */
    val initialProgressObservable: Observable
        get() = Observable.just(50)

    /**
     * False when the context has no device.
     */
    private val supportsSegments: Boolean = iotDeviceContext.ioTDevice?.isSupportIoTComponent(EnumIoTComponent.SEGMENT) ?: false

    private val mutableEffectName = MutableLiveData<String>()
    val effectNameLiveData: LiveData<String> = mutableEffectName
    /**
     * The setter assigns LiveData directly, so it must run on the main thread.
     */
    var effectName: String = ""
        set(value) {
            field = value
            mutableEffectName.value = value
        }
    val selectedIndexObservable = ObservableInt(-1)
    /**
     * Starts at -1 before anything is chosen; the setter copies each value into
     * selectedIndexObservable for data binding.
     */
    var selectedIndex: Int = -1
        set(value) {
            field = value
            selectedIndexObservable.set(value)
        }

    /**
     * Counts color-painting effects in the repository's cached list and adds one; with three such
     * effects it yields 4, and with no cached list it yields 1.
     */
    val nextIndex: Int
        get() {
            val effects = mLightingEffectRepository.customizedEffects().value as List<CustomizedEffect>?
            return (effects?.count {
                LightingEffectMapper.isColorPainting(it)
            } ?: 0) + 1
        }

    /**
     * Subscribes immediately without keeping the subscription; the outcome is reported only
     * through progress.
     */
    fun saveEffect(effect: CustomizedEffect) {
        mLightingEffectRepository.addCustomizedEffect(effect).compose(createSaveTransformer()).subscribe()
    }

    fun deleteEffect(effectId: String) {
        mLightingEffectRepository.deleteCustomizedEffect(effectId).compose(createDeleteTransformer()).subscribe()
    }

    /**
     * Returns the repository stream untouched, so no progress events are posted for a fetch.
     */
    fun fetchEffect(effectId: String): Observable {
        return mLightingEffectRepository.fetchCustomizedEffect(effectId)
    }

    /**
     * Reads from the repository synchronously and may return null.
     */
    fun getEffect(effectId: String): CustomizedEffect? {
        return mLightingEffectRepository.findCustomizedEffect(effectId)
    }

    fun updateEffect(effect: CustomizedEffect) {
        mLightingEffectRepository.updateCustomizedEffect(effect)
            .compose(createSaveTransformer())
            .subscribe()
    }

    /**
     * Start is posted on subscribe and completion only when the whole stream completes, not per
     * item.
     */
    private fun createSaveTransformer() = ObservableTransformer {
        it.doOnSubscribe {
            onSaveStarted()
        }.doOnComplete {
            onSaveCompleted()
        }.doOnError { e ->
            onSaveError(e)
        }
    }

    private fun onSaveStarted() {
        // postValue can be called from any thread, but values posted in quick succession may be
        // merged so observers see only the last.
        progressState.postValue(Event2(100))
    }

    private fun onSaveCompleted() {
        progressState.postValue(Event2(200))
    }

    private fun onSaveError(e: Throwable) {
        // Two mapped error codes each get their own event value; every other error posts the same
        // value as a failed delete.
        when(ErrorCodeMapper.getErrorCode(e)) {
            15019 -> progressState.postValue(Event2(400))
            15020 ->  progressState.postValue(Event2(500))
            else -> progressState.postValue(Event2(300))
        }
    }

    /**
     * Delete reports through the same progress events as save, but its errors are not split by
     * error code.
     */
    private fun createDeleteTransformer() = MaybeLifter {
        it.doOnSubscribe {
            onDeleteStarted()
        }.doOnComplete {
            onDeleteCompleted()
        }.doOnError { e ->
            onDeleteError(e)
        }
    }

    private fun onDeleteStarted() {
        progressState.postValue(Event2(100))
    }

    private fun onDeleteCompleted() {
        progressState.postValue(Event2(200))
    }

    private fun onDeleteError(e: Throwable) {
        progressState.postValue(Event2(300))
    }
}
