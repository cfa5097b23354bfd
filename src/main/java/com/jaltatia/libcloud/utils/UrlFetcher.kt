/*
 * Fetches the body at a URL as text with a single GET request and logs it at debug level before
 * returning it. A response other than 200 and any exception both return an empty string, so the
 * caller sees the same result for a failed fetch and for an empty body.
 */
package com.jaltatia.libcloud.utils

import app.logging2.AppLog
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

abstract class UrlFetcher {
    companion object {
        @JvmStatic
        fun fetchText(urlStr: String): String {
            try {
                val url = URL(urlStr)
                val conn = url.openConnection() as HttpURLConnection
                conn.doOutput = false
                conn.doInput = true
                conn.instanceFollowRedirects = true
                conn.requestMethod = "GET"
                conn.connect()
                // Any other status, including other 2xx codes such as 204, gives "".
                return if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                    val input = conn.inputStream
                    // The reader decodes UTF-8 and returns UTF-16 chars, so a supplementary
                    // character arrives as two surrogate chars that are appended in order.
                    val reader = BufferedReader(InputStreamReader(input, Charset.forName("UTF-8")), 8)
                    val result = StringBuilder()
                    while (true) {
                        val c = reader.read()
                        if (c == -1) {
                            break
                        }
                        result.append(c.toChar())
                    }
                    AppLog.logDebugTagged("grey config: ", "${result.toString()}")
                    result.toString()
                } else {
                    ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
    }
}
