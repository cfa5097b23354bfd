/*
 * Hosts a full-screen WebView that shows the weekly report page for one date, and switches between
 * that page and a tap-to-retry layout. onCreate builds the URL from PlanUtils plus the date extra
 * and records the open time. onStart then loads the page, or shows the error layout when offline,
 * and asks the view model to sync the report timezone. The inner WebViewClient drives visibility:
 * a page start hides contentLayout, a page finish shows the WebView, and a load error brings
 * contentLayout back. onDestroy tears the WebView down and reports how long the screen was open.
 */
package com.jaltatia.iot.weeklyreport.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics4.EventTracker2
import app.logging2.AppLog
import com.jaltatia.iot.databinding.ActivityWeeklyReportWebBinding
import com.jaltatia.iot.weeklyreport.viewmodel.WeeklyReportViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import widget2.DrawableUtils
import com.jaltatia.libbaseui.base.utils.PlanUtils

class WeeklyReportWebActivity : BaseActivity() {

    companion object {
        /**
         * The date travels in an intent extra that initData reads back and appends to the report
         * URL as the date query parameter.
         */
        fun start(context: Context, date: String?) {
            val intent = Intent(context, WeeklyReportWebActivity::class.java)
            intent.putExtra("intent_key_weekly_report_date", date)
            context.startActivity(intent)
        }
    }

    private lateinit var mViewModel: WeeklyReportViewModel

    private lateinit var mBinding: ActivityWeeklyReportWebBinding

    /**
     * Wall-clock time set in initData and subtracted in reportDuration when the activity is
     * destroyed.
     */
    private var startTime: Long = 0L

    /**
     * Built once in initData and reused by every loadPageContent call, including retries.
     */
    private var url: String = ""

    // lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(WeeklyReportViewModel::class.java)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_weekly_report_web)
        // initData must run first so url and startTime are set; the first page load itself waits
        // until onStart.
        initData()
        initView()
        bindListeners()
        trackPageView()
    }

    override fun onDestroy() {
        // The WebView is stopped, cleared and destroyed before super.onDestroy, while the binding
        // still holds it.
        mBinding.webView.apply {
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            removeAllViews()
            destroy()
        }
        // The duration is sent in whole seconds. For example, a screen open for 90500 ms reports
        // 90, because Long division drops the remainder.
        reportDuration()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back to the screen reloads the page and checks the
        // timezone again.
        loadPageContent()
        mViewModel.syncWeeklyReportTimezone()
    }

    // listeners
    private fun bindListeners() {
        // contentLayout doubles as the error view, so tapping it retries the load.
        mBinding.contentLayout.setOnClickListener { onRetryClick(it) }
        mBinding.backButton.setOnClickListener { onCloseClick(it) }
    }

    // EventHandlers
    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onRetryClick(view: View) {
        loadPageContent()
    }

    private fun initData() {
        url = PlanUtils.getWeeklyReportUrl() + "&date=" + intent.getStringExtra("intent_key_weekly_report_date")
        startTime = System.currentTimeMillis()
    }

    private fun initView() {
        mBinding.webView.webViewClient = WeeklyReportWebClient()
        mBinding.webView.settings.apply {
            configureSettings(this)
        }
        mBinding.webView.settings.allowFileAccess = false
    }

    private fun configureSettings(settings: WebSettings) {
        // JavaScript is the only capability switched on here; content access, file access and
        // saved passwords stay off.
        settings.javaScriptEnabled = true
        settings.allowContentAccess = false
        settings.allowFileAccess = false
        settings.savePassword = false
    }

    private fun trackPageView() {
        EventTracker2.trackWeeklyReportView()
    }

    private fun reportDuration() {
        val duration = System.currentTimeMillis() - startTime
        EventTracker2.trackWeeklyReportDuration(duration / 1000)
    }

    private fun hideLoadingView() {
        mBinding.contentLayout.visibility = View.GONE
    }

    private fun showWebContent() {
        mBinding.webView.visibility = View.VISIBLE
    }

    private fun showErrorView() {
        mBinding.apply {
            contentLayout.visibility = View.VISIBLE
            webView.visibility = View.GONE
        }
    }

    /**
     * contentLayout is hidden before each attempt. With no network, loadUrl is skipped, the
     * WebView is hidden and contentLayout is shown instead.
     */
    private fun loadPageContent() {
        mBinding.contentLayout.visibility = View.GONE
        if (DrawableUtils.isNetworkAvailable(this)) {
            mBinding.webView.loadUrl(url)
        } else {
            showErrorView()
        }
    }

    private inner class WeeklyReportWebClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            showWebContent()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            AppLog.logDebugTagged("weeklyreport_debug", "onPageStarted: url = $url")
            // The loading/error layout is hidden as soon as a navigation starts, before
            // onPageFinished makes the WebView visible.
            hideLoadingView()
        }

        override fun onReceivedError(
            view: WebView, request: WebResourceRequest, error: WebResourceError
        ) {
            // The request details and the error are logged together before the view switches to
            // the error layout.
            val method = request.method
            val requestHeaders = request.requestHeaders
            val uri = request.url
            val errorCode = error.errorCode
            val errorDesc = error.description
            AppLog.logVerboseTagged(
                "weeklyreport_debug",
                "onReceivedError: \n request method = $method \n request requestHeaders = $requestHeaders" +
                    " \n request url = $uri \n error code = $errorCode \n error description = $errorDesc"
            )

            showErrorView()
            super.onReceivedError(view, request, error)
        }
    }
}
