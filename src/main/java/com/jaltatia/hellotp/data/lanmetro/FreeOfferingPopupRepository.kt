/*
 * Reads and writes the app setting stored under the key "freeOfferingPopup" by delegating to an
 * AppSettingRepository, and hands back that repository's AppSettingStream results unchanged.
 * Saving wraps the enabled flag in an AppSetting whose settings field is the flag's JSON form.
 * Attaching a coroutine scope also passes it to the delegate, so both objects share one scope.
 */
package com.jaltatia.hellotp.data.lanmetro

import com.jaltatia.hellotp.data.appsetting.AppSettingRegistry
import com.jaltatia.hellotp.data.appsetting.AppSettingRepository
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.appsetting.model.AppSetting
import com.midetec.common.json.JsonUtils
import kotlinx.coroutines.CoroutineScope
import app.scope.ScopedBase
import concurrent.AppSettingStream

class FreeOfferingPopupRepository(
    private val appSettingRepository: AppSettingRepository
) : ScopedBase() {

    fun fetchFreeOfferingPopup(cachePolicyType: CachePolicy.Type): AppSettingStream<*> {
        return appSettingRepository.loadAppSetting("freeOfferingPopup", cachePolicyType)
    }

    /**
     * The key here must match the one read in fetchFreeOfferingPopup, or a saved value would never
     * be read back.
     */
    fun saveFreeOfferingPopup(enabled: Boolean): AppSettingStream<*> {
        val contactsFreeOfferingPopUpSetting = AppSetting().apply {
            key = "freeOfferingPopup"
            settings = JsonUtils.toJSONObject(
                AppSettingRegistry.Settings.LanmeTroFreeOfferingPopup(enabled)
            )
        }

        return appSettingRepository.updateAppSetting(contactsFreeOfferingPopUpSetting)
    }

    /**
     * Calling super first keeps this object's own scope in step with the one given to the
     * delegate.
     */
    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        appSettingRepository.attachScope(scope)
    }
}
