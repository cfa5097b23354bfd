/*
 * Shows the robot tab by turning the view model's robot device list into one RobotDetailFragment
 * page per device in a ViewPager2, or by inflating an empty view with an add-device button when
 * the list is empty. A device-id MD5 can come from the fragment arguments or from a new intent. It
 * is kept pending until a page with that MD5 exists; then the pager scrolls to that page and the
 * value is cleared. Hiding, showing, pausing and resuming start or stop MainActivity's robot
 * refresh and the current page's state animation. tabAdapter is created in onPreInit, so
 * selectPendingDevice checks that it is initialized before using it.
 */
package com.jaltatia.iot.robot.tab

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.jaltalio.VacPaths
import debuglog.DebugLogger
import com.jaltatia.iot.databinding.FragmentRobotBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.hellotp.activity.MainActivity
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.widget.PullToRefreshHeader
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice
import org.libpag.PAGView
import app.logging2.AppLog

/**
 * 保洁-管理 tab
 */
class RobotFragment :
    RobotBaseFragment<FragmentRobotBinding, RobotTabViewModel>(RobotTabViewModel::class.java) {
    private var inflatedView: View? = null
    /**
     * An empty string means no device selection is pending. The value is cleared once a matching
     * page has been selected.
     */
    private var pendingDeviceIdMd5: String = ""
    private lateinit var tabAdapter: RobotTabAdapter

    override fun getLayoutId(): Int = R.layout.fragment_robot

    override fun parseArguments() {
        super.parseArguments()
        arguments?.let {
            // If the adapter does not exist yet, selectPendingDevice does nothing and the id stays
            // pending until updateDeviceList tries again.
            pendingDeviceIdMd5 = it.getString("device_id_md5") ?: ""
            if (pendingDeviceIdMd5.isNotEmpty()) {
                selectPendingDevice()
            }
        }
    }

    override fun onPreInit() {
        super.onPreInit()
        QuickSetupUtils.fitStatusBar(
            activity, binding.headerView
        )
        binding.clickListener = this
        tabAdapter = RobotTabAdapter(this)
        binding.viewPager2.adapter = tabAdapter
        // ViewPager2 keeps up to two pages on each side of the visible page attached.
        binding.viewPager2.offscreenPageLimit = 2
        binding.circleIndicatorView.setUpWithViewPager(binding.viewPager2)
        binding.refreshContainer.apply {
            setHeader(PullToRefreshHeader())
            setEnableFooter(false)
            setListener(object : PullToRefreshContainer.RefreshListener {
                override fun onRefresh() {
                    val mainActivity = activity as MainActivity?
                    mainActivity?.resumeRobotRefresh()
                    // The header closes after 15 seconds even when no device list arrives.
                    // updateDeviceList closes it sooner when data comes in.
                    this@apply.postDelayed({ finishRefresh() }, 15000)
                    DebugLogger.logRefresh()
                }

                override fun onLoadMore() {}
            })
        }
    }

    override fun initViews() {
        viewModel.robotDevices.observe(this) { devices -> updateDeviceList(devices) }
    }

    private fun updateDeviceList(devices: List<ALRobotDevice>?) {
        // Every delivery, including an empty list, ends the pull-to-refresh.
        binding.refreshContainer.finishRefresh()

        if (devices.isNullOrEmpty()) {
            tabAdapter.setFragments(null)
            binding.circleIndicatorView.visibility = View.GONE
            binding.layoutFragment.visibility = View.GONE

            // The stub is inflated only on the first call. Later calls only make the kept view
            // visible again.
            inflateEmptyView()
            inflatedView?.visibility = View.VISIBLE
        } else {
            binding.layoutFragment.visibility = View.VISIBLE
            inflatedView?.visibility = View.GONE
            // 判断设备列表是否变化
            val needUpdate = devices.size != tabAdapter.fragments.size ||
                    !devices.mapIndexed { index, device ->
                        device.deviceId == tabAdapter.fragments[index].deviceId3
                    }.all { it }

            // When the list is unchanged, the existing page fragments and their state are kept.
            if (needUpdate) {
                val fragments = devices.map {
                    RobotDetailFragment.FACTORY.newInstance(
                        it.deviceId,
                        it.deviceIdMD5
                    )
                }
                tabAdapter.setFragments(fragments)
                binding.circleIndicatorView.apply {
                    // INVISIBLE keeps the indicator's space. For example, one device hides the
                    // indicator, and three devices show it with a count of 3.
                    visibility = if (fragments.size < 2) View.INVISIBLE else View.VISIBLE
                    setCount(fragments.size)
                }
            }
            // Runs again after the pages are rebuilt, because a pending id may only now have a
            // matching page.
            if (pendingDeviceIdMd5.isNotBlank()) {
                selectPendingDevice()
            }
        }
    }

    private fun selectPendingDevice() {
        if (::tabAdapter.isInitialized) {
            val fragments = tabAdapter.fragments
            if (fragments.isNotEmpty()) {
                for (index in fragments.indices) {
                    if (pendingDeviceIdMd5 == fragments[index].deviceIdMd5) {
                        // Posting puts the page switch on the pager's message queue, so it runs
                        // after the current call finishes, for example after setFragments.
                        binding.viewPager2.post {
                            binding.viewPager2.currentItem = index
                        }
                        // Clearing the id stops later list updates from jumping back to this
                        // device. If no page matches, the id stays pending.
                        pendingDeviceIdMd5 = ""
                        break
                    }
                }
            }
        }
    }

    private fun inflateEmptyView() {
        if (!binding.emptyViewStub.isInflated) {
            // If viewStub is null, inflatedView stays null and the later visibility calls do
            // nothing.
            inflatedView = binding.emptyViewStub.viewStub?.inflate()
            inflatedView?.let { view ->
                val pagView = view.findViewById<PAGView>(R.id.pag_robot)
                pagView?.let {
                    PAGViewFeature.create(
                        this, pagView, VacPaths.getDetailLoadingPath()
                    )
                }
            }
            inflatedView?.findViewById<TextView>(R.id.tv_add_device)
                ?.setOnClickListener(this)
        }
    }

    fun setRootBackground(resId: Int) {
        binding.root.setBackgroundResource(resId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The header button and the empty view's button both open the same add-device flow.
            binding.addDeviceButton.id, R.id.tv_add_device ->
                RobotAddDeviceActivity.start(requireContext(), "path_ob")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            (activity as MainActivity?)?.resumeRobotRefresh()
            DebugLogger.logEvent("RobotFragment#onHiddenChanged")
        } else {
            (activity as MainActivity?)?.pauseRobotRefresh()
        }
        // Any exception while reaching the current page is only logged, so the visibility change
        // still completes.
        try {
            // 根据显示状态控制当前DetailFragment
            val lastPosition = tabAdapter.fragments.size
            // With no pages the range is empty, so an empty adapter list is never indexed.
            if (binding.viewPager2.currentItem in 0..<lastPosition) {
                val f =
                    tabAdapter.fragments[binding.viewPager2.currentItem]
                if (f.isAdded) {
                    if (hidden) f.stopStateAnimation()
                    else f.startStateAnimation()
                }
            }
        } catch (e: Exception) {
            AppLog.logDebugTagged("robotTab", "onHiddenChanged control DetailFragment:" + e.message)
        }
    }

    override fun onPause() {
        super.onPause()
        (activity as MainActivity?)?.pauseRobotRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Resuming while hidden does not start the refresh. onHiddenChanged(false) starts it when
        // the tab is shown.
        if (!isHidden) {
            (activity as MainActivity?)?.resumeRobotRefresh()
            DebugLogger.logEvent("RobotFragment#onResume")
        }
    }

    override fun handleNewIntent(intent: Intent?): Boolean {
        // A new intent replaces any pending id, and a missing extra clears it.
        pendingDeviceIdMd5 = intent?.getStringExtra("device_id_md5") ?: ""
        if (pendingDeviceIdMd5.isNotEmpty()) {
            selectPendingDevice()
        }
        return super.handleNewIntent(intent)
    }
}
