/*
 * Shows a link button that hands the user to the Google Home app's linking flow by firing an
 * ACTION_VIEW intent at a deep link URL chosen by a build flavor check. Nothing here receives a
 * result; the host activity re-checks the link state when it restarts after the user comes back.
 */
package com.jaltatia.hellotp.features.device.googledeeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import resources.LayoutRes
import app.resources4.ViewIds
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class GoogleDeepLinkingFragment : BaseFragment(), View.OnClickListener {

    companion object {
        const val TAG = "GoogleDeepLinkFragment"
    }

    private var linkInProgress = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_google_deep_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linkButton = view.findViewById<TextView>(ViewIds.link_button)
        linkButton.defaultDelegate()
        linkButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == ViewIds.link_button && !linkInProgress) {
            val url = Uri.parse(getDeepLinkUrl())
            val intent = Intent("android.intent.action.VIEW", url)
            // NEW_TASK launches the target in a task separate from this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    private fun getDeepLinkUrl(): String {
        // Only builds where isProductionFlavorA returns true use the first URL; every other build,
        // including other production flavors, gets the second.
        return if (ServiceKeys.isProductionFlavorA()) {
            "https://home.google.com/home-app/?deeplink=setup%2Fha_linking%3Fagent_id%3DYOUR_AGENT_ID_A"
        } else {
            "https://madeby.google.com/home-app/?deeplink=setup%2Fha_linking%3Fagent_id%3DYOUR_AGENT_ID_B"
        }
    }
}
