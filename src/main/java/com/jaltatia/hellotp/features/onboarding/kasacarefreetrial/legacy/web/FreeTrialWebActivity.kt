/*
 * Runs the free-trial web page for onboarding and reports to the launching activity whether a
 * trial was started. onPageLoaded watches for an exit or redirect URL, records a success in
 * trialStarted and asks the presenter to log out. onLogoutComplete then sets RESULT_OK or
 * RESULT_CANCELED and finishes, so trialStarted must be set before logout completes.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.legacy.web

import android.app.Activity
import android.content.Intent
import app.activity.RequestCodeGenerator
import app.auth.AuthPresenter
import app.auth.AuthView
import app.auth.WebConfig
import app.auth.WebConfigs
import app.auth.WebUrlBuilder
import app.config.RuleManager
import com.jaltatia.hellotp.features.kasaweb.AbstractKasaWebActivity
import com.jaltatia.hellotp.features.kasaweb.KasaWebType

class FreeTrialWebActivity
    : AbstractKasaWebActivity<AuthView, AuthPresenter>() {

    // Set only when a loaded URL is both an exit or redirect URL and a success URL, so any other
    // way of leaving yields RESULT_CANCELED.
    private var trialStarted: Boolean = false

    override fun createWebModel(): WebUrlBuilder {
        val webConfig: WebConfig = WebConfigs.getWebConfig(KasaWebType.KASA_CARE)
        // The built URL carries source=onboarding as a query parameter.
        val queries: HashMap<String, String> = hashMapOf("source" to "onboarding")
        return WebUrlBuilder(webConfig, RuleManager.getInstance().versionKey, queries)
    }

    override fun onPageLoaded(url: String?) {
        // Other URLs are ignored, so ordinary navigation inside the page neither ends the flow nor
        // triggers logout.
        if (webModel.isExitOrRedirect(url)) {
            if (webModel.isSuccess(url)) {
                trialStarted = true
            }
            // Logout is requested on every exit or redirect, success or not; the result is only
            // set once onLogoutComplete runs.
            presenter.logout(url)
        }
    }

    public override fun onLogoutComplete() {
        val result: Intent = Intent()
        if (trialStarted) {
            setResult(Activity.RESULT_OK, result)
        } else {
            setResult(Activity.RESULT_CANCELED, result)
        }
        finish()
    }

    companion object {

        /**
         * Drawn once when the companion initialises, so start and the caller's result check share
         * one code.
         */
        private val requestCode: Int = RequestCodeGenerator.next()

        val getRequestCode: Int
            get() = requestCode

        fun start(activity: Activity) {
            val intent: Intent = Intent(activity, FreeTrialWebActivity::class.java)
            activity.startActivityForResult(intent, getRequestCode)
        }
    }
}
