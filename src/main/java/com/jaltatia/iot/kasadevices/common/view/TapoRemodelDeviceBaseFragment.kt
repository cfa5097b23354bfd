package com.jaltatia.iot.kasadevices.common.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.FragmentBaseTapoRemodelDeviceBinding
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult
import app.logging2.AppLog
import event.Event
import systembar.SystemBarUtils
import result.ApiResult

/**
 * Base class for Tapo remodel device detail fragments.
 *
 * The outer container is [FragmentBaseTapoRemodelDeviceBinding]. A device-specific content area
 * is provided via a container (flContentExt) where subclasses inflate their own
 * [ViewDataBinding] using [getLayoutId].
 *
 * Type parameters:
 *  - [ContentExtVDB]: the ViewDataBinding type for the device-specific content area.
 *  - [VM]: the ViewModel type used by this fragment.
 *
 * @param vmClz The [Class] of [VM] used for ViewModel creation.
 */
abstract class TapoRemodelDeviceBaseFragment<
    ContentExtVDB : ViewDataBinding,
    VM : IoTDetailBaseViewModel >(
    vmClz: Class<VM>
) : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Puts [deviceIdMD5] into the fragment's arguments and returns the fragment.
         */
        fun BaseFragment.newInstance(deviceIdMD5: String): BaseFragment {
            // Reuses an existing arguments bundle so values put there earlier survive; only the
            // device key is added or overwritten.
            val args = arguments ?: Bundle()
            args.putString("device_id_md5", deviceIdMD5)
            arguments = args
            return this
        }
    }

    // ViewModel scoped to the activity (per-device)
    protected val viewModel: VM by lazy {
        // Scoped to the activity, so fragments in the same activity asking for the same class
        // share one instance; the factory receives deviceIdMD5, which is read in onCreate, so the
        // first access must come after that.
        ViewModelProvider(
            this.requireActivity(),
            IoTViewModelFactory(this.requireActivity(), deviceIdMD5)
        ).get(vmClz)
    }

    // Binding: base container
    private var _binding: FragmentBaseTapoRemodelDeviceBinding? = null

    // Binding: device-specific content area (inflated via getLayoutId())
    private var _contentExtBinding: ViewDataBinding? = null

    // Internal state
    protected var deviceIdMD5: String = ""
        /**
         * Only readDeviceIdFromArguments sets this; it stays empty until onCreate runs.
         */
        private set
    /**
     * Stays true until the first onResume, so the full status refresh runs once per fragment
     * instance, not on every return to the foreground.
     */
    private var firstResume = true
    protected var device: BaseALIoTDevice? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    protected val binding: FragmentBaseTapoRemodelDeviceBinding
        get() = _binding!!

    @Suppress("UNCHECKED_CAST")
    protected val contentBinding: ContentExtVDB
        get() = _contentExtBinding as ContentExtVDB

    /**
     * Provide the layout ID for the device-specific content area.
     */
    abstract fun getLayoutId(): Int

    /**
     * Provide the class of the activity that will be launched when clicking on the click area.
     */
    abstract fun getNextActivityClass(): Class<*>

    /**
     * Called when the user clicks on the local-only card.
     */
    abstract fun onLocalOnlyCardClicked()

    /**
     * Read the device id in md5 from arguments.
     */
    protected open fun readDeviceIdFromArguments() {
        // A missing argument gives an empty id rather than null, so later calls always receive a
        // String.
        deviceIdMD5 = arguments?.getString("device_id_md5") ?: ""
    }

    /**
     * Inflate the device-specific content area from [getLayoutId] into its container.
     * Called in [onCreateView].
     */
    protected fun inflateContentBinding(inflater: LayoutInflater) {
        // Attached directly to flContentExt, so the content view is part of binding.root. The
        // outer binding must already be inflated, or binding throws.
        _contentExtBinding = DataBindingUtil.inflate(
            inflater,
            getLayoutId(),
            binding.flContentExt,
            true
        )
    }

    /**
     * Called in [onViewCreated] after [subscribeToViewModel].
     */
    open fun onPostSubscribe() {}

    /**
     * Use this method to notify subclasses that the local-only status of the device changed.
     * The subclasses can change the UI according to the latest information.
     *
     * @param isLocalOnly true if the device is local-only, false otherwise.
     */
    protected open fun onLocalOnlyChanged(isLocalOnly: Boolean) {}

    // ======================== Lifecycle ========================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches viewModel, because the lazy factory captures
        // deviceIdMD5 on first access.
        readDeviceIdFromArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set up the outer container
        _binding = FragmentBaseTapoRemodelDeviceBinding.inflate(inflater, container, false)

        // Inflate the device-specific content from subclass getLayoutId()
        inflateContentBinding(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the lifecycle owner are bound before initView and the observers, so clicks
        // and LiveData-backed bindings work once the view is shown.
        bindBinding()
        initView()
        // subscribe ViewModel LiveData
        subscribeToViewModel()
        // Runs after subscribeToViewModel, so subclasses can rely on the base observers being
        // registered.
        onPostSubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed while the fragment lives on.
        // Callbacks reaching binding after this throw.
        _binding = null
        _contentExtBinding = null
    }

    /**
     * Bind the click listener, lifecycle owner and fragment variable to the bindings.
     */
    private fun bindBinding() {
        _binding?.apply {
            setClickListener(this@TapoRemodelDeviceBaseFragment)
            lifecycleOwner = this@TapoRemodelDeviceBaseFragment
        }
        _contentExtBinding?.apply {
            // The content binding gets the fragment as lifecycle owner so its LiveData expressions
            // update.
            setLifecycleOwner(this@TapoRemodelDeviceBaseFragment)
            // Expose this fragment as a layout variable of the content binding
            setVariable(151, this@TapoRemodelDeviceBaseFragment)
        }
    }

    /**
     * Initialize the base UI components.
     */
    open fun initView() {
        SystemBarUtils.setupTranslucentStatusBar(requireActivity(), binding.llToolbar)
        // Update the user device tips
        showLocalOnlyOrUserDeviceTips()
        // hide deviceSvgImage
        binding.deviceSvgImage.visibility = View.GONE
        // Configure the refresh layout
        binding.refreshLayout.apply {
            // Both refresh layout features are switched off. This screen does not offer
            // pull-to-refresh through this layout.
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
    }

    /**
     * Subscribe the LiveData of viewModel.
     */
    open fun subscribeToViewModel() {
        // device
        viewModel.getDeviceLiveData().observe(viewLifecycleOwner) { device ->
            this.device = device
            updateDeviceInfo(device)
        }

        // cloud connected state
        viewModel.getCloudConnectStateLiveData().observe(viewLifecycleOwner) { result ->
            parseCloudConnectStateResult(result)
        }

        // Cloud connect success event
        viewModel.getCloudConnectSuccessEvent().observe(viewLifecycleOwner) { event ->
            handleCloudConnectSuccessEvent(event)
        }

        // Red point visibility
        viewModel.getUpgradeFlagLiveData().observe(viewLifecycleOwner) {
            // A null emission leaves the red point's current visibility unchanged.
            it?.let { isVisible ->
                binding.ivRedPoint.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The local-only state is then recomputed from the card's current
        // visibility.
        viewModel.onResume()
        // refresh the local only state
        refreshLocalOnlyState()
        if (firstResume) {
            firstResume = false
            // Done only on the first resume; later resumes rely on updateDeviceDynamicData alone.
            viewModel.loadData()
        }
    }

    override fun onPause() {
        // Called before super.onPause so the view model is reset while the fragment is still
        // resumed.
        viewModel.onPageHidden()
        super.onPause()
    }

    /**
     * Helper to launch an Activity with deviceIdMD5 argument
     */
    fun openActivityWithDeviceId(activityClass: Class<*>, deviceIdMD5: String) {
        val intent = Intent(requireContext(), activityClass)
        intent.putExtra("device_id_md5", deviceIdMD5)
        startActivity(intent)
    }

    /**
     * Update the device name and location.
     */
    protected open fun updateDeviceInfo(device: BaseALIoTDevice?) {

        device?.let {
            binding.apply {
                // Trimmed so stray leading or trailing whitespace in the name does not shift the
                // title.
                tvName.text = DeviceIconUtils.getDeviceDisplayName(requireContext(), it).trim()
                // Set device location (room name)
                val roomName = DeviceIconUtils.getRoomName(device)

                // An empty room name hides the location row instead of showing a blank line.
                if (roomName.isNotEmpty()) {
                    tvLocation.visibility = View.VISIBLE
                    tvLocation.text = roomName
                } else {
                    tvLocation.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Parse the cloud connect state result.
     * A status of 0 counts as connected.
     */
    protected open fun parseCloudConnectStateResult(dataWrapper: ApiResult<*>?) {
        if (dataWrapper == null) {
            return
        }
        // A null payload, or a status other than 0, is treated as not connected.
        val data = dataWrapper.data as CloudConnectStateResult?
        updateLocalOnlyCard(data != null && data.status == 0)
    }

    /**
     * Onclick callback.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivBack.id -> requireActivity().onBackPressed()
            binding.flClickArea.id -> openActivityWithDeviceId(getNextActivityClass(), deviceIdMD5)
            binding.cardLocalOnly.id -> onLocalOnlyCardClicked()
        }
    }

    /**
     * Shows or hides the local-only card according to the cloud connection state.
     *
     * @param cloudConnected true if the cloud connection succeeded, false if it failed.
     */
    private fun updateLocalOnlyCard(cloudConnected: Boolean) {
        if (cloudConnected) {
            // A successful connect result still shows the card when the view model has flagged a
            // failed connection and shouldShowLocalOnly allows it.
            if (viewModel.isCloudConnectedFailed.value == true) {
                val shouldShowLocalOnly = viewModel.shouldShowLocalOnly()
                binding.cardLocalOnly.visibility =
                    if (shouldShowLocalOnly) View.VISIBLE else View.GONE
                // inform subclasses
                onLocalOnlyChanged(shouldShowLocalOnly)
            } else {
                binding.cardLocalOnly.visibility = View.GONE
                // inform subclasses
                onLocalOnlyChanged(false)
            }
        } else {
            // On failure the card follows isNoCloudConnectivity. Subclasses always get the same
            // value that decided the card's visibility.
            val isNoCloud = viewModel.isNoCloud()
            binding.cardLocalOnly.visibility = if (isNoCloud) View.VISIBLE else View.GONE
            // inform subclasses
            onLocalOnlyChanged(isNoCloud)
        }
    }

    /**
     * Process the cloud connect success event.
     *
     * @param event the event of cloud connect success from viewModel.
     */
    private fun handleCloudConnectSuccessEvent(event: Event<Boolean>?) {
        // Event.get may yield null, for example once the event has been consumed, so a repeated
        // delivery does not redo the update.
        event?.getContentIfNotHandled()?.let {
            updateLocalOnlyCard(it)
        }
    }

    /**
     * Refresh the local view while the local-only card is shown.
     */
    private fun refreshLocalOnlyState() {
        // Only re-checked while the card is showing; a hidden card stays hidden until a new cloud
        // result arrives.
        if (binding.cardLocalOnly.visibility == View.VISIBLE) {
            showLocalView()
        }
    }

    /**
     * Show the user device tips, or the local view for other devices.
     */
    private fun showLocalOnlyOrUserDeviceTips() {
        // User-role devices show their own tips card and skip the local-only check entirely.
        if (viewModel.isUserRoleTypeDevice()) {
            binding.cardUserDevice.visibility = View.VISIBLE
        } else {
            binding.cardUserDevice.visibility = View.GONE
            showLocalView()
        }
        AppLog.logInfo("IoTDetail showLocalOnlyOrUserDeviceTips isUserRoleTypeDevice: ${viewModel.isUserRoleTypeDevice()}")
    }

    /**
     * Show the local-only view.
     */
    private fun showLocalView() {
        val isLocalOnly = viewModel.isLocalOnly()
        // The "more" indicator needs both local-only and not being hidden by the view model.
        binding.imgMoreLocal.visibility = if (isLocalOnly && !viewModel.isMoreLocalHidden()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Only a local-only device without cloud connectivity starts the status query. The card is
        // then set later by parseCloudConnectStateResult; otherwise it is hidden at once.
        if (isLocalOnly && viewModel.isNoCloud()) {
            viewModel.fetchCloudConnectState()
        } else {
            binding.cardLocalOnly.visibility = View.GONE
            // inform subclasses
            onLocalOnlyChanged(false)
        }

        AppLog.logInfo("IoTDetail showLocalView isNoCloud: ${viewModel.isNoCloud()}")
    }
}
