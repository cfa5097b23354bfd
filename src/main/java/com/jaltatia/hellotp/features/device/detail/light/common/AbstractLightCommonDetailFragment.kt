/*
 * Drives a light device's detail screen: a LightControlPanel, a swipeable page set with a linked
 * tab bar, and a preset list all show one light state and send user changes to the presenter.
 * Control changes arrive in onLightStateChanged and preset taps in handleItemClicked; both go
 * through the presenter, and device updates come back through onLightStateUpdated and
 * setPowerStateUi. A 15-second runnable posted on the root view reloads device data whenever
 * nothing has reset it. That timer is restarted on interaction and on resume, and cancelled on
 * pause. Sent states are also merged into the device's current state and saved to
 * LightRecentStore.
 */
package com.jaltatia.hellotp.features.device.detail.light.common

import app.core.AppController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.devicedetail.ConstantsHolder
import app.device6.LightControlPanel
import app.device.util.DeviceUtils
import app.lighting2.LightControlUtils
import app.lighting2.isLightingEffectActive
import app.resources4.StringIds
import app.resources4.StyleIds
import app.resources4.ViewIds
import app.traits.TraitViewMapper
import tutorial.FeatureTutorials
import location.LocationUtils
import systembar.SystemBarUtils
import itemclick.RecyclerItemClickHelper

import com.jaltatia.hellotp.features.appsettings.location.SyncLocationDialogFragment
import com.jaltatia.hellotp.features.device.detail.base.AbstractDetailFragment
import com.jaltatia.hellotp.features.device.detail.common.preset_old.PresetSelectionActivity
import com.jaltatia.hellotp.features.device.detail.light.pager.LightControlPagerAdapter
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionView
import com.jaltatia.hellotp.features.device.detail.light.preset_old.recent.LightRecentStore
import com.jaltatia.hellotp.features.device.schedule.list.DeviceScheduleActivity
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity
import com.jaltatia.hellotp.features.cylavio.appfeature.AppCylaVioActivity
import com.jaltatia.hellotp.features.powerstats.light.SBPowerUsageActivity
import com.jaltatia.hellotp.model.DeviceType
import com.jaltatia.hellotp.ui.SpotlightView
import com.jaltatia.hellotp.ui.adapter.ViewLayoutPagerAdapter
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout
import com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout
import com.jaltatia.hellotp.util.StatusBarUtils2
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.viewmodel.KasaDataMigrationViewModel
import com.midetec.common.utils.Utils
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState

/**
 * The fragment itself is the listener for the control panel, the preset list, the tab bar and
 * button clicks, so those callbacks all land in the overrides below.
 */
abstract class AbstractLightCommonDetailFragment<V : LanveRiaView, P : LanveRiaPresenter> : AbstractDetailFragment<V, P>(), ConstantsHolder, LanveRiaView,
    View.OnClickListener, LightControlPanel.Listener, RecyclerItemClickHelper.OnItemClickListener, CustomizableTabLayout.OnTabSelectedListener {
    /**
     * These views are nullable and used through safe calls, so a layout without one of these ids
     * just skips that button or light effect.
     */
    private var spotlightView: SpotlightView? = null
    private var presetsButton: View? = null
    private var effectsText: TextView? = null
    private var scheduleButton: View? = null
    private var runtimeButton: View? = null
    /**
     * Assigned in onViewCreated; touching these before the view exists throws.
     */
    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: ViewLayoutPagerAdapter
    private lateinit var tabLayout: SlidingSelectorTabLayout

    /**
     * Created in onCreate, before any view exists, so it can be handed to the pager adapter in
     * setupViewPager.
     */
    protected lateinit var lightControlOverallPicker: LightControlPanel
    protected lateinit var presetsView: SysaRiaSelectionView

    private lateinit var lightRecentRepository: LightRecentStore
    private lateinit var kasaDataMigrationViewModel: KasaDataMigrationViewModel
    /**
     * Holds the second list from splitSupportedTraits; getTabPosition returns indexes in this list
     * as tab positions. It is cleared and refilled on each setupViewPager call.
     */
    private val traits = ArrayList<String>()

    /**
     * One shared instance, so removeCallbacks in resetTimeout and cancelTimeout can find the one
     * already posted.
     */
    private val timeoutRunnable = Runnable { onTimeout() }

    /**
     * The layout inflated by onCreateView; onViewCreated looks up the pager, tab layout and preset
     * view in it.
     */
    protected abstract val layoutResId: Int

    override fun onBackStackPopped() {
        super.onBackStackPopped()
        // Posted so the saved device state is applied after the restored view hierarchy has been
        // processed.
        view?.post { applyInitialState() }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lightRecentRepository = AppController.getInstance().dependencyContainer.get(LightRecentStore::class.java) as LightRecentStore
        lightControlOverallPicker = LightControlPanel(deviceContext)
        lightControlOverallPicker.setListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtils2.makeStatusBarTransparent(activity, true)
        StatusBarUtils2.applyStatusBarPadding(activity, ViewIds.title_bar_view)
        SystemBarUtils.applyInsetsToContent(requireActivity())
        kasaDataMigrationViewModel = ViewModelProvider(this).get(KasaDataMigrationViewModel::class.java)
        kasaDataMigrationViewModel.checkMigrations("lightingEffect")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presetsButton = view.findViewById(ViewIds.button_presets)
        presetsButton?.setOnClickListener(this)
        effectsText = view.findViewById(ViewIds.button_effects_text)
        scheduleButton = view.findViewById(ViewIds.button_schedule)
        scheduleButton?.setOnClickListener(this)

        // The accessibility description is given as a lambda, so the schedule title string is read
        // when it is needed.
        scheduleButton?.defaultDelegate()?.asButton()?.description { getScheduleTitle() }

        runtimeButton = view.findViewById(ViewIds.button_runtime)
        runtimeButton?.setOnClickListener(this)

        viewPager = view.findViewById(ViewIds.view_pager)
        tabLayout = view.findViewById(ViewIds.layout_sliding_selector_tab)

        spotlightView = view.findViewById(ViewIds.view_spotlight)

        presetsView = view.findViewById(ViewIds.layout_preset_view)

        setupPresetItemClickListener()
        // setupViewPager must run before setupTabLayout, because the tab layout is bound to the
        // pager and its adapter.
        setupViewPager()
        setupTabLayout()
        // Runs on every view creation, but the tutorial flag stops it from repeating.
        showPresetsTutorialIfNeeded()
    }

    private fun setupPresetItemClickListener() {
        presetsView.setExternalItemClickListener(this)
    }

    private fun showPresetsTutorialIfNeeded() {
        val deviceType = DeviceType.getDeviceTypeFrom(deviceContext)
        val supportsPresetDelete = DeviceUtils.hasTrait(deviceContext, "traits.devices.PresetDelete")
        // Only smart bulbs without the PresetDelete trait get the presets tutorial.
        if (deviceType == DeviceType.SMART_BULB && !supportsPresetDelete) {
            val cylaVio =
                AppController.getInstance().dependencyContainer.get(FeatureTutorials::class.java) as FeatureTutorials
            if (!cylaVio.hasSeenTutorial("LIGHT_PRESETS")) {
                AppCylaVioActivity.startCylaVio(activity, deviceContext, "LIGHT_PRESETS")
                // The flag is set right after the launch, so the tutorial is not started again
                // even if the user leaves it at once.
                cylaVio.setTutorialSeen(
                    "LIGHT_PRESETS"
                )
            }
        }
    }

    private fun setupViewPager() {
        // The first list builds the pager pages; the second is kept for looking up tab indexes.
        val (first, second) = TraitViewMapper().splitSupportedTraits(deviceContext)
        traits.clear()
        traits.addAll(second)

        pagerAdapter = LightControlPagerAdapter(
            viewPager.context,
            first,
            lightControlOverallPicker,
            deviceContext
        )
        viewPager.adapter = pagerAdapter
        // Keeps four pages on each side of the current one alive, so control pages are not rebuilt
        // when tabs change.
        viewPager.offscreenPageLimit = 4
    }

    private fun setupTabLayout() {
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Selections are dropped and the timer stopped while paused; onResume restarts the timer
        // and reloads presets.
        presetsView.clearSelectionsAnimated()
        cancelTimeout()
    }

    override fun onResume() {
        super.onResume()
        resetTimeout()
        refreshPresetSelection()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun loadDeviceDetail() {
        super.loadDeviceDetail()
        // A detail load also asks the presenter to refresh the device.
        loadPresets()
    }

    override fun onDeviceError(iotResponse: IOTResponse<*>?) {
        // Any device error response shows the same unreachable dialog.
        showDeviceUnreachableDialog()
    }

    override fun showDeviceContext(updatedDeviceContext: DeviceContext?) {
        super.showDeviceContext(updatedDeviceContext)
        // Presets are reloaded only when the list has no active items, so a selection or edit in
        // progress is not replaced.
        if (!presetsView.hasActiveItems()) {
            refreshPresetSelection()
        }
    }

    private fun refreshPresetSelection() {
        presetsView.setDeviceAndLoad(deviceContext)
    }

    override fun onTabSelected(tab: CustomizableTabLayout.Tab) {
        // Switching to a manual control tab drops the highlighted preset.
        if (presetsView.hasSelectedPreset()) {
            presetsView.clearSelectionsAnimated()
        }
    }

    override fun onTabUnselected(tab: CustomizableTabLayout.Tab) {
        // do nothing
    }

    override fun onTabReselected(tab: CustomizableTabLayout.Tab) {
        // do nothing
    }

    override fun onPowerStateUpdated(isOn: Boolean, inProgress: Boolean, isReachable: Boolean) {
        setPowerStateUi(isOn, inProgress, isReachable, false /* animate */)
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        // Items with no view model or no light state are ignored.
        val viewModel = presetsView.getItemViewModel(position) as SysaRiaSelectionItemViewModel?
        val state = viewModel?.lightState
        if (viewModel != null && state != null) {
            handleItemClicked(viewModel, position, false /* needResponse */)
        }
    }

    private fun handleItemClicked(
        viewModel: SysaRiaSelectionItemViewModel, position: Int, needResponse: Boolean
    ) {
        resetTimeout()
        var state: LightState? = viewModel.lightState
        // A disabled circadian preset is copied into a new state with mode NORMAL; the view
        // model's own state is left unchanged. The location and tab checks below still read the
        // original state.
        if (LightControlUtils.isCircadianMode(viewModel.lightState) && !viewModel.isEnabled) {
            state = LightState()
            state.merge(viewModel.lightState)
            state.mode = LightMode.NORMAL
        }
        // The UI is updated to the chosen preset, treated as reachable, before anything is sent.
        onLightStateUpdated(state, true)
        if (presetsView.hasEditModeItem()) {
            presetsView.clearSelectionsAnimated()
        }
        // When a circadian preset needs a location that is not stored, only the dialog is shown
        // and nothing is sent or saved.
        if (isLocationSyncRequired(viewModel.lightState)) {
            showLocationRequiredDialog()
        } else {
            selectTab(viewModel.lightState)
            // Circadian presets are sent with an empty source and others with
            // "device_detail_preset".
            val source = if (LightControlUtils.isCircadianMode(viewModel.lightState)) "" else "device_detail_preset"
            state?.let {
                saveRecentLightState(it)
                presenter.sendLightState(deviceContext, it, source, needResponse)
            }
        }
    }

    override fun setPowerStateUi(isOn: Boolean, inProgress: Boolean, isReachable: Boolean, animate: Boolean) {
        lightControlOverallPicker.updatePowerButton(isOn, inProgress, isReachable)
        setOverallPowerStateView(isOn, isReachable, animate)
        deviceImageView.isActivated = isOn
        // Turning off drops any preset selection, since it no longer shows on the light.
        if (!isOn) {
            presetsView.clearSelectionsAnimated()
        }
    }

    private fun setOverallPowerStateView(isOn: Boolean, isReachable: Boolean, animate: Boolean) {
        // Animation happens only when asked for and the device is reachable; both paths use the
        // same 2.0f value.
        if (animate && isReachable) {
            spotlightView?.animateFullScreenLight(isOn, 2.0f)
        } else {
            spotlightView?.setFullScreenLight(isOn, 2.0f)
        }
        // INVISIBLE keeps the tab bar's space in the layout. When the light is off or unreachable
        // the pager also returns to page 0.
        tabLayout.visibility = if (isOn && isReachable) View.VISIBLE else View.INVISIBLE
        if (!(isOn && isReachable)) {
            viewPager.setCurrentItem(0)
        }
    }

    override fun onLightStateUpdated(lightState: LightState?, isReachable: Boolean) {
        lightState?.let {
            // A null relayState counts as off; for example relayState 1 means on and 0 means off.
            val powerOn = it.relayState?.let { relayState ->
                relayState > 0
            } ?: false

            // Only switches the power UI on; an off state leaves the power UI unchanged here.
            if (powerOn && !lightControlOverallPicker.isPowerOn()) {
                setPowerStateUi(
                    isOn = true,
                    inProgress = false,
                    isReachable = true,
                    animate = false
                )
            }

            presetsView.updateCircadianSelection(
                deviceContext,
                LightControlUtils.isCircadianMode(lightState))
            lightControlOverallPicker.updateFromState(it)
        }
    }

    override fun prepareImageView() {
        // Posted so the activated flag is set once the view is ready.
        view?.post { updateActivatedState() }
    }

    override fun onLightStateChanged(lightState: LightState, lastFromUser: Boolean) {
        resetTimeout()
        // Changes are ignored while the panel shows the power as off.
        if (lightControlOverallPicker.isPowerOn()) {
            // When a preset is being edited and none is selected, the new state is written into
            // the edited preset; otherwise the selection is cleared.
            if (presetsView.hasEditModeItem() && !presetsView.hasSelectedPreset()) {
                presetsView.applyLightStateToSelectedPreset(deviceContext, lightState)
            } else {
                presetsView.clearSelectionsAnimated()
            }
            // Only changes the user made are saved as recent states.
            if (lastFromUser) {
                saveRecentLightState(lightState)
            }
            presenter.applyLightState(deviceContext, lightState, lastFromUser)
        }
    }

    override fun onPowerToggled(isOn: Boolean) {
        val deviceContext = deviceContext
        // inProgress is true so the button shows a pending state until the device reports back.
        lightControlOverallPicker.updatePowerButton(isOn, true, true)
        presenter.applyPowerState(deviceContext, isOn)
    }

    private fun onTimeout() {
        // Re-arms itself, so while the view exists and the fragment is not paused, data reloads
        // every 15 seconds.
        resetTimeout()
        refreshLightData()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.button_presets -> PresetSelectionActivity.startPresetSelection(
                activity,
                deviceContext
            )
            ViewIds.button_schedule -> activity?.let {
                DeviceScheduleActivity.start(it, deviceContext)
            }
            ViewIds.button_runtime -> {
                val intent = SBPowerUsageActivity.createIntent(activity, deviceContext?.deviceId)
                activity?.startActivity(intent)
            }
            ViewIds.image_nav_action_icon -> {
                val activity = activity
                DeviceSettingActivity.startWithIndex(
                    activity, deviceContext,
                    StyleIds.AppTheme2
                )
            }
            else -> super.onClick(view)
        }
        // Runs after every click, including clicks passed to super, so any preset selection is
        // dropped.
        if (presetsView.hasSelectedPreset()) {
            presetsView.clearSelectionsAnimated()
        }
    }

    protected open fun refreshLightData() {
        // Open so subclasses can reload more; the base reloads the device context and asks for a
        // device refresh.
        presenter.loadDeviceContext(deviceContext)
        loadPresets()
    }

    private fun loadPresets() {
        // This only asks the presenter to refresh the device; the preset list itself is reloaded
        // in refreshPresetSelection.
        presenter.refreshDevice(deviceContext)
    }

    private fun applyInitialState() {
        val deviceContext = deviceContext
        getLightState(deviceContext)?.let {
            lightControlOverallPicker.updateFromState(it)
            presetsView.updateCircadianSelection(
                deviceContext,
                LightControlUtils.isCircadianMode(it)
            )
            // A null relayState becomes 0, which means off. Reachability is assumed and no
            // animation is used.
            setOverallPowerStateView(Utils.get(it.relayState, 0) > 0, true, false)
        }
    }

    protected fun getLightState(deviceContext: DeviceContext): LightState? {
        return LightControlUtils.getCurrentLightState(deviceContext)
    }

    private fun resetTimeout() {
        val rootView = this.view
        // Removing first keeps at most one pending timeout; with no view both calls are skipped.
        rootView?.removeCallbacks(timeoutRunnable)
        rootView?.postDelayed(timeoutRunnable, 15000L)
    }

    private fun cancelTimeout() {
        val rootView = this.view
        rootView?.removeCallbacks(timeoutRunnable)
    }

    private fun updateActivatedState() {
        deviceImageView.isActivated = lightControlOverallPicker.isPowerOn()
    }

    /**
     * A location is needed only for a circadian state when the stored location has no valid
     * coordinates.
     */
    private fun isLocationSyncRequired(lightState: LightState?): Boolean {
        return !LocationUtils.isValidCoordinates(
            AppController.getInstance().deviceClient.locationStore.storedLocation
        ) && LightControlUtils.isCircadianMode(
            lightState
        )
    }

    private fun showLocationRequiredDialog() {
        val fragmentManager = activity?.supportFragmentManager
        val fragment = fragmentManager?.findFragmentByTag(
            SYNC_LOCATION_DIALOG_TAG
        )
        // The dialog is created only when no SyncLocationDialogFragment is already under that tag,
        // so repeated taps do not stack dialogs.
        if (fragment !is SyncLocationDialogFragment) {
            val title = getString(StringIds.location_required_title)
            val message = getString(StringIds.location_required_text_circadian)
            SyncLocationDialogFragment.newInstance(title, message)
                .showSafely(activity, SYNC_LOCATION_DIALOG_TAG)
        }
    }

    /**
     * Returns -1 for a lighting effect or circadian mode, so selectTab does nothing then.
     * Brightness-only devices map to the Brightness trait. Other devices map to ColorSpectrum when
     * isColorState accepts the state, or to ColorTemperature otherwise. indexOf also gives -1 when
     * the trait is not in traits.
     */
    private fun getTabPosition(deviceContext: DeviceContext, lightState: LightState?): Int {
        if ((lightState != null && lightState.isLightingEffectActive) || LightControlUtils.isCircadianMode(
                lightState
            )
        ) {
            return -1
        }
        if (LightControlUtils.supportsBrightnessOnly(deviceContext)) {
            return traits.indexOf("traits.devices.Brightness")
        }
        return if (LightControlUtils.isColorState(lightState)) {
            traits.indexOf("traits.devices.ColorSpectrum")
        } else traits.indexOf("traits.devices.ColorTemperature")
    }

    private fun selectTab(lightState: LightState?) {
        getTabPosition(deviceContext, lightState).takeIf { it >= 0 }?.run {
            tabLayout.selectTab(this)
        }
    }

    private fun showDeviceUnreachableDialog() {
        // Uses this fragment's fragment manager to look up the dialog, while the location dialog
        // is looked up in the activity's supportFragmentManager.
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            var dialog: Fragment? = fragmentManager.findFragmentByTag(
                ERROR_DIALOG_TAG
            )
            // A dialog already under the tag is reused. A new one cannot be cancelled, so only its
            // OK button closes it.
            if (dialog == null) {
                val alertDialogBuilder = AlertStyleDialogFragment.createDefaultOkBuilder(requireActivity())
                val title = resources.getString(StringIds.alert_device_unreachable_title)
                val message = resources.getString(StringIds.alert_device_unreachable_message)
                alertDialogBuilder.setPositiveButton(StringIds.button_ok_uppercase) { d, _ ->  d.dismiss() }
                dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                    title,
                    message,
                    alertDialogBuilder
                ).apply { isCancelable = false }
            }
            // Shown only while the fragment is active and the dialog is not already added or
            // visible, so repeated errors give one dialog.
            if (isFragmentActive &&
                !dialog.isVisible && !dialog.isAdded) {
                (dialog as AlertStyleDialogFragment).showSafely(
                    activity,
                    ERROR_DIALOG_TAG
                )
            }
        }
    }

    /**
     * Merges the new state over the device's current state before saving. Nothing is saved when
     * there is no current state or a lighting effect is active. If the new state has no colour
     * temperature, hue or saturation (for example brightness only), the merge is saved as it is.
     * Otherwise the unused colour model is zeroed: a colour state gets colorTemperature 0, and any
     * other state gets hue and saturation 0. For example, current hue 120 plus a new non-colour
     * temperature of 2700 saves temperature 2700 with hue 0.
     */
    private fun saveRecentLightState(lightState: LightState) {
        val state = getLightState(deviceContext)
        if (state != null) {
            if (state?.let{ it.isLightingEffectActive } == true) return
            val newState = LightState().apply {
                merge(state)
                merge(lightState)
                if (lightState.colorTemperature == null && lightState.hue == null && lightState.saturation == null) {
                    lightRecentRepository.saveRecent(deviceContext, this)
                    // This return leaves saveRecentLightState itself, so the save after apply is
                    // skipped.
                    return
                }
                if (LightControlUtils.isColorState(lightState)) {
                    this.colorTemperature = 0
                } else {
                    this.hue = 0
                    this.saturation = 0
                }
            }
            lightRecentRepository.saveRecent(deviceContext, newState)
        }
    }

    private fun getScheduleTitle(): String {
        return getString(StringIds.device_detail_schedule)
    }

    companion object {
        /**
         * Both dialog tags come from this base class's simple name, so every subclass uses the
         * same tags.
         */
        private val TAG = AbstractLightCommonDetailFragment::class.java.simpleName
        private val ERROR_DIALOG_TAG = "${TAG}_ERROR_DIALOG"
        private val SYNC_LOCATION_DIALOG_TAG = "${TAG}_SYNC_LOCATION_DIALOG"
    }
}
