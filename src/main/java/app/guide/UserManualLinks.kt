/*
 * Checks on a background thread whether a user manual address answers a GET with HTTP 200. Also
 * builds the guide address from a device's model, hardware version, app language and spec. The
 * object exposes both top-level functions as static methods for Java callers.
 */
package app.guide

import android.net.Uri
import app.logging2.AppLog
import app.util5.LocaleFormatter
import callback.Action
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import environment.ServerEnvironment
import java.net.HttpURLConnection
import java.net.URL

/** Java and Kotlin callers reach the manual helpers through this name. */
object UserManualLinks {
    @JvmStatic
    fun checkUserManual(urlStr: String, onSuccess: Action) = app.guide.checkUserManual(urlStr, onSuccess)

    @JvmStatic
    fun buildGuideUrl(dev: BaseALIoTDevice?): String = app.guide.buildGuideUrl(dev)
}

/**
 * 探测用户手册地址是否可用
 */
fun checkUserManual(
    urlStr: String,
    onSuccess: Action
) {
    // Each call starts a new thread, so checkUserManual returns before the request ends and
    // onSuccess runs on that thread, not the caller's.
    Thread {
        pingGuideUrl(urlStr, onSuccess)
    }.start()
}

private fun pingGuideUrl(
    urlStr: String,
    onSuccess: Action
) {
    try {
        val url = URL(urlStr)
        AppLog.logVerboseTagged("UserManual", "GET User Manual Url [$urlStr]")
        val conn: HttpURLConnection = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connect()
        val responseCode: Int = conn.responseCode
        // Only exactly 200 counts, so a redirect or any other code leaves onSuccess uncalled.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            onSuccess.invoke()
        }
        AppLog.logVerboseTagged("UserManual", "User Manual Url [$urlStr] responseCode: $responseCode")
    } catch (e: Exception) {
        // Any failure, from a malformed address to a network error, is printed and dropped, and
        // onSuccess is not called.
        e.printStackTrace()
    }
}

/**
 * 构建客户手册链接
 */
fun buildGuideUrl(dev: BaseALIoTDevice?): String {
    val uri = Uri.parse(guideBaseUrl()).buildUpon()
    uri.appendQueryParameter("modelNo", dev?.getDeviceModel())
    uri.appendQueryParameter("productVersion", dev?.getDeviceHwVer())
    uri.appendQueryParameter("lang", LocaleFormatter.getLanguage())
    // When dev is null or its specs are null, the detected country's enum name fills deviceSpec
    // instead.
    uri.appendQueryParameter("deviceSpec", dev?.getSpecs() ?: QuickSetupHelper.detectCountry().name)
    return uri.toString()
}

private fun guideBaseUrl(): String {
    return if (ServerEnvironment.isProduction()) {
        "https://www.smarthome.example/app/quick-installation-guide/?app=HOME"
    } else {
        "https://test.smarthome.example/app/quick-installation-guide/?app=HOME"
    }
}
