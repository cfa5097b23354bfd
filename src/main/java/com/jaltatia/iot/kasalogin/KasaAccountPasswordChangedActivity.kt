/*
 * Shows a fixed password-changed page built from a shared SVG page template, with a title, a tip,
 * an illustration and a Done button. System back, the back arrow and Done all exit the same way,
 * finishing the activity with RESULT_OK.
 */
package com.jaltatia.iot.kasalogin

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import pageview.PageViewDelegate

class KasaAccountPasswordChangedActivity : BaseActivity() {
    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    /**
     * Every exit path comes through here, so the caller always receives RESULT_OK.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_common_page_with_svg_template)
        PageViewDelegate(findViewById<ViewGroup>(android.R.id.content).rootView)
            .bind(
                PageViewModel.Builder()
                    .setTitleText(getString(R.string.account_password_changed_title))
                    .setSubText(getString(R.string.account_password_changed_tip))
                    .setSvgFileName("svg/account/account_password_changed.svg")
                    .setBackgroundImageRes(2131232525)
                    .setNavigateBackImageClickListener {
                        onCloseClicked(
                            this,
                            it
                        )
                    }
                    .setPrimaryButtonText(getString(R.string.common_done))
                    .setPrimaryButtonClickListener {
                        onDoneClicked(
                            this,
                            it
                        )
                    }
                    .build()
            )
    }
    /**
     * Both handlers ignore the clicked view and call onBackPressed on the activity they receive,
     * keeping a single exit path.
     */
    private fun onCloseClicked(view: KasaAccountPasswordChangedActivity, it: View) {
        view.onBackPressed()
    }

    private fun onDoneClicked(view: KasaAccountPasswordChangedActivity, it: View) {
        view.onBackPressed()
    }
}
