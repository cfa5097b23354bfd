/*
 * Shows a web page in a full-screen bottom sheet with a progress bar and an offline layout.
 * showFaq stores the URL in a field and in the fragment arguments, and onViewCreated reads it back
 * from the arguments before calling loadFaqPage, so the URL survives the fragment being rebuilt.
 * loadFaqPage either shows the offline layout or starts the load. After that, the chrome client
 * drives the progress bar and the web view client reveals the page when it finishes. The back key
 * steps back through the page history before it closes the sheet.
 */
package com.jaltatia.iot.robot.widget

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotFaqBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import widget2.DrawableUtils

class RobotFAQBottomFragment : BaseBottomSheetFragment<FragmentRobotFaqBinding>(), View.OnClickListener {

    /**
     * This stays empty until showFaq sets it or it is read back from the arguments.
     */
    private var faqUrl: String = ""
    /**
     * Set while the offline layout is showing, so a page finishing later does not hide it; cleared
     * on each load attempt that has network.
     */
    private var networkErrorShown = false

    override fun getLayoutId(): Int = R.layout.fragment_robot_faq

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .topRoundCorner(true)
        .fullscreen(true)
        .skipCollapsed(true)
        .draggable(false)

    override fun initView() {
        mBinding.setClickListener(this)
        // Matches the 0 to 100 range that onProgressChanged reports.
        mBinding.progressBar.max = 100
        mBinding.webView.settings.apply {
            configureWebSettings(this)
        }
        mBinding.webView.webViewClient = FaqWebViewClient()
        mBinding.webView.webChromeClient = FaqWebChromeClient()
        mBinding.webView.setOnKeyListener { _, keyCode, event -> handleBackKey(keyCode, event) }
    }

    private fun configureWebSettings(webSettings: WebSettings) {
        webSettings.apply {
            javaScriptEnabled = true
            allowContentAccess = false
            allowFileAccess = false
            savePassword = false
        }
    }

    private fun handleBackKey(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down event acts and is consumed; the matching key-up returns false.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrDismiss()
            return true
        }
        return false
    }

    fun goBackOrDismiss() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            dismissAllowingStateLoss()
        }
    }

    fun showFaq(fm: FragmentManager, faqUrl: String) {
        this.faqUrl = faqUrl
        (arguments ?: Bundle().also { arguments = it }).putString(KEY_FAQ_URL, faqUrl)
        showSingle(fm)
    }

    private fun loadFaqPage() {
        // When offline nothing is loaded: the flag is set, and the web view and progress bar are
        // hidden so only the offline layout shows.
        if (!DrawableUtils.isNetworkAvailable(context)) {
            networkErrorShown = true
            mBinding.progressLayout.visibility = View.VISIBLE
            mBinding.webView.visibility = View.GONE
            mBinding.progressBar.visibility = View.GONE
        } else {
            networkErrorShown = false
            mBinding.apply {
                // Resets the bar so a reload starts from 0 rather than from the last value.
                progressBar.progress = 0
                progressBar.visibility = View.VISIBLE
                progressLayout.visibility = View.GONE
                webView.loadUrl(faqUrl)
            }
        }
    }

    private inner class FaqWebViewClient : WebViewClient() {
        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            if (!networkErrorShown) {
                mBinding.progressLayout.visibility = View.GONE
                mBinding.webView.visibility = View.VISIBLE
            }
        }
    }

    private inner class FaqWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(webView: WebView, progress: Int) {
            // At 100 the bar is hidden and the value is not written, so it keeps the last lower
            // value until the next load resets it to 0.
            if (progress == 100) {
                mBinding.progressBar.visibility = View.GONE
                return
            }
            mBinding.progressBar.progress = progress
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the key in the arguments, faqUrl keeps whatever the field already holds.
        arguments?.getString(KEY_FAQ_URL)?.let { faqUrl = it }
        loadFaqPage()
    }

    override fun onDestroyView() {
        // Loading stops, JavaScript is turned off and the history is cleared before the view is
        // destroyed, all ahead of super.onDestroyView().
        with(mBinding.webView) {
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            removeAllViews()
            destroy()
        }
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_show_robot_faq_back -> dismissAllowingStateLoss()
            // Retrying calls loadFaqPage again, which checks the network afresh.
            R.id.web_refresh_layout -> loadFaqPage()
        }
    }

    companion object {
        private const val KEY_FAQ_URL = "faq_url"

        fun newInstance() = RobotFAQBottomFragment()
    }
}
