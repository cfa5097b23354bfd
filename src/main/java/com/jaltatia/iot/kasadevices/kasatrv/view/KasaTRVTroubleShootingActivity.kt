/*
 * Shows a fixed list of three help items for a radiator valve: either troubleshooting entries or
 * battery replacement steps, chosen by an integer in the launch intent. start() puts the device id
 * and the error type into the intent. initData() reads the type back. initView() builds each item
 * from a layout, fills its text, gives it an item-n-of-3 accessibility description and appends it
 * to the binding's container. initView() needs errorType to have been read first, because the
 * field starts at 0, which selects the battery branch.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.iot.databinding.ActivityKasaTrvTroubleShootingBinding
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setPositionDescription

class KasaTRVTroubleShootingActivity :
    IoTMVVMAutoSizeBaseActivity<ActivityKasaTrvTroubleShootingBinding>() {

    companion object {
        /**
         * Intent extra key for the error type, written in start() and read in initData().
         */
        private const val KEY_ERROR_TYPE = "KEY_ERROR_TYPE"
        /**
         * errorType 1, the default, opens the troubleshooting list; any other value opens the
         * battery replacement steps, as decided in initView().
         */
        fun start(activity: Activity, deviceIdMD5: String, errorType: Int = 1) {
            activity.startActivity(
                Intent(
                    activity,
                    KasaTRVTroubleShootingActivity::class.java
                ).apply {
                    putExtra("device_id_md5", deviceIdMD5)
                    putExtra(KEY_ERROR_TYPE, errorType)
                })

        }
    }

    private val viewModel by lazy { obtainViewModel(this) }

    /**
     * Holds the type read in initData(); only 1 selects troubleshooting, every other value the
     * battery steps.
     */
    private var errorType = 0
    /**
     * Scoped to this activity, so repeated lookups return the same instance; the factory is given
     * the activity's mDeviceIdMD5.
     */
    private fun obtainViewModel(activity: KasaTRVTroubleShootingActivity): TRVSettingsViewModel {
        return ViewModelProvider(
            activity,
            IoTViewModelFactory(activity, activity.mDeviceIdMD5)
        ).get(TRVSettingsViewModel::class.java)
    }

    /**
     * Builds one troubleshooting entry. seq is its 1-based position and the total is fixed at 3,
     * so a screen reader announces, for example, item 2 of 3 followed by the title and the tip
     * text joined together. The view is returned without a parent for the caller to add.
     */
    private fun createItemView(seq: Int, title: String, secondaryText: String): View {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_item_kasa_trv_trouble_shooting, null)
        val tvTitle = view.findViewById<TextViewPlus>(R.id.tv_item_title)
        val tvTips = view.findViewById<TextViewPlus>(R.id.tv_tips)
        tvTitle.text = title
        tvTips.text = secondaryText

        view.markImportantForAccessibility()
        view.setPositionDescription(
            seq,
            3,
            joinTextViews(tvTitle, tvTips)
        )
        return view
    }

    /**
     * Same pattern as createItemView, for a battery step with an optional picture; a null imgResId
     * hides the image with GONE so it takes no space, as the third step does.
     */
    private fun createBatteryItemView(seq: Int, tipsStr: String, imgResId: Int?): View {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_item_kasa_trv_replace_batteries, null)
        val tvTips = view.findViewById<TextViewPlus>(R.id.tv_tips)
        tvTips.text = tipsStr
        view.findViewById<ImageView>(R.id.iv_introduce).apply {
            if (imgResId == null) {
                visibility = View.GONE
            } else {
                setImageResource(imgResId)
            }
        }
        view.markImportantForAccessibility()
        view.setPositionDescription(
            seq,
            3,
            joinTextViews(tvTips)
        )
        return view
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_trouble_shooting
    }

    override fun initData() {
        super.initData()
        // Falls back to 1 both when the extra is absent and when the intent is null, matching the
        // default of start().
        errorType = intent?.getIntExtra(KEY_ERROR_TYPE, 1) ?: 1
    }

    /**
     * Nothing to bind, since all content is created in initView().
     */
    override fun setupDataBinding() {

    }

    override fun initView() {
        // Only 1 picks troubleshooting; 0 or any other value falls to the battery branch.
        if (errorType == 1) {
            setToolbarTitle(R.string.share_device_troubleshooting)
            val e1Title = getString(R.string.trv_trouble_shooting_e1_title)
            // The secondary text joins several tip strings with newlines, so one text view shows
            // them as separate lines.
            val e1View = createItemView(
                1,
                e1Title,
                "${getString(R.string.trv_trouble_shooting_e1_1_tips)}\n${getString(R.string.trv_trouble_shooting_e1_2_tips)}\n${getString(R.string.trv_trouble_shooting_e1_3_tips)}"
            )
            val e2Title = getString(R.string.trv_trouble_shooting_e2_title)
            val e2View = createItemView(
                2,
                e2Title,
                "${getString(R.string.trv_trouble_shooting_e2_1_tips)}\n${getString(R.string.trv_trouble_shooting_e2_2_tips)}\n${getString(R.string.trv_trouble_shooting_e2_3_tips)}\n${getString(R.string.trv_trouble_shooting_e2_4_tips)}"
            )

            val ke100E3Title = getString(R.string.ke100_device_display_off)
            val ke100E3View = createItemView(
                3,
                ke100E3Title,
                getString(R.string.ke100_rotate_to_active_display)
            )

            // Views are appended in seq order so the visual order matches the announced positions;
            // adding a fourth item also means changing the total of 3 in both helpers.
            mBinding.itemContainer.run {
                addView(e1View)
                addView(e2View)
                addView(ke100E3View)
            }
        } else {
            setToolbarTitle(R.string.trv_how_to_replace_batteries)
            val e1View = createBatteryItemView(1, getString(R.string.trv_battery_e1), R.drawable.ic_trv_rotate_open)
            val e2View = createBatteryItemView(2, getString(R.string.trv_battery_e2_new), R.drawable.ic_trv_replace_batteries)
            val e3View = createBatteryItemView(3, getString(R.string.trv_battery_e3), null)
            mBinding.itemContainer.run {
                addView(e1View)
                addView(e2View)
                addView(e3View)
            }
        }
    }

    override fun subscribeToViewModel() {
    }


}
