/*
 * A full-screen bottom sheet that shows debug text for one device. onCreate reads the device id
 * hash from the arguments, and initView later uses it to look up a DebugLogger entry and put that
 * entry's preset text into the content view.
 */
package com.jaltatia.iot.view.home.dialog

import android.os.Bundle
import com.jaltatia.iot.databinding.FragmentDebugTextContentBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import debug.DebugLogger
import debug.LightPresetPresenter

class DeviceOfflineReasonFragment : BaseBottomSheetFragment<FragmentDebugTextContentBinding>() {

    private var deviceIdMd5 = ""

    override fun getOptions(): BottomSheetOptions =
        BottomSheetOptions().topRoundCorner(true).skipCollapsed(true).fullscreen(true)

    override fun getLayoutId(): Int =
        R.layout.fragment_debug_text_content

    override fun initView() {
        mBinding.tvTitle.text = "设备离线原因"
        // Both preset kinds carry a text field, so either one shows its text; if no entry matches
        // the hash, or the entry has no preset, the content shows the literal word "null".
        when (val preset = DebugLogger.findByDeviceIdMd5(deviceIdMd5)?.preset) {
            is LightPresetPresenter.Text -> mBinding.tvContent.text = preset.text
            is LightPresetPresenter.PageNavigationActionBuilder -> mBinding.tvContent.text = preset.text
            null -> mBinding.tvContent.text = "null"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, the hash falls back to an empty string.
        deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
    }

    companion object
}
