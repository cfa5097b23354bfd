/*
 * Puts together hub ring status and plan from a batched response, starting from nulls. Each field
 * is filled from the single response whose method matches it, other methods are skipped, and a
 * missing response leaves its field null.
 */
package com.jaltatia.libtapocameranetwork.model

data class DoorbellHubStatusAndPlan(
    var hubRingStatus: CommonStatus?,
    var hubRingPlan: HubRingPlan?
) {
    companion object : UnwrapFromMultipleResponse<DoorbellHubStatusAndPlan>{
        override fun fromMultipleResponse(response: MultipleResponse): DoorbellHubStatusAndPlan {
            with(DoorbellHubStatusAndPlan(null, null)) {
                response.responses.forEach { singleResponse ->
                    when (singleResponse.method) {
                         Method.GET_HUB_RING_STATUS.value -> {
                            this.hubRingStatus = singleResponse.result.typedWrapper()
                        }
                        Method.GET_HUB_RING_PLAN.value -> {
                            // Unlike the status, the plan goes through Model.typeCast with the hub
                            // ring plan module and section, and the result is then cast to a
                            // nullable HubRingPlan.
                            this.hubRingPlan = Model.typeCast(singleResponse.result, Module.HUB_RING_PLAN, Section.CHNL_HUB_RING_PLAN) as HubRingPlan?
                        }
                    }
                }
                return this
            }
        }
    }
}
