/*
 * Turns a predefined effect template into a CustomizedEffect. EffectTemplateDecoder base64-decodes
 * the template text, the injected TemplateProcessor renders it with the input's colors and speed
 * as data, and the rendered text is parsed as JSON. createEffect covers the whole path, while
 * createEffectFromTemplate starts from text that is already decoded.
 */
package app.lighting.effects

import app.templating.TemplateProcessor
import com.jaltatia.hellotp.domain.templating.input.PredefinedEffectsTemplateInput
import com.midetec.common.json.JsonUtils
import com.midetec.lorletec.model.CustomizedEffect
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate

/**
 * Processor to create effect from template
 */
class EffectTemplateProcessor(private val templateProcessor: TemplateProcessor) {

    private fun renderTemplate(
        templateStr: String,
        input: PredefinedEffectsTemplateInput
    ): String {
        // The keys colors and speed are the only two values handed to the renderer.
        val data: MutableMap<String, Any> = HashMap()
        data["colors"] = input.colors
        data["speed"] = input.speed
        return templateProcessor.process(templateStr, data)
    }

    fun createEffect(
        effectTemplate: PredefinedEffectTemplate,
        input: PredefinedEffectsTemplateInput
    ): CustomizedEffect? {
        val templateStr = EffectTemplateDecoder.decodeTemplate(effectTemplate)
        // If decoding yields null, nothing is rendered and null is returned.
        return templateStr?.let { createEffectFromTemplate(it, input) }
    }

    fun createEffectFromTemplate(
        templateStr: String,
        input: PredefinedEffectsTemplateInput
    ): CustomizedEffect? {
        return JsonUtils.fromJSON(
            renderTemplate(templateStr, input),
            CustomizedEffect::class.java
        )
    }
}
