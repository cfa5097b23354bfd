package com.jaltatia.hellotp.util

import com.midetec.network.common.URLBuilder
import java.net.URI

class UrlUtils {

    companion object {

        val TAG: String = UrlUtils::class.java.simpleName

        /**
         * Build a URI from a raw url with the token added as a query parameter.
         *
         * @param rawUrl The url to build from.
         */
        private fun getTokenUri(rawUrl: String, token: String?): URI? {
            try {
                val uriBuilder = URLBuilder(rawUrl)
                uriBuilder.addQueryParameter("token", token)
                return uriBuilder.build()
            } catch (e: Exception) {
                AppLog.e(TAG, "Get url fail", e)
            }

            return null
        }

        /**
         * Returns an empty string instead of null when the URL cannot be built, so callers must
         * check for empty.
         */
        fun getTokenUrl(baseUrl: String, token: String?): String {
            getTokenUri(baseUrl, token)?.let {
                return it.toString()
            }
            return ""
        }
    }

}
