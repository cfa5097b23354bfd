/*
 * Reads and writes the "globalSiren" app setting through AppSettingRepository. getGlobalSiren
 * always loads with NETWORK_ONLY, while getGlobalSirenWithPolicy lets the caller choose the cache
 * policy. setGlobalSiren wraps the flag in a GlobalSiren object, converts it to JSON and sends it
 * as an update under the same key. attachScope also passes the scope down to the repository.
 */
package appsetting.siren

import com.jaltatia.hellotp.data.appsetting.AppSettingRepository
import com.jaltatia.hellotp.data.appsetting.AppSettingRegistry
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.appsetting.model.AppSetting
import com.midetec.common.json.JsonUtils
import app.scope.ScopedBase
import concurrent.AppSettingStream
import kotlinx.coroutines.CoroutineScope

class GlobalSirenSettings(private val appSettingRepository: AppSettingRepository) : ScopedBase() {

    fun getGlobalSiren(): AppSettingStream<*> = appSettingRepository.loadAppSetting(
        "globalSiren",
        CachePolicy.Type.NETWORK_ONLY
    )

    fun getGlobalSirenWithPolicy(cachePolicyType: CachePolicy.Type): AppSettingStream<*> = appSettingRepository.loadAppSetting(
        "globalSiren",
        cachePolicyType
    )

    fun setGlobalSiren(enableGlobalSiren: Boolean): AppSettingStream<*> {
        val appSetting = AppSetting().apply {
            key = "globalSiren"
            // The flag is stored as a JSON object built from GlobalSiren rather than as a bare
            // boolean.
            settings = JsonUtils.toJSONObject(
                AppSettingRegistry.Settings.GlobalSiren(
                    enableGlobalSiren
                )
            )
        }
        return appSettingRepository.updateAppSetting(appSetting)
    }

    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        // Forwarding the scope ties the repository's work to the same scope as this object.
        appSettingRepository.attachScope(scope)
    }
}
