package com.jaltatia.libtapocameranetwork.model

/**
 * The sections of one camera request or reply, in the order they were read or added.
 */
data class Wrappers(
    val wrapperList: List<Wrapper<Any?>>
) {
    /**
     * The data of the first section whose data is a T, or null when none is.
     */
    inline fun <reified T> typedWrapper(): T? = wrapperList.firstOrNull { it.data is T }?.data as T?
}
