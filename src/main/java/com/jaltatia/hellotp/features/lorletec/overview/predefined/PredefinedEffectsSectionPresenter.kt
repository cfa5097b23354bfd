/*
 * Loading runs in a coroutine on this presenter's scope, which is also attached to the repository
 * and the device executor at construction. Applying first checks a rate limiter and the effect's
 * version against the device, and only the send itself is launched. Both paths report through
 * render calls on the view, and they render nothing when no view is attached.
 */
package com.jaltatia.hellotp.features.lorletec.overview.predefined

import app.config.AppConfig
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.data.lorletec.versionconfig.LorleTecVersionUpdateEnum
import com.jaltatia.hellotp.domain.lorletec.LightingEffectDeviceExecutor
import com.jaltatia.hellotp.features.device.DeviceRateLimiter
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.UrlUtils
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.exceptions.GeneralException
import com.midetec.iot.IOTResponse
import com.midetec.iot.util.IOTUtils
import com.midetec.lorletec.model.PredefinedEffect
import app.lighting.LightingEffectList
import app.lorletec.LightingEffectItemViewModel
import kotlinx.coroutines.launch
import app.lighting2.LightControlUtils
import lighting.effects.version.LorleTecVersionHelper
import app.lighting5.LightingEffectVersionConfigProvider

/**
 * Loads predefined effects into view models and applies them to a device. Results reach the view
 * only as ViewState values.
 */
class PredefinedEffectsSectionPresenter(
    private val appConfig: AppConfig,
    private val lorleTecRepository: LightingEffectRepository2,
    private val applyLightingEffectInteractor: LightingEffectDeviceExecutor,
    private val lorleTecVersionConfigRepository: LightingEffectVersionConfigProvider,
) : CoroutinePresenter(), PredefinedEffectView {
    companion object {
        private val TAG = PredefinedEffectsSectionPresenter::class.java.simpleName
    }

    /**
     * There is one limiter per presenter, shared by every apply call. This class resets it only
     * when a send fails.
     */
    private val rateLimiter: DeviceRateLimiter = DeviceRateLimiter()

    init {
        lorleTecRepository.attachScope(this)
        applyLightingEffectInteractor.attachScope(this)
    }


    /**
     * Resolves against the provider's current config. The fixed argument 2 is passed through
     * unchanged.
     */
    private fun checkVersionUpdate(
        deviceContext: DeviceContext,
        predefinedEffect: PredefinedEffect,
    ): LorleTecVersionUpdateEnum {
        val effectsVersionConfig = lorleTecVersionConfigRepository.getConfig()
        return LorleTecVersionHelper.resolve(
            deviceContext, effectsVersionConfig, 2,
            predefinedEffect.version
        )
    }

    override fun loadPredefinedEffects(
        existingViewModels: List<LightingEffectItemViewModel>,
        deviceContext: DeviceContext?,
        pickerMode: Boolean,
        filter: LightingEffectList,
    ) {
        launch {
            try {
                // CACHE_FIRST lets a cached list serve the load. Any failure from here up to the
                // render goes to the catch and becomes an ErrorState.
                val predefinedEffects = lorleTecRepository.listPredefined(CachePolicy.Type.CACHE_FIRST)

                val viewModels = predefinedEffects.map {
                    val effect = it
                    // The image URL is rewritten with the app platform only when it is present. A
                    // null imageUrl stays null.
                    val url = it.meta.imageUrl?.let { url -> UrlUtils.getTokenUrl(url, appConfig.appPlatform) }

                    LightingEffectItemViewModel(
                        name = effect.meta.alias,
                        imageUrl = url,
                        id = effect.id,
                        lightingEffect = effect,
                    ).apply {
                        // In picker mode the indicator image resource is set to 0, and each effect
                        // the filter accepts is marked selected.
                        if (pickerMode) indicatorImageRes = 0
                        if (filter.addEffect(effect)) selected = true
                    }
                }


                // Collects the ids of the caller's existing view models that are enabled. Disabled
                // ones are ignored.
                val selectedLightingEffectIds = ArrayList<String>()
                existingViewModels.forEach {
                    if (it.isEnabled) selectedLightingEffectIds.add(it.id)
                }


                // When at least one id was collected, it overrides the filter's choice for every
                // item. For example, with enabled ids [a] and new items a and b where the filter
                // accepted b, a ends up selected and b does not. With no enabled ids, the filter's
                // selection stands.
                if (selectedLightingEffectIds.isNotEmpty()) {
                    viewModels.forEach { item ->
                        item.selected = selectedLightingEffectIds.contains(item.id)
                    }
                }

                // Hand the loaded view models to the view.
                (view as PredefinedEffectPresenter?)?.render(ViewState.DataState(viewModels))

            } catch (ex: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(ex))
                (view as PredefinedEffectPresenter?)?.render(ViewState.ErrorState(ex))
            }
        }
    }

    override fun applyPredefinedEffects(
        deviceContext: DeviceContext?,
        predefinedEffect: PredefinedEffect,
        pickerMode: Boolean,
    ) {
        // A null device context makes the call a no-op, with no render.
        deviceContext?.let { ctx ->
            rateLimiter.applyLimit(ctx)
            // The limiter is given this context before its state is read. While it is limited, the
            // effect is not sent and an error state wrapping a GeneralException is rendered.
            if (rateLimiter.isRateLimited()) {
                AppLog.debug(TAG, "applyPredefinedEffects - is rate limited")
                (view as PredefinedEffectPresenter?)?.render(
                    ViewState.ErrorState(GeneralException("rate limited Error"))
                )
            } else {
                val versionChecker = checkVersionUpdate(ctx, predefinedEffect)
                // Only UP_TO_DATE leads to a send. Any other result is rendered as a versioning
                // error that carries that result.
                if (versionChecker == LorleTecVersionUpdateEnum.UP_TO_DATE) {
                    (ctx.clone() as DeviceContextImpl).let { deviceContextImpl ->
                        launch {
                            try {

                                // The send uses a clone of the caller's context, cast to
                                // DeviceContextImpl, with the fixed "lighting_effects" argument.
                                val response = applyLightingEffectInteractor.execute(
                                    deviceContextImpl, predefinedEffect, "lighting_effects"
                                ) as IOTResponse<*>

                                // The response is checked for errors unless it is a UDP resolve
                                // failure for this context. Either way the code goes on to the
                                // UnavailableState render, and anything thrown goes to the catch.
                                if (!LightControlUtils.isUdpResolveFailure(deviceContextImpl, response)) {
                                    IOTUtils.checkError(response)
                                }
                                (view as PredefinedEffectPresenter?)?.render(ViewState.UnavailableState)
                            } catch (ex: Exception) {
                                AppLog.warn(TAG, AppLog.getStackTraceString(ex))
                                // A failed send resets the limiter before the error is rendered.
                                rateLimiter.reset()
                                (view as PredefinedEffectPresenter?)?.render(ViewState.ErrorState(ex))
                            }
                        }
                    }
                } else {
                    ((view as PredefinedEffectPresenter?)?.render(
                        ViewState.LorleTecVersioningErrorState(
                            versionChecker
                        )
                    ))
                }
            }
        }
    }
}
