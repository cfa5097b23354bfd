/*
 * Collects the light-frequency setting and its capability from a batched multi-method response.
 * The companion matches each sub-response by method name and casts its result into the matching
 * field.
 */
package com.jaltatia.libtapocameranetwork.model

/**
 * <p>Note:
 * 图像灯光频率设置相关配置数据类
 *
 */
data class LightFrequencyConfigs(

    var light: Light?,
    var lightFrequencyCapability: LightFrequencyCapability?
) {
    companion object: UnwrapFromMultipleResponse<LightFrequencyConfigs> {
        override fun fromMultipleResponse(response: MultipleResponse): LightFrequencyConfigs {
            val configs = LightFrequencyConfigs(null, null)

            // With no response list or a missing method, the fields stay null; unknown methods are
            // skipped, and a repeated method overwrites the earlier value.
            response.responses?.forEach {
                val result = it.result
                when (it.method) {
                    Method.GET_LIGHT_FREQUENCY_INFO.value -> configs.light = Model.typeCast(result, Module.IMAGE, Section.COMMON) as Light?
                    Method.GET_LIGHT_FREQUENCY_CAPABILITY.value -> configs.lightFrequencyCapability = Model.typeCast(result, Module.IMAGE, Section.LIGHT_FREQUENCY_CAPABILITY) as LightFrequencyCapability?
                    else -> {}
                }
            }
            return configs
        }
    }
}
