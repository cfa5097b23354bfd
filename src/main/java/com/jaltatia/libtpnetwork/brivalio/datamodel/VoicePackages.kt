/*
 * Holds one page of voice packages, converted from the cloud model entry by entry.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class VoicePackages(
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val data: List<VoicePackage>?
) {

    companion object {
        /**
         * A null data list stays null rather than becoming empty; page, pageSize and total are
         * copied unchanged.
         */
        fun createFromCloudModel(voicePackages: com.jaltatia.iot.cloud.bean.robot.VoicePackages): VoicePackages {
            return voicePackages.run {
                VoicePackages(
                    page = page,
                    pageSize = pageSize,
                    total = total,
                    data = data?.map {
                        VoicePackage.createFromCloudModel(it)
                    }
                )
            }
        }
    }

}
