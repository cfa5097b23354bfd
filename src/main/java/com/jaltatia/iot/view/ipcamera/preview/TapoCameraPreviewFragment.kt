/*
 * Shows the camera preview tab: a sorted list of camera and Kasa device previews, a
 * pull-to-refresh header, cloud video banner controls and home/away mode activation with progress,
 * success and failure dialogs. Device lists from CameraPreviewViewModel are sorted and flattened
 * into allDeviceIdMD5List, cameraPreviewInfoList and previewInfoMap, which PreviewDisplayAdapter
 * and the mode code then read from. Lifecycle callbacks and scroll events drive PreviewMediaAPI so
 * that streams pause, snapshot or stop as the page hides or goes to the background. A mode click
 * filters the stored home or away device set, runs DeviceIconResolver.setMode, and reports through
 * a loading dialog and then a success dialog or a fail dialog with per-device retry. onCreateView
 * must inflate the binding before initView, and must create the view models in
 * initCameraPreviewData before observeViewModels subscribes to them.
 */
package com.jaltatia.iot.view.ipcamera.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.adapter.databinding.DataBindingListAdapter
import com.jaltatia.iot.databinding.FragmentTapoCameraPreviewBinding
import com.jaltatia.iot.databinding.ItemCameraPreviewBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.view.ipcamera.preview.display.PreviewDisplayAdapter
import com.jaltatia.iot.view.ipcamera.preview.mode.ModeSettingActivity
import com.jaltatia.iot.view.quicksetup.base.StatusBarUtils
import com.jaltatia.iot.view.quicksetup.common.SelectDeviceModelActivity
import com.jaltatia.iot.view.tapocare.BillingActivity
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel
import com.jaltatia.iot.viewmodel.ipcamera.CameraPreviewViewModel
import com.jaltatia.iot.widget.PullToRefreshHeader
import com.jaltatia.iot.widget.UniversalDialog
import com.jaltatia.iot.widget.camerapreview.PreviewDisplayView
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState
import com.jaltatia.libbaseui.base.core.ActivityStackUtils
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.PlanUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libmediaapi.live.PreviewMediaAPI
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.model.VideoRatio
import com.jaltatia.libtapocameranetwork.util.JsonUtils
import com.jaltatia.libtpmediaother.database.model.QuickRespInfo
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import analytics.CreateEditEventListener
import analytics.PowerStripImageUtils
import app.device2.CameraPreviewState
import app.device2.DeviceFormatter
import app.device2.DeviceNameComparator
import cloud.LocationUtils
import common.QuickRespInfoUtils
import app.core.AppController
import display.PixelUtils
import feature.FeatureCheck
import app.utils.BindingIds
import app.utils.ItemClickListener
import app.logging2.AppLog
import mainthread.MainThreadSchedulerProvider
import app.bindings.PreviewUrlResolver
import mode.DeviceIconResolver
import network.NetworkState
import io.reactivex.Observable
import reactive.RxStream
import schedulers.SchedulerProvider
import app.common2.AppPreferences
import prefs.PreferencesStore
import app.stream5.StreamManager
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import org.apache.commons.lang.BooleanUtils

class TapoCameraPreviewFragment : BaseFragment() {

    /**
     * Scoped to this fragment through ViewModelProviders in initCameraPreviewData; touching it
     * before that call throws because it is lateinit.
     */
    lateinit var cameraPreviewViewModel: CameraPreviewViewModel
    /**
     * Also created in initCameraPreviewData; supplies the cloud video status checks and the banner
     * dismissal.
     */
    lateinit var cloudVideoViewModel: CloudVideoViewModel

    /**
     * Set once in inflateBinding; every later access goes through safe calls because it stays null
     * until that point.
     */
    private var binding: FragmentTapoCameraPreviewBinding? = null

    /**
     * Camera order
     */
    private var sortedDeviceIds: ArrayList<String>? = null

    /**
     * Shares allDeviceIdMD5List and cameraPreviewInfoList by reference, so the device-list
     * observer mutates those lists and then calls refreshData.
     */
    private var recyclerViewAdapter: PreviewDisplayAdapter? = null

    /**
     * Last seen network state; it stays null until the first connected event arrives, and that
     * first event is only recorded.
     */
    private var currentNetworkState: NetworkState? = null

    /**
     * Request code for the sort screen result handled in onActivityResult.
     */
    private val requestCodeSort = 100
    /**
     * Debounce window for scroll events before visible previews are re-evaluated.
     */
    private val refreshDelayMillis = 16L
    /**
     * Starts true so the empty layout is assumed until the first device list arrives; its observer
     * plays or stops the empty animation.
     */
    private val noCameraLiveData = MutableLiveData(true)
    /**
     * Bound to the layout as allUserRole; true when every device in the last list has a user role
     * (an empty list also counts as all).
     */
    private val allUserRoleLiveData = MutableLiveData(true)
    /**
     * Bound to the layout; true when no device in the last list is a Tapo camera, and also true
     * for an empty list.
     */
    private val allNotTapoCameraLiveData = MutableLiveData(true) //是否所有的设备都是非Tapo设备
    /**
     * Bound to the layout as loadingState and set from the device list and cloud video feature
     * observers.
     */
    private val loadingStateLiveData = MutableLiveData(false)
    /**
     * Ordered device ids that mirror cameraPreviewInfoList; the mode flows clone it because
     * filterDeviceIds edits its list in place.
     */
    private val allDeviceIdMD5List = ArrayList<String>()
    /**
     * Preview rows for the adapter, rebuilt from scratch on each device list update.
     */
    private val cameraPreviewInfoList = ArrayList<CameraPreviewInfo>()
    private var cloudUserName: String? = null
    private var loadingDialog: UniversalDialog? = null
    private var modeFailDialog: UniversalDialog? = null
    private var modeSuccessDialog: UniversalDialog? = null
    private var failRecyclerView: RecyclerView? = null
    /**
     * Rows of the mode failure dialog; its RecyclerView adapter holds this same list, so updates
     * here show after notifyDataSetChanged.
     */
    private val selectedPreviewInfoList = ArrayList<CameraPreviewState>()

    private val loadingTag = "mode_loading_tag"
    private val failTag = "mode_fail_tag"
    private val successTag = "mode_success_tag"

    /**
     * Lookup by deviceIdMD5 used to decide online state for mode activation and to rebuild
     * fail-dialog rows; rebuilt together with the lists.
     */
    private val previewInfoMap = HashMap<String, CameraPreviewInfo>()

    /**
     * Collects the interval and network subscriptions; cleared in onDestroyView so they stop with
     * the view.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * A single instance is kept so each scroll event can remove the pending callback before
     * posting it again.
     */
    private val scrollSettledRunnable = Runnable { onScrollSettled() }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK from the sort screen changes the order; a cancelled sort keeps the
        // current order.
        if (requestCode == requestCodeSort) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing intent or extra becomes an empty order, which leaves devices in plain
                // name order.
                sortedDeviceIds = data?.getStringArrayListExtra(
                    CameraPreviewSortActivity.getOrderKey()
                ) ?: ArrayList<String>()
                // Setting the LiveData to its own value fires the observer again, so the list is
                // re-sorted with the new order without a network reload.
                cameraPreviewViewModel.getDeviceList().value = cameraPreviewViewModel.getDeviceList().value
            }
        } else if (requestCode == 1345) {
            // Result code 1345 only triggers a fresh cloud video status check; any other request
            // goes to the base class.
            cloudVideoViewModel.checkCloudVideoStatus()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation also sets this.binding, which initView and StatusBarUtils depend on, so it has
        // to run first.
        val view = inflateBinding(inflater, container)

        StatusBarUtils.adjustHeader(activity, view?.findViewById<View>(R.id.camera_preview_header))
        setHasOptionsMenu(true)

        initView()
        // Creates the view models, so it must precede observeViewModels, which dereferences the
        // lateinit fields.
        initCameraPreviewData()
        observeViewModels()
        subscribeNetworkState()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops pending debounce and delayed stop callbacks so none of them run against a
        // destroyed view.
        handler.removeCallbacksAndMessages(null)
        // Media streams are torn down before the adapter stops its players, leaving no display
        // attached once the view is gone.
        PreviewMediaAPI.destroyAllDisplayAndStream()
        recyclerViewAdapter?.stopAllPlay()

        DialogUtils.dismissAll()

        disposables.clear()
    }

    private fun initCameraPreviewData() {
        // Both view models are keyed to this fragment, so they survive view recreation as long as
        // the fragment does.
        cameraPreviewViewModel = ViewModelProviders.of(this)[CameraPreviewViewModel::class.java]
        cloudVideoViewModel = ViewModelProviders.of(this)[CloudVideoViewModel::class.java]

        // camera sort
        sortedDeviceIds = PreferencesStore(
            requireContext(), CameraPreviewSortActivity.getPrefsName()
        ).getString(CameraPreviewSortActivity.getOrderKey(), "")!!.let {
            // An empty stored string means no saved order; a JSON value that does not parse to a
            // list also falls back to an empty list.
            if (it.isEmpty()) ArrayList() else (JsonUtils.fromJson(
                it,
                ArrayList::class.java
            ) as ArrayList<String>? ?: ArrayList())
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When hidden, every display first snapshots its current frame, and the streams are
        // destroyed 500 ms later, so the last image stays on screen while teardown happens.
        if (hidden) {
            PreviewMediaAPI.allDisplayScreenshotPreview()
            handler.postDelayed({
                PreviewMediaAPI.destroyAllDisplayAndStream()
            }, 500L)
            // Players are stopped at once, while stream destruction waits for the delayed callback
            // above.
            recyclerViewAdapter!!.stopAllPlay()

            PreviewMediaAPI.onDetectPipePause()
        } else {
            // Showing the tab only resumes the detect pipe; streams restart elsewhere.
            PreviewMediaAPI.onDetectPipeResume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Each pause takes a screenshot preview of every display so the tile shows a still frame.
        PreviewMediaAPI.allDisplayScreenshotPreview()
    }

    override fun onResume() {
        super.onResume()
        PreviewMediaAPI.onDetectPipeResume()
    }

    override fun onStart() {
        super.onStart()
        // Marks preview-page playback as active for the media layer each time the fragment starts.
        PreviewMediaAPI.setPlayInPreviewPage(true)
    }

    override fun onStop() {
        super.onStop()
        // The foreground check waits 500 ms so that a brief stop, such as switching to another
        // activity in the app, does not tear streams down.
        handler.postDelayed({
            pausePreviewsInBackground()
        }, 500L)
        PreviewMediaAPI.onDetectPipePause()
    }

    private fun pausePreviewsInBackground() {
        // Only when the whole app has left the foreground are streams destroyed and players
        // stopped.
        if (!ActivityStackUtils.isAppForeground()) {
            PreviewMediaAPI.destroyAllDisplayAndStream()
            recyclerViewAdapter!!.stopAllPlay()
            println("DisplayViewState,stopPlay due to enter background")
        }
    }

    /**
     * Called with touch events from outside; the relay timer is held off while a finger is down
     * and re-enabled on up or cancel, and other actions or a null event do nothing.
     */
    fun onTouchRelay(ev: MotionEvent?) {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                PreviewMediaAPI.disableRelayTimer()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                PreviewMediaAPI.enableRelayTimer()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun startPeriodicRefresh() {
        // Ticks once per second; each tick refreshes preview image URLs on the main thread until
        // disposables is cleared in onDestroyView.
        RxStream.interval(1L, TimeUnit.SECONDS)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulerProvider.mainThread())
            .subscribe {
                refreshPreviewStatus()
            }.also {
                disposables.add(it)
            }
    }

    @SuppressLint("CheckResult")
    private fun subscribeNetworkState() {
        // Network state changes are delivered on the main thread because the handler mutates
        // adapter data and view model state.
        Observable.observe(AppContext.instance)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulerProvider.mainThread())
            .subscribe {
                onNetworkStateChanged(it)
            }.also {
                disposables.add(it)
            }
    }

    private fun refreshPreviewStatus() {
        // Each preview's image URL is updated from its quick response info, then the adapter
        // redraws every row once.
        cameraPreviewInfoList.forEach {
            QuickRespInfoUtils.getQuickRespInfo(it.getDeviceIdMD5()) { quickRespInfo ->
                setPreviewImageUrl(it, quickRespInfo)
            }
        }
        recyclerViewAdapter!!.refreshData()
    }

    private fun setPreviewImageUrl(it: CameraPreviewInfo, quickRespInfo: QuickRespInfo) {
        // Stores the raw pre-image URL, unlike the device-list observer, which passes it through
        // PreviewUrlResolver first.
        it.setImageUrl(quickRespInfo.getPreImageUrl())
    }

    private fun onNetworkStateChanged(networkState: NetworkState) {
        // Losing connectivity marks every preview offline at once and does not update
        // currentNetworkState, so the next connected event is compared with the state from before
        // the loss.
        if (!networkState.isConnected()) {
            cameraPreviewInfoList.forEach {
                it.setOnline(false)
            }
            recyclerViewAdapter!!.refreshData()
            return
        }

        // The first connected event only seeds the stored state, with no reload.
        if (currentNetworkState == null) {
            currentNetworkState = networkState
            return
        }

        // Reloads only when the old or the new state reports a network type other than 0; if both
        // report 0 the state is just recorded.
        if (currentNetworkState!!.getNetworkType() != 0 || networkState.getNetworkType() != 0) {
            // Below RESUMED the change is skipped entirely and currentNetworkState is not updated,
            // so the same difference is seen again on the next event.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return
            }

            currentNetworkState = networkState
            // Refreshes the device list and resets the media clients so streams reconnect over the
            // new network.
            cameraPreviewViewModel.refreshDeviceList()
            PreviewMediaAPI.onNetworkChanged()
            PreviewMediaAPI.destroyAllSolmeRioClient()
        }

        currentNetworkState = networkState
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The first id array lists binding variables set on each item (item and handler) and the
        // second only item, as the adapter's constructor takes them.
        recyclerViewAdapter = PreviewDisplayAdapter(
            allDeviceIdMD5List,
            cameraPreviewInfoList,
            intArrayOf(
                BindingIds.item,
                BindingIds.handler,
            ),
            intArrayOf(
                BindingIds.item,
            )
        ).also {
            // Gives the adapter this fragment as its host.
            it.attachFragment(this)
        }

        binding?.recyclerView?.let {
            it.adapter = recyclerViewAdapter!!
        }

        binding?.recyclerView?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Only camera preview item bindings are resized; other row types keep their
                // layout.
                if (DataBindingUtil.getBinding<ViewDataBinding>(view) is ItemCameraPreviewBinding) {
                    val itemBinding =
                        DataBindingUtil.getBinding<ViewDataBinding>(view) as? ItemCameraPreviewBinding
                    // Rows without a bound deviceIdMD5 name are skipped, since the device context
                    // is looked up by it.
                    if (itemBinding == null || TextUtils.isEmpty(itemBinding.getName())) {
                        return
                    }
                    val deviceIdMD5 = itemBinding.getName()!!
                    val baseIoTDevice = TPIoTClientManager.getDeviceContext(deviceIdMD5)
                    val cameraDevice = baseIoTDevice.cameraDevice
                    val layoutParams =
                        itemBinding.videoContainer.layoutParams as ConstraintLayout.LayoutParams
                    val displayMetrics = DisplayMetrics()
                    requireActivity().windowManager.defaultDisplay.getRealMetrics(displayMetrics)

                    // The video width is the real screen width minus 20 dp; on a 1080 px screen at
                    // density 3 that is 1080 − 60 = 1020 px.
                    layoutParams.width = displayMetrics.widthPixels - LocationUtils.dp2px(
                        requireContext(), 20f
                    )

                    // A 4:3 camera gets height width*3/4 (1020 → 765 px); every other device,
                    // including one with no camera data, gets 16:9 with integer division
                    // (1020*9/16 = 573 px).
                    if (cameraDevice != null && TextUtils.equals(
                            cameraDevice.viewRatio, VideoRatio.WIDTH_HEIGHT_4_3.value
                        )
                    ) {
                        layoutParams.height = layoutParams.width * 3 / 4
                    } else {
                        layoutParams.height = layoutParams.width * 9 / 16
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })

        binding?.let {
            // Each scroll event cancels the pending check and reposts it, so
            // refreshVisiblePreviews runs once scrolling has paused for refreshDelayMillis.
            it.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                handler.removeCallbacks(scrollSettledRunnable)
                handler.postDelayed(scrollSettledRunnable, refreshDelayMillis)
            })
        }

        binding?.refreshContainer?.let {
            it.setHeader(PullToRefreshHeader())
            it.setEnableFooter(false)
            it.setListener(object : PullToRefreshContainer.RefreshListener {
                override fun onRefresh() {
                    // Pull-to-refresh reloads devices; the spinner is stopped in the device list
                    // observer by finishRefresh.
                    cameraPreviewViewModel.refreshDeviceList()
                }

                override fun onLoadMore() {
                }
            })
        }
        val clickListener = View.OnClickListener {
            // The subscribe click is tracked before the billing screen opens.
            PowerStripImageUtils.trackSubscribeClick()
            openCloudVideoService(it)
        }
        binding?.cloudVideoServerLayout?.btnSubscribe?.setOnClickListener(clickListener)
        binding?.cloudVideoServerLayout?.ivClose?.setOnClickListener {
            onCloudServerClick(it)
        }
        binding?.btnAddCamera?.setOnClickListener { openSelectDeviceModel(it) }

        binding?.emptyLayout?.btnAdd?.setOnClickListener { openSelectDeviceModel(it) }

        // The non-null assertion requires the empty layout to contain pagView; the animation
        // itself plays or stops through playEmptyAnimation.
        PAGViewFeature.create(this, binding?.emptyLayout?.pagView!!, "camera/camera_tab_empty.pag")
    }

    private fun refreshVisiblePreviews() {
        // Returns early when the RecyclerView has no linear layout manager.
        val layoutManager =
            binding?.recyclerView?.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
                ?: return

        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        val visibleChildPositions = mutableListOf<Int>()

        // A row counts as visible when getGlobalVisibleRect reports any part of it on screen,
        // which matters because the list sits in a NestedScrollView and laid-out rows can be
        // scrolled out of view.
        for (index in first..last) {
            val view = layoutManager.findViewByPosition(index)
            if (view?.getGlobalVisibleRect(Rect()) == true) {
                visibleChildPositions.add(index)
            }
        }

        // stop play for gone view
        for (i in 0..layoutManager.childCount) {
            if (!visibleChildPositions.contains(layoutManager.getChildAt(i)?.let { layoutManager.getPosition(it) } ?: -1)) {
                layoutManager.getChildAt(i)?.let { childView ->
                    val holder = binding?.recyclerView?.getChildViewHolder(childView)
                    if (holder is DataBindingListAdapter.ViewHolder) {
                        val childItemBinding = holder.getDataBinding()
                        // View type 1 holds a PreviewDisplayView and type 2 a
                        // KasaPreviewDisplayView, each found by its layout id; other types are
                        // left playing.
                        when (holder.itemViewType) {
                            1 -> {
                                childItemBinding?.root?.findViewById<PreviewDisplayView?>(R.id.previewDisplayView)
                                    ?.let {
                                        it.stopPlay()
                                    }
                            }
                            2 -> {
                                childItemBinding?.root?.findViewById<KasaPreviewDisplayView?>(R.id.live_stream_component_view)
                                    ?.let {
                                        it.stopPlay()
                                    }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onScrollSettled() {
        // Debounced target of scroll events; the only work is stopping players scrolled out of
        // view.
        refreshVisiblePreviews()
    }

    private fun onCloudServerClick(v: View?) {
        // Closing the banner sets the loading state to false before the view model dismisses the
        // banner and the click is tracked.
        loadingStateLiveData.value = false
        cloudVideoViewModel.dismissCloudVideoBanner()
        PowerStripImageUtils.trackCloudVideoClick("preview")
    }

    private fun openCloudVideoService(v: View) {
        // Opens billing with the plan source taken from PlanUtils; the clicked view is not used.
        BillingActivity.launch(requireActivity(), PlanUtils.getPlanSource())
    }

    private fun observeViewModels() {
        cameraPreviewViewModel.getDeviceList().observe(viewLifecycleOwner) {
            // The refresh spinner is stopped even when the update is then skipped below.
            binding?.refreshContainer?.finishRefresh()

            // Skip refreshing the list while any stream is playing.
            if (PreviewMediaAPI.getPlayingDevices().size + StreamManager.getInstance()
                    .getStreamCount() > 0
            ) return@observe

            // A name sort first, then a stable sort on saved position: with saved order [B, A] and
            // devices A, B, C, the keys are A=1, B=0, C=MAX and the result is B, A, C.
            Collections.sort(it, DeviceNameComparator())
            // Devices in the saved order come first in that order; the rest keep name order.
            Collections.sort(it, compareBy { device ->
                (sortedDeviceIds?.indexOf(device.deviceIdMD5) ?: -1).let { index -> if (index < 0) Int.MAX_VALUE else index }
            })

            // The three shared collections are cleared together so the adapter and the mode code
            // never mix ids from different lists.
            allDeviceIdMD5List.clear()
            previewInfoMap.clear()
            cameraPreviewInfoList.clear()
            // A null or empty list turns on the empty state, which starts the empty animation
            // through its observer.
            noCameraLiveData.value = it.isNullOrEmpty()

            // update title
            binding?.tvTitle?.text =
                requireActivity().getString(R.string.camera_preview_camera_title, it?.size)

            // Both flags start true and switch off for good at the first device that breaks them.
            var allUserRole = true
            var allNotTapoCamera = true
            it?.forEach { device ->
                if (allUserRole && !device.isUserRoleTypeDevice) {
                    allUserRole = false
                }

                if (allNotTapoCamera && device.isTapoCamera) {
                    allNotTapoCamera = false
                }

                // Names stay empty strings when the fragment has no context.
                var creatorName: String = ""
                var alias: String = ""
                context?.let { ctx ->
                    creatorName = DeviceFormatter.getCreatorName(ctx, device)
                    alias = DeviceFormatter.getAlias(ctx, device)
                }

                // Camera devices get their preview from quick response info through
                // PreviewUrlResolver, Kasa devices from the stored snapshot; any other device type
                // is counted in the flags but gets no row.
                when (device) {
                    is ALCameraDevice -> {
                        // The camera row is built and added inside the callback, so its place in
                        // the lists follows the order in which callbacks run.
                        QuickRespInfoUtils.getQuickRespInfo(device.deviceIdMD5) { quickRespInfo ->
                            val info = CameraPreviewInfo(
                                device.deviceIdMD5,
                                DeviceFormatter.getDeviceName(device),
                                alias,
                                device.isOnline,
                                device.deviceState == EnumIoTDeviceState.LOADING,
                                PreviewUrlResolver.resolve(quickRespInfo.getPreImageUrl()),
                                creatorName
                            )
                            AppLog.logDebugTagged("PreviewLog", "preImageUrl=" + quickRespInfo.getPreImageUrl())
                            previewInfoMap[device.deviceIdMD5] = info
                            cameraPreviewInfoList.add(info)
                            // allDeviceIdMD5List, previewInfoMap and cameraPreviewInfoList are
                            // filled in step for each device.
                            allDeviceIdMD5List.add(info.getDeviceIdMD5())
                        }
                    }

                    is ALKasaDevice -> {
                        // Kasa rows read the snapshot URL from the local database by deviceId; a
                        // missing snapshot gives a null image URL.
                        val info = CameraPreviewInfo(
                            device.deviceIdMD5,
                            DeviceFormatter.getDeviceName(device),
                            alias,
                            device.isOnline,
                            device.deviceState == EnumIoTDeviceState.LOADING,
                            AppController.getInstance().getDatabase().getSnapshotDao()
                                .findByDeviceId(device.deviceId)?.getUrl(),
                            creatorName,
                        )

                        previewInfoMap[device.deviceIdMD5] = info
                        cameraPreviewInfoList.add(info)
                        allDeviceIdMD5List.add(info.getDeviceIdMD5())
                    }
                }
            }

            allUserRoleLiveData.value = allUserRole
            allNotTapoCameraLiveData.value = allNotTapoCamera

            // The adapter redraws after the loop.
            recyclerViewAdapter!!.refreshData()

            // For all-user-role lists loading stays off; otherwise a cloud video status check runs
            // when the view model asks for one, and its result reaches the feature list observer
            // below.
            if (allUserRole) {
                // Not display loading for user role
                loadingStateLiveData.value = false
            } else {
                // Check if cloud video service status needs update
                if (cloudVideoViewModel.shouldCheckCloudVideo()) {
                    cloudVideoViewModel.checkCloudVideoStatus()
                } else {
                    loadingStateLiveData.value = false
                }
            }
        }

        // cloud video service status
        cameraPreviewViewModel.getCloudVideoFeatureList().observe(viewLifecycleOwner) {
            // With cloud video disabled in FeatureCheck, the loading state is forced off whatever
            // the feature list holds.
            if (!FeatureCheck.isCloudVideoEnabled()) {
                loadingStateLiveData.value = false
                return@observe
            }

            // A non-empty feature list sets loading to true only when no active service is found;
            // an empty or null list always sets it to true.
            if (!it.isNullOrEmpty()) {
                loadingStateLiveData.value = !cloudVideoViewModel.hasActiveService(it)
            } else {
                loadingStateLiveData.value = true
            }
        }

        // This observer is bound to the view lifecycle and is removed with the view.
        cameraPreviewViewModel.getAccountInfo()?.observe(viewLifecycleOwner) {
            // A null account or user name produces the string "null" here, since toString is
            // called on the nullable result.
            cloudUserName = it?.cloudUserName.toString()
        }

        noCameraLiveData.observe(viewLifecycleOwner) {
            playEmptyAnimation(it)
        }
    }

    private fun playEmptyAnimation(it: Boolean) {
        // Returns early when the binding or empty layout does not exist yet.
        val pagView = binding?.emptyLayout?.pagView ?: return
        if (it) {
            pagView.play()
        } else {
            pagView.stop()
        }
    }

    private fun openSelectDeviceModel(v: View) {
        activity?.let { activity ->
            SelectDeviceModelActivity.start(activity, 2, 1)
        }
    }

    companion object {
        private const val USER_NAME_KEY: String = "currentUserName"
    }

    private fun saveDevicesToMode(inHomeModel: Boolean) {
        // Ids are taken from the current preview rows, so only devices that are listed can be
        // saved to a mode.
        val deviceIdMD5List = ArrayList<String>()
        for (info in cameraPreviewInfoList) {
            deviceIdMD5List.add(info.getDeviceIdMD5())
        }
        // Walks backwards so that removeAt does not shift indices not yet visited; unknown devices
        // and user-role devices are dropped.
        for (i in deviceIdMD5List.size - 1 downTo 0) {
            val device = TPIoTClientManager.getDeviceById(deviceIdMD5List[i])
            if (device == null || device.isUserRoleTypeDevice) {
                deviceIdMD5List.removeAt(i)
            }
        }
        // Stores the set and marks that mode as initialized, so the need-init checks in the click
        // handlers stop triggering this seeding.
        if (inHomeModel) {
            AppPreferences.setHomeModeDevices(HashSet(deviceIdMD5List))
            AppPreferences.setHomeModeDevicesInitialized()
            return
        }
        AppPreferences.setAwayModeDevices(HashSet(deviceIdMD5List))
        AppPreferences.setAwayModeDevicesInitialized()
    }

    private fun onModeMoreClick(view: View) {
        // The clicked view id picks the mode: the home "more" icon means home, any other view
        // means away.
        val inHomeModel = view.id == R.id.iv_home_mode_more
        if (inHomeModel) {
            if (AppPreferences.needInitHomeModeDevices()) {
                saveDevicesToMode(inHomeModel)
            }
        } else if (AppPreferences.needInitAwayModeDevices()) {
            saveDevicesToMode(inHomeModel)
        }
        // The tips dialog shows once instead of opening the mode settings screen; it clears its
        // own flag, so the next click gets through.
        if (AppPreferences.shouldShowModeSettingTips()) {
            showModeSettingTipsDialog()
            return
        }
        ModeSettingActivity.start(
            requireContext(),
            view.id == R.id.iv_home_mode_more,
            cameraPreviewInfoList,
        )
    }

    private fun onHomeModeClick(view: View) {
        // Both mode items share this listener; the home item id selects home mode and the away
        // item selects away.
        val inHomeModel = view.id == R.id.item_home_mode
        if (inHomeModel) {
            // Before first use a mode is seeded with all listed non-user-role devices.
            if (AppPreferences.needInitHomeModeDevices()) {
                saveDevicesToMode(inHomeModel)
            }
        } else if (AppPreferences.needInitAwayModeDevices()) {
            saveDevicesToMode(inHomeModel)
        }
        if (AppPreferences.shouldShowModeSettingTips()) {
            showModeSettingTipsDialog()
            return
        }
        // Cloned because filterDeviceIds edits the list it is given; this copy only tests whether
        // any device qualifies.
        val inHomeModeDeviceIdMD5List = allDeviceIdMD5List.clone() as ArrayList<String>
        val mutableList = filterDeviceIds(inHomeModel, inHomeModeDeviceIdMD5List)
        // An empty result offers a dialog linking to mode settings instead of starting activation.
        if (mutableList.isEmpty()) {
            showNoDeviceDialog(inHomeModel)
            return
        }
        // A second fresh clone is filtered again for the actual activation, since the first copy
        // has already been cut down.
        val deviceIdMD5List = allDeviceIdMD5List.clone() as ArrayList<String>
        startModeSetting(inHomeModel, filterDeviceIds(inHomeModel, deviceIdMD5List))
        if (inHomeModel) {
            CreateEditEventListener.trackHomeMode()
        } else {
            CreateEditEventListener.trackAwayMode()
        }
    }

    private fun showNoDeviceDialog(inHomeModel: Boolean) {
        // Not cancelable by back or outside touch; the positive button opens mode settings for the
        // same mode with the current previews.
        TPMaterialDialogV2.Builder(requireContext())
            .setMessage(R.string.home_away_mode_no_device, R.color.common_iot_dark_black)
            .setPositiveButton(R.string.guard_mode_settings, R.color.common_iot_main_blue) {
                ModeSettingActivity.start(
                    requireContext(),
                    inHomeModel,
                    cameraPreviewInfoList
                )
            }
            .setNegativeButton(R.string.action_cancel, R.color.common_iot_main_blue, null)
            .setCancelable(false).setCanceledOnTouchOutside(false).setContentPadding(8, 8).show()
    }

    private fun filterDeviceIds(
        inHomeModel: Boolean,
        inHomeModeDeviceIdMD5List: ArrayList<String>
    ): ArrayList<String> {
        // The stored home or away set decides which listed devices take part.
        val inHomeModeDevices = if (inHomeModel) {
            AppPreferences.getHomeModeDevices()
        } else {
            AppPreferences.getAwayModeDevices()
        }
        // A null stored set empties the list, so the caller shows the no-device dialog.
        if (inHomeModeDevices == null) {
            inHomeModeDeviceIdMD5List.clear()
        } else {
            // Keeps only listed devices that are in the stored set while keeping list order,
            // iterating backwards so removals do not skip entries.
            for (i in inHomeModeDeviceIdMD5List.size - 1 downTo 0) {
                if (!inHomeModeDevices.contains(inHomeModeDeviceIdMD5List[i])) {
                    inHomeModeDeviceIdMD5List.removeAt(i)
                }
            }
        }
        // Devices no longer known to the client manager or with a user role are removed as well.
        for (i in inHomeModeDeviceIdMD5List.size - 1 downTo 0) {
            val device = TPIoTClientManager.getDeviceById(inHomeModeDeviceIdMD5List[i])
            if (device == null || device.isUserRoleTypeDevice) {
                inHomeModeDeviceIdMD5List.removeAt(i)
            }
        }
        return inHomeModeDeviceIdMD5List
    }

    private fun startModeSetting(
        inHomeModel: Boolean,
        deviceIdMD5List: ArrayList<String>,
    ) {
        // Filters again because retryMode and onHomeModeClick may pass lists whose devices have
        // changed since filtering.
        for (i in deviceIdMD5List.size - 1 downTo 0) {
            val device = TPIoTClientManager.getDeviceById(deviceIdMD5List[i])
            if (device == null || device.isUserRoleTypeDevice) {
                deviceIdMD5List.removeAt(i)
            }
        }
        val allDeviceCount = deviceIdMD5List.size
        // Nothing to activate means no loading dialog and no callbacks.
        if (allDeviceCount == 0) {
            return
        }
        // The dialog starts at "0/N" for the total count, offline devices included, even though
        // only online ones are sent.
        showLoadingDialog(deviceIdMD5List.size)
        val onlineDeviceIdMd5List = ArrayList<String>()
        val offlineDeviceIdMd5List = ArrayList<String>()
        splitOnlineDevices(deviceIdMD5List, onlineDeviceIdMd5List, offlineDeviceIdMd5List)
        // Only online devices are sent; the first callback receives the done count for the loading
        // text and the second receives the error set for the final result.
        DeviceIconResolver.setMode(onlineDeviceIdMd5List, inHomeModel,
            {
                updateModeLoadingText(allDeviceCount, it)
            },
            {
                checkModeErrors(offlineDeviceIdMd5List, inHomeModel, deviceIdMD5List, it)
            })
    }

    private fun splitOnlineDevices(
        sourceDeviceIdMD5List: ArrayList<String>,
        onlineDeviceIdMd5List: ArrayList<String>,
        offlineDeviceIdMd5List: ArrayList<String>
    ) {
        for (deviceIdMD5 in sourceDeviceIdMD5List) {
            val cameraPreviewInfo = previewInfoMap[deviceIdMD5]
            // A device with no preview info is treated as offline and is never sent to setMode.
            if (cameraPreviewInfo != null && cameraPreviewInfo.isOnline()) {
                onlineDeviceIdMd5List.add(deviceIdMD5)
            } else {
                offlineDeviceIdMd5List.add(deviceIdMD5)
            }
        }
    }

    private fun updateModeLoadingText(
        size: Int,
        doneCount: Int
    ) {
        // A single-device run uses the one-camera string, for example "1/1"; otherwise the
        // all-camera string, for example "2/5".
        val loadingMessage = getString(
            if (size == 1) R.string.home_one_camera else R.string.home_all_camera,
            "$doneCount/$size"
        )
        loadingDialog?.setMessage(loadingMessage)
    }

    private fun checkModeErrors(
        offlineDeviceIdMd5List: ArrayList<String>,
        inHomeModel: Boolean,
        allSelectedDeviceIdMD5List: java.util.ArrayList<String>,
        errorSet: HashSet<String>
    ) {
        // Success needs an empty error set and no offline devices; the success dialog is shown
        // before the loading dialog is removed.
        if (errorSet.size <= 0 && offlineDeviceIdMd5List.size <= 0) {
            showModeSuccessDialog(inHomeModel)
            dismissLoadingDialog()
            return
        }
        // When errors plus offline devices reach the total preview count, the result waits 1000
        // ms, otherwise 500 ms; for example 1 error among 3 previews gives 500 ms.
        val delay = if (errorSet.size + offlineDeviceIdMd5List.size >= cameraPreviewInfoList.size) {
            1000L
        } else {
            500L
        }

        // The result dialog is posted on the main looper, so the error callback's thread does not
        // matter for the dialog transaction.
        Handler(Looper.getMainLooper()).postDelayed({
            showModeFailResults(errorSet, inHomeModel, allSelectedDeviceIdMD5List)
        }, delay)
    }

    private fun updateItemState(
        isOnline: Boolean,
        position: Int,
        deviceIdMD5: String,
        inHomeModel: Boolean,
        resetImageView: ImageView,
        errorSet: HashSet<String>
    ) {
        // Rows change only when the single-device retry reported no errors; after a failed retry
        // the row keeps its error flag.
        if (errorSet.isEmpty()) {
            if (isOnline) {
                // An online device that now succeeds has its connection error cleared.
                selectedPreviewInfoList[position].setConnectionError(false)
            } else {
                // An offline device's row is refreshed from previewInfoMap, or removed when the
                // device has left the list, which shifts later positions.
                if (previewInfoMap[deviceIdMD5] != null) {
                    selectedPreviewInfoList[position].setInfo(
                        previewInfoMap[deviceIdMD5]!!
                    )
                } else {
                    selectedPreviewInfoList.removeAt(position)
                }
            }
            failRecyclerView?.adapter?.notifyDataSetChanged()
        }
        // The refresh icon keeps spinning 500 ms longer, and the dialog message is rebuilt right
        // away from the updated rows.
        Handler(Looper.getMainLooper()).postDelayed({
            stopRefreshAnimation(resetImageView)
        }, 500)
        modeFailDialog?.setMessage(buildModeMessage(inHomeModel))
    }

    private fun showModeSettingTipsDialog() {
        // The flag is cleared before the dialog shows, so the tip appears only once.
        AppPreferences.setShowModeSettingTips(false)
        TPMaterialDialogV2.Builder(requireContext())
            .setMessage(R.string.home_away_mode_setting_tips, R.color.common_iot_dark_black)
            .setPositiveButton(R.string.common_ok, R.color.common_iot_main_blue, null).setCancelable(false)
            .setCanceledOnTouchOutside(false).setContentPadding(8, 8)
            .show()
    }

    private fun showLoadingDialog(cameraNum: Int) {
        val message =
            getString(if (cameraNum == 1) R.string.home_one_camera else R.string.home_all_camera,
                "0/$cameraNum")
        // An existing dialog gets the new "0/N" text; a new one is built with it and made
        // non-cancelable.
        loadingDialog?.setMessage(message)
        if (loadingDialog == null) {
            loadingDialog = UniversalDialog.Builder().setLayoutId(R.layout.dialog_home_away_mode_loading).setMessage(message).build()
            loadingDialog?.setCancelable(false)
        }
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // BooleanUtils.isTrue treats a null isAdded as false, so the dialog is added unless it is
        // already attached; the commit allows state loss so it works after onSaveInstanceState.
        if (!BooleanUtils.isTrue(loadingDialog?.isAdded)) {
            transaction.add(loadingDialog!!, loadingTag)
        }
        transaction.commitAllowingStateLoss()
    }

    private fun dismissLoadingDialog() {
        // Nulling the field means the next activation builds a new loading dialog.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    private fun showModeSuccessDialog(inHomeModel: Boolean) {
        // Any earlier success dialog is dismissed first so only one is shown.
        dismissSuccessDialog()
        // The home or away name is inserted into the success detail string.
        val title = getString(R.string.mode_active_success_detail,
            getString(if (inHomeModel) R.string.camera_home_mode else R.string.camera_away_mode))
        modeSuccessDialog = UniversalDialog.Builder()
            .setLayoutId(R.layout.dialog_home_away_mode_success)
            .setMessage(title)
            .setNegativeText(getString(R.string.action_got_it))
            .setNegativeListener {
                onSuccessDismiss()
            }
            .build()
        modeSuccessDialog?.setCancelable(false)

        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // Commits allowing state loss, as the result can arrive while the activity state is saved.
        transaction.add(modeSuccessDialog!!, successTag)
        transaction.commitAllowingStateLoss()

        CreateEditEventListener.trackModeActivateSuccess()
    }

    private fun onSuccessDismiss() {
        dismissSuccessDialog()
    }

    private fun dismissSuccessDialog() {
        modeSuccessDialog?.dismissAllowingStateLoss()
        modeSuccessDialog = null
    }

    private fun showModeFailResults(
        errorSet: HashSet<String>,
        inHomeModel: Boolean,
        allSelectedDeviceIdMD5List: java.util.ArrayList<String>
    ) {
        val failDeviceIdMd5s = ArrayList<String>()
        // Only setMode errors are marked as connection errors; offline devices show as failed
        // through their offline flag instead.
        failDeviceIdMd5s.addAll(errorSet)
        showModeActivateFailDialog(
            inHomeModel,
            failDeviceIdMd5s,
            allSelectedDeviceIdMD5List
        )
        // The loading dialog is dismissed after the fail dialog's transaction is committed.
        dismissLoadingDialog()
    }

    private fun showModeActivateFailDialog(
        inHomeModel: Boolean,
        connectionErrorDeviceIdMD5List: ArrayList<String>,
        histModeSelectedDeviceIdMD5List: ArrayList<String>
    ) {
        dismissModeFailDialog()
        // Rows are rebuilt from the selected ids; ids no longer in previewInfoMap are skipped.
        selectedPreviewInfoList.clear()
        histModeSelectedDeviceIdMD5List.forEach {
            previewInfoMap[it]?.let { info ->
                selectedPreviewInfoList.add(
                    CameraPreviewState(info, false)
                )
            }
        }
        // Each failed id marks its first matching row as a connection error.
        connectionErrorDeviceIdMD5List.forEach {
            for (state in selectedPreviewInfoList) {
                if (state.getPreviewInfo().getDeviceIdMD5() == it) {
                    state.setConnectionError(true)
                    break
                }
            }
        }
        // The binder callback sets up the failure list when the dialog view is created; Try again
        // reruns the whole mode, Finish closes the dialog.
        modeFailDialog = UniversalDialog.Builder()
            .setLayoutAndBinder(R.layout.dialog_home_away_mode_fail) { view ->
                initModeFailDialogView(inHomeModel, view)
            }
            .setMessage(buildModeMessage(inHomeModel))
            .setPositiveText(getString(R.string.try_again))
            .setNegativeText(getString(R.string.common_finish))
            .setPositiveListener {
                retryMode(inHomeModel)
            }
            .setNegativeListener {
                dismissModeFailAction()
            }
            .setAllCaps(true)
            .build()
        modeFailDialog?.setCancelable(false)

        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.add(modeFailDialog!!, failTag)
        transaction.commitAllowingStateLoss()
    }

    private fun buildModeMessage(inHomeModel: Boolean): String {
        // The message pairs a set-count string with a fail-count string, picking the one or some
        // forms for each.
        val size = selectedPreviewInfoList.size
        val failedCount = countFailedCameras()

        return when (size) {
            // One row: 0 failed gives the one-camera-set form plus the some-fail form with 0; 1
            // failed gives the some-set form with 0 plus the one-fail form.
            1 -> if (failedCount == 0) {
                getString(
                    if (inHomeModel) R.string.one_camera_set_home_mode else R.string.one_camera_set_away_mode,
                    1
                ) + " " + getString(R.string.some_cameras_fail_to_set, 0)
            } else {
                getString(
                    if (inHomeModel) R.string.some_cameras_set_home_mode else R.string.some_cameras_set_away_mode,
                    0
                ) + " " + getString(R.string.one_camera_fail_to_set, 1)
            }

            // Two rows with 1 failed give one set plus one failed; 0 failed goes to the inner else
            // with some set 2 and some fail 0, and 2 failed gives some set 0 and some fail 2.
            2 -> if (failedCount == 1) {
                getString(
                    if (inHomeModel) R.string.one_camera_set_home_mode else R.string.one_camera_set_away_mode,
                    1
                ) + " " + getString(R.string.one_camera_fail_to_set, 1)
            } else {
                if (failedCount == 1) {
                    getString(
                        if (inHomeModel) R.string.some_cameras_set_home_mode else R.string.some_cameras_set_away_mode,
                        size - failedCount
                    ) + " " + getString(R.string.one_camera_fail_to_set, 1)
                } else if (failedCount == size - 1) {
                    getString(
                        if (inHomeModel) R.string.one_camera_set_home_mode else R.string.one_camera_set_away_mode,
                        1
                    ) + " " + getString(R.string.some_cameras_fail_to_set, failedCount)
                } else {
                    getString(
                        if (inHomeModel) R.string.some_cameras_set_home_mode else R.string.some_cameras_set_away_mode,
                        size - failedCount
                    ) + " " + getString(R.string.some_cameras_fail_to_set, failedCount)
                }
            }

            else -> if (failedCount == 1) {
                getString(
                    if (inHomeModel) R.string.some_cameras_set_home_mode else R.string.some_cameras_set_away_mode,
                    size - failedCount
                ) + " " + getString(R.string.one_camera_fail_to_set, 1)
            } else if (failedCount == size - 1) {
                getString(
                    if (inHomeModel) R.string.one_camera_set_home_mode else R.string.one_camera_set_away_mode,
                    1
                ) + " " + getString(R.string.some_cameras_fail_to_set, failedCount)
            } else {
                getString(
                    if (inHomeModel) R.string.some_cameras_set_home_mode else R.string.some_cameras_set_away_mode,
                    size - failedCount
                ) + " " + getString(R.string.some_cameras_fail_to_set, failedCount)
            }
        }
    }

    private fun countFailedCameras(): Int {
        var c = 0
        for (state in selectedPreviewInfoList) {
            // A row counts as failed when its device is offline or it carries a connection error.
            if (!state.getPreviewInfo().isOnline() || state.hasConnectionError()) {
                c++
            }
        }
        return c
    }

    private fun initModeFailDialogView(inHomeModel: Boolean, view: View) {
        // Called from the dialog's binder; keeping the RecyclerView lets retries find row views
        // and refresh the adapter.
        failRecyclerView = view.findViewById(R.id.recycler_view)
        failRecyclerView?.let {
            it.layoutManager = object : LinearLayoutManager(requireContext()) {}
        }
        // The adapter shares selectedPreviewInfoList, and each row click goes to retryModeItem
        // with its position.
        failRecyclerView?.adapter = DataBindingListAdapter(
            R.layout.item_home_away_mode_fail,
            intArrayOf(
                BindingIds.modeItem,
                BindingIds.itemHandler,
            ),
            intArrayOf(),
            selectedPreviewInfoList,
            ItemClickListener { view1, i ->
                retryModeItem(inHomeModel, view1, i)
            }
        )
        var failLayoutParams: ViewGroup.LayoutParams? = failRecyclerView?.layoutParams
        // More than three rows caps the list height at three 80 dp rows; at density 2 that is 160
        // × 3 = 480 px.
        if (selectedPreviewInfoList.size > 3) {
            val dpToPx = PixelUtils.dp2px(requireContext(), 80f)
            failLayoutParams?.let {
                it.height = dpToPx * 3
            }
        }
        failRecyclerView?.layoutParams = failLayoutParams
    }

    private fun retryModeItem(
        inHomeModel: Boolean, v: View, position: Int
    ) {
        // The device id and online flag are read from the row at the clicked position when the
        // click happens.
        retryDeviceAt(
            position,
            inHomeModel,
            selectedPreviewInfoList[position].getPreviewInfo().getDeviceIdMD5(),
            selectedPreviewInfoList[position].getPreviewInfo().isOnline())
    }

    private fun dismissModeFailAction() {
        dismissModeFailDialog()
    }

    private fun retryMode(inHomeModel: Boolean) {
        // Retrying the whole mode refilters the full device list from a clone, then closes the
        // fail dialog.
        val allSelectedDeviceIdMD5List = allDeviceIdMD5List.clone() as ArrayList<String>
        startModeSetting(
            inHomeModel,
            filterDeviceIds(
                inHomeModel,
                allSelectedDeviceIdMD5List
            )
        )
        dismissModeFailDialog()
    }

    private fun dismissModeFailDialog() {
        // The RecyclerView reference is cleared with the dialog so later retries cannot reach
        // stale row views.
        modeFailDialog?.dismissAllowingStateLoss()
        modeFailDialog = null
        failRecyclerView = null
    }

    private fun retryDeviceAt(
        position: Int,
        inHomeModel: Boolean,
        deviceIdMD5: String,
        isOnline: Boolean
    ) {
        val layoutManager = failRecyclerView?.layoutManager
        // The row view has to be laid out at that position; its sixth child is taken as the
        // refresh icon.
        val view = layoutManager?.findViewByPosition(position) as ViewGroup
        val resetImageView = view.getChildAt(5) as ImageView
        // The icon spins and is disabled until updateItemState stops it.
        animateRefreshIcon(true, resetImageView)
        val deviceIdMD5List = listOf(deviceIdMD5)
        // A retry sends a single device; progress only rebuilds the dialog message and completion
        // updates that row.
        DeviceIconResolver.setMode(deviceIdMD5List, inHomeModel, {
            updateFailDialogMessage(it, inHomeModel)
        }, {
            updateItemState(
                isOnline,
                position, deviceIdMD5,
                inHomeModel,
                resetImageView,
                it
            )
        })
    }

    private fun updateFailDialogMessage(it: Int, inHomeModel: Boolean) {
        // The progress count passed in is not used; the message always comes from the current
        // rows.
        modeFailDialog?.setMessage(buildModeMessage(inHomeModel))
    }

    private fun animateRefreshIcon(startRotate: Boolean, ivRefresh: ImageView) {
        if (startRotate) {
            ivRefresh.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.anim_common_roate
                )
            )
        } else {
            ivRefresh.clearAnimation()
        }
        // The icon is disabled while spinning, so a second tap cannot start another retry for the
        // same row.
        ivRefresh.isEnabled = !startRotate
    }

    private fun stopRefreshAnimation(resetImageView: ImageView) {
        animateRefreshIcon(false, resetImageView)
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        val binding = DataBindingUtil.inflate<FragmentTapoCameraPreviewBinding>(
            inflater,
            R.layout.fragment_tapo_camera_preview,
            container,
            false
        )
        // Setting the lifecycle owner lets the bound LiveData fields update the layout when they
        // change.
        binding.lifecycleOwner = this
        binding.setNoCamera(noCameraLiveData)
        binding.setAllUserRole(allUserRoleLiveData)
        binding.setAllNotTapoCamera(allNotTapoCameraLiveData)
        binding.setLoadingState(loadingStateLiveData)

        //for mode
        val homeOnClick = View.OnClickListener { v ->
            onHomeModeClick(
                v
            )
        }
        val moreOnClick = View.OnClickListener { v ->
            onModeMoreClick(v)
        }
        binding.modeLayout.itemHomeMode.setOnClickListener(homeOnClick)
        // Home and away items share one listener and the view id picks the mode; the same holds
        // for the two "more" icons.
        binding.modeLayout.itemAwayMode.setOnClickListener(homeOnClick)
        binding.modeLayout.ivHomeModeMore.setOnClickListener(moreOnClick)
        binding.modeLayout.ivAwayModeMore.setOnClickListener(moreOnClick)
        // Stored only after the click wiring is done; callers see it once onCreateView returns
        // from this method.
        this.binding = binding

        return binding.root
    }

}
