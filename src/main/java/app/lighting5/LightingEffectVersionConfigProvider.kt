/*
 * Hands out the lighting effect config by delegating to the persistence layer, which returns null
 * when nothing is stored.
 */
package app.lighting5

import com.jaltatia.hellotp.data.lorletec.versionconfig.model.LorleTecVersionConfig

class LightingEffectVersionConfigProvider(
    private val lightingEffectVersionConfigPersistence: LightingEffectConfigPersistence
) {

    internal fun getConfig(): LorleTecVersionConfig? {
        return lightingEffectVersionConfigPersistence.loadConfig()
    }
}
