/*
 * Shows a full-screen guidance sheet with a close button and a start button. showGuidance stores
 * the listener before showing the sheet. The start button notifies that listener and then
 * dismisses, while the close button only dismisses.
 */
package com.jaltatia.iot.robot.widget

import android.view.View
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotFirstCleanGuidanceBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class RobotFirstCleanGuidanceBottomFragment : BaseBottomSheetFragment<FragmentRobotFirstCleanGuidanceBinding>(), View.OnClickListener {

    private var listener: GuidanceListener? = null

    fun showGuidance(fm: FragmentManager, listener: GuidanceListener) {
        this.listener = listener
        showSingle(fm)
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_first_clean_guidance

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .topRoundCorner(true)
        .fullscreen(true)
        .skipCollapsed(true)
        .draggable(false)

    override fun initView() {
        mBinding.setClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_robot_clean_guidance_close -> dismissAllowingStateLoss()
            R.id.btn_start_in_guidance_layout -> {
                // The listener is called before dismissal; if none was set, the sheet still
                // closes.
                listener?.onStartClicked()
                dismissAllowingStateLoss()
            }
        }
    }

    interface GuidanceListener {
        fun onStartClicked()
    }

    companion object {
        fun newInstance() = RobotFirstCleanGuidanceBottomFragment()
    }
}
