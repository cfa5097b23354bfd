package app.lighting.effects

import com.midetec.common.utils.Utils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate

/**
 * Decodes the base64-encoded template of a predefined effect
 */
object EffectTemplateDecoder {

    /**
     * Returns the decoded template text of the effect.
     */
    fun decodeTemplate(template: PredefinedEffectTemplate): String? {
        return Utils.base64decode(template.template)
    }
}
