/*
 * Fills in a schedule's lighting effect before handing create and update requests to the inherited
 * schedule-event presenter. Both createEvent and updateEvent launch a coroutine, resolve the
 * effect from the repository (customized or predefined, cache first), and only then call the
 * superclass. Any exception, including the "Effect not found" one, is logged and shown to the view
 * as a failed response. The repository is bound to this presenter as its scope at construction.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.light

import app.config.AppConfig
import app.lighting2.isPredefinedEffect
import app.lighting2.isStaticEffect
import app.lighting2.lightingEffectId
import app.lighting2.lightingEffectName
import app.schedule.presenter.ScheduleEventPresenterImpl
import app.schedule.presenter.ScheduleEventView
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.common.utils.Utils
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.Schedule
import com.midetec.iot.exceptions.IOTException
import kotlinx.coroutines.launch

class LightScheduleBuilderPresenter(
        private val appConfig: AppConfig,
        private val lorleTecRepository: LightingEffectRepository2,
) : ScheduleEventPresenterImpl(appConfig) {

    init {
        // Binding happens at construction, so it precedes any lookup launched from createEvent or
        // updateEvent.
        lorleTecRepository.attachScope(this)
    }

    /**
     * Looks up the lighting effect referenced by the schedule's light state and attaches it to the schedule.
     */
    private suspend fun updateScheduleLightingEffectData(schedule: Schedule?) {
        if (schedule == null) return
        // A null schedule, a null light state or a missing effect id returns without changes, so
        // the superclass then saves the schedule as it is.
        val effectId = schedule.lightState?.lightingEffectId ?: return

        val effectName = schedule.lightState.lightingEffectName
        // Customized effects are looked up by id alone, while predefined ones also pass the effect
        // name.
        val lightingEffect = if (!schedule.lightState.isPredefinedEffect) {
            lorleTecRepository.getCustomized(effectId, CachePolicy.Type.CACHE_FIRST)?.let { LightingEffectConverter.fromCustomizedEffect(it) }
        } else {
            lorleTecRepository.getPredefined(effectId, effectName, CachePolicy.Type.CACHE_FIRST)
                ?.let { LightingEffectConverter.fromPredefinedEffect(it) }
        }
        if (lightingEffect == null) {
            AppLog.trace(TAG, "Could not get Firmware Lighting effect for effect id $effectId")
            // Thrown so that the caller's catch reports the failure and the superclass save is
            // skipped.
            throw IOTException(-98700, "Effect not found")
        }
        schedule.lightingEffect = lightingEffect
        // Only non-static effects get the light state's brightness, with 100 passed to Utils.get
        // as the default.
        if (!schedule.lightState.isStaticEffect) {
            LightingEffectConverter.setBrightness(schedule.lightingEffect, Utils.get(schedule.lightState.brightness, 100))
        }
    }

    override fun updateEvent(deviceContext: DeviceContext?, schedule: Schedule?, action: String? ) {
        launch {
            try {
                updateScheduleLightingEffectData(schedule)
                // Reached only after the effect lookup has succeeded.
                super.updateEvent(deviceContext, schedule, action)
            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                (getView() as ScheduleEventView?)?.showError(IOTResponse<Any>(IOTResponseStatus.FAILED, e))
            }
        }
    }

    override fun createEvent(deviceContext: DeviceContext?, schedule: Schedule?, action:String?) {
        launch {
            try {
                updateScheduleLightingEffectData(schedule)
                super.createEvent(deviceContext, schedule, action)
            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                (getView() as ScheduleEventView?)?.showError(IOTResponse<Any>(IOTResponseStatus.FAILED, e))
            }
        }
    }

    companion object {
        private val TAG = LightScheduleBuilderPresenter::class.java.simpleName
    }
}
