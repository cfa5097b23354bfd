/*
 * Loads a device's customized lighting effects into list item view models and applies a chosen
 * effect to a device. Loading runs in a coroutine and renders twice: first from the cache only,
 * then from a network-first fetch that reuses the cached result so selections carry over. Applying
 * an effect passes a rate limiter and a version check, then executes on a copy of the device
 * context inside a coroutine. Every render casts the view to CustomizedEffectPresenter, so a view
 * of any other type gets no updates.
 */
package com.jaltatia.hellotp.features.lorletec.overview.customized

import app.lighting.LightingEffectList
import app.lighting2.LightControlUtils
import app.lighting5.LightingEffectVersionConfigProvider
import app.lorletec.LightingEffectItemViewModel
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.data.lorletec.versionconfig.LorleTecVersionUpdateEnum
import com.jaltatia.hellotp.data.lorletec.versionconfig.model.LorleTecVersionConfig
import com.jaltatia.hellotp.domain.lorletec.LightingEffectDeviceExecutor
import com.jaltatia.hellotp.features.device.DeviceRateLimiter
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.iot.IOTResponse
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.exceptions.GeneralException
import com.midetec.iot.util.IOTUtils
import com.midetec.lorletec.model.CustomizedEffect
import kotlinx.coroutines.launch
import lighting.effects.version.LorleTecVersionHelper
import java.util.Comparator

class CustomizedEffectsSectionPresenter(
    private val lorleTecRepository: LightingEffectRepository2,
    private val applyLightingEffectInteractor: LightingEffectDeviceExecutor,
    private val lorleTecVersionConfigRepository: LightingEffectVersionConfigProvider
) : CoroutinePresenter(), CustomizedEffectView {

    /**
     * Shared by every apply call, and reset after a failed apply.
     */
    private val rateLimiter = DeviceRateLimiter()

    init {
        // Attaches this presenter to the repository at construction, before any load can run.
        lorleTecRepository.attachScope(this)
    }

    /**
     * Only UP_TO_DATE lets applyCustomizedEffect continue; any other result is shown as a
     * versioning error. The config may be null.
     */
    private fun checkVersionUpdate(context: DeviceContext, effect: CustomizedEffect): LorleTecVersionUpdateEnum {
        val versionConfig: LorleTecVersionConfig? = lorleTecVersionConfigRepository.getConfig()
        return LorleTecVersionHelper.resolve(context, versionConfig, 2, effect.version)
    }

    private suspend fun getViewModels(
        existingModels: List<LightingEffectItemViewModel>,
        type: CachePolicy.Type,
        isPickerMode: Boolean,
        lightingEffectList: LightingEffectList
    ): List<LightingEffectItemViewModel> {
        val effects: List<CustomizedEffect> = lorleTecRepository.listCustomized(type, lightingEffectList)
        // Effects for which removeEffect on the filter returns true are dropped. Each remaining
        // effect becomes an item keyed by its id and labelled by its alias.
        val viewModels = effects
            .filterNot { lightingEffectList.removeEffect(it) }
            .map {
                LightingEffectItemViewModel(it.meta.alias, null, it.id, lightingEffect = it).apply {
                    if (isPickerMode) {
                        // In picker mode the indicator image is cleared by setting its resource to
                        // 0.
                        indicatorImageRes = 0
                    }
                    // An item starts selected when addEffect on the filter returns true.
                    if (lightingEffectList.addEffect(it)) {
                        selected = true
                    }
                }
            }
            .toMutableList()

        // When any existing item is selected, those ids override the filter-based selection. For
        // example, if a was selected before and the filter marks b, then afterwards a is selected
        // and b is not. With no existing selection, the filter's choice stays.
        val uiSelectedIds = existingModels
            .filter { it.selected }
            .map { it.id }

        if (uiSelectedIds.isNotEmpty()) {
            viewModels.forEach { it ->
                it.selected = uiSelectedIds.contains(it.id)
            }
        }

        // Sorts ascending by creation time. A null createdOn sorts first, because compareValues
        // ranks null below any value.
        viewModels.sortWith(CreatedOnComparator())

        // Outside picker mode a non-selectable create-new item is appended after sorting, so it
        // always ends the list.
        if (!isPickerMode) {
            viewModels.add(
                LightingEffectItemViewModel(
                    null,
                    null,
                    "CREATE_NEW_VIEW_MODEL_ID",
                    selectable = false,
                    lightingEffect = CustomizedEffect()
                )
            )
        }

        return viewModels
    }

    override fun loadCustomizedEffects(existingModels: List<LightingEffectItemViewModel>, context: DeviceContext?, pickerMode: Boolean, filter: LightingEffectList) {
        launch {
            try {
                // Show the cached effects first, then refresh them from the network
                val localViewModels = getViewModels(existingModels, CachePolicy.Type.CACHE_ONLY, pickerMode, filter)
                (view as? CustomizedEffectPresenter)?.render(CustomizedViewState.DataState(localViewModels))
                // The cached items are passed as the existing models, so any selection they hold
                // carries into the network result.
                val remoteViewModels = getViewModels(localViewModels, CachePolicy.Type.NETWORK_FIRST, pickerMode, filter)
                (view as? CustomizedEffectPresenter)?.render(CustomizedViewState.DataState(remoteViewModels))
            } catch (ex: Exception) {
                // If the cache step throws, the network fetch is never attempted. Either failure
                // renders ErrorState.
                AppLog.warn(TAG, AppLog.getStackTraceString(ex))
                (view as? CustomizedEffectPresenter)?.render(CustomizedViewState.ErrorState(ex))
            }
        }
    }

    override fun applyCustomizedEffect(context: DeviceContext?, customizedEffect: CustomizedEffect, isPickerMode: Boolean) {
        // With a null context the call does nothing.
        context?.let {
            // The attempt is recorded before the check, so this call itself counts toward the
            // limit.
            rateLimiter.applyLimit(it)
            if (rateLimiter.isRateLimited()) {
                AppLog.debug(TAG, "applyPredefinedEffects - is rate limited")
                (view as? CustomizedEffectPresenter)?.render(CustomizedViewState.ErrorState(GeneralException("rate limited Error")))
            } else {
                val state = checkVersionUpdate(it, customizedEffect)
                if (state == LorleTecVersionUpdateEnum.UP_TO_DATE) {
                    // The coroutine works on a copy, so later changes to the caller's context do
                    // not affect it.
                    val localContext = it.clone() as DeviceContextImpl
                    launch {
                        try {
                            val response: IOTResponse<*> = applyLightingEffectInteractor.execute(localContext, customizedEffect, "lighting_effects") as IOTResponse<*>
                            // When the UDP resolve failure test is true, checkError is skipped and
                            // LoadingState is rendered anyway.
                            if (!LightControlUtils.isUdpResolveFailure(localContext, response)) {
                                IOTUtils.checkError(response)
                            }
                            (view as? CustomizedEffectPresenter)?.render(CustomizedViewState.LoadingState)
                        } catch (ex: Exception) {
                            AppLog.warn(TAG, AppLog.getStackTraceString(ex))
                            // The limiter is reset after a failure, so a failed attempt does not
                            // block the next try.
                            rateLimiter.reset()
                            (view as? CustomizedEffectPresenter)?.render(CustomizedViewState.ErrorState(ex))
                        }
                    }
                } else {
                    (view as? CustomizedEffectPresenter)?.render(CustomizedViewState.LorleTecVersioningErrorState(state))
                }
            }
        } ?: Unit
    }

    /**
     * Orders items by the createdOn value of their lighting effect.
     */
    class CreatedOnComparator : Comparator<LightingEffectItemViewModel> {
        override fun compare(viewModel1: LightingEffectItemViewModel, viewModel2: LightingEffectItemViewModel): Int {
            return compareValues(viewModel1.lightingEffect.createdOn, viewModel2.lightingEffect.createdOn)
        }
    }

    companion object {
        val TAG: String = CustomizedEffectsSectionPresenter::class.java.simpleName
    }
}
