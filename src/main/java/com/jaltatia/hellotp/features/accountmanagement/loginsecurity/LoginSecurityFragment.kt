/*
 * Runs the login security settings screen, with a two-step verification switch, code-via-app and
 * code-via-email entries, trusted devices and login activity. onViewCreated binds each row, and
 * onResume marks rows as loading and asks the presenter for the verification status and the
 * trusted device count. The presenter answers through the on…Loaded and on…Failed callbacks, which
 * clear loading, fill in values and show or hide the code-method and trusted-device sections.
 * Clicks are routed by view id in onClick: they either add a guidance fragment to the activity's
 * content container or start another activity. Flipping the switch starts
 * TurnOnOffVerificationActivity with the requested state.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.authorizationcodemethod.AppCodeGuidanceFragment
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.authorizationcodemethod.EmailCodeGuidanceFragment
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.loginactivity.LoginActivityActivity
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.trusteddevices.TrustedDeviceActivity
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff.TurnOnOffVerificationActivity
import com.jaltatia.hellotp.features.devicesettings.settingitem.SettingItemPresenter
import com.jaltatia.hellotp.features.devicesettings.settingitem.config.SettingItemConfigBuilder
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.util.Logger2
import com.jaltatia.kasa_android.R
import app.config.AppConfig
import com.midetec.tplink.appserver.AppServerFactory
import kotlinx.android.synthetic.main.fragment_login_security.*

class LoginSecurityFragment :
    AbstractMvpFragment<LoginSecurityContract.View, LoginSecurityContract.Presenter>(),
    View.OnClickListener,
    LoginSecurityContract.View {
    // Assigned in onViewCreated; lateinit, so any callback arriving before then throws.
    private lateinit var twoStepVerificationDelegate: SettingItemPresenter
    private lateinit var codeViaEmailDelegate: SettingItemPresenter
    private lateinit var trustedDevicesDelegate: SettingItemPresenter
    private lateinit var loginActivityDelegate: SettingItemPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_login_security, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        twoStepVerificationDelegate = SettingItemPresenter(two_step_verification)
            .apply {
                bind(
                    SettingItemConfigBuilder()
                        .setTitle(getString(R.string.two_step_verification))
                        .onCheckedChangeListener(
                            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                                twoStepVerificationDelegate.setLoading(true)
                                // Passes the new switch state. The row stays loading until
                                // onResume reloads the status and a presenter callback clears it.
                                TurnOnOffVerificationActivity.start(activity, isChecked, false)
                            }
                        )
                        .build()
                )
            }

        // Not wrapped in a row helper; the click reaches onClick and is matched by
        // R.id.code_via_app.
        code_via_app.setOnClickListener(this)

        // The detail line shows the account email stored in AppConfig.
        codeViaEmailDelegate = SettingItemPresenter((code_via_email))
            .apply {
                bind(
                    SettingItemConfigBuilder()
                        .setTitle(getString(R.string.receive_code_via_email))
                        .setDetail(AppConfig.getOrCreateInstance(context).getAccountEmail())
                        .setOnClickListener(this@LoginSecurityFragment)
                        .build()
                )
            }

        // Clicks go to onClick, which matches R.id.trusted_devices.
        trustedDevicesDelegate = SettingItemPresenter((trusted_devices))
            .apply {
                bind(
                    SettingItemConfigBuilder()
                        .setTitle(getString(R.string.trusted_devices))
                        .setOnClickListener(this@LoginSecurityFragment)
                        .build()
                )
            }

        // Clicks go to onClick, which opens LoginActivityActivity with the switch's current state.
        loginActivityDelegate = SettingItemPresenter(login_activity)
            .apply {
                bind(
                    SettingItemConfigBuilder()
                        .setTitle(getString(R.string.login_activity))
                        .setOnClickListener(this@LoginSecurityFragment)
                        .build()
                )
            }
    }

    override fun onResume() {
        super.onResume()
        // With no presenter, nothing is reloaded and the rows keep their last state.
        presenter?.let {
            // Despite its name, this puts both the trusted devices row and the two-step row into
            // loading.
            enableDelegates()
            it.loadTwoStepVerificationStatus()
            it.loadTrustedDevices()
        }
    }

    private fun enableDelegates() {
        trustedDevicesDelegate.apply { setLoading(true) }
        twoStepVerificationDelegate.apply { setLoading(true) }
    }

    // Built from the app config, account manager and app server singletons.
    override fun createPresenter(): LoginSecurityContract.Presenter {
        return LoginSecurityPresenter(
            AppConfig.getOrCreateInstance(context),
            AccountManager.getInstance(),
            AppServerFactory.getInstance()
        )
    }

    private fun showErrorSnackbar() {
        // After the view is destroyed, view is null and no snackbar is shown.
        view?.let { it ->
            Snackbar.make(it, getString(R.string.text_something_went_wrong), Snackbar.LENGTH_LONG)
                .show()
        }
    }

    override fun onTwoStepVerificationStatusLoaded(isMfaEnabled: Boolean) {
        twoStepVerificationDelegate.apply {
            setLoading(false)
            updateTwoStepVisibility(isMfaEnabled)
        }
        // Sent on every successful status load, so each resume can send another event.
        trackMfaStatus(isMfaEnabled)
    }

    private fun trackMfaStatus(isMfaEnabled: Boolean) {
        // The event carries this screen's tag, the account id and whether two-step verification is
        // on.
        val builder = AnalyticsEvent.builder()
            .setName("app_subscreen_begin")
            .putString("name", FRAGMENT_TAG)
            .putString("id", AppConfig.getOrCreateInstance(context).getAccountId())
            .putBoolean("mfa_status", isMfaEnabled)
        AnalyticsTracker.sendEvent(builder.build())
    }

    override fun onTwoStepVerificationStatusFailed() {
        twoStepVerificationDelegate.apply {
            setLoading(false)
            // A failed load is shown as switched off, which also hides the code-method and
            // trusted-device sections.
            updateTwoStepVisibility(false)
        }
        showErrorSnackbar()
    }

    override fun onTrustedDeviceCountLoaded(trustedDeviceCount: Int) {
        trustedDevicesDelegate.apply {
            setLoading(false)
            // The count is shown as plain text, for example "3".
            setValue(trustedDeviceCount.toString())
        }
    }

    override fun onTrustedDeviceCountFailed() {
        trustedDevicesDelegate.apply {
            // Only loading is cleared; the previously shown count stays.
            setLoading(false)
        }
        showErrorSnackbar()
    }

    // A null view or an id not listed below is ignored.
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.code_via_app -> showFragment(
                    AppCodeGuidanceFragment(),
                    AppCodeGuidanceFragment.getTag()
                )

                R.id.code_via_email -> showFragment(
                    EmailCodeGuidanceFragment(),
                    EmailCodeGuidanceFragment.getTag()
                )

                // Passes whether the two-step switch is checked right now.
                R.id.login_activity -> LoginActivityActivity.start(
                    context,
                    twoStepVerificationDelegate.isChecked()
                )
                // Starts the trusted devices screen with the activity and the value 16.
                R.id.trusted_devices -> TrustedDeviceActivity.start(
                    activity,
                    16
                )
            }
        }
    }

    // The fragments passed from onClick are always new instances, so they take the add branch. The
    // add goes onto the back stack under the tag, and pressing back removes it again.
    private fun showFragment(fragment: Fragment, tag: String) {
        activity?.let {
            try {
                if (fragment.isAdded) {
                    it.supportFragmentManager.beginTransaction().show(fragment).commit()
                } else {
                    it.supportFragmentManager.beginTransaction().add(R.id.content, fragment, tag).addToBackStack(tag).commit()
                }
            } catch (e: IllegalStateException) {
                Logger2.error("LoginSecurityFragment", Logger2.getStackTraceString(e))
            }
        }
    }

    private fun updateTwoStepVisibility(isMfaEnabled: Boolean) {
        twoStepVerificationDelegate.apply {
            setChecked(isMfaEnabled, true)
            setLoading(false)
        }

        // The code-method and trusted-device sections are visible only while two-step verification
        // is on.
        if (isMfaEnabled) {
            layout_code_via_method.visibility = View.VISIBLE
            layout_trusted_devices.visibility = View.VISIBLE
        } else {
            layout_code_via_method.visibility = View.GONE
            layout_trusted_devices.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The class's simple name, sent as the "name" field of the analytics event.
         */
        val FRAGMENT_TAG = LoginSecurityFragment::class.java.simpleName
    }
}
