/*
 * Keeps app promotion state in two stores: the remote app-setting repository under the key
 * promotions.v1, and a local preference store for timestamps. fetchPromotions loads that setting
 * with a network-only cache policy. updateLastViewed stores the viewed time locally, then sends it
 * as the setting's JSON payload. attachScope passes its coroutine scope to both this base and the
 * setting repository.
 */
package app.promotion

import com.jaltatia.hellotp.data.appsetting.AppSettingRegistry.Settings.PromotionLastViewed
import com.jaltatia.hellotp.data.appsetting.AppSettingRepository
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.appsetting.model.AppSetting
import com.midetec.common.json.JsonUtils
import concurrent.AppSettingStream
import app.scope.ScopedBase
import kotlinx.coroutines.CoroutineScope
import app.promotion.KasaAppPromotionInfo as AppPromotionInfo
import app.promotion.KasaAppPromotionPrefs as AppPromotionPrefs

/**
 * Repository for app promotions
 *
 */


class PromotionRepository(
        appSettingRepository: AppSettingRepository,
        appPromotionDataPersistence: AppPromotionPrefs
) : ScopedBase() {

    private val repository = appSettingRepository
    private var persistence = appPromotionDataPersistence

    fun fetchPromotions() : AppSettingStream<*> {
        return repository.loadAppSetting("promotions.v1", CachePolicy.Type.NETWORK_ONLY)
    }

    fun saveLastViewed(value: Long) {
        persistence.writeLong(AppPromotionPrefs.KEY_LAST_VIEWED_ON, value)
    }

    fun savePromotionData(kasaAppPromotionData: AppPromotionInfo) {
        // Nothing is written unless both expiresOn and updatedOn are non-null, so the two stored
        // values only change together.
        kasaAppPromotionData.expiresOn?.let {
            kasaAppPromotionData.updatedOn?.let {
                persistence.writeLong(AppPromotionPrefs.KEY_EXPIRES_ON, kasaAppPromotionData.expiresOn)
                persistence.writeLong(AppPromotionPrefs.KEY_UPDATED_ON, kasaAppPromotionData.updatedOn)
            }
        }

    }

    fun updateLastViewed(value: Long) : AppSettingStream<*> {
        val setting = AppSetting()
        setting.key = "promotions.v1"
        setting.settings = JsonUtils.toJSONObject(PromotionLastViewed(value))
        // The local value is written before the remote update is issued, so it is kept however the
        // returned stream ends.
        persistence.writeLong(AppPromotionPrefs.KEY_LAST_VIEWED_ON, value)
        return repository.updateAppSetting(setting)
    }

    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        repository.attachScope(scope)
    }
}
