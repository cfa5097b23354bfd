/*
 * Drives lighting changes on one device, reached through either a ThingContext or a
 * KasaDeviceContext depending on which constructor built the view model. Effects are fetched and
 * looked up through a LightingEffectRepository, then converted by LightingEffectMapper into the
 * Kasa or Tapo form. The apply methods choose a provider by the runtime type of the stored device,
 * not by the context type. Every apply Completable is wrapped so that its subscription, completion
 * and failure post status codes to the status LiveData. applyLightState subscribes on its own,
 * while the two effect methods hand back Completables that do nothing until the caller subscribes.
 */
package com.jaltatia.iot.devices.velderix.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadOnlyProperty
import app.device.util.DeviceUtils
import app.iot.capability.DeviceCapabilities
import app.login.presenter.PresenterProvider
import app.providers.Providers
import io.reactivex.Completable
import app.rx.MaybeLifter
import io.reactivex.Observable
import kotlin.reflect.KProperty
import velderix.effect.convert.LightingEffectMapper
import cloud.CloudContext
import event.Event2
import appcontext.AppContextHolder
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libkasanetwork.bean.KasaDeviceContext
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.midetec.lorletec.model.CustomizedEffect
import com.midetec.lorletec.model.PredefinedEffect
import com.jaltatia.libtpnetwork.TPCloudNetwork.repository.LightingEffectRepository
import com.midetec.iot.context.DeviceContextImpl

class VeldeRixEffectsViewModel : AndroidViewModel {

    /**
     * The delegate resolves the repository once, as the view model is built, using the account
     * context current at that moment; every read returns that same instance.
     */
    private val mLightingEffectRepository: LightingEffectRepository by RepositoryDelegate(
        AppContextHolder.getCurrentAccountContext()
    )

    /**
     * postValue is used to write it, so the callbacks in the transformer may run on any thread.
     */
    private val mutableStatus: MutableLiveData<Event2<Int>> = MutableLiveData()
    val status: LiveData<Event2<Int>> = mutableStatus
    /**
     * A null or unknown device type sends the apply methods to their else branch, which yields an
     * error Completable.
     */
    private var iotDevice: BaseALIoTDevice?
    private val deviceContext: TPBaseDeviceContext

    constructor(application: Application, iotDeviceContext: ThingContext) : super(application) {
        iotDevice = iotDeviceContext.ioTDevice
        deviceContext = iotDeviceContext
    }

    constructor(application: Application, kasaDeviceContext: KasaDeviceContext) : super(application) {
        iotDevice = kasaDeviceContext.ioTDevice
        deviceContext = kasaDeviceContext
    }

    // Reports started / finished / failed through the status LiveData.
    private fun createSourceTransformer(): MaybeLifter {
        // The callbacks only add side effects, so the resulting Completable still completes or
        // fails just as the source does.
        return MaybeLifter { source: Completable ->
            source.doOnSubscribe {
                // doOnSubscribe fires postStarted once on each subscription to the source.
                postStarted() }.
                doOnComplete { postFinished() }
                .doOnError { postFailed() }
        }
    }

    /**
     * Both loaders pass back the repository's Observable unchanged, with none of the status
     * reporting the apply methods get.
     */
    fun loadEffect(effectId: String): Observable {
        return mLightingEffectRepository.fetchEffect(effectId)
    }

    fun loadPredefinedEffect(predefinedEffectId: String): Observable {
        return mLightingEffectRepository.fetchPredefinedEffect(predefinedEffectId)
    }

    fun getPredefinedEffect(predefinedEffectId: String): PredefinedEffect? {
        return mLightingEffectRepository.findPredefinedEffect(predefinedEffectId)
    }

    /**
     * The answer depends on the context type fixed at construction; ThingContext devices qualify
     * if they have the SEGMENT component.
     */
    fun supportsLorleTec(): Boolean {
        return when (deviceContext) {
            is ThingContext -> {
                DeviceCapabilities.supportsComponent(deviceContext, EnumIoTComponent.SEGMENT)
            }

            is KasaDeviceContext -> {
                val kasaDevice: ALKasaDevice? = deviceContext.getIoTDevice()
                val devContext: DeviceContextImpl? = kasaDevice?.deviceContext
                // True only when the device has the lighting-effects trait and
                // isVeldeRixWithEffects is false for it. A null device or device context is
                // passed on to DeviceUtils as it stands.
                DeviceUtils.hasTrait(devContext, "traits.devices.VeldeRixLorleTec") && !DeviceUtils.isVeldeRixWithEffects(devContext)
            }

            else -> {
                false
            }
        }
    }

    /**
     * The subscription is neither kept nor given handlers, so the result reaches callers only
     * through status. For example, a device of neither type yields an error Completable, which
     * posts 100 and then 300.
     */
    fun applyLightState(lightState: LightStateBean) {
        val source : Completable = when (iotDevice) {
            is ALKasaDevice -> {
                Providers.sytaNia.setLightState(iotDevice as ALKasaDevice, lightState)
            }
            is ALIoTDevice -> {
                Providers.tapoBulbProvider.setLightState(iotDevice as ALIoTDevice, lightState)
            }
            else -> {
                Completable.error(Throwable("Wrong BaseALIoTDevice"))
            }
        }
        source.compose(createSourceTransformer()).subscribe()
    }

    /**
     * Nothing is sent until the caller subscribes, and status codes are posted again on each new
     * subscription.
     */
    fun applyCustomizedEffect(customizedEffect: CustomizedEffect): Completable {
        val source: Completable = when (iotDevice) {
            is ALKasaDevice -> {
                Providers.sytaNia.setLightingEffect(iotDevice as ALKasaDevice, LightingEffectMapper.toKasaCustomized(customizedEffect))
            }
            is ALIoTDevice -> {
                Providers.tapoBulbProvider.setLightingEffect(iotDevice as ALIoTDevice, LightingEffectMapper.toTapoCustomized(customizedEffect))
            }
            else -> {
                Completable.error(Throwable("Wrong BaseALIoTDevice"))
            }
        }
        return source.compose(createSourceTransformer())
    }

    /**
     * The steps match applyCustomizedEffect, except that the predefined mapper functions convert
     * the effect.
     */
    fun applyPredefinedEffect(predefinedEffect: PredefinedEffect): Completable {
        val source: Completable = when (iotDevice) {
            is ALKasaDevice -> {
                Providers.sytaNia.setLightingEffect(iotDevice as ALKasaDevice, LightingEffectMapper.toKasaPredefined(predefinedEffect))
            }
            is ALIoTDevice -> {
                Providers.tapoBulbProvider.setLightingEffect(iotDevice as ALIoTDevice, LightingEffectMapper.toTapoPredefined(predefinedEffect))
            }
            else -> {
                Completable.error(Throwable("Wrong BaseALIoTDevice"))
            }
        }
        return source.compose(createSourceTransformer())
    }

    /**
     * Status codes are 100 on subscribe, 200 on completion and 300 on error, each wrapped in a new
     * Event2.
     */
    private fun postStarted() {
        mutableStatus.postValue(Event2(100))
    }

    private fun postFinished() {
        mutableStatus.postValue(Event2(200))
    }

    private fun postFailed() {
        mutableStatus.postValue(Event2(300))
    }

    /**
     * getValue ignores thisRef and property and returns the repository obtained when the delegate
     * was built.
     */
    private class RepositoryDelegate(cloudContext: CloudContext) : ReadOnlyProperty<Any, LightingEffectRepository> {

        private val repositoryProvider = PresenterProvider.providePresenter(cloudContext, LightingEffectRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): LightingEffectRepository {
            return repositoryProvider
        }

    }

}
