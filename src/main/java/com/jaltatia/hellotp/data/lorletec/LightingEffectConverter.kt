package com.jaltatia.hellotp.data.lorletec

import app.support.GsonUtils
import com.midetec.lorletec.model.CustomizedEffect
import com.midetec.lorletec.model.PredefinedEffect
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate

/**
 * Maps between the network bean classes and the lorletec model classes. Each mapping
 * serializes to JSON and parses the result into the target class, so fields are matched only by
 * their serialized names.
 */
object LightingEffectConverter {

    /**
     * Bean to model. A field whose JSON name has no counterpart in the model class is not carried
     * over.
     */
    @JvmStatic
    fun toModelCustomizedEffect(effect: com.midetec.lorletec.model.CustomizedEffect):
            com.midetec.lorletec.model.CustomizedEffect =
            GsonUtils.fromJson(
                GsonUtils.toJson2(effect),
                com.midetec.lorletec.model.CustomizedEffect::class.java
            )

    /**
     * Model to bean, the reverse of toModelCustomizedEffect. The same name-matching rule applies.
     */
    @JvmStatic
    fun toBeanCustomizedEffect(effect: com.midetec.lorletec.model.CustomizedEffect)
            : com.midetec.lorletec.model.CustomizedEffect =
            GsonUtils.fromJson(
                GsonUtils.toJson2(effect),
                com.midetec.lorletec.model.CustomizedEffect::class.java
            )

    /**
     * Bean template to model template, converted through the same JSON round trip.
     */
    @JvmStatic
    fun toModelPredefinedTemplate(predefinedEffectTemplate: com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate)
            : PredefinedEffectTemplate =
            GsonUtils.fromJson(
                GsonUtils.toJson2(predefinedEffectTemplate),
                PredefinedEffectTemplate::class.java
            )

    @JvmStatic
    fun toModelPredefinedEffect(effect: PredefinedEffect)
            : PredefinedEffect =
            GsonUtils.fromJson(GsonUtils.toJson2(effect), PredefinedEffect::class.java)

}
