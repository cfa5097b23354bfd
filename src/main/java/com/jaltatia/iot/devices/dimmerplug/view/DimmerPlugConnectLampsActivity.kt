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

    private fun openDimmingTest() {
        startActivity(
            DimmerPlugDimmingTestActivity.createIntent(
                this,
                intent.getStringExtra(EXTRA_DEVICE_ID_MD5) ?: "",
                intent.getBooleanExtra("Extra.FromOnboarding", false),
                intent.getSerializableExtra("common_quick_setup_bean") as CommonQuickSetupBean?
            )
        )
        finish()
    }
}
