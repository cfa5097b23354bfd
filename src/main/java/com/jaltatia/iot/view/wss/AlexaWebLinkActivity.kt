/*
 * Hosts a WebView that loads an account-linking authorization URL and watches for navigation to
 * the redirect URL taken from that link's redirect_uri parameter. onCreate runs initData,
 * initWebView, refreshPage and then observeResult, so linkUrl, givenRedirectUrl and viewModel are
 * set before any page loads or navigation is intercepted. When the WebView tries to open a URL
 * that starts with the redirect URL, the code, state and scope values are pulled from it and
 * passed to the view model, and the page itself is not loaded. The view model's skillResultEvent
 * then either closes the screen with RESULT_OK or shows a failure toast. The offline flag is
 * shared between refreshPage and onPageFinished so the retry view stays up when there is no
 * network.
 */
package com.jaltatia.iot.view.wss

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import app.logging2.AppLog
import com.jaltatia.iot.view.melnolin.MelnoLinAppType
import com.jaltatia.iot.viewmodel.melnolin.MelnoLinViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import widget2.DrawableUtils
import com.jaltatia.libtpnetwork.libwss.bean.params.SkillActiveParams
import java.net.URLDecoder
import org.apache.commons.lang.BooleanUtils

class AlexaWebLinkActivity : BaseActivity(), View.OnClickListener {

    private lateinit var webView: WebView
    private lateinit var loadingProgress: ProgressBar
    private lateinit var refreshLayout: View

    //link type
    private lateinit var appType: MelnoLinAppType

    // link url (lwa)
    private lateinit var linkUrl: String

    // given redirect url
    private lateinit var givenRedirectUrl: String

    private lateinit var viewModel: MelnoLinViewModel

    private var offline = false

    /**
     * Returns the text after the first occurrence of paramTag up to the next '&' or the end of
     * url, or "" when either argument is empty or the tag is absent. For example,
     * "r?code=X1&state=s" with "code=" gives "X1". The tag is matched anywhere in the string, not
     * only at a parameter boundary, and the value is returned without percent-decoding.
     */
    private fun extractQueryParam(url: String, paramTag: String): String {
        if (url.isNotEmpty() && paramTag.isNotEmpty() && url.contains(paramTag)) {
            val builder = StringBuilder()
            for (i in (url.indexOf(paramTag) + paramTag.length) until url.length) {
                if (url[i] == '&') {
                    break
                } else {
                    builder.append(url[i])
                }
            }
            return builder.toString()
        } else {
            return ""
        }
    }

    private fun initWebView() {
        setToolbarTitle("")

        loadingProgress = findViewById(R.id.web_progressbar)
        loadingProgress.max = 100
        loadingProgress.visibility = View.VISIBLE
        loadingProgress.progress = 0

        refreshLayout = findViewById(R.id.web_refresh_layout)
        refreshLayout.setOnClickListener(this)

        webView = findViewById(R.id.lwa_webview)
        configureWebSettings(webView.settings)
        webView.settings.allowFileAccess = false
        webView.webViewClient = LinkWebViewClient()
        webView.webChromeClient = ProgressChromeClient()
    }

    /**
     * runOnUiThread runs the block at once when already on the UI thread and posts it otherwise.
     * The loading dialog shown here is dismissed in observeResult once the view model reports a
     * result.
     */
    private fun activateSkill(code: String, state: String, scope: String) {
        runOnUiThread {
            DialogUtils.showLoading(this@AlexaWebLinkActivity)
        }

        val params = SkillActiveParams()
        params.code = code
        params.state = state
        params.scope = scope

        viewModel.activateSkill(appType, params)
    }

    /**
     * When connected, this resets the progress bar to 0, hides the retry view and reloads linkUrl.
     * The WebView itself is shown again only in onPageFinished. When offline, it shows the retry
     * view, whose click handler calls this method again.
     */
    private fun refreshPage() {
        if (DrawableUtils.isNetworkConnected(this)) {
            offline = false
            loadingProgress.progress = 0
            loadingProgress.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
            webView.loadUrl(linkUrl)
        } else {
            offline = true
            refreshLayout.visibility = View.VISIBLE
            webView.visibility = View.GONE
            loadingProgress.visibility = View.GONE
        }
    }

    private fun observeResult() {
        // true closes the screen with RESULT_OK, and false shows a toast and keeps the page open.
        // null only dismisses the loading dialog.
        viewModel.skillResultEvent.observe(this, ObserverWrapper { success ->
            DialogUtils.dismissLoadingDialog()
            if (BooleanUtils.isTrue(success)) {
                setResult(Activity.RESULT_OK)
                overridePendingTransition(R.anim.translate_between_interface_bottom_in, R.anim.translate_between_interface_bottom_out)
                finish()
            } else if (success != null && !success) {
                DialogUtils.showToastRes(this@AlexaWebLinkActivity, R.string.common_operation_failed)
            }
        })
    }

    private inner class LinkWebViewClient : WebViewClient() {
        /**
         * Returning true stops the WebView from loading the redirect URL and hands its query
         * values to activateSkill instead. If givenRedirectUrl is empty, no URL is ever
         * intercepted.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // query part is left out, it carries the authorization code
            AppLog.logVerboseTagged("url", "" + url.substringBefore('?'))
            if (url.isNotEmpty() && givenRedirectUrl.isNotEmpty() && url.startsWith(givenRedirectUrl)) {
                val code = extractQueryParam(url, "code=")
                val state = extractQueryParam(url, "state=")
                val scope = extractQueryParam(url, "scope=")
                activateSkill(code, state, scope)
                return true
            }
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // A load that finishes after refreshPage has found no network must not hide the retry
            // view or reveal the WebView.
            if (!offline) {
                refreshLayout.visibility = View.GONE
                webView.visibility = View.VISIBLE
            }
        }
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // At 100 the bar is only hidden, not updated. refreshPage sets it back to 0 and makes
            // it visible for the next load.
            if (newProgress == 100) {
                loadingProgress.visibility = View.GONE
            } else {
                loadingProgress.progress = newProgress
            }
        }
    }

    private fun configureWebSettings(webSettings: WebSettings) {
        webSettings.apply {
            javaScriptEnabled = true
            allowContentAccess = false
            allowFileAccess = false
            savePassword = false
        }
    }

    override fun onDestroy() {
        webView.stopLoading()
        webView.settings.javaScriptEnabled = false
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()

        super.onDestroy()
    }

    /**
     * The decoded redirect_uri value becomes givenRedirectUrl. If linkUrl has no redirect_uri=
     * parameter, it is empty and nothing is intercepted.
     */
    private fun initData() {
        // A missing extra falls back to TAPO. An extra of another Serializable type makes the cast
        // throw.
        appType = (intent.getSerializableExtra("app_type") ?: MelnoLinAppType.TAPO) as MelnoLinAppType
        // The built-in URL is used only when the caller passes no link_url extra.
        linkUrl = intent.getStringExtra("link_url") ?: "https://www.amazon.com/ap/oa?client_id=amzn1.application-oa2-client.YOUR_CLIENT_ID&" +
                "scope=alexa::skills:account_linking%20frustration_free_setup::device:setup&" +
                "redirect_uri=https://account-link.example/v1/public/ffs/redirect/android&" +
                "response_type=code&stage=live"
        viewModel = ViewModelProvider(this).get(MelnoLinViewModel::class.java)

        // redirect url, to detect when should finish this activity
        givenRedirectUrl = URLDecoder.decode(extractQueryParam(linkUrl, "redirect_uri="), Charsets.UTF_8.name())
        AppLog.logVerboseTagged("redirect_uri:", "$givenRedirectUrl")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.web_refresh_layout -> {
                refreshPage()
            }
        }
    }

    /**
     * initData must run before initWebView and refreshPage, because the clients and the load read
     * its lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wss_account_link_web)
        initData()
        initWebView()
        refreshPage()
        observeResult()
    }
}
