/*
 * Shows a full-screen bottom sheet with help for the floodlight auto-on setting. Both its close
 * and start buttons only dismiss it.
 */
package com.jaltatia.iot.view.ipcamera.setting.floodlight

import util.DensityUtils
import com.jaltatia.iot.databinding.ActivityFloodlightAutoOnHelpBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class FloodLightAutoOnSettingHelpFragment : BaseBottomSheetFragment<ActivityFloodlightAutoOnHelpBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_floodlight_auto_on_help
    }

    override fun getOptions(): BottomSheetOptions {
        // The sheet leaves a 44dp gap at the top, has rounded top corners and skips the collapsed
        // state.
        return BottomSheetOptions().fullscreen(true).topRoundCorner(true).topSpacedPixels(DensityUtils.dp2px(context, 44F))
            .skipCollapsed(true)
    }

    override fun initView() {
        mBinding.detectionRectHelpClose.setOnClickListener {
            dismiss()
        }
        mBinding.btnStart.setOnClickListener {
            dismiss()
        }
        mBinding.flDetectionRangeView.setIsTeachPagePic()
    }
}
