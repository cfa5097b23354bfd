/*
 * Provides the base detail screen for one child device of a strip, and subclasses add their own
 * content layout inside it. The fragment inflates a shared layout and puts the subclass's layout
 * into flContentExt. In onViewCreated it binds the view models, builds the views, subscribes to
 * LiveData and then calls onViewReady, in that order. The device's own view model is scoped to
 * this fragment and keyed by its id, while the parent's view model is scoped to the activity and
 * keyed by the parent's id. The parent's cloud-connect state, this device's online flag and its
 * role decide whether the local-only and user-device cards are shown. Feature grid taps open the
 * schedule, away, timer and usage or runtime screens.
 */
package com.jaltatia.iot.kasadevices.switchstrip.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.iot.capability.DeviceCapabilities
import app.sysaria.GroupLightPresets
import app.logging2.AppLog
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.FragmentBaseIotChildDeviceDetailKasauiBinding
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel
import com.jaltatia.iot.kasadevices.common.DeviceBackgroundResolver
import com.jaltatia.iot.kasadevices.common.feature.AwayModeKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.RuntimeKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.ScheduleListKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.TimerKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.UsageKasaStyleActivity
import com.jaltatia.iot.view.cloudconnect.CloudConnectGetStateActivity
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult
import event.Event
import result.ApiResult

abstract class StripChildBaseFragmentKasaUi<ContentExtVDB : ViewDataBinding, parentVM : IoTDetailBaseViewModel, vm : IoTDetailBaseViewModel>(
    parentVMClz: Class<parentVM>,
    vmClz: Class<vm>,
) : Fragment(), View.OnClickListener, MultiFeaturesGridView.OnFeatureItemClickListener {
    private var _binding: FragmentBaseIotChildDeviceDetailKasauiBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because the backing field is null.
     */
    protected val binding get() = _binding!!
    private var _childBinding: ContentExtVDB? = null
    protected val childBinding get() = _childBinding!!

    /**
     * Holds the latest device from the view model's LiveData. While it is null, isDeviceOffline
     * reports false.
     */
    protected var device: BaseALIoTDevice? = null

    /**
     * 是否已经完成 initialized。
     */
    protected var isInitialized: Boolean = false

    protected var backgroundResolver: DeviceBackgroundResolver? = null
        private set

    protected var deviceIdMd5: String = ""
        private set

    protected var parentDeviceIdMd5: String = ""
        private set

    /**
     * Created lazily, so it uses the id that parseArguments set in onCreate. Being scoped to the
     * activity, it is shared by every fragment in that activity that asks for the same class.
     * Using it before onCreate would key it with an empty id.
     */
    protected val parentViewModel: parentVM by lazy {
        ViewModelProvider(requireActivity(), IoTViewModelFactory(this, parentDeviceIdMd5))[parentVMClz]
    }
    protected val viewModel: vm by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, deviceIdMd5))[vmClz]
    }

    companion object

    /**
     * 儿子从传参中获取 deviceId，parentDeviceId。
     */
    protected open fun parseArguments() {
        // A missing argument becomes an empty string, not null.
        deviceIdMd5 = arguments?.getString("device_id_md5").orEmpty()
        parentDeviceIdMd5 = arguments?.getString("PARENT_DEVICE_ID_MD5").orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads the lazy view models, because their factories take these
        // ids.
        parseArguments()
        backgroundResolver = DeviceBackgroundResolver(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBaseIotChildDeviceDetailKasauiBinding.inflate(inflater, container, false)
        inflateChildBinding(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both bindings are cleared together, because the child binding's views sit inside the
        // parent's layout.
        _binding = null
        _childBinding = null
    }

    protected fun inflateChildBinding(inflater: LayoutInflater) {
        // attachToParent is true, so the subclass layout is added straight into flContentExt. This
        // needs _binding to exist, so it has to come after the main inflate.
        _childBinding = DataBindingUtil.inflate<ContentExtVDB>(
            inflater, getLayoutResId(), binding.flContentExt, true
        )
    }

    abstract fun getLayoutResId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViewModels and initView run before the observers are added, so the views and the
        // grid already exist when LiveData values arrive. onViewReady runs last.
        bindViewModels()
        initView()
        subscribeToViewModel()
        onViewReady()
    }

    protected open fun onViewReady() {}

    private fun bindViewModels() {
        // Setting the fragment as clickListener sends the layout's clicks to onClick, where they
        // are handled by view id. The lifecycle owner lets LiveData bound in the layout update.
        _binding?.apply {
            setViewModel(this@StripChildBaseFragmentKasaUi.viewModel)
            clickListener = this@StripChildBaseFragmentKasaUi
            lifecycleOwner = this@StripChildBaseFragmentKasaUi
        }

        _childBinding?.apply {
            lifecycleOwner = this@StripChildBaseFragmentKasaUi
        }
    }


    protected open fun updateDeviceInfo(device: BaseALIoTDevice?) {
        // A null device leaves the name and location text unchanged.
        device ?: return
        binding.apply {
            val deviceName = DeviceIconUtils.getDeviceDisplayName(requireContext(), device)
            tvName.text = deviceName.trim()

            // The !! throws if no room name is returned for the device.
            val roomName = DeviceIconUtils.getRoomName(device)!!
            if (roomName.isNotEmpty()) {
                // VISIBLE shows the room line with its text, whereas GONE
                // removes it when there is no room name.
                tvLocation.visibility = View.VISIBLE
                tvLocation.text = roomName
            } else {
                tvLocation.visibility = View.GONE
            }
        }
    }

    protected open fun parseCloudConnectStateResult(dataWrapper: ApiResult<CloudConnectStateResult>?) {
        dataWrapper ?: return
        val connectState = dataWrapper.data
        // A status of 0 counts as cloud-connected. Null data counts as not connected.
        updateLocalOnlyVisibility(connectState?.status == 0)

    }

    private fun handleCloudConnectSuccessEvent(event: Event<Boolean>?) {
        // Each event is handled only once, so a value delivered again after the view is recreated
        // is skipped.
        event?.getContentIfNotHandled()?.let { updateLocalOnlyVisibility(it) }
    }

    open fun subscribeToViewModel() {
        viewModel.getDeviceLiveData().observe(viewLifecycleOwner) { baseALIoTDevice ->
            device = baseALIoTDevice
            refreshDeviceState()
            updateDeviceInfo(baseALIoTDevice)
        }

        parentViewModel.getCloudConnectStateLiveData().observe(viewLifecycleOwner, ::parseCloudConnectStateResult)
        parentViewModel.getCloudConnectSuccessEvent().observe(viewLifecycleOwner, ::handleCloudConnectSuccessEvent)


        viewModel.getUpgradeFlagLiveData().observe(viewLifecycleOwner) { isShowRedPoint ->
            isShowRedPoint?.let { binding.ivRedPoint.isVisible = it }
        }

        viewModel.getRefreshLiveData().observe(viewLifecycleOwner) { refreshContent() }
    }

    protected open fun onLocalOnlyChanged(isLocalOnly: Boolean) {
    }

    /**
     * 显示云连接提示或者用户管理设备的提示是不一样的
     */
    open fun initView() {
        QuickSetupUtils.fitStatusBar(requireActivity(), binding.llToolbar)
        updateLocalOnlyTips()

        // The tab layout and the preset view are always shown or hidden together.
        if (GroupLightPresets.supportsBrightness(deviceIdMd5)) {
            binding.tabLayout.visibility = View.VISIBLE
            binding.layoutPresetView.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.GONE
            binding.layoutPresetView.visibility = View.GONE
        }

        setupFeatureGrid()
    }

    private fun updateLocalOnlyVisibility(cloudConnected: Boolean) {
        // An offline device always shows the card and hides the location, and onLocalOnlyChanged
        // is not called in that case. If the device is online and cloud-connected, the card shows
        // only when the device is local-only and shouldShowLocalOnly allows it. If it is not
        // cloud-connected, isNoCloud alone decides.
        if (isDeviceOffline()) {
            binding.cardLocalOnly.visibility = View.VISIBLE
            binding.tvLocation.visibility = View.GONE
        } else  if (cloudConnected) {
            if (viewModel.isLocalOnly()) {
                val isSupport = viewModel.shouldShowLocalOnly()
                binding.cardLocalOnly.isVisible = isSupport
                onLocalOnlyChanged(isSupport)
            } else {
                binding.cardLocalOnly.visibility = View.GONE
                onLocalOnlyChanged(false)
            }
        } else {
            val isLocalWifiConnect = viewModel.isNoCloud()
            binding.cardLocalOnly.isVisible = isLocalWifiConnect
            onLocalOnlyChanged(isLocalWifiConnect)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.card_local_only -> {
                // A tap on the local-only card opens the cloud-connect screen only when the device
                // supports cloud connect.
                if (viewModel.supportsCloudConnect()) CloudConnectGetStateActivity.start(requireContext(), deviceIdMd5)
            }
            R.id.fl_setting -> onSettingClicked()
            R.id.iv_back -> requireActivity().onBackPressed()
        }
    }

    private fun updateLocalOnlyTips() {
        // For a user-role device, only the user-device card is shown and the local-only view is
        // left unchanged.
        if (viewModel.isUserRoleTypeDevice()) {
            binding.cardUserDevice.visibility = View.VISIBLE
        } else {
            binding.cardUserDevice.visibility = View.GONE
            updateLocalView()
        }
        AppLog.logInfo("IoTDetail showLocalOnlyOrUserDeviceTips isUserRoleTypeDevice: " + viewModel.isUserRoleTypeDevice())
    }

    private fun updateLocalView() {
        if (viewModel.supportsCloudConnect()) {
            binding.imgMoreLocal.visibility = View.VISIBLE
            // When cloud connect is supported but isNoCloud is true, the card's current visibility
            // is kept.
            if (!viewModel.isNoCloud()) {
                binding.cardLocalOnly.visibility = View.GONE
                onLocalOnlyChanged(false)
            }
        } else {
            binding.imgMoreLocal.visibility = View.GONE
            binding.cardLocalOnly.visibility = View.GONE
            onLocalOnlyChanged(false)
        }
        // The offline check runs last, so it overrides the hiding done above.
        if (isDeviceOffline()) {
            binding.cardLocalOnly.visibility = View.VISIBLE
            binding.tvLocation.visibility = View.GONE
        }
        AppLog.logInfo("IoTDetail showLocalView isNoCloud: " + viewModel.isNoCloud())
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Re-checks the local-only card each time the screen returns to the foreground.
        refreshLocalOnlyView()
    }

    private fun isDeviceOffline(): Boolean {
        // A null device or a null online flag counts as online.
        return device?.isThingOnline?.not() ?: false
    }

    private fun refreshLocalOnlyView() {
        // Re-evaluated only while the card is showing, so this can hide the card but never shows a
        // hidden one, except through the offline check.
        if (binding.cardLocalOnly.visibility == View.VISIBLE) updateLocalView()
    }

    override fun onPause() {
        // The view model is told the page is hidden before the fragment's own pause runs.
        viewModel.onPageHidden()
        super.onPause()
    }

    abstract fun createFeatureItems(): List<MultiFeaturesGridView.FeatureItem>

    open fun startActivityWithDeviceId(activityClass: Class<*>, deviceIdMD5: String) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.also {
            val intent = Intent(it, activityClass).apply {
                putExtra("device_id_md5", deviceIdMD5)
            }
            it.startActivity(intent)
        }
    }

    abstract fun refreshContent()

    private fun setupFeatureGrid() {
        val featureItems = createFeatureItems()
        // Exactly 4 items give 4 columns, and any other count, such as 2, 3 or 5, gives 3.
        val columns = if (featureItems.size != 4) 3 else 4
        with(binding.multiFeaturesGrid) {
            setColumnCount(columns)
            setFeatureData(featureItems)
            setOnFeatureItemClickListener(this@StripChildBaseFragmentKasaUi)
        }
    }

    abstract fun refreshDeviceState()

    abstract fun onSettingClicked()

    override fun onFeatureItemClick(identifier: Int) {
        // Identifiers 0 to 3 each open one screen, and any other value is ignored. For 3, a device
        // with energy monitoring opens the usage screen, otherwise the runtime screen.
        when (identifier) {
            0 -> {
                ScheduleListKasaStyleActivity.launch(context, deviceIdMd5, false)
            }
            1 -> {
                startActivityWithDeviceId(AwayModeKasaStyleActivity::class.java, deviceIdMd5)
            }
            2 -> {
                startActivityWithDeviceId(TimerKasaStyleActivity::class.java, deviceIdMd5)
            }
            3 -> {
                if (DeviceCapabilities.supportsComponentById(deviceIdMd5, EnumIoTComponent.ENERGY_MONITORING)) {
                    UsageKasaStyleActivity.launch(context, deviceIdMd5)
                } else {
                    RuntimeKasaStyleActivity.launch(context, deviceIdMd5)
                }
            }
        }
    }
}
