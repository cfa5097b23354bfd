/*
 * Builds its whole layout in code, with a title, a hint text and one button, rather than from a
 * layout file.
 */
package com.jaltatia.iot.view.quicksetup.firmware

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * Last screen of a quick setup: tells that the firmware updates itself; "got it" closes the setup
 * and returns to the home screen.
 */
class AutoUpdateHintActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, quickSetupBean: CommonQuickSetupBean) {
            // The bean goes under "common_quick_setup_bean", so it must stay Serializable.
            activity.startActivity(Intent(activity, AutoUpdateHintActivity::class.java).apply {
                putExtra("common_quick_setup_bean", quickSetupBean)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.firmware_auto_update)
        // A vertical LinearLayout stacks the hint above the button in the order they are added.
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(this).apply { setText(R.string.firmware_auto_update_hint) })
        content.addView(Button(this).apply {
            setText(R.string.button_got_it)
            // The button's only action is gotoMainActivity from BaseActivity.
            setOnClickListener { gotoMainActivity() }
        })
        setContentView(content)
    }
}
