/*
 * Full-screen bottom sheet listing open-window detection tips for a valve; it reads the device
 * from the activity-scoped TRVWindowOpenViewModel. initView() observes the device LiveData, whose
 * callback switches tip 1 to KE110 text and shows tips 2 and 3 for KE110 devices. It then sets
 * accessibility descriptions once, from whatever device value is present at that moment.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.view.View
import androidx.fragment.app.activityViewModels
import app.accessibility.ThemeColors
import com.jaltatia.iot.databinding.FragmentWindowOpenTipsBinding
import com.jaltatia.iot.devices.trv.viewmodel.TRVWindowOpenViewModel
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.setPositionDescription

class OpenWindowDetectionTipsFragment : BaseBottomSheetFragment<FragmentWindowOpenTipsBinding>() {
    /**
     * activityViewModels returns the host activity's instance, so a device set by the activity is
     * visible here.
     */
    private val viewModelLazy by activityViewModels<TRVWindowOpenViewModel>()
    override fun getLayoutId() = R.layout.fragment_window_open_tips
    override fun getOptions() = BottomSheetOptions().fullscreen(true).topRoundCorner(true).skipCollapsed(true)
    override fun initView() {
        getWindowOpenViewModel().alIoTDeviceLiveData.observe(this) {
            onDeviceChanged(it)
        }
        mBinding.btnClose.setOnClickListener(this::onCloseClicked)
        mBinding.tvTip1Extra.setViewPointVisible(false)
        mBinding.tvTip1Extra.getContentTextView().setTextColor(ThemeColors.getSecondaryTextColor(context))
        setupAccessibility()
    }

    private fun setupAccessibility() {
        mBinding.tvTitle.defaultDelegate().asHeading()
        // Reads the current value directly rather than waiting for the observer; if no device is
        // set yet, tip 1's container gets no description at all.
        getWindowOpenViewModel().alIoTDeviceLiveData.value?.let { device ->
            if (KasaTrvHelper.isKe110Device(device)) {
                // Only KE110 announces tip 1 as item 1 of 3, since only then are tips 2 and 3 made
                // visible; other devices get the joined text without a position.
                mBinding.llTvTip1Container.setPositionDescription(
                    1,
                    3,
                    joinTextViews(mBinding.tvTip1.getContentTextView(), mBinding.tvTip1Extra.getContentTextView())
                )
            } else {
                mBinding.llTvTip1Container.contentDescription =
                    joinTextViews(mBinding.tvTip1.getContentTextView(), mBinding.tvTip1Extra.getContentTextView())
            }

        }
        mBinding.tvTip2.setPositionDescription(2, 3, joinTextViews(mBinding.tvTip2.getContentTextView()))
        mBinding.tvTip3.setPositionDescription(3, 3, joinTextViews(mBinding.tvTip3.getContentTextView()))
    }

    private fun getWindowOpenViewModel(): TRVWindowOpenViewModel {
        return viewModelLazy
    }

    /**
     * For devices other than KE110 nothing changes, so tip 1's text and the visibility of tips 2
     * and 3 stay as the layout defines them.
     */
    private fun onDeviceChanged(device: BaseALIoTDevice) {
        if (KasaTrvHelper.isKe110Device(device)) {
            mBinding.tvTip1.setContent(getString(R.string.ke110_window_open_tips_1))
            mBinding.tvTip2.visibility = View.VISIBLE
            mBinding.tvTip3.visibility = View.VISIBLE
        }
    }

    /**
     * dismissAllowingStateLoss does not throw if the fragment's state was already saved.
     */
    private fun onCloseClicked(v: View?) {
        dismissAllowingStateLoss()
    }


}
