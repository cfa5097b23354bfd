package com.jaltatia.libtapocameranetwork.model

/**
 * What the camera answers for the home page of one device: the sections of its reply as read.
 */
data class HomePageDeviceInfo(
    var sections: Wrappers? = null
) {
    companion object : UnwrapFromMultipleResponse<HomePageDeviceInfo> {
        /**
         * Holds the sections of the getHomePageDeviceInfo response; null when the batch has none.
         */
        override fun fromMultipleResponse(response: MultipleResponse): HomePageDeviceInfo =
            HomePageDeviceInfo(response.responses.firstOrNull { it.method == Method.GET_HOME_PAGE_DEVICE_INFO.value }?.result)
    }
}
