/*
 * Hosts the account deletion web page and gives it a JavaScript bridge. The page pulls app and
 * device details as a JSON string through getAppEnvironmentInfo, reports success through
 * deleteAccountComplete and asks to close through deleteAccountExit. The deleteCompleted flag
 * links the last two calls, so the page must report completion before it asks to exit; an exit
 * without completion only finishes this activity.
 */
package com.jaltatia.iot.view.account

import android.content.Intent
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.facade.annotation.Route
import app.support.GsonUtils
import util.JsonHelper
import cloud.AccountUtils
import cloud.LocationUtils
import com.google.gson.JsonObject
import com.jaltatia.iot.kasalogin.KasaLoginActivity
import com.jaltatia.iot.view.about.AbsCommonWebActivity
import com.jaltatia.libbaseui.base.core.AppInfo
import app.logging2.AppLog
import java.util.Locale

@Route(path = "/account/deletion")
class DeleteAccountActivity : AbsCommonWebActivity() {

    private val tag = "DeleteAccountActivity"

    /**
     * Set only by the bridge when the page reports success, and read by exitAfterDelete to decide
     * whether the login screen is opened.
     */
    private var deleteCompleted = false

    override fun createJsInterface(): Any = DeleteAccountJsInterface()

    /**
     * The name the deletion page calls the bridge by.
     */
    override fun getJsInterfaceName(): String = "deleteAccountInterface"

    // After a completed deletion the login screen is opened in a fresh task.
    private fun exitAfterDelete() {
        if (deleteCompleted) {
            val intent = Intent(this, KasaLoginActivity::class.java)
            // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back cannot return to
            // screens of the deleted account.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        // Runs in both cases, so an exit before completion just closes the web page.
        finish()
    }

    /**
     * Each value is converted to a JSON tree on its own and added under a fixed key, and the whole
     * object is serialized as one string for the page.
     */
    private fun getEnvironmentInfo(): String {
        val environment = JsonObject()
        environment.add("appType", GsonUtils.toJsonTree(AppInfo.appType))
        environment.add("terminalUUID", GsonUtils.toJsonTree(AppInfo.terminalUUID))
        environment.add("ospf", GsonUtils.toJsonTree(AppInfo.osPf))
        environment.add("appVersion", GsonUtils.toJsonTree(AppInfo.appVersion))
        environment.add("netType", GsonUtils.toJsonTree(LocationUtils.getNetworkType(this)))
        environment.add("locale", GsonUtils.toJsonTree(Locale.getDefault()))
        // The brand is a fixed literal, not read from AppInfo.
        environment.add("accountBrand", GsonUtils.toJsonTree("TPLINK"))
        environment.add("cloudUserName", GsonUtils.toJsonTree(AccountUtils.getDisplayUserName()))
        return JsonHelper.toJsonString(environment)
    }

    // Bridge called by the account deletion web page.
    inner class DeleteAccountJsInterface {
        @JavascriptInterface
        fun deleteAccountComplete(param: String?) {
            AppLog.logDebugTagged("$tag: deleteAccountComplete", param)
            // Only records success; the screen stays open until the page calls deleteAccountExit.
            deleteCompleted = true
        }

        @JavascriptInterface
        fun deleteAccountExit(param: String?) {
            AppLog.logDebugTagged("$tag: deleteAccountExit", param)
            exitAfterDelete()
        }

        @JavascriptInterface
        fun getAppEnvironmentInfo(param: String?): String {
            AppLog.logDebugTagged("$tag: param", param)
            val result = getEnvironmentInfo()
            AppLog.logDebugTagged("$tag: result", result)
            return result
        }
    }
}
