/*
 * Builds one CoverConfigInfo from a batched MultipleResponse by matching each sub-response's
 * method name against GET_COVER_CONFIG or GET_COVER_REGION. Config and regions start null and are
 * filled independently, so either stays null when its method is absent. A repeated method
 * overwrites the earlier value, and other methods are ignored.
 */
package com.jaltatia.libtapocameranetwork.model

data class CoverConfigInfo(var config: CoverConfig?,
                           var regions: List<CoverConfigRegion>?) {
    companion object: UnwrapFromMultipleResponse<CoverConfigInfo> {
        override fun fromMultipleResponse(response: MultipleResponse): CoverConfigInfo {
            val result = CoverConfigInfo(null, null)
            // A null responses list skips the loop and returns the all-null result.
            response.responses?.forEach {
                when (it.method) {
                    Method.GET_COVER_CONFIG.value -> {
                        result.config = Model.typeCast(it.result, CoverConfig::class.java)
                    }
                    Method.GET_COVER_REGION.value -> {
                        // each region entry is a single-value map wrapping the region
                        result.regions = (Model.typeCast(it.result, Module.COVER, Section.REGION_INFO) as List<*>?)
                            ?.map { region -> (region as Map<*, *>).values.first() as CoverConfigRegion }
                    }
                }
            }
            return result
        }
    }
}
