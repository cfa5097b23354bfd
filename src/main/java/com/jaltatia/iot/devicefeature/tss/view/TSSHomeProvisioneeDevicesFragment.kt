/*
 * Shows a bottom sheet that cannot be cancelled or hidden and opens fully expanded, holding a
 * horizontal pager of provisionee device cards with a circle indicator kept in step with it. Lists
 * from the view model's provisioneeError LiveData go into the adapter and set the circle count,
 * and a null or empty list dismisses the sheet. Add requests reach onAddDevice through
 * ProvisioneeListener and go to the controller given to setController. Card close clicks call
 * removeProvisionee, which dismisses once no cards are left. An optional main-looper timer
 * dismisses the sheet after five minutes unless it is stopped or the fragment is destroyed.
 */
package com.jaltatia.iot.devicefeature.tss.view

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import util.DensityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeInfoResult
import com.jaltatia.iot.databinding.FragmentTssProvisioneeDevicesBinding
import com.jaltatia.iot.devicefeature.tss.adapter.TSSProvisioneeDeviceFragmentAdapter
import com.jaltatia.iot.devicefeature.tss.utils.TSSLogger
import com.jaltatia.iot.devicefeature.tss.viewmodel.TSSViewModel
import com.jaltatia.iot.devicefeature.tss.widget.ScaleCircleNavigator
import com.jaltatia.iot.devicefeature.tss.widget.ViewPager2Helper
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import provisionee.ProvisioneeListener

class TSSHomeProvisioneeDevicesFragment :
    BaseBottomSheetFragment<FragmentTssProvisioneeDevicesBinding>(), ProvisioneeListener {

    private val viewModel by viewModels<TSSViewModel>()

    private var adapter: TSSProvisioneeDeviceFragmentAdapter? = null

    private var controller: TSSController? = null

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var navigator: ScaleCircleNavigator? = null

    override fun getLayoutId(): Int =
        R.layout.fragment_tss_provisionee_devices

    override fun getOptions(): BottomSheetOptions =
        BottomSheetOptions().topRoundCorner(false).cancelable(false).hideable(false)
            .skipCollapsed(true) // 是否跳过 STATE_COLLAPSED 状态

    override fun initView() {
        mBinding.fragmentViewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeps up to two pages on each side of the current one attached, so nearby cards are
        // already laid out when swiped in.
        mBinding.fragmentViewpager.offscreenPageLimit = 2
        val padding = DensityUtils.dpToPx(requireContext(), 16f)
        // ViewPager2's first child is its internal RecyclerView. Padding it by 16dp with
        // clipToPadding off lets the neighbouring cards show at both edges. The type check skips
        // this if that child is something else.
        mBinding.fragmentViewpager.getChildAt(0).run {
            if (this is RecyclerView) {
                clipToPadding = false
                setPadding(padding, 0, padding, 0)
            }
        }
        adapter = TSSProvisioneeDeviceFragmentAdapter(this)
        // This fragment is the ProvisioneeListener handed to the adapter, so add requests from
        // cards arrive in onAddDevice.
        adapter!!.setListener(this)
        mBinding.fragmentViewpager.adapter = adapter
        setupNavigator()
        // Runs last because the observer uses both the adapter and the navigator. Both are
        // null-safe, so updates arriving earlier would be dropped silently.
        subscribeToViewModel()
    }

    private fun subscribeToViewModel() {
        // Tied to viewLifecycleOwner so no updates are delivered to a destroyed view.
        viewModel.provisioneeError.observe(viewLifecycleOwner) {
            handleNewProvisioneeInfoListResult(it)
        }
    }

    private fun updateCircleCount(count: Int) {
        navigator?.apply {
            setCircleCount(count)
            // Changing the count alone does not refresh the indicator, so it is redrawn straight
            // away.
            redraw()
        }
    }

    private fun handleNewProvisioneeInfoListResult(provisioneeInfoList: List<DeviceProvisioneeInfoResult>?) {
        // For example, a list of three results replaces the adapter items and shows three circles.
        // A null or empty list closes the whole sheet instead.
        if (provisioneeInfoList != null && provisioneeInfoList.isNotEmpty()) {
            TSSLogger.d("TSSHomeProvisioneeDevicesFragment handleNewProvisioneeInfoListResult update.")
            adapter?.updateItems(provisioneeInfoList)
            updateCircleCount(provisioneeInfoList.size)
        } else {
            TSSLogger.d("TSSHomeProvisioneeDevicesFragment handleNewProvisioneeInfoListResult none dismiss.")
            // Allowing state loss lets the dismissal go through even if the fragment's state has
            // already been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun setupNavigator() {
        val navigator = ScaleCircleNavigator(requireContext())
        navigator.setNormalCircleColor(ContextCompat.getColor(requireContext(), R.color.white_transparent_40))
        navigator.setSelectedCircleColor(ContextCompat.getColor(requireContext(), R.color.white))
        navigator.setCircleClickListener {
            // Tapping circle i jumps the pager to page i. ViewPager2Helper ties the indicator to
            // the pager's own page changes.
            mBinding.fragmentViewpager.currentItem = it
        }
        this.navigator = navigator
        mBinding.magicIndicator.setNavigator(navigator)
        ViewPager2Helper.bindIndicator(mBinding.magicIndicator, mBinding.fragmentViewpager)
    }

    override fun onAddDevice(value: DeviceProvisioneeInfoResult) {
        controller?.chooseNetwork(value.deviceId)
    }

    /**
     * Removes the device from the view model first, then from the adapter, then sizes the circles
     * from the adapter's remaining count. Removing one of two cards leaves one circle. Removing
     * the last card, or having no adapter at all, counts as zero and dismisses the sheet.
     */
    fun removeProvisionee(deviceId: String) {
        viewModel.removeProvisionee(deviceId)
        adapter?.removeDevice(deviceId)
        adapter?.let { updateCircleCount(it.itemCount) }
        if ((adapter?.itemCount ?: 0) == 0) {
            dismissAllowingStateLoss()
        }
    }

    override fun customBehavior(behavior: BottomSheetBehavior<*>) {
        // Combined with skipCollapsed in the options, this makes the sheet open fully expanded.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun customizeWrapperView(wrapperView: FrameLayout?) {
        // A transparent wrapper leaves only the cards' own backgrounds visible behind the pager.
        wrapperView?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Set TSS controller for add device
     * @param controller TSS controller
     */
    fun setController(controller: TSSController?) {
        this.controller = controller
    }

    /**
     * Start 5 minutes auto hide timer.
     */
    fun startAutoDismissTimer() {
        TSSLogger.d("TSSProvisioneeDevicesFragment startAutoDismissTimer")
        // 5 minutes
        mainHandler.postDelayed(autoDismissAction, 3_00_000)
    }

    fun stopAutoDismissTimer() {
        mainHandler.removeCallbacks(autoDismissAction)
    }

    override fun onDestroy() {
        super.onDestroy()
        TSSLogger.d("TSSProvisioneeDevicesFragment onDestroy: stopAutoDismissTimer")
        // Clears any pending dismissal so the main-looper handler no longer holds this fragment
        // after it is destroyed.
        stopAutoDismissTimer()
    }

    // Same Runnable instance for posting and removing, so the timer can be cancelled
    private val autoDismissAction = Runnable {
        // Skips dismissing when the fragment is not currently shown.
        if (isVisible) {
            dismissAllowingStateLoss()
        }
    }

    companion object
}
