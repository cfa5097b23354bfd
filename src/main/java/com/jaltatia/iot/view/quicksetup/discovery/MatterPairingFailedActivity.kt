/*
 * Shows the Matter pairing-failed screen. It has the same launch, retry and support flow as the
 * discovery variant, but looks views up with findViewById. It also swaps in a model-specific LED
 * error image and reset hints. onCreate reads the "device_model" extra, looks up and stores the
 * views in initView, and then calls updateLedImage. That last call writes through the stored view
 * fields, so it must come after initView.
 */
package com.jaltatia.iot.view.quicksetup.discovery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.widget.PointTextView
import support.CollectionUtils2
import support.QuickDiscoveryNavigator

class MatterPairingFailedActivity: BaseActivity() {

    companion object Launcher {
        @JvmStatic
        fun launch(
            activity: Activity,
            model: String?,
            requestCode: Int
        ) {
            val intent = Intent(activity, MatterPairingFailedActivity::class.java)
            val bundle = Bundle()
            // The key has to match the one read in initData.
            bundle.putString("device_model", model)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    /**
     * With the default empty string, no branch in updateLedImage matches and the layout defaults
     * stay in place.
     */
    private var deviceModel: String = ""

    /**
     * These are null until initView stores them. The safe calls in the hint helpers silently skip
     * any view the layout lacks.
     */
    private var bleStateImage: ImageView? = null
    private var resetTitleOne: PointTextView? = null
    private var resetTitleTwo: PointTextView? = null
    private var connectFailedOne: TextView? = null
    private var connectFailedTwo: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matter_pairing_failed)

        initData()
        initView()
        // This runs last because it needs both deviceModel and the view fields to be set.
        updateLedImage()
    }

    override fun onBackPressed() {
        // Back routes to support and leaves the activity open with no result set.
        openSupport()
    }

    private fun initData() {
        deviceModel = intent?.getStringExtra("device_model").orEmpty()
    }

    private fun initView() {
        QuickSetupUtils.setContactUsText(
            this,
            findViewById<TextView>(R.id.tv_contact_us),
            deviceModel
        )
        findViewById<Button>(R.id.btn_bottom).setOnClickListener {
            // Tells the caller to retry pairing. The close and back paths never set a result here.
            setResult(RESULT_OK)
            finish()
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener { openSupport() }

        bleStateImage = findViewById(R.id.img_ble_state)
        resetTitleOne = findViewById(R.id.tv_reset_title1)
        resetTitleTwo = findViewById(R.id.tv_reset_title2)
        connectFailedOne = findViewById(R.id.failed_to_connect_one)
        connectFailedTwo = findViewById(R.id.failed_to_connect_two)
    }

    private fun openSupport() {
        QuickDiscoveryNavigator.openSupport(
            this,
            CollectionUtils2.fromModel(deviceModel).deviceType,
            deviceModel,
            "PairingFailedPage"
        )
    }

    // Other models keep the layout's default image and texts.
    private fun updateLedImage() {
        // The match is exact and case-sensitive, so "ks240" falls through unchanged. Paired models
        // share artwork; for example, "HS220" shows the KS225 image and gets the amber/red hint.
        when (deviceModel) {
            "EP40M" -> {
                bleStateImage?.setImageResource(R.drawable.ic_ep40m_led_error)
                showGreenLedHint()
            }

            "KS240" -> {
                bleStateImage?.setImageResource(R.drawable.ic_ks240_led_errpr)
                showAmberRedLedHint()
            }

            "KS225", "HS220" -> {
                bleStateImage?.setImageResource(R.drawable.ic_ks225_led_error)
                showAmberRedLedHint()
            }

            "KS205", "HS200" -> {
                bleStateImage?.setImageResource(R.drawable.ic_ks205_led_error)
                showAmberRedLedHint()
            }
        }
    }

    /**
     * Only the EP40M branch uses this green-LED version of the reset hints.
     */
    private fun showGreenLedHint() {
        resetTitleOne?.setContent(getString(R.string.quicksetup_solid_green))
        resetTitleTwo?.setContent(getString(R.string.quicksetup_not_solid_green))
        // Both hint helpers write the same two reminder messages. Only the reset titles differ
        // between them.
        connectFailedOne?.text = getString(R.string.matter_pair_failed_remind_msg_1)
        connectFailedTwo?.text = getString(R.string.matter_pair_failed_remind_msg_2)
    }

    /**
     * This serves the KS240, KS225/HS220 and KS205/HS200 branches.
     */
    private fun showAmberRedLedHint() {
        resetTitleOne?.setContent(getString(R.string.led_solid_amber_or_red))
        resetTitleTwo?.setContent(getString(R.string.led_solid_not_amber_or_red))
        connectFailedOne?.text = getString(R.string.matter_pair_failed_remind_msg_1)
        connectFailedTwo?.text = getString(R.string.matter_pair_failed_remind_msg_2)
    }
}
