/*
 * A ConstraintLayout panel that shows one of four prompts (login needed, no device, add an action,
 * coming soon) by rewriting a shared title, a primary button and a link button. The child views
 * are looked up once in onFinishInflate, so calling a show method before inflation finishes has no
 * visible effect. Each show method replaces the click listeners left by the previous one. The
 * add-action button forwards to a listener the host registers, the login and device buttons start
 * activities from the context cast to Activity, and the learn-more link launches a help screen
 * built from the stored user profile.
 */
package com.jaltatia.hellotp.features.obvotec.list.prerequisites

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources4.ViewIds
import com.jaltatia.hellotp.activity.CredentialsActivity
import com.jaltatia.hellotp.features.accountmanagement.accountsetting.AccountSettingHelper
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CreateAccountFragment
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragment
import com.jaltatia.hellotp.features.device.deviceavailability.AddNewDeviceActivity
import com.jaltatia.hellotp.help.LearnMoreConfig
import com.jaltatia.hellotp.help.LearnMoreLauncher
import com.jaltatia.hellotp.ui.svg.AppSVGImageView
import com.jaltatia.kasa_android.R

class LormeLorPrerequisitesView : ConstraintLayout {

    private var titleText: TextView? = null
    private var primaryButton: TextView? = null
    private var linkButton: TextView? = null
    private var svgImageView: AppSVGImageView? = null
    /**
     * Stays null until setAddActionListener is called, and while null the add-action button click
     * does nothing.
     */
    private var addActionListener: OnAddActionClickListener? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Child lookups happen here because the children exist only once inflation has finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        titleText = findViewById(ViewIds.title_text)
        primaryButton = findViewById(ViewIds.button_primary)
        linkButton = findViewById(ViewIds.button_link_text)

        // Set SVG image
        svgImageView = findViewById(ViewIds.svg_image_view)
        // The same image asset is shown in every state.
        svgImageView?.setImageAsset("svg/lormelor/smart_action_empty.svg")
    }

    interface OnAddActionClickListener {
        fun onAddActionClick()
    }

    fun setAddActionListener(listener: OnAddActionClickListener) {
        addActionListener = listener
    }

    fun showLoginPrerequisites() {
        titleText?.text = resources.getString(R.string.smart_action_need_log_in_text)

        // Visibility is set back to VISIBLE because showComingSoonState hides this button, and
        // moving from that state to this one would otherwise leave it hidden.
        primaryButton?.visibility = View.VISIBLE
        primaryButton?.text = resources.getString(R.string.smart_action_create_account_button)
        primaryButton?.setOnClickListener {
            // When the view's context is not an Activity, the cast yields null and the click is
            // ignored.
            val activity = context as? Activity
            activity?.let {
                it.startActivity(
                    CredentialsActivity.createIntent(
                        it,
                        CreateAccountFragment::class.java,
                        false
                    )
                )
            }
        }

        linkButton?.text = resources.getString(R.string.smart_action_log_in_button)
        linkButton?.visibility = View.VISIBLE
        // The link button opens the login screen while the primary button opens account creation,
        // both inside CredentialsActivity.
        linkButton?.setOnClickListener {
            val activity = context as? Activity
            activity?.let {
                it.startActivity(
                    CredentialsActivity.createIntent(
                        it,
                        LoginFragment::class.java,
                        false
                    )
                )
            }
        }
    }

    fun showNoDeviceState() {

        titleText?.text = resources.getString(R.string.smart_action_no_device_text)

        // The visibility is restored for the same reason as in showLoginPrerequisites.
        primaryButton?.visibility = View.VISIBLE
        primaryButton?.text = resources.getString(R.string.smart_action_add_device_button)
        primaryButton?.setOnClickListener {
            val activity = context as? Activity
            activity?.let {
                AddNewDeviceActivity.start(it)
            }
        }

        linkButton?.text = resources.getString(R.string.button_learn_more)
        linkButton?.visibility = View.VISIBLE
        linkButton?.setOnClickListener {
            openLearnMore()
        }

    }

    fun showAddActionState() {
        titleText?.text = resources.getString(R.string.smart_action_add_action_text)

        primaryButton?.visibility = View.VISIBLE
        primaryButton?.text = resources.getString(R.string.smart_action_add_action_button)
        primaryButton?.setOnClickListener {
            addActionListener?.onAddActionClick()
        }

        // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the title and image
        // do not shift between states.
        linkButton?.visibility = View.INVISIBLE
    }

    fun showComingSoonState() {
        titleText?.text = resources.getString(R.string.smart_action_coming_soon_text)

        // The primary button keeps its old text and listener, but it cannot be clicked while
        // invisible.
        primaryButton?.visibility = View.INVISIBLE

        linkButton?.text = resources.getString(R.string.button_learn_more)
        linkButton?.visibility = View.VISIBLE
        linkButton?.setOnClickListener {
            openLearnMore()
        }
    }
    private fun openLearnMore(){
        val config = getLearnMoreConfig()
        LearnMoreLauncher.launch(context, config)
    }

    /**
     * The label is set only when a user profile is stored, and otherwise the config is built
     * without one.
     */
    private fun getLearnMoreConfig(): LearnMoreConfig {
        val accountSettingPersistence = AccountSettingHelper.getInstance(context)
        val userProfile = accountSettingPersistence.getUserProfile()

        val builder = LearnMoreConfig.Builder().apply {
            // setCategory returns the builder, so setAction is chained onto it, while the other
            // setters act on the apply receiver.
            setCategory("ObvoTec").setAction("LearnMore")
            userProfile?.let { setLabel(it) }
            setFeature("ObvoTec")
        }

        return builder.build()
    }
}
