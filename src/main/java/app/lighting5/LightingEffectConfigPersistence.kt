/*
 * Reads a LorleTecVersionConfig stored as a JSON string in a private SharedPreferences file.
 * loadConfig returns null when no string is stored or it is empty, and otherwise parses it with
 * Utils.fromJSON.
 */
package app.lighting5

import android.content.Context
import android.content.SharedPreferences
import com.jaltatia.hellotp.data.lorletec.versionconfig.model.LorleTecVersionConfig
import com.midetec.common.utils.TextUtils
import com.midetec.common.utils.Utils

class LightingEffectConfigPersistence(context: Context) {
    private val preferences: SharedPreferences

    init {
        preferences = context.getSharedPreferences("LIGHTING_EFFECT_CONFIG_PERSISTENCE", Context.MODE_PRIVATE)
    }

    internal fun loadConfig(): LorleTecVersionConfig? {
        // The empty default makes a missing key take the same null path as a stored empty string.
        val configJSON = preferences.getString(configKey, "")
        return if (TextUtils.isEmpty(configJSON)) {
            null
        } else Utils.fromJSON<LorleTecVersionConfig>(configJSON, LorleTecVersionConfig::class.java)
    }



    companion object {
        private val TAG = LightingEffectConfigPersistence::class.java.simpleName
        /**
         * The key is prefixed with the class simple name, giving
         * LightingEffectConfigPersistence.KEY_LIGHTING_EFFECT_CONFIG.
         */
        private val configKey = "$TAG.KEY_LIGHTING_EFFECT_CONFIG"
        private val configMd5Key = "$TAG.KEY_LIGHTING_EFFECT_CONFIG_MD5"
    }
}
