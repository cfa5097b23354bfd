/*
 * Full-screen dialog that shows third-party integration instructions in a WebView. newInstance
 * puts the view type's value and the integration flag into the arguments. onViewCreated reads them
 * back through readArguments, sets the title, asks ThirdPartyInstructionsUrls for the address and
 * loads it. When a load fails while the dialog is visible, a NoInternetFragment child offers a
 * retry that reloads the page. Its back action closes this dialog.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.accessibility.setAccessibleText
import app.account.country.CountryPreferences
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.StyleIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.onboarding.presetupvalidation.NoInternetFragment

class ThirdPartyIntegrationWebInstructionsFragment : DialogFragment() {

    /**
     * Stays null until readArguments runs; after that it holds whatever
     * AddDeviceViewType.fromValue returns for the stored string.
     */
    private var addDeviceViewType: AddDeviceViewType? = null
    /**
     * Null only when there is no arguments bundle; Bundle.getBoolean gives false for a missing
     * key.
     */
    private var isIntegrated: Boolean? = null
    /**
     * Assigned only in onViewCreated, so the reload in showNoInternetFragment relies on that
     * having run first.
     */
    private lateinit var webView: WebView

    /**
     * Keys are prefixed with the simple class name, e.g.
     * "ThirdPartyIntegrationWebInstructionsFragment.EXTRA_IS_INTEGRATED", and readArguments must
     * use the same keys.
     */
    companion object ArgsFactory {
        private val tag: String = ThirdPartyIntegrationWebInstructionsFragment::class.java.simpleName
        private val extraAddDeviceViewTypeKey: String = "$tag.EXTRA_ADD_DEVICE_VIEW_TYPE"
        private val extraIsIntegratedKey: String = "$tag.EXTRA_IS_INTEGRATED"

        fun getAddDeviceViewTypeKey(): String {
            return extraAddDeviceViewTypeKey
        }

        fun getIsIntegratedKey(): String {
            return extraIsIntegratedKey
        }

        fun getTagName(): String {
            return tag
        }

        /**
         * Stores the enum's value string rather than the enum itself, so readArguments has to
         * convert it back with fromValue.
         */
        fun newInstance(
            addDeviceViewType: AddDeviceViewType,
            isIntegrated: Boolean
        ): ThirdPartyIntegrationWebInstructionsFragment {
            val args = Bundle()
            args.putString(getAddDeviceViewTypeKey(), addDeviceViewType.value)
            args.putBoolean(getIsIntegratedKey(), isIntegrated)
            val fragment = ThirdPartyIntegrationWebInstructionsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The child goes on childFragmentManager. Inside the callback object, dismiss() resolves to
     * this dialog because the callback is not a fragment, so back closes the whole dialog.
     * onConnected closes only the child after reloading.
     */
    private fun showNoInternetFragment() {
        val fragment = NoInternetFragment.newInstance(Bundle())
        fragment.setListener(object  : NoInternetFragment.NoInternetCallback {
            override fun onConnected() {
                webView.reload()
                fragment.dismiss()
            }

            override fun onBackPressed() {
                dismiss()
            }

        })
        fragment.show(childFragmentManager, NoInternetFragment.TAG)
    }

    /**
     * Must run before the fields are read; onViewCreated calls it before building the title and
     * the address.
     */
    public fun readArguments(){
        addDeviceViewType = AddDeviceViewType.fromValue(arguments?.getString(extraAddDeviceViewTypeKey))
        isIntegrated = arguments?.getBoolean(extraIsIntegratedKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutRes2.fragment_third_party_instructions_web_view, container, false
        )
    }

    override fun onStart() {
        super.onStart()
        // Stretch the dialog over the whole screen
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()

        val title: TextView = view.findViewById(ViewIds.text_title)
        val titleText: String = getString(
            StringIds.third_party_integrations_title,
            getString(ThirdPartyInstructionsUrls.getTitleResId(addDeviceViewType))
        )
        setAccessibleText(title, titleText)

        val closeButton: View = view.findViewById(ViewIds.image_nav_icon)
        closeButton.setOnClickListener(View.OnClickListener { dismiss() })

        // May be null; ThirdPartyInstructionsUrls then supplies the fallback country.
        val countryCode: String? = CountryPreferences.getInstance(context).countryCode
        val url: String = ThirdPartyInstructionsUrls.getInstructionsUrl(
            addDeviceViewType,
            isIntegrated,
            countryCode
        )
        // An empty address means the type has no instructions page.
        if (TextUtils.isEmpty(url)) {
            dismiss()
        }

        webView = view.findViewById(ViewIds.web_content)
        // With caching off, every load goes to the network, so an offline device reaches
        // onReceivedError instead of seeing a stale copy.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.loadUrl(url)
        webView.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(
                view: WebView, request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Offer a retry screen when the page fails to load
                if (isVisible()) {
                    showNoInternetFragment()
                }
            }
        })

        // The instructions page gets JavaScript, while local file access, content-provider access
        // and password saving are switched off.
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setAllowFileAccess(false)
        webView.getSettings().setAllowContentAccess(false)
        webView.getSettings().setSavePassword(false)
    }

}
