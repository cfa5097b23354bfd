/*
 * Shows a scrollable list of camera previews built from the device list in CameraPreviewViewModel,
 * and starts and stops their live streams as the page's lifecycle, the network and scrolling
 * change. onCreate loads the saved sort order and subscribes to network changes; onCreateView
 * inflates the binding, creates the adapter and only then attaches the device-list observer, which
 * uses both. The observer rebuilds three collections shared with PreviewDisplayAdapter: deviceIds,
 * previewInfos and infoByDeviceId. A one-second poll, present only between onResume and onPause,
 * updates each item and redraws the list. Pausing, stopping, destroying and scrolling each tear
 * down some or all streams through PreviewMediaAPI, the adapter or the item views.
 */
package com.jaltatia.iot.view.ipcamera.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppController
import app.utils.BindingIds
import cloud.DatabaseOps
import com.jaltatia.iot.adapter.databinding.DataBindingListAdapter
import com.jaltatia.iot.databinding.FragmentCameraPreviewBinding
import com.jaltatia.iot.view.ipcamera.preview.display.PreviewDisplayAdapter
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.viewmodel.ipcamera.CameraPreviewViewModel
import com.jaltatia.iot.widget.PullToRefreshHeader
import com.jaltatia.iot.widget.camerapreview.PreviewDisplayView
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState
import com.jaltatia.libbaseui.base.core.ActivityStackUtils
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libmediaapi.live.PreviewMediaAPI
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.util.JsonUtils
import com.jaltatia.libtpmediaother.database.model.QuickRespInfo
import app.device2.DeviceFormatter
import app.device2.DeviceNameComparator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.logging2.AppLog
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import network.NetworkState
import network.NetworkStateObserver
import prefs.PreferencesStore
import io.reactivex.Observable
import app.setup.SetupCallback
import app.stream5.StreamManager
import systembar.SystemBarUtils
import views.TextViewUtils
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * 实时监控界面
 */
class CameraPreviewFragment : BaseFragment(), SetupCallback {

    /**
     * Request code passed to startActivityForResult for the sort screen and matched again in
     * onActivityResult.
     */
    private val sortRequestCode: Int = 100

    /**
     * Obtained in initData, so any use before onCreate would fail on the uninitialised lateinit
     * property.
     */
    lateinit var cameraPreviewViewModel: CameraPreviewViewModel

    private lateinit var userName: String

    /**
     * Starts as the saved order from preferences and is replaced by the list returned from the
     * sort screen.
     */
    private lateinit var sortOrder: ArrayList<String>

    /**
     * Debounce delay for the scroll listener: the visibility check runs only after scrolling has
     * paused this long.
     */
    private val scrollDelayMillis = 16L

    private lateinit var dataBinding: FragmentCameraPreviewBinding

    private lateinit var recyclerViewAdapter: PreviewDisplayAdapter

    private var networkState: NetworkState? = null

    /**
     * Bound to the layout's loadingLiveData; true until the observer sees a non-empty device list.
     */
    private val isDeviceListEmpty = MutableLiveData<Boolean>().apply {
        value = true
    }

    /**
     * Bound to emptyLiveData; false once any device reports isTapoCamera().
     */
    private val noTapoCameras = MutableLiveData<Boolean>().apply {
        value = true
    }

    /**
     * Bound to errorLiveData; stays true only while every device in the list is a user-role
     * device.
     */
    private val allUserRoleDevices = MutableLiveData<Boolean>().apply {
        value = true
    }

    /**
     * Bound to retryLiveData; in this class it is only given its initial false value.
     */
    private val isPlayingLive = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Parallel to previewInfos: entry i is previewInfos[i].deviceIdMD5. Both lists are handed to
     * the adapter, so they are cleared and refilled in place.
     */
    private val deviceIds = ArrayList<String>()

    private val previewInfos = ArrayList<CameraPreviewInfo>()

    private val pendingItems = ArrayList<Any>()

    private val modeLoadingTag = "mode_loading_tag"

    private val modeFailTag = "mode_fail_tag"

    private val modeSuccessTag = "mode_success_tag"

    /**
     * Maps deviceIdMD5 to the same CameraPreviewInfo object that is held in previewInfos, so a
     * change made through either one is seen by both.
     */
    private val infoByDeviceId = HashMap<String, CameraPreviewInfo>()

    private val disposables = CompositeDisposable()

    /**
     * A single Runnable instance, so removeCallbacks in the scroll listener can cancel the one
     * that is still pending.
     */
    private val refreshVisibleRunnable = Runnable { refreshVisibleItems() }

    /**
     * Handle to the current resume-time poll, kept so that onPause can remove only that
     * subscription from disposables.
     */
    private var pollDisposable: Disposable? = null

    /**
     * The subscription is added to disposables and lives until onDestroy disposes the whole
     * composite.
     */
    private fun subscribeNetworkState() {
        disposables.add(NetworkStateObserver.observe(AppContext.instance)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { netWorkState ->
                if (!netWorkState.isConnected) {
                    // On a disconnect every item is marked offline. networkState is left
                    // unchanged, so the next connected emission is compared against the state from
                    // before the disconnect.
                    previewInfos.forEach { item ->
                        item.isOnline = false
                    }
                    recyclerViewAdapter.notifyDataSetChanged()
                    return@subscribe
                }
                // The first connected emission, or type 0 followed by type 0, is only recorded.
                // Any other change, for example from stored type 0 to new type 1, reaches the
                // refresh branch below.
                if (this@CameraPreviewFragment.networkState == null || (this@CameraPreviewFragment.networkState?.networkType == 0 && netWorkState.networkType == 0)) {
                    this@CameraPreviewFragment.networkState = netWorkState
                    return@subscribe
                }
                // While the fragment is not resumed, the new state is not stored, so the change
                // still triggers a refresh on a later emission after resume.
                if (this@CameraPreviewFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    this@CameraPreviewFragment.networkState = netWorkState
                    cameraPreviewViewModel.refreshCameraStatus()
                    PreviewMediaAPI.onNetworkChanged()
                    PreviewMediaAPI.destroyAllSolmeRioClient()
                }
            })
    }


    private fun initData() {
        cameraPreviewViewModel = ViewModelProviders.of(this).get(CameraPreviewViewModel::class.java)
        val sharePreferences = PreferencesStore(context, CameraPreviewSortActivity.prefsName)
        // A missing preference gives the empty default, which yields an empty order. A stored
        // value that parses to null falls back to an empty list.
        val orderValue = sharePreferences.getString(CameraPreviewSortActivity.orderKey, "")!!
        sortOrder = if (orderValue.isEmpty()) {
            ArrayList()
        } else {
            JsonUtils.fromJson(orderValue, ArrayList::class.java) as ArrayList<String>? ?: ArrayList()
        }
        userName = arguments?.get(currentUserNameKey).toString()
    }

    private fun initView(inflater: LayoutInflater) {
        // Inflated with no parent. The root is returned from onCreateView and attached by the
        // fragment framework.
        dataBinding = DataBindingUtil.inflate<FragmentCameraPreviewBinding>(inflater, R.layout.fragment_camera_preview, null, false).apply {
            lifecycleOwner = this@CameraPreviewFragment
            loadingLiveData = isDeviceListEmpty
            errorLiveData = allUserRoleDevices
            emptyLiveData = noTapoCameras
            retryLiveData = isPlayingLive
        }

        QuickSetupUtils.applyTitleAccessibility(activity, dataBinding.tvTitle) //设置标题无障碍

        // The adapter receives the fragment's own list objects, which is why the observer mutates
        // them rather than reassigning them.
        recyclerViewAdapter = PreviewDisplayAdapter(
            deviceIds,
            previewInfos,
            intArrayOf(BindingIds.TAPO_CAMERA, BindingIds.KASA_CAMERA),
            intArrayOf(BindingIds.TAPO_CAMERA)
        ).apply {
            interactor = this@CameraPreviewFragment
        }
        dataBinding.recyclerView.adapter = recyclerViewAdapter
        SystemBarUtils.applyNavigationBarPadding(dataBinding.recyclerView)

        dataBinding.nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                handler.removeCallbacks(refreshVisibleRunnable)
                // Each scroll event cancels the pending check and reposts it, so
                // refreshVisibleItems runs once the view has been still for scrollDelayMillis.
                handler.postDelayed(refreshVisibleRunnable, scrollDelayMillis)
            })




        // Pull-to-refresh has only a header. A pull asks the view model to refresh camera status,
        // and finishRefresh is called when the list observer next fires.
        dataBinding.refreshContainer.apply {
            setHeader(PullToRefreshHeader())

            setEnableFooter(false)
            setListener(object : PullToRefreshContainer.RefreshListener {
                override fun onRefresh() {
                    cameraPreviewViewModel.refreshCameraStatus()
                }

                override fun onLoadMore() {
                }
            })
        }
    }

    // 观察数据
    private fun observeDeviceList() {
        // Registered with viewLifecycleOwner, so the observer is removed with the view and added
        // again each time onCreateView runs.
        cameraPreviewViewModel.cameraList.observe(viewLifecycleOwner
        ) { list ->
            dataBinding.refreshContainer.finishRefresh()
            val currentPlayingDevices = PreviewMediaAPI.getPlayingDevices()
            AppLog.logDebugTagged("CameraPreviewFragment", "currentPlayingDevices: $currentPlayingDevices")
            val kasaPlayingSize = StreamManager.getInstance().activeStreamCount
            AppLog.logDebugTagged("CameraPreviewFragment", "kasaPlayingSize: $kasaPlayingSize")
            // While any preview or stream is playing, the new list is dropped without rebuilding,
            // so playing items are not disturbed. The list is picked up on the next emission once
            // playback has stopped.
            if (currentPlayingDevices.size + kasaPlayingSize > 0) {
                return@observe
            } else if (StreamManager.getInstance().hasActiveStreams()) {
                AppLog.logDebugTagged("CameraPreviewFragment", "hasStreamPlaying...")
                return@observe
            }

            // Sorts the emitted list itself in place before the items are built, so item order
            // follows DeviceNameComparator.
            Collections.sort(list, DeviceNameComparator())

            // All three collections are reset together so that they stay parallel.
            deviceIds.clear()
            infoByDeviceId.clear()
            previewInfos.clear()
            isDeviceListEmpty.value = list == null || list.isEmpty()
            AppLog.logDebugTagged("CameraPreviewFragment", "isDeviceListEmpty: " + isDeviceListEmpty.value)
            var isAllUserRole = true
            var noTapoCamera = true
            list?.forEach { device ->
                if (isAllUserRole && !device.isUserRoleTypeDevice()) {
                    isAllUserRole = false
                }
                if (noTapoCamera && device.isTapoCamera()) {
                    noTapoCamera = false;
                }

                // Location and status stay empty strings when the fragment has no context.
                var deviceLocation = ""
                var status = ""
                context?.let {
                    deviceLocation = DeviceFormatter.getDeviceLocation2(it, device)
                    status = DeviceFormatter.getDetectedStatus(it, device)
                }

                // ALCameraDevice items are added inside the loadDeviceInfo callback, so they reach
                // the lists only when that callback runs. ALKasaDevice items are added straight
                // away. Any other device type is counted for the flags but gets no item.
                if (device is ALCameraDevice) {
                    DatabaseOps.loadDeviceInfo(device.getDeviceIdMD5()) { a ->
                        addCameraDevice(device, status, deviceLocation, a)
                    }
                } else if (device is ALKasaDevice) {
                    AppLog.logInfo("CameraPreviewFragment-- deviceId = ${device.deviceId}  isOnline = ${device.isOnline}")
                    val info = CameraPreviewInfo(
                        device.deviceIdMD5,
                        DeviceFormatter.getDisplayName(device),
                        status,
                        device.isOnline,
                        device.deviceState == EnumIoTDeviceState.LOADING,
                        AppController.getInstance().featureRegistry.snapshotCache[device.getDeviceId()]?.getUrl(),
                        deviceLocation
                    )
                    infoByDeviceId[device.getDeviceIdMD5()] = info
                    previewInfos.add(info)
                    deviceIds.add(info.deviceIdMD5)
                }
            }
            // Each flag is written once after the loop. With an empty list both stay true.
            allUserRoleDevices.value = isAllUserRole
            noTapoCameras.value = noTapoCamera
            recyclerViewAdapter.refresh()

            // The title count uses the full emitted list, including devices that produced no
            // preview item.
            TextViewUtils.setText(dataBinding.tvTitle, getString(R.string.kasa_preview_camera, list.size))
            //包含设备数量的无障碍标题
            defaultDelegate(dataBinding.tvTitle).setDescription {
                getString(R.string.desc_tab_camera_title, list.size)
            }
        }

    }

    /**
     * Builds the item for one ALCameraDevice, using the looked-up record's duration as the item's
     * image value. It appends the item to the same three collections as the inline branch does.
     */
    private fun addCameraDevice(
        device: ALCameraDevice,
        status: String,
        deviceLocation: String,
        a: QuickRespInfo
    ) {
        val info = CameraPreviewInfo(
            device.deviceIdMD5,
            DeviceFormatter.getDisplayName(device),
            status,
            device.isOnline,
            device.deviceState == EnumIoTDeviceState.LOADING,
            a.duration,
            deviceLocation
        )
        infoByDeviceId[device.getDeviceIdMD5()] = info
        previewInfos.add(info)
        deviceIds.add(info.deviceIdMD5)
    }

    override fun onSetupComplete() {
        pausePreview()
    }

    /**
     * Requests screenshot covers for the live displays first and destroys all streams 500 ms
     * later. It can run before onCreateView, so the adapter is released only if it has been
     * created.
     */
    fun pausePreview() {
        // 给实况设置封面
        PreviewMediaAPI.allDisplayScreenshotPreview()
        handler?.postDelayed({
            stopAllDisplays()
        }, 500L)
        PreviewMediaAPI.onDetectPipePause()
        if (::recyclerViewAdapter.isInitialized) {
            recyclerViewAdapter.releaseDisplays()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            sortRequestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A result without the extra gives an empty order.
                    sortOrder = data?.getStringArrayListExtra(CameraPreviewSortActivity.orderKey) ?: ArrayList()
                    // Setting the current value again makes LiveData dispatch it to the observer
                    // once more, which reruns the rebuild.
                    cameraPreviewViewModel.cameraList.setValue(cameraPreviewViewModel.cameraList.value)
                }
            }
            // Consumed with no action, so this code is not passed to super.
            1345 -> {
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run before subscribeNetworkState because the subscriber uses
        // cameraPreviewViewModel.
        initData()
        subscribeNetworkState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView must come first because the observer uses dataBinding and recyclerViewAdapter.
        initView(inflater)
        observeDeviceList()
        return dataBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        PreviewMediaAPI.destroyAllDisplayAndStream()
        if (::recyclerViewAdapter.isInitialized) {
            recyclerViewAdapter.releaseDisplays()
        }
        DialogUtils.dismissToastView()
        // Disposing the composite ends both the network subscription and any poll still running.
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_sort) {
            // Falls through to super for every item, including the sort action.
            startActivityForResult(Intent(context, CameraPreviewSortActivity::class.java), sortRequestCode)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Screenshot covers are requested on pause, but streams are left to onStop or
        // pausePreview.
        PreviewMediaAPI.allDisplayScreenshotPreview()
        pollDisposable?.let { disposables.remove(it) }
        // Cleared so that a second onPause does not try to remove a poll that has already been
        // removed.
        pollDisposable = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume adds a one-second poll to the shared disposables; onPause removes and
        // disposes it.
        disposables.add(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Every tick reloads each item's record, copies its duration into imageUrl and
                // redraws the whole list.
                for (info in previewInfos) {
                    DatabaseOps.loadDeviceInfo(info.deviceIdMD5) { a ->
                        info.imageUrl = a.duration
                    }
                }
                recyclerViewAdapter.notifyDataSetChanged()
            }.also { pollDisposable = it }
        )
    }

    override fun onStart() {
        super.onStart()
        // Marks preview-page playback as active each time the fragment becomes visible.
        PreviewMediaAPI.setPlayInPreviewPage(true)
    }

    /**
     * APP退到后台，指定间隔后停止播放
     */
    override fun onStop() {
        super.onStop()
        // Checks again 500 ms later. If the app has come back to the foreground by then, for
        // example when another of its screens was opened, nothing is stopped.
        handler.postDelayed({
            if (!ActivityStackUtils.isAppForeground()) {
                PreviewMediaAPI.destroyAllDisplayAndStream()
                recyclerViewAdapter.releaseDisplays()
                recyclerViewAdapter.refresh()
                println("DisplayViewState,stopPlay due to enter background")
            }
        }, 500)
    }

    private fun stopAllDisplays() {
        PreviewMediaAPI.destroyAllDisplayAndStream()
    }

    /**
     * Stops playback in every attached row that is not on screen. The visible set holds the
     * adapter positions between the first and last visible items whose views have a non-empty
     * global visible rect.
     */
    private fun refreshVisibleItems() {
        // 滑动后，刷新播放
        val layoutManager = dataBinding.recyclerView.layoutManager
        // Any other layout manager makes this a no-op.
        if (layoutManager is LinearLayoutManager) {
            val manager: LinearLayoutManager = layoutManager
            val firstVisiblePosition = manager.findFirstVisibleItemPosition()
            val lastVisiblePosition = manager.findLastVisibleItemPosition()
            val visibleItemsPositionList = mutableListOf<Int>() //可见项position
            for (position in firstVisiblePosition..lastVisiblePosition) {
                val itemView = manager.findViewByPosition(position)
                itemView?.let {
                    val rect = Rect()
                    val isVisible = it.getGlobalVisibleRect(rect)
                    if (isVisible) { //该项滑动后处于可见状态
                        visibleItemsPositionList.add(position)
                    }
                }
            }
            //将所有非可见项播放的相机都暂停
            var childCount = manager.childCount
            // For example, if positions 3 to 5 are visible and position 2 is still attached just
            // off screen, only the row at position 2 is stopped.
            for (childItemPosition in 0..childCount) {
                // Positions gathered above are adapter positions, so the child's adapter position
                // is compared, not its child index.
                if (visibleItemsPositionList.contains(manager.getChildAt(childItemPosition)?.let { manager.getPosition(it) } ?: -1)) {
                    continue
                }
                val childView = manager.getChildAt(childItemPosition)
                childView?.let { childItemView ->
                    val viewHolder = dataBinding.recyclerView.getChildViewHolder(childItemView)
                    // Only rows bound through DataBindingListAdapter are handled. View type 1 rows
                    // have their PreviewDisplayView stream stopped, and view type 2 rows have
                    // their live view hidden.
                    if (viewHolder is DataBindingListAdapter.ViewHolder<*>) {
                        (viewHolder.dataBinding?.root)?.let { itemRootView ->
                            //该项为相机or kasa
                            when(viewHolder.itemViewType) {
                                1 -> {
                                    //Tapo相机
                                    val previewDisplayView = itemRootView.findViewById<PreviewDisplayView>(R.id.previewDisplayView)
                                    previewDisplayView?.stopStream()
                                }
                                2 -> {
                                    //Kasa相机
                                    val kasaLiveView = itemRootView.findViewById<KasaPreviewDisplayView>(R.id.live_stream_component_view)
                                    kasaLiveView?.hideLiveView()
                                }
                            }

                        }

                    }

                }
            }
        }
    }

    companion object {
        /**
         * Argument key read in initData to obtain userName.
         */
        private val currentUserNameKey = "currentUserName"

    }

}
