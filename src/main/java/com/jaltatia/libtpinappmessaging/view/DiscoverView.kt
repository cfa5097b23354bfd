/*
 * A FrameLayout that holds a URL, an app type and light and dark style strings. It passes URL
 * loading to AppLinkRouter and shows page-load progress on a bar from its view binding.
 */
package com.jaltatia.libtpinappmessaging.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout

import com.jaltatia.libtpinappmessaging.databinding.LayoutDiscoverNewBinding

import messaging.DiscoveryListener
import inapp.messaging.MessageActionListener

import app.misc.AppLinkRouter

class DiscoverView : FrameLayout {
    private lateinit var binding: LayoutDiscoverNewBinding

    private var url: String? = null
    private var appType: String? = null
    private var webView: TPWebView? = null

    private var modalMessageListener: MessageActionListener? = null
    private var lightStyleData: String? = null
    private var darkStyleData: String? = null

    private fun getInterfaceStyleData(): String? {
        // Returns darkStyleData only when the configuration's night-mode bits equal
        // UI_MODE_NIGHT_YES. Any other night-mode value, including undefined, falls back to
        // lightStyleData.
        return if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            darkStyleData
        } else {
            lightStyleData
        }
    }

    /**
     * Hides the bar only at exactly 100 and clamps the shown value to the range 10..100. For
     * example, 5 gives a visible bar at 10, 100 hides it, and 120 keeps it visible at 100.
     */
    private fun setProgress(newProgress: Int) {
        binding.progressBar.visibility =
            if (newProgress == 100) GONE else VISIBLE

        val progress = when {
            newProgress < 10 -> 10
            newProgress > 100 -> 100
            else -> newProgress
        }
        binding.progressBar.progress = progress
    }

    fun setDiscoveryListener(
        discoveryListener: DiscoveryListener,
        modalMessageListener: MessageActionListener
    ) {
        this.modalMessageListener = modalMessageListener
    }

    fun setUrl(url: String, appType: String) {
        this.url = url
        this.appType = appType
        AppLinkRouter.loadUrlIfUnhandled(url, webView, appType)
    }

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    companion object {
    }
}
