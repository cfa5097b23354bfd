/*
 * Asks the repository for a fresh CVR status inside a coroutine and tells the attached view
 * whether CVR counts as enabled. The repository is bound to this presenter's scope as soon as the
 * presenter is built.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.statusview

import com.jaltatia.hellotp.data.cvr.cvrstatus.CVRStatus
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.iot.devices.DeviceContext
import kotlinx.coroutines.launch

internal class CVRSettingStatusPresenter constructor(private val cvrStatusRepository: CvrStatusRepository) :
    CoroutinePresenter(), CVRSettingStatusPresenterApi {

    init {
        cvrStatusRepository.attachScope(this)
    }

    override fun queryCVRSetting(deviceContext: DeviceContext) {
        launch {
            // NETWORK_ONLY skips any cached status. A null result leaves the view untouched, so
            // its loading state stays as it was.
            val cvrStatus = cvrStatusRepository.fetchCvrStatus(deviceContext, CachePolicy.Type.NETWORK_ONLY) as CVRStatus?
            if (cvrStatus != null) {
                val cvrStatusView = view as CVRSettingStatusView?
                if (cvrStatus.enabled && (cvrStatus.sdCardStatus == SDCardStatus.OK)) {
                    cvrStatusView?.setCvrEnabled(true)
                } else {
                    cvrStatusView?.setCvrEnabled(false)
                }
            }
        }
    }
}
