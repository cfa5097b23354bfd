/*
 * Builds a device-detail screen from a shared header layout plus a subclass-supplied content
 * layout inflated into `flContentExt`, and keeps both in sync with a view model scoped to the host
 * activity. The device id is read from the arguments in onCreate, before the lazy view model is
 * first touched, so the factory is created with the real id. onViewCreated binds the layouts,
 * configures the header, and then observes the view model's device, name, cloud-connect and
 * upgrade LiveData. Those updates drive the header text, the user-role and local-only cards, the
 * settings red point and the accessibility descriptions. Feature-grid and header clicks are turned
 * into activity launches that carry the device id as an extra.
 */
package com.jaltatia.iot.kasadevices.common.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.iot.capability.DeviceCapabilities
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.FragmentBaseIotDeviceDetailKasauiBinding
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel
import com.jaltatia.iot.devices.switches.widget.GroupOnOffView
import com.jaltatia.iot.kasadevices.common.DeviceBackgroundResolver
import com.jaltatia.iot.kasadevices.common.feature.AwayModeKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.RuntimeKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.ScheduleListKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.TimerKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.UsageKasaStyleActivity
import com.jaltatia.iot.kasadevices.kasaswitch.view.SmartSwitchActivity
import com.jaltatia.iot.view.cloudconnect.CloudConnectGetStateActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.joinVisibleTexts
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setTextDescription
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult
import event.Event
import app.sysaria.GroupLightPresets
import app.logging2.AppLog
import result.ApiResult
import systembar.SystemBarUtils
import app.accessibility.ThemeColors

/**
 * Shared Kasa-style device-detail Fragment skeleton.
 *
 * - Uses `FragmentBaseIotDeviceDetailKasauiBinding` for the common header/layout.
 * - Hosts a content layout ([contentLayoutId]) inside `flContentExt`.
 * - Implements [MultiFeaturesGridView.OnFeatureItemClickListener] and navigates via [openActivity].
 */
abstract class IoTMVVMKasaBaseFragment<ContentExtVDB : ViewDataBinding, VM : IoTDetailBaseViewModel>(
    vmClz: Class<VM>
) : BaseFragment(), MultiFeaturesGridView.OnFeatureItemClickListener,
    View.OnClickListener, GroupOnOffView.OnStateChangedListener {

    /**
     * Non-null only from onCreateView until onDestroyView; `binding` throws if read outside that
     * window.
     */
    private var _binding: FragmentBaseIotDeviceDetailKasauiBinding? = null
    /**
     * Stored untyped and cast to ContentExtVDB each time `contentBinding` is read.
     */
    private var _contentBinding: ViewDataBinding? = null
    /**
     * onResume reads this through refreshLocalOnlyCard, so it relies on the view already existing
     * at that point.
     */
    protected val binding: FragmentBaseIotDeviceDetailKasauiBinding get() = _binding!!

    /** Binding of the variant's content layout. Only valid between [onCreateView] and [onDestroyView]. */
    @Suppress("UNCHECKED_CAST")
    protected val contentBinding: ContentExtVDB get() = _contentBinding as ContentExtVDB

    /** Layout resource for the device-variant-specific content portion. */
    abstract val contentLayoutId: Int

    /**
     * Latest value delivered by the device LiveData, stored before onDeviceChanged runs; may be
     * null.
     */
    protected var device: BaseALIoTDevice? = null
    protected var isDeviceReady = false

    /** Resolved from the navigation arguments in [onCreate]. */
    protected var deviceId: String = ""
        private set

    /**
     * Not reset in onDestroyView, so loadData runs once per fragment instance even if the view is
     * recreated.
     */
    private var firstResume = true

    /** Background resolver created in [onCreate]. */
    protected var backgroundResolver: DeviceBackgroundResolver? = null
        private set

    /**
     * Because the provider is scoped to requireActivity(), fragments of the same activity that ask
     * for the same class get the same instance. deviceId only matters at the first creation.
     */
    protected val viewModel: VM by lazy { createViewModel(vmClz) }

    private fun createViewModel(clz: Class<VM>): VM {
        // The factory is consulted only when no instance of clz exists yet in the activity's
        // store.
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), deviceId),
        ).get(clz)
    }

    /** Entries of the feature grid. */
    abstract fun getFeatureList(): List<MultiFeaturesGridView.FeatureItem>

    /** Called when the settings button is clicked. */
    abstract fun onSettingsClicked()

    // ════════════════════════════════════════════════════════════
    //  Lifecycle
    // ════════════════════════════════════════════════════════════

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any access to viewModel, because the lazy factory captures deviceId
        // when it is created.
        readArguments()
        backgroundResolver = DeviceBackgroundResolver(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The root is not attached here because the fragment machinery adds the returned view
        // itself.
        _binding = FragmentBaseIotDeviceDetailKasauiBinding.inflate(inflater, container, false)
        // Has to follow the header inflation, since the content is placed inside
        // binding.flContentExt.
        inflateContent(inflater)
        return binding.root
    }

    /** Inflates the variant's content layout into `flContentExt`. */
    protected fun inflateContent(inflater: LayoutInflater) {
        // With attachToRoot set to true, the content view is added to flContentExt right away.
        _contentBinding = DataBindingUtil.inflate(
            inflater, contentLayoutId, binding.flContentExt, true,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews sets the view model and lifecycle owner first, initView configures the views,
        // and only then are the observers attached, so the first delivered values meet fully
        // prepared views.
        bindViews()
        initView()
        subscribeToViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both bindings lets the destroyed views be collected while the fragment and its
        // view model stay alive.
        _binding = null
        _contentBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageHidden in onPause, so it runs on every resume, not only the first.
        viewModel.onResume()
        // Runs before the first-resume load; it only acts when the local-only card is currently
        // visible.
        refreshLocalOnlyCard()
        if (firstResume) {
            firstResume = false
            viewModel.loadData()
        }
    }

    override fun onPause() {
        // Notifies the view model before the superclass pause.
        viewModel.onPageHidden()
        super.onPause()
    }

    // ════════════════════════════════════════════════════════════
    //  Argument reading
    // ════════════════════════════════════════════════════════════

    /** Reads the device id from the fragment arguments. Override to read more. */
    protected open fun readArguments() {
        // When the argument is missing the id becomes the empty string, and the view model is
        // still built with it.
        deviceId = arguments?.getString(KEY_DEVICE_ID) ?: ""
    }

    // ════════════════════════════════════════════════════════════
    //  Setup
    // ════════════════════════════════════════════════════════════

    /** Bind the shared header and content layouts to this fragment. */
    private fun bindViews() {
        // Safe calls, although the only caller, onViewCreated, runs while both bindings exist.
        _binding?.let {
            it.setViewModel(viewModel)
            it.setClickListener(this)
            it.lifecycleOwner = viewLifecycleOwner
        }
        _contentBinding?.let {
            it.lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Shared screen setup.
     *
     * 1. Status bar
     * 2. Local-only and user device tips
     * 3. Preset views visibility
     * 4. Feature grid, smart lighting mode tip and accessibility
     */
    open fun initView() {
        SystemBarUtils.setupTranslucentStatusBar(requireActivity(), binding.llToolbar)

        // May start fetchCloudConnectState; the result arrives through the cloud-connect-state
        // observer attached later in subscribeToViewModel.
        updateLocalOnlyTips()

        // The tab layout and the preset view are always shown or hidden together.
        if (GroupLightPresets.supportsBrightness(deviceId)) {
            binding.tabLayout.visibility = View.VISIBLE
            binding.layoutPresetView.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.GONE
            binding.layoutPresetView.visibility = View.GONE
        }

        // Calls the abstract getFeatureList, so the subclass must be able to supply its features
        // by the time onViewCreated runs.
        setupFeatureGrid()
        // linkText is placed inside the formatted tip and turned into a link; tapping it opens
        // SmartSwitchActivity for this device.
        val linkText = getString(R.string.manual_connection_tip_title_1_2)
        SpannableTextUtils.setFormattedLinkText(
            binding.tvSmartLightingMode,
            getString(R.string.smart_lighting_mode_detail_tips, linkText),
            linkText,
            ThemeColors.getPrimaryColor(context)
        ) { openActivity(SmartSwitchActivity::class.java, deviceId) }
        // The listener callbacks onStateChanged and onTouchStart are empty here, so a subclass
        // must override them to react.
        binding.groupOnOffView.setGroupOnOffSelectedListener(this)

        // The description lambda is evaluated on demand, so it reflects the current name and
        // location rather than the values at setup.
        binding.llDeviceDetailTitle.defaultDelegate()
            .description { accessibilityTitle }
            .asHeading()

        // Set again in bindDeviceInfo whenever new device data arrives.
        binding.llDeviceDetailTitle.setTextDescription(accessibilityTitle)

        // Announced as a button whose description adds the new-updates text while the red point is
        // visible.
        binding.flClickArea.markImportantForAccessibility()
        binding.flClickArea.defaultDelegate()
            .asButton()
            .description { settingsDescription }
    }

    /**
     * Does nothing when the fragment is detached and getActivity() returns null. The extra key
     * matches KEY_DEVICE_ID.
     */
    open fun openActivity(activity: Class<*>, deviceIdMD5: String) {
        val ac = getActivity()
        if (ac != null) {
            val i = Intent(ac, activity)
            i.putExtra("device_id_md5", deviceIdMD5)
            ac.startActivity(i)
        }
    }

    // ════════════════════════════════════════════════════════════
    //  ViewModel subscriptions
    // ════════════════════════════════════════════════════════════

    /** Observes the view model's LiveData and updates the UI. */
    open fun subscribeToViewModel() {
        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again on the next onViewCreated, without piling up duplicates.
        viewModel.getDeviceLiveData().observe(viewLifecycleOwner, FunctionObserver {
            onDeviceLoaded(it)
        })
        viewModel.getCloudConnectStateLiveData().observe(viewLifecycleOwner, FunctionObserver {
            parseCloudConnectStateResult(it)
        })
        viewModel.getCloudConnectSuccessEvent().observe(viewLifecycleOwner, FunctionObserver {
            handleCloudConnectSuccessEvent(it)
        })
        viewModel.getUpgradeFlagLiveData().observe(viewLifecycleOwner, FunctionObserver {
            updateRedPoint(it)
        })
        viewModel.getDeviceNameLiveData().observe(viewLifecycleOwner, FunctionObserver {
            onTitleChanged(it)
        })
    }

    /**
     * Equality and hash delegate to the wrapped function, so two wrappers count as equal only when
     * their function objects are equal.
     */
    protected class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(t: T) = function.invoke(t)

        override fun equals(other: Any?): Boolean {
            return if (other is FunctionObserver<*>) {
                function == other.function
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    /** Called when new device data arrives. */
    abstract fun onDeviceChanged()

    /** Operations needed when device name is changed. */
    abstract fun onNameChanged()

    /**
     * The title argument is ignored; subclasses receive only the onNameChanged notification.
     */
    private fun onTitleChanged(title: String?) {
        onNameChanged()
    }

    /** Stores the new device and updates the header. */
    private fun onDeviceLoaded(device: BaseALIoTDevice?) {
        // Stored first so that onDeviceChanged in the subclass sees the new device through the
        // field.
        this.device = device

        onDeviceChanged()
        bindDeviceInfo(device)
    }

    protected open fun bindDeviceInfo(device: BaseALIoTDevice?) {
        // A null device leaves the header exactly as it was.
        device ?: return
        binding.tvName.text = DeviceIconUtils.getDeviceDisplayName(requireContext(), device).trim()
        val roomName = DeviceIconUtils.getRoomName(device)
        // An empty room name hides tvLocation, and the accessibility title then joins only the
        // visible texts.
        if (roomName.isNotEmpty()) {
            binding.tvLocation.visibility = View.VISIBLE
            binding.tvLocation.text = roomName
        } else {
            binding.tvLocation.visibility = View.GONE
        }
        // The && short-circuits, so the cast to IoTWiFiSwitchDevice is evaluated only when
        // isTapoProtocolSwitch is true; the tip is shown only when the smart-switch state is also
        // true.
        binding.tvSmartLightingMode.visibility = if (device.isTapoProtocolSwitch && (device.localIoTDevice as IoTWiFiSwitchDevice).getSmartSwitchState()) View.VISIBLE else View.GONE
        // Refreshed after the name and location change so screen readers announce the new values.
        binding.llDeviceDetailTitle.setTextDescription(accessibilityTitle)
    }

    /** Parse the response of cloud connection state. */
    protected open fun parseCloudConnectStateResult(dataWrapper: ApiResult<*>?) {
        // A null wrapper is ignored and changes nothing on screen.
        if (dataWrapper == null) {
            return
        }
        // Only status 0 counts as connected. Null data or any other status, for example 1, calls
        // updateCloudState(false).
        val result = dataWrapper.getData() as CloudConnectStateResult?
        updateCloudState(result != null && result.status == 0)
    }

    /** Called when the local-only card is shown or hidden. Override if needed. */
    protected open fun updateLocalOnlyState(isLocalOnly: Boolean) {}

    /**
     * For a user-role device the user card is shown and the local-only path is skipped completely.
     */
    private fun updateLocalOnlyTips() {
        // Handle tips for "normal user account cannot manage the device"
        if (viewModel.isUserRoleTypeDevice()) {
            binding.cardUserDevice.visibility = View.VISIBLE
        } else { // Otherwise check if it is a local device
            binding.cardUserDevice.visibility = View.GONE
            updateLocalView()
        }
        AppLog.logInfo("IoTDetail showLocalOnlyOrUserDeviceTips isUserRoleTypeDevice: ${viewModel.isUserRoleTypeDevice()}")
    }

    /**
     * The more-local icon follows isLocalOnly. The card itself is only hidden here; it can be
     * shown only later, by updateCloudState.
     */
    private fun updateLocalView() {
        val isLocalDevice = viewModel.isLocalOnly()
        binding.imgMoreLocal.visibility = if (isLocalDevice) View.VISIBLE else View.GONE

        // Only a local-only device without cloud starts the fetch, and in that case the card keeps
        // its current visibility until the result arrives.
        if (isLocalDevice && viewModel.isNoCloud()) {
            viewModel.fetchCloudConnectState()
        } else {
            binding.cardLocalOnly.visibility = View.GONE
            updateLocalOnlyState(false)
        }

        AppLog.logInfo("IoTDetail showLocalView isNoCloud: ${viewModel.isNoCloud()}")
    }

    /** Cloud connect state changes: hide / show entrances when necessary. */
    private fun updateCloudState(isCloudConnect: Boolean) {
        // If connected and the cloud status is true, the card follows isLocalOnly. If connected
        // but the status is false or null, it is hidden. If not connected, it follows isNoCloud.
        // In every branch updateLocalOnlyState receives the same boolean that decides the card's
        // visibility.
        if (isCloudConnect) {
            // Comparing with == true treats a null status the same as false.
            if (viewModel.getCloudStatusLiveData().value == true) {
                val isLocalOnly = viewModel.isLocalOnly()
                binding.cardLocalOnly.visibility = if (isLocalOnly) View.VISIBLE else View.GONE
                updateLocalOnlyState(isLocalOnly)
            } else {
                binding.cardLocalOnly.visibility = View.GONE
                updateLocalOnlyState(false)
            }
        } else {
            val isNoCloud = viewModel.isNoCloud()
            binding.cardLocalOnly.visibility = if (isNoCloud) View.VISIBLE else View.GONE

            updateLocalOnlyState(isNoCloud)
        }
    }

    /**
     * A null event or null content is ignored; otherwise the Boolean content goes straight to
     * updateCloudState.
     */
    private fun handleCloudConnectSuccessEvent(event: Event<*>?) {
        if (event != null) {
            (event.getContent() as Boolean?)?.let {
                updateCloudState(it)
            }
        }
    }

    /** Shows the settings red point, never for a device without cloud. */
    private fun updateRedPoint(shouldShowUpdateRedPoint: Boolean?) {
        // A null flag is ignored. For example, a flag of true on a device where isNoCloud is true
        // ends with the red point GONE.
        shouldShowUpdateRedPoint?.let {
            binding.ivRedPoint.visibility = if (it) View.VISIBLE else View.GONE
            if (viewModel.isNoCloud()) {
                binding.ivRedPoint.visibility = View.GONE
            }
        }
    }

    /** Re-evaluates the local-only card on resume while it is shown. */
    private fun refreshLocalOnlyCard() {
        // A hidden card stays hidden on resume; only a visible card is checked again.
        if (binding.cardLocalOnly.visibility == View.VISIBLE) {
            updateLocalView()
        }
    }

    // ════════════════════════════════════════════════════════════
    //  Feature grid click dispatch
    // ════════════════════════════════════════════════════════════

    override fun onStateChanged(on: Boolean) {}

    override fun onTouchStart() {}

    /** Opens the screen of the clicked feature grid item. */
    override fun onFeatureItemClick(identifier: Int) {
        // The grid items must use identifiers 0 to 3; any other identifier does nothing.
        when (identifier) {
            0 -> ScheduleListKasaStyleActivity.launch(context, deviceId, false)
            1 -> openActivity(AwayModeKasaStyleActivity::class.java, deviceId)
            2 -> openActivity(TimerKasaStyleActivity::class.java, deviceId)
            // Identifier 3 opens the usage screen when the device supports energy monitoring and
            // the runtime screen otherwise.
            3 -> if (DeviceCapabilities.supportsComponentById(deviceId, EnumIoTComponent.ENERGY_MONITORING)) {
                UsageKasaStyleActivity.launch(context, deviceId)
            } else {
                RuntimeKasaStyleActivity.launch(context, deviceId)
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view or any other id is ignored.
        when (v?.id) {
            R.id.iv_back -> requireActivity().onBackPressed()
            R.id.fl_setting -> onSettingsClicked()
            // Tapping the card opens the cloud-connect flow only while the device is still
            // local-only.
            R.id.card_local_only -> {
                if (viewModel.isLocalOnly()) {
                    CloudConnectGetStateActivity.start(requireContext(), deviceId)
                }
            }
        }
    }

    /** Four features are laid out in four columns, any other count in three. */
    private fun setupFeatureGrid() {
        val features = getFeatureList()
        // For example, 4 features give 4 columns, while 2 or 5 features give 3.
        val featureGridSpec = if (features.size == 4) 4 else 3

        binding.multiFeaturesGrid.apply {
            setColumnCount(featureGridSpec)
            setFeatureData(features)
            // Clicks come back to onFeatureItemClick on this fragment.
            setOnFeatureItemClickListener(this@IoTMVVMKasaBaseFragment)
        }
    }


    companion object {
        /**
         * Holds the same string that openActivity uses as the extra key.
         */
        private const val KEY_DEVICE_ID = "device_id_md5"
    }

    /**
     * Recomputed on every read from the current text and visibility of the views.
     */
    private val accessibilityTitle: String
        get() = joinVisibleTexts(binding.tvName, binding.tvLocation)

    private val settingsDescription: String
        get() {
            val settings = getString(R.string.button_settings)
            // The new-updates text is added only while the red point is visible; otherwise an
            // empty string is passed.
            return joinStrings(settings, if (binding.ivRedPoint.visibility == View.VISIBLE) getString(R.string.desc_new_updates) else "")
        }

}
