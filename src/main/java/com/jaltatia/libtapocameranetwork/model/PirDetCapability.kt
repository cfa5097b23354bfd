package com.jaltatia.libtapocameranetwork.model

data class PirDetCapability(
    var sensitivity_level: String,
    var channel_count: String
) {
    companion object : UnwrapFromResponse<PirDetCapability> {
        /**
         * Re-serialises the first wrapper's data and parses it as PirDetCapability; returns null
         * when the wrapper list is empty.
         */
        override fun fromResponse(response: Response<Wrappers>): PirDetCapability? {
            // Parses the data of the first wrapper; null when there is none
            return response.result.wrapperList
                .firstOrNull()?.let {
                    TypeDispatcher.fromJson(
                        it.data.toString(),
                        PirDetCapability::class.java
                    )
                }
        }
    }
}
