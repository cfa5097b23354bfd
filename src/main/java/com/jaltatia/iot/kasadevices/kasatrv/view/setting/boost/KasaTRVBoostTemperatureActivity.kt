/*
 * Lets the user choose a boost duration from six preset radio options and save it through the TRV
 * settings view model. The stored duration arrives from boostDurationLiveData, becomes
 * savedDuration and checks the matching radio. Checking any radio sends its seconds value to the
 * view model, and selectedBoostDurationLiveData returns it as pendingDuration, which enables the
 * nav action only when it differs from the stored value. Tapping the nav action saves
 * pendingDuration and closes the screen, or shows a failure message. The radio list and the
 * seconds list are matched by position.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.setting.boost

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityKasaTrvSetBoostTemperatureBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import app.time.formatDurationShort
import com.jaltatia.iot.kasadevices.kasatrv.view.dialog.BoostSettingHelpDialogFragment
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName
import com.jaltatia.libbaseui.utils.accessibility.setRadioButtonsDelegates
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton
import kotlinx.coroutines.launch
import app.accessibility.formatDurationWithSeconds
import app.accessibility.ThemeColors

class KasaTRVBoostTemperatureActivity : IoTMVVMBaseActivity<ActivityKasaTrvSetBoostTemperatureBinding>(), RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private var navActionView: TextView? = null
    /**
     * Durations in seconds, in the same order as radioButtons; for example, index 2 holds 1800,
     * which pairs with rb30Min.
     */
    private val temperatureValues by lazy { listOf(600, 1200, 1800, 2700, 3600, 7200) }
    private val iotViewModel by lazy { ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5)).get(TRVSettingsViewModel::class.java) }
    private val radioButtons by lazy { listOf(mBinding.rb10Min, mBinding.rb20Min, mBinding.rb30Min, mBinding.rb45Min, mBinding.rb60Min, mBinding.rb120Min) }
    private val sensorGroup by lazy { mBinding.rgSensor }
    /**
     * Both values start equal, so the nav action stays disabled until a different option is
     * chosen.
     */
    private var savedDuration: Int = 1800
    private var pendingDuration: Int = 1800

    override fun getLayoutId() = R.layout.activity_kasa_trv_set_boost_temperature

    override fun configureForAccessibility() {
        navActionView?.let { v -> v.defaultDelegate().setButtonClassName() }
        mBinding.tvBoostDurationTitle.defaultDelegate().asHeading()
        mBinding.rgSensor.setRadioButtonsDelegates()
    }

    override fun initView() {
        navActionView = findViewById(R.id.text_nav_action)
        navActionView?.setOnClickListener(this)
        mBinding.tvBoostGuideContent.text = String.format(getString(R.string.boost_guide_content), 30)
        mBinding.tvHowToStartBoost.text = SpannableString(getString(R.string.how_to_start_boost)).apply {
            // The span runs from 0 to the full length, so the whole help text is underlined.
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mBinding.tvHowToStartBoost.setOnClickListener {
            BoostSettingHelpDialogFragment().showSingle(supportFragmentManager)
        }
        sensorGroup.setOnCheckedChangeListener(this)
        bindRadioLabels()
    }

    private fun bindRadioLabels() {
        radioButtons.forEachIndexed { index, radio ->
            val seconds = temperatureValues[index]
            // The visible label is given minutes (1800 / 60 = 30), while the content description
            // below is given the raw seconds.
            radio.text = formatDurationShort(this, seconds / 60)
            radio.contentDescription = formatDurationWithSeconds(this, seconds)
        }
    }

    private fun checkSavedValueRadio() {
        // The preset index comes from matching the stored value against temperatureValues.
        // Checking that radio fires onCheckedChanged, which sends the same value back as the
        // pending selection.
        val idx = temperatureValues.indexOf(savedDuration)
        sensorGroup.check(radioButtons[idx].id)
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The index comes from matching the view id against radioButtons, so it lines up with
        // temperatureValues.
        val index = radioButtons.indexOfFirst { it.id == checkedId }
        // The already selected option cannot be clicked again
        radioButtons.forEachIndexed { i, radio -> radio.isClickable = i != index }
        // The value comes back through selectedBoostDurationLiveData into applyPendingDuration,
        // not through a direct field write.
        iotViewModel.setSelectedBoostDuration(temperatureValues[index])
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.text_nav_action) {
            lifecycleScope.launch {
                // The dialog is dismissed and the screen finished only if saveBoostDuration
                // returns without throwing. Any exception skips both steps and leaves the screen
                // open with a failure message.
                try {
                    this@KasaTRVBoostTemperatureActivity.showMessageOrDefault()
                    iotViewModel.saveBoostDuration(pendingDuration)
                    dismissActiveDialog()
                    this@KasaTRVBoostTemperatureActivity.finish()
                } catch (e: Exception) {
                    this@KasaTRVBoostTemperatureActivity.showCommonFailed()
                }
            }
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Each observer is tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        iotViewModel.boostDurationLiveData().observe(this, ::applySavedDuration)
        iotViewModel.selectedBoostDurationLiveData().observe(this, ::applyPendingDuration)
    }

    private fun applySavedDuration(value: Int) {
        savedDuration = value
        checkSavedValueRadio()
    }

    private fun applyPendingDuration(value: Int) {
        pendingDuration = value
        navActionView?.let { view ->
            // Saving is only possible when the selection differs from the stored value
            val dirty = value != savedDuration
            val ctx = view.context
            view.setTextColor(if (dirty) ThemeColors.getPrimaryColor(ctx) else ThemeColors.getPrimaryTextColor(ctx))
            view.isEnabled = dirty
            view.alpha = if (dirty) 1f else 0.5f
        }
    }
}
