/*
 * Explains one map feature in a non-draggable bottom sheet, showing a title, an image and body
 * text. create packs the three resource ids into the arguments bundle. initView reads them back by
 * the KEY_ constants, and the close image dismisses the sheet.
 */
package com.jaltatia.iot.robot.widget

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotAboutMapDetailBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class RobotAboutMapDetailBottomFragment : BaseBottomSheetFragment<FragmentRobotAboutMapDetailBinding>(), View.OnClickListener {



    override fun getLayoutId(): Int = R.layout.fragment_robot_about_map_detail

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .topRoundCorner(true)
        .fullscreen(true)
        .skipCollapsed(true)
        .cancelable(true)
        .hideable(true)
        .draggable(false)

    override fun initView() {
        mBinding.clickListener = this
        // The elvis defaults apply only when arguments is null. A bundle that lacks a key gives 0
        // from getInt instead. create always sets all three keys.
        mBinding.titleText.setText(arguments?.getInt(KEY_TITLE) ?: R.string.robot_map_smart_optimize)
        mBinding.detailImage.setImageResource(arguments?.getInt(KEY_IMG_ID) ?: R.mipmap.img_robot_edit_map)
        mBinding.contentText.setText(arguments?.getInt(KEY_CONTENT) ?: R.string.robot_map_smart_optimize_tip2)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // clickListener, set in initView, routes bound clicks here. Any id other than
            // closeImage's is ignored.
            mBinding.closeImage.id -> {
               dismissAllowingStateLoss()
            }
        }
    }

    fun show(fm: FragmentManager) {
        showSingle(fm)
    }

    companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_IMG_ID = "KEY_IMG_ID"
        const val KEY_CONTENT = "KEY_CONTENT"


        /**
         * title and content are string resource ids later passed to setText, and imgId is a
         * drawable id.
         */
        fun create(title: Int, @DrawableRes imgId: Int, content: Int): RobotAboutMapDetailBottomFragment {
            val fragment = RobotAboutMapDetailBottomFragment()
            val args = Bundle()
            args.putInt(KEY_TITLE, title)
            args.putInt(KEY_IMG_ID, imgId)
            args.putInt(KEY_CONTENT, content)
            fragment.arguments = args
            return fragment
        }
    }
}
