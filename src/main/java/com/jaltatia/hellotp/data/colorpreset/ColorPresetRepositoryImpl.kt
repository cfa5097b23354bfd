/*
 * Loads a device's color presets from a JSON asset bundled with the app, with the file chosen by
 * device type. getColorPresets switches to the IO dispatcher and calls the loader. The loader
 * reads the whole asset as UTF-8 text and parses it as an array of ColorPreset. An empty or
 * unreadable file yields an empty list.
 */
package com.jaltatia.hellotp.data.colorpreset

import android.content.res.Resources
import android.text.TextUtils
import app.device.util.DeviceUtils
import app.scope.ScopedBase
import com.jaltatia.hellotp.features.lorletec.overview.colorpreset.model.ColorPreset
import com.midetec.common.utils.Utils
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.util.IOTUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ColorPresetRepositoryImpl(
    private val resources: Resources,
) : ScopedBase(), ColorPresetRepository {
    companion object {
        private val TAG = ColorPresetRepositoryImpl::class.java.simpleName
    }

    private suspend fun loadPredefinedColorFromJsonFile(deviceContext: DeviceContext?): List<ColorPreset> {
        val colorPresetList = mutableListOf<ColorPreset>()
        withContext(Dispatchers.IO) {
            val colorPresetJson = readColorPresetJsonFor(deviceContext)
            if (!TextUtils.isEmpty(colorPresetJson)) {
                val colorFromJson = Utils.fromJSON(colorPresetJson, arrayOf<ColorPreset>()::class.java)
                colorFromJson?.let {
                    colorPresetList.addAll(it)
                }
            }
        }
        return colorPresetList
    }

    private fun readColorPresetJsonFor(context: DeviceContext?): String? {
        // The isVeldeRixWithEffects check comes before the model check. When it is false, a null
        // context gets the default file because context?.model is then null.
        val colorPresetHubJsonFile = if (DeviceUtils.isVeldeRixWithEffects(context)) {
            "400_color_preset.json"
        } else if ("KL420L5" == context?.model) {
            "kl420_color_preset.json"
        }else {
            "color_preset.json"
        }
        val assetsIn = resources.assets.open(colorPresetHubJsonFile)
        try {
            // The buffer is sized from available() and filled by a single read call.
            val size = assetsIn.available()
            val buffer = ByteArray(size)
            assetsIn.read(buffer)
            assetsIn.close()
            return String(buffer, Charsets.UTF_8)
        } catch (exp: Exception) {
            // Only failures after the asset is opened are caught here. The error is reported and
            // null is returned, which the loader treats like an empty file.
            IOTUtils.exception(-1000, "Failed to load color presets")
        } finally {
            assetsIn.close()
        }
        return null
    }

    override suspend fun getColorPresets(context: DeviceContext?): List<ColorPreset> {
        var colorPresets: List<ColorPreset>
        withContext(Dispatchers.IO) {
            colorPresets = loadPredefinedColorFromJsonFile(context)
        }
        return colorPresets
    }
}
