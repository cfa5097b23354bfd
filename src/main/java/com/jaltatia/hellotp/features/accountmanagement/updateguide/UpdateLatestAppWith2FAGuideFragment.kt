/*
 * Shows a guide screen with an SVG illustration and a single text button, and hands control back
 * to the host activity when the user is done. The host must implement CredentialsListener, which
 * onAttach checks before any view exists. Both the button tap and the back key end in the same
 * call, onGuideFinished, so the host decides what follows.
 */
package com.jaltatia.hellotp.features.accountmanagement.updateguide

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaltatia.hellotp.activity.CredentialsListener
import com.jaltatia.hellotp.fragment.TPFragment
import app.activity.BackPressHandler
import com.jaltatia.hellotp.ui.svg.AppSVGImageView
import com.jaltatia.kasa_android.R

class UpdateLatestAppWith2FAGuideFragment : TPFragment(), BackPressHandler {
    
    companion object {
        private val TAG = UpdateLatestAppWith2FAGuideFragment::class.java.simpleName
        
        fun getFragmentTag(): String {
            return TAG
        }
    }
    
    lateinit var credentialsListener: CredentialsListener
    
    /**
     * Throwing here stops attachment to any host that is not a CredentialsListener, so the later
     * reads of the lateinit field in the click handler and onBackPressed always find it set.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        
        if (activity is CredentialsListener) {
            credentialsListener = activity
        } else {
            throw IllegalArgumentException("Activity must implement CredentialsListener")
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_layout_update_kasa_app, container, false)
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The non-null assertions make a layout without text_button or svg_image_view fail at view
        // creation rather than later on use.
        val updateLatestVersion = view.findViewById<TextView>(R.id.text_button)!!
        val emailVerificationImage = view.findViewById<AppSVGImageView>(R.id.svg_image_view)!!
        emailVerificationImage.setImageAsset("svg/emailverification/email_verification.svg")
        emailVerificationImage.visibility = View.VISIBLE
        // The button and the back key both hand control back to the host activity
        updateLatestVersion.setOnClickListener {
            credentialsListener.onGuideFinished()
        }
    }
    
    /**
     * Back presses do the same as the button and return true every time, so the guide never falls
     * through to any other back handling.
     */
    override fun onBackPressed(): Boolean {
        credentialsListener.onGuideFinished()
        return true
    }
    
}
