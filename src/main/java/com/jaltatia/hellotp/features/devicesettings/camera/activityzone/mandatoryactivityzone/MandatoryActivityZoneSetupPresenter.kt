/*
 * Loads the camera's preset list in a coroutine and tells the attached view whether any presets
 * exist. The repository is attached to this presenter's scope at construction. A non-empty listing
 * reports true. An empty or missing listing, or any exception, reports false. showLoading(true)
 * and showLoading(false) frame the whole fetch.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone

import com.jaltatia.hellotp.domain.device.camera.preset.PresetRepository
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetAllPresetResponse
import com.midetec.iot.util.IOTUtils
import kotlinx.coroutines.launch

class MandatoryActivityZoneSetupPresenter(private val getCameraPresetsInteractor: PresetRepository) :
    CoroutinePresenter(),
    MandatoryActivityZoneView {

    init {
        getCameraPresetsInteractor.attachScope(this)
    }

    override fun showZoneSettings(deviceContext: DeviceContext) {
        launch {
            try {
                (view as? MandatoryActivityZoneToggleView)?.showLoading(true)

                getCameraPresetsInteractor.fetchPresetList(deviceContext)
                    .also {
                        // checkError runs before data is read. Anything it throws lands in the
                        // catch, which reports false.
                        IOTUtils.checkError(it)
                    }.data
                    .let { it as GetAllPresetResponse? }
                    ?.listing
                    ?.let {
                        (view as? MandatoryActivityZoneToggleView)
                            ?.showMandatoryEnabled(it.size > 0)
                    } ?: (view as? MandatoryActivityZoneToggleView)?.showMandatoryEnabled(false)
            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                (view as? MandatoryActivityZoneToggleView)?.showMandatoryEnabled(false)
            } finally {
                (view as? MandatoryActivityZoneToggleView)?.showLoading(false)
            }
        }
    }

    companion object {
        val TAG = MandatoryActivityZoneSetupPresenter::class.java.simpleName
    }
}
