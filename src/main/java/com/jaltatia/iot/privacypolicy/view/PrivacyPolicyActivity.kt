/*
 * Shows the privacy policy web page chosen by the launching intent's source flag, and turns the
 * page's JavaScript callbacks and the close and back actions into an agreement decision. The page
 * calls three bridges: one marks agreement, one opens a link in another app, and one reports agree
 * or disagree and asks to leave. handleAgreementResult either finishes at once with result 1024,
 * or sends the choice through PrivacyPolicyViewModel. In that case it waits for the success or
 * error state, which sets 1024, 1025 or 1027 before finishing. Each onStart reloads the page and
 * clears the agreed flag.
 */
package com.jaltatia.iot.privacypolicy.view

import app.analytics4.EventTracker2
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityPrivacyPolicyBinding
import com.jaltatia.iot.privacypolicy.viewmodel.PrivacyPolicyViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import widget2.DrawableUtils
import com.jaltatia.libbaseui.base.utils.PlanUtils
import com.jaltatia.libtpnetwork.enumerate.PrivacyType
import app.logging2.AppLog
import org.json.JSONException
import org.json.JSONObject

class PrivacyPolicyActivity : BaseActivity() {

    private var privacyType: PrivacyType = PrivacyType.WEEKLY_REPORT
    private var policyUrl: String = PlanUtils.getPolicyUrl(PrivacyType.COMING_LATER)

    /**
     * Set only by the clickAgree bridge and cleared by every loadPolicy and by any disagreement,
     * so it means agreement given since the last load.
     */
    private var agreed = false
    /**
     * Set once a load finishes without an error and never cleared. Until then every exit path
     * finishes without setting a result.
     */
    private var pageLoaded = false

    private lateinit var binding: ActivityPrivacyPolicyBinding
    private lateinit var viewModel: PrivacyPolicyViewModel

    override fun isBackPressedCallbackEnable(): Boolean = true

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Passes agreed as both arguments. After clickAgree this uploads agreement; otherwise it
        // uploads disagreement, unless the page never loaded or the type is COMING_LATER.
        handleAgreementResult(agreed, agreed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[PrivacyPolicyViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy)

        initData()
        initView()
        bindClickListeners()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from a browser opened by the page reloads it and
        // clears any earlier agreement.
        loadPolicy()
    }

    override fun finish() {
        super.finish()
        // Applies the exit animation to every finish path, including those in the view model
        // observers.
        overridePendingTransition(R.anim.translate_between_interface_fade_in, R.anim.translate_between_interface_bottom_out)
    }

    private fun initData() {
        // A missing or unrecognised flag leaves the field defaults untouched. Only the weekly
        // report and coming-later flags record the shown event.
        when (intent.getStringExtra("intent_source_flag")) {
            "privacy_for_daily_summary" -> {
                privacyType = PrivacyType.DAILY_SUMMARY
                policyUrl = PlanUtils.getPolicyUrl(privacyType.also { privacyType = it })
            }

            "privacy_for_weekly_report" -> {
                EventTracker2.trackPrivacyPolicyShown()
                privacyType = PrivacyType.WEEKLY_REPORT
                policyUrl = PlanUtils.getPolicyUrl(privacyType.also { privacyType = it })
            }

            "privacy_for_coming_later" -> {
                EventTracker2.trackPrivacyPolicyShown()
                privacyType = PrivacyType.COMING_LATER
                policyUrl = PlanUtils.getPolicyUrl(privacyType.also { privacyType = it })
            }

        }
    }

    private fun initView() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.automation_disable_gray)

        val webView = binding.webViewPrivacyPolicy
        val settings = webView.settings
        // The policy page script and the bridges added below depend on this.
        settings.javaScriptEnabled = true

        val webViewClient = object : WebViewClient() {
            // Records whether the current load reported an error, because onPageFinished is still
            // called after a failure and would otherwise reveal the web view.
            private var loadFailed = false

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AppLog.logVerboseTagged("PrivacyPolicyActivity", "onPageStarted: url = $url")
                loadFailed = false
                hideErrorView()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // loadFailed is reset when each load starts, so only an error during the current
                // load keeps pageLoaded unset and the web view hidden.
                if (!loadFailed) {
                    pageLoaded = true
                    showWebView()
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                AppLog.logVerboseTagged("PrivacyPolicyActivity", "onReceivedError: ${error.description}")
                loadFailed = true
                showErrorView()
            }
        }
        webView.webViewClient = webViewClient
        // Bridges called by the policy page's JavaScript
        webView.addJavascriptInterface(BackToAppBridge(), "backToApp")
        webView.addJavascriptInterface(AgreeBridge(), "clickAgree")
        webView.addJavascriptInterface(OpenBrowserBridge(), "openBrowser")
    }

    inner class OpenBrowserBridge {
        @JavascriptInterface
        fun postMessage(url: String?) {
            // A null url is ignored. Otherwise the link is handed to whichever app handles
            // ACTION_VIEW for it.
            fun handleViewPolicy(url: String?) {
                if (url != null) {
                    AppLog.logVerboseTagged("PrivacyPolicyActivity", "handleViewPolicyWeb: url = $url")

                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(url)
                    }
                    startActivity(intent)
                }
            }

            handleViewPolicy(url)
        }
    }

    inner class AgreeBridge {
        @JavascriptInterface
        fun postMessage(params: String?) {
            fun handleAgreeResult(params: String?) {
                AppLog.logVerboseTagged("PrivacyPolicyActivity", "handleWebBackToAppResult: params = $params")
                // Only records agreement. The params are logged but not read, and nothing is
                // uploaded until the page or the user leaves.
                agreed = true
            }

            handleAgreeResult(params)
        }
    }

    inner class BackToAppBridge {
        @JavascriptInterface
        fun postMessage(rawParams: String?) {
            fun handleBackToAppResult(rawParams: String?) {
                AppLog.logVerboseTagged("PrivacyPolicyActivity", "handleWebBackToAppResult: rawParams = $rawParams")
                // A null message does nothing, so the activity stays open.
                if (rawParams != null) {
                    try {
                        // Expects a JSON object such as {"agree":1}. A missing key or a
                        // non-integer value throws JSONException and reaches the fallback below.
                        val param = JSONObject(rawParams).getInt("agree")
                        when (param) {
                            0 -> {
                                // agree 0 takes the disagreement branch, which clears agreed and
                                // uploads false. The second argument is not read on that branch.
                                handleAgreementResult(false, true)
                            }
                            1 -> {
                                // agree 1 finishes at once with 1024 and uploads nothing, since
                                // needUpdateToCloud is false.
                                handleAgreementResult(true, false)
                            }
                            else -> {
                                throw JSONException("Param 'agree' = $param is not valid! \nit should be 0 (for disagree) or 1 (for agree)")
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        AppLog.logWarning("JsInterfaceBack failed: " + e.message)
                        // Falls back to the same handling as the back button and the close button.
                        handleAgreementResult(agreed, agreed)
                    }
                }
            }

            handleBackToAppResult(rawParams)
        }
    }

    private fun bindClickListeners() {
        // Retry reloads the page, which also clears agreed.
        binding.layoutErrorRetryPrivacyPolicy.setOnClickListener { loadPolicy() }
        binding.btnClosePrivacyPolicy.setOnClickListener { handleAgreementResult(agreed, agreed) }
    }

    private fun handleAgreementResult(agree: Boolean, needUpdateToCloud: Boolean) {
        // Nothing is uploaded or returned when the page never loaded or for COMING_LATER, so the
        // caller receives the default cancelled result.
        if (!pageLoaded || privacyType == PrivacyType.COMING_LATER) {
            finish()
            return
        }

        if (agree) {
            if (needUpdateToCloud) {
                // The result is set later by the successState or errorState observer.
                viewModel.updateAgreement(privacyType, true)
            } else {
                setResult(1024)
                finish()
            }

            // Runs for weekly report agreement in both branches, including straight after finish()
            // in the local branch.
            if (privacyType == PrivacyType.WEEKLY_REPORT) {
                viewModel.updateWeeklyReportTimezone()
            }
        } else {
            // Cleared before the upload so the success observer reports 1025 rather than 1024.
            agreed = false
            viewModel.updateAgreement(privacyType, false)
        }
    }

    private fun observeViewModel() {
        viewModel.loadingState.observe(this) {
            // Any shown dialog is dismissed first. A true value therefore never stacks a second
            // dialog, and false just hides the current one.
            if (DialogUtils.isLoadingDialogShowing()) {
                DialogUtils.dismissLoadingDialog()
            }
            if (it) {
                DialogUtils.showLoading(this)
            }
        }

        viewModel.errorState.observe(this) {
            if (!it) return@observe

            // 1027 tells the caller the upload failed.
            this.setResult(1027)
            finish()
        }

        viewModel.successState.observe(this) {
            if (!it) return@observe

            // Chooses between 1024 and 1025 from the agreed flag, which is cleared whenever
            // disagreement is passed to updateAgreement.
            if (agreed) {
                setResult(1024)
            } else {
                setResult(1025)
            }
            finish()
        }
    }

    private fun loadPolicy() {
        // Hidden up front. showErrorView brings it back when offline, and onReceivedError brings
        // it back when the load fails.
        binding.layoutErrorRetryPrivacyPolicy.visibility = View.GONE

        if (DrawableUtils.isNetworkAvailable(this)) {
            val webView = binding.webViewPrivacyPolicy
            webView.loadUrl(policyUrl)
        } else {
            showErrorView()
        }
        // Cleared on every load, so agreement has to be given again on the freshly loaded page.
        agreed = false
    }

    private fun showErrorView() {
        binding.webViewPrivacyPolicy.visibility = View.GONE
        binding.layoutErrorRetryPrivacyPolicy.visibility = View.VISIBLE
    }

    private fun showWebView() {
        binding.webViewPrivacyPolicy.visibility = View.VISIBLE
    }

    private fun hideErrorView() {
        binding.layoutErrorRetryPrivacyPolicy.visibility = View.GONE
    }

    companion object Launcher {

        /**
         * Uses request code 2048. The caller's onActivityResult receives 1024, 1025, 1027 or the
         * default cancelled code.
         */
        fun start(activity: Activity, sourceFlag: String) {
            val intent = Intent(activity, PrivacyPolicyActivity::class.java).apply {
                putExtra("intent_source_flag", sourceFlag)
            }
            activity.startActivityForResult(intent, 2048)
            activity.overridePendingTransition(R.anim.translate_between_interface_bottom_in, R.anim.translate_between_interface_bottom_out)
        }

        /**
         * Same launch from a fragment, so the result is delivered to that fragment.
         */
        fun startFromFragment(fr: Fragment, sourceFlag: String) {
            val intent = Intent(fr.requireContext(), PrivacyPolicyActivity::class.java).apply {
                putExtra("intent_source_flag", sourceFlag)
            }
            fr.startActivityForResult(intent, 2048)
            fr.requireActivity().overridePendingTransition(R.anim.translate_between_interface_bottom_in, R.anim.translate_between_interface_bottom_out)
        }
    }
}
