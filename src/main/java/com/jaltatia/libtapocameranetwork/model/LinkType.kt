/*
 * Network link types, each carrying the lowercase string used for it.
 */
package com.jaltatia.libtapocameranetwork.model

/**
 * 网络连接类型
 *
 */
enum class LinkType(val value: String) {
    ETHERNET("ethernet"),

    /**
     * wifi 链接
     */
    WIFI("wifi"),
}
