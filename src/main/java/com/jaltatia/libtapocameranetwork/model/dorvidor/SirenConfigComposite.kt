/*
 * Builds one siren settings object from a batched reply. fromMultipleResponse walks every
 * sub-response and uses its method name to pick the target type for the JSON result. A field stays
 * null when no matching sub-response is present.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.jaltatia.libtapocameranetwork.model.Method
import com.jaltatia.libtapocameranetwork.model.Model
import com.jaltatia.libtapocameranetwork.model.MultipleResponse
import com.jaltatia.libtapocameranetwork.model.UnwrapFromMultipleResponse

data class SirenConfigComposite(var sirenConfig: SirenConfig? = null, var sirenTypeList: SirenTypeList? = null) {
    companion object : UnwrapFromMultipleResponse<SirenConfigComposite> {
        override fun fromMultipleResponse(response: MultipleResponse): SirenConfigComposite {
            return SirenConfigComposite().apply {
                for (subresponse in response.responses) {
                    val result = subresponse.result

                    // Sub-responses for other methods are ignored. If a method appears twice, the
                    // later result overwrites the earlier one.
                    when (subresponse.method) {
                        Method.GET_SIREN_CONFIG.value -> {
                            sirenConfig = Model.typeCastJson(result, SirenConfig::class.java)
                        }
                        Method.GET_SIREN_TYPE_LIST.value -> {
                            sirenTypeList = Model.typeCastJson(result, SirenTypeList::class.java)
                        }
                    }
                }
            }
        }
    }
}
