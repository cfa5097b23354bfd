/*
 * Mirrors the linking result's fields: a required link status plus optional authorization, iOS and
 * Android URLs.
 */
package com.jaltatia.libtpnetwork.libwss.bean.result

import java.io.Serializable

data class AlexaLinkInfoResult(var linkStatus: Boolean, var authorizationUrl: String? = null, var iosUrl: String? = null, var androidUrl: String? = null) :
    Serializable
