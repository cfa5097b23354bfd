/*
 * Shows the sub-G onboarding step where the user picks between two screen modes, rotation
 * (ledRotation true) or constant (false), for the device whose id MD5 comes from the shared view
 * model. On view creation it asks TRVSettingsViewModel for the current screen setting. Two
 * LiveData streams then drive the UI: screen setting data marks the chosen option, and the
 * bound-device list swaps the footer between the primary/secondary buttons and a bind button.
 * Tapping an option changes the icons at once, then sends the change with a time-limited retry.
 * The cached ledRotation value feeds the accessibility selected state.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.firmware

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import avatar.SwitchAvatarUtils
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.databinding.FragmentKasaSubgDisplaySettingBinding
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat.KasaTRVBindKE110GuideFragment
import com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat.KasaTRVBindSingleKE110Fragment
import com.jaltatia.iot.view.smart.utils.SmartUtils
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGOnboardingEntry
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGQsFirmwareDoneViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinVisibleTexts
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ScreenSettingBean
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class KasaSubGDisplaySettingFragment :
    KasaSubGBaseFragment<FragmentKasaSubgDisplaySettingBinding, SubGQsFirmwareDoneViewModel>() {

    /**
     * True until the first sendLedRotation call returns, so the first request gets a 10,000 ms
     * budget and every later one 5,000 ms.
     */
    private var firstRequest = true

    /**
     * Stays null until a screen setting with a non-null ledRotation arrives; while null, neither
     * option reports itself as selected to accessibility.
     */
    private var ledRotation: Boolean? = null

    /**
     * Created lazily on first use, scoped to this fragment; the cast throws if the shared device
     * id MD5 is not a String.
     */
    private val trvSettingsViewModel by lazy {
        val deviceIdMd5 = sharedViewModel.getDeviceIdMd5() as String
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, deviceIdMd5)
        )[TRVSettingsViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kasa_subg_display_setting
    }

    override fun createViewModel(): SubGQsFirmwareDoneViewModel {
        return ViewModelProvider(this)[SubGQsFirmwareDoneViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host.prepare()
        binding.clickHandler = this
        updateTitle()
        // Hidden when back is handled locally; updateButtonVisibility may later override this once
        // the bound-device list arrives.
        binding.buttonSecondary.isVisible = !shouldHandleBackLocally()
        // Both handlers are empty, so the result and any error are dropped here; the fetched
        // setting reaches the UI through getScreenSettingData, observed below.
        trvSettingsViewModel.fetchScreenSetting().subscribe({}, {})
        observeViewModel()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_primary -> {
                handleBackPress()
            }

            R.id.button_secondary -> {
                openHubAddChildDevice()
            }

            R.id.cl_horizontal_group -> {
                setLedRotationOn()
            }

            R.id.cl_vertical_group -> {
                setLedRotationOff()
            }

            // Entries BIND_NEW_TRV_OB and BIND_NEW_TRV go to the single-device bind screen; any
            // other entry goes to the guide.
            R.id.button_bind -> {
                if (sharedViewModel.getOnboardingEntry() == SubGOnboardingEntry.BIND_NEW_TRV_OB
                    || sharedViewModel.getOnboardingEntry() == SubGOnboardingEntry.BIND_NEW_TRV
                ) {
                    navigateToFragment(KasaTRVBindSingleKE110Fragment::class.java)
                } else {
                    navigateToFragment(KasaTRVBindKE110GuideFragment::class.java)
                }
            }
        }
    }

    private fun observeViewModel() {
        trvSettingsViewModel.getScreenSettingData().observe(viewLifecycleOwner, ::onScreenSettingChanged)
        trvSettingsViewModel.bindDevicesLiveData().observe(viewLifecycleOwner, { deviceList ->
            var hasKe110 = false
            for (device in deviceList) {
                if (TextUtils.equals(device.parentDeviceIDMD5, sharedViewModel.getHubDeviceIdMd5())) {
                    if (KasaTrvHelper.isKe110Device(device)) {
                        hasKe110 = true
                        break
                    }
                }
            }
            updateButtonVisibility(hasKe110)
        })
    }

    private fun updateButtonVisibility(hasKe110: Boolean) {
        // Exactly one footer set is visible: true shows only the bind button, false shows primary
        // and secondary.
        binding.buttonPrimary.visibility = if (hasKe110) View.GONE else View.VISIBLE
        binding.buttonSecondary.visibility = if (hasKe110) View.GONE else View.VISIBLE
        binding.buttonBind.visibility = if (hasKe110) View.VISIBLE else View.GONE
    }

    private fun onScreenSettingChanged(screenSettingBean: ScreenSettingBean?) {
        screenSettingBean?.let { it ->
            applyScreenSetting(it)
        }
    }

    private fun applyScreenSetting(screenSettingBean: ScreenSettingBean) {
        // A null ledRotation leaves the icons, clickability and the cached field unchanged.
        screenSettingBean.ledRotation?.let { isRotation ->
            if (isRotation) {
                binding.ivRotationIcon.setImageResource(R.drawable.ic_24_select)
                binding.ivConstantIcon.setImageResource(R.drawable.ic_24_unselect)
            } else {
                binding.ivRotationIcon.setImageResource(R.drawable.ic_24_unselect)
                binding.ivConstantIcon.setImageResource(R.drawable.ic_24_select)
            }
            // The already-chosen option is made non-clickable, so tapping it sends nothing. For
            // example, true disables the rotation group and enables the constant one.
            binding.clHorizontalGroup.isClickable = !isRotation
            binding.clVerticalGroup.isClickable = isRotation

            ledRotation = isRotation
        }
    }

    /**
     * The icons change before the device confirms; ledRotation and clickability update only when
     * new screen setting data arrives.
     */
    private fun setLedRotationOn() {
        binding.ivRotationIcon.setImageResource(R.drawable.ic_24_select)
        binding.ivConstantIcon.setImageResource(R.drawable.ic_24_unselect)
        sendLedRotation(true)
    }

    private fun setLedRotationOff() {
        binding.ivRotationIcon.setImageResource(R.drawable.ic_24_unselect)
        binding.ivConstantIcon.setImageResource(R.drawable.ic_24_select)
        sendLedRotation(false)
    }

    private fun sendLedRotation(click: Boolean) {
        val startTime = System.currentTimeMillis()
        // The budget is counted from startTime, the first attempt, not from each retry.
        val retryTimeout = if (firstRequest) {
            10 * 1000
        } else {
            5 * 1000
        }
        // Keeps retrying until the time budget measured from the first attempt is spent
        trvSettingsViewModel.updateLedRotation(click).toObservable<Any>()
            .subscribeOn(Schedulers.io())
            .timeout(retryTimeout.toLong(), TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                DialogUtils.showLoading(activity)
            }
            .doOnComplete {
                activity?.runOnUiThread { DialogUtils.showSuccessDefault(activity, null) }
            }
            .doOnError {
                // Errors before the budget runs out leave the loading dialog up while retryUntil
                // resubscribes. Only the error that ends the budget dismisses it.
                if ((System.currentTimeMillis() - startTime) >= retryTimeout) {
                    SmartUtils.dismissDialog(activity)
                }
            }
            .retryUntil {
                (System.currentTimeMillis() - startTime) >= retryTimeout
            }
            .subscribe()

        // Cleared right after subscribing rather than on completion, so a second tap gets 5,000 ms
        // even while the first request is still retrying.
        firstRequest = false
    }

    override fun setupAccessibility() {
        binding.textTitle.defaultDelegate().asHeading()

        binding.buttonSecondary.defaultDelegate().asButton()

        binding.clHorizontalGroup.markImportantForAccessibility()
        // The description and selected state are lambdas, so they read the current text and
        // ledRotation each time accessibility queries them.
        binding.clHorizontalGroup.defaultDelegate()
            .description { primaryButtonDescription }
            .selected { ledRotation == true }
            .withClassName(Button::class.java.name)

        binding.clVerticalGroup.markImportantForAccessibility()
        binding.clVerticalGroup.defaultDelegate()
            .description { secondaryButtonDescription }
            .selected { ledRotation == false }
            .withClassName(Button::class.java.name)
    }

    /**
     * Built from the visible text of tvLighting, spoken for the rotation-on group.
     */
    private val primaryButtonDescription: String
        get() = joinVisibleTexts(
            binding.tvLighting
        )

    private val secondaryButtonDescription: String
        get() = joinVisibleTexts(
            binding.tvSchmitt
        )

    private fun updateTitle() {
        // The result sets the primary button text. Local back handling picks the switch install
        // guide string for switch models and the light strip placement string for others;
        // otherwise the button reads common_done.
        val deviceModelName = sharedViewModel.getSubDeviceModel().value()
        val titleText = if (shouldHandleBackLocally()) {
            if (SwitchAvatarUtils.isSwitchModel(deviceModelName)) {
                getString(R.string.switch_install_guide_title)
            } else {
                getString(R.string.light_strip_placement_guide)
            }
        } else {
            getString(R.string.common_done)
        }
        binding.buttonPrimary.text = titleText
    }
}
