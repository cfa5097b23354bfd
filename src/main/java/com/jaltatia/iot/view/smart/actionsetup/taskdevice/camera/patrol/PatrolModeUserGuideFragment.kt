/*
 * A bottom sheet showing the patrol mode guide. It always opens fully expanded, and both the close
 * icon and the OK button dismiss it.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.patrol

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaltatia.iot.databinding.FragmentPatrolModeUserGuideBinding
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class PatrolModeUserGuideFragment : BaseBottomSheetFragment<FragmentPatrolModeUserGuideBinding>(),
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_patrol_mode_user_guide
    }

    override fun initView() {
        mBinding.clickListener = this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close,
            R.id.btn_ok,
            -> dismiss()
        }
    }

    /**
     * The base behaviour is applied first, then overridden so the sheet never starts collapsed.
     */
    override fun customBehavior(behavior: BottomSheetBehavior<*>) {
        super.customBehavior(behavior)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
