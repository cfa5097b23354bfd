package com.jaltatia.iot.devices.dimmerplug.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * Asks to connect the lamps to the dimmer plug before its dimming calibration; next opens the
 * dimming test with the same device, onboarding flag and quick setup bean.
 */
class DimmerPlugConnectLampsActivity : BaseActivity() {

    companion object {
        private const val DIMMING_TEST_ACTIVITY = "com.jaltatia.iot.devices.dimmerplug.view.DimmerPlugDimmingTestActivity"

        @JvmStatic
        fun createIntent(
            context: Context,
            deviceIdMD5: String,
            fromOnboarding: Boolean,
            quickSetupBean: CommonQuickSetupBean?
        ): Intent {
            return Intent(context, DimmerPlugConnectLampsActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMD5)
                putExtra("Extra.FromOnboarding", fromOnboarding)
                putExtras(Bundle().apply {
                    putSerializable("common_quick_setup_bean", quickSetupBean)
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.p135_connect_lamps)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(this).apply { setText(R.string.p135_connect_lamps_main_content) })
        content.addView(TextView(this).apply { setText(R.string.p135_connect_lamps_sub_content_1) })
        content.addView(TextView(this).apply { setText(R.string.p135_connect_lamps_sub_content_2) })
        content.addView(Button(this).apply {
            setText(R.string.common_next)
            setOnClickListener { openDimmingTest() }
        })
        setContentView(content)
    }

    /**
     * Opens the dimming test with the extras it reads (the same ones this screen was given). The
     * test screen is named rather than linked, so this screen builds without it.
     */
    private fun openDimmingTest() {
        startActivity(Intent().apply {
            setClassName(this@DimmerPlugConnectLampsActivity, DIMMING_TEST_ACTIVITY)
            putExtras(intent)
        })
        finish()
    }
}
