/*
 * Shows a blocking screen saying the app must be updated before onboarding can continue. onCreate
 * inflates the layout and calls initView, which wires the done and back buttons and fills the
 * title, tips and button text, each string passed through BrandNames.tapoToKasa. The system back
 * action is swallowed, so the screen is left only through the done button, which opens the upgrade
 * guide, or the back icon, which goes to the main screen.
 */
package com.jaltatia.iot.view.quicksetup.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.brand.BrandNames
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaltatia.iot.Utils.IoTAppUpgradeUtils
import com.jaltatia.iot.Utils.extension.applyText
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.SharedIntState
import navigation.AppNavigator
import tips.BottomTipHelper

/**
 * Tells the user that an app update is required to continue onboarding.
 */
@Route(path = "/ob/needupdateapp")
class IoTOnboardingUpdateAppActivity : BaseActivity(), View.OnClickListener {
    companion object IoTOnboardingUpdateAppLauncher {
        fun start(context: Context) {
            context.startActivity(Intent(context, IoTOnboardingUpdateAppActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When SharedIntState.current() is 0, onCreate returns before setting a layout, so
        // initView never runs and no listeners or texts are set.
        if (SharedIntState.current() == 0) return
        setContentView(R.layout.activity_iot_onboarding_update_app)
        initView()
    }

    fun initView() {
        findViewById<View>(R.id.btn_done).setOnClickListener(this)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        BottomTipHelper.setup(this, findViewById<TextView>(R.id.tv_bottom_tip))
        findViewById<View>(R.id.tv_title).applyText(BrandNames.tapoToKasa(this.getString(R.string.tapo_app_update_required)))
        findViewById<View>(R.id.tip_text).applyText(BrandNames.tapoToKasa(this.getString(R.string.tapo_app_update_tip_hub)))
        findViewById<View>(R.id.tip_text_1).applyText(
            BrandNames.tapoToKasa(this.getString(R.string.upgrade_tapo_app_re_add_device)),
        )
        findViewById<View>(R.id.btn_done).applyText(BrandNames.tapoToKasa(this.getString(R.string.update_tapo_app)))
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    /**
     * Back presses are consumed with no action, which keeps the user on this screen; leaving goes
     * through the back icon handled in onClick.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_done -> {
                IoTAppUpgradeUtils.showUpgradeGuide(this)
            }

            R.id.iv_back -> {
                AppNavigator.openMainIfActive(this)
            }

            else -> {
                // do nothing
            }
        }
    }
}
