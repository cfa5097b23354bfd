/*
 * Reports whether linking is active, with optional authorization and platform URLs.
 */
package com.jaltatia.libtpnetwork.libwss.bean

import java.io.Serializable

data class LinkingInfoResult(var linkStatus: Boolean, var authorizationUrl: String? = null, var iosUrl: String? = null, var androidUrl: String? = null) :
    Serializable
