/*
 * Shows a map management help sheet with two rows that open RobotAboutMapDetailBottomFragment and
 * three questions that behave as an accordion. The sheet must be displayed through show, because
 * show stores the FragmentManager that the detail rows need. Each question click recomputes the
 * three expanded flags so that at most one is true. updateQuestionState then redraws all three
 * icon and answer pairs from those flags.
 */
package com.jaltatia.iot.robot.widget

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotAboutMapManagementBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class RobotAboutMapManagementBottomFragment :
    BaseBottomSheetFragment<FragmentRobotAboutMapManagementBinding>(), View.OnClickListener {

    /**
     * Set only by show. While it is null, the smart optimize and edit map rows do nothing.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * The three flags start false and are applied to the views only when a question is clicked.
     */
    private var expanded1: Boolean = false
    private var expanded2 = false
    private var expanded3 = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_about_map_management
    }

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .topRoundCorner(true)
        .fullscreen(true)
        .skipCollapsed(true)
        .cancelable(true)
        .hideable(true)
        .draggable(false)

    override fun initView() {
        mBinding.clickListener = this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mBinding.closeButton.id -> {
                dismissAllowingStateLoss()
            }

            mBinding.smartOptimizeRow.id -> {
                // This sheet is not dismissed before the detail sheet is shown on the same
                // FragmentManager.
                fragmentManager?.let {
                    RobotAboutMapDetailBottomFragment.create(
                        R.string.robot_map_smart_optimize,
                        R.mipmap.img_robot_map_optimize,
                        R.string.robot_map_smart_optimize_tip2
                    ).show(it)
                }
            }

            mBinding.editMapRow.id -> {
                fragmentManager?.let {
                    RobotAboutMapDetailBottomFragment.create(
                        R.string.robot_map_edit,
                        R.mipmap.img_robot_edit_map,
                        R.string.robot_map_edit_tip
                    ).show(it)
                }
            }

            // Toggles this flag and clears the others. With question 2 open, tapping question 1
            // gives true, false, false. Tapping question 1 again gives all false, which closes
            // every answer.
            mBinding.question1Row.id -> {
                expanded1 = !expanded1
                expanded2 = false
                expanded3 = false
                updateQuestionState(
                    mBinding.ivQuestion1,
                    mBinding.tvAnswer1,
                    expanded1
                )
                // All three pairs are redrawn, not just the tapped one, so an answer that was open
                // before is closed as well.
                updateQuestionState(
                    mBinding.ivQuestion2,
                    mBinding.tvAnswer2,
                    expanded2
                )
                updateQuestionState(
                    mBinding.ivQuestion3,
                    mBinding.tvAnswer3,
                    expanded3
                )
            }

            mBinding.question2Row.id -> {
                expanded1 = false
                expanded2 = !expanded2
                expanded3 = false
                updateQuestionState(
                    mBinding.ivQuestion1,
                    mBinding.tvAnswer1,
                    expanded1
                )
                updateQuestionState(
                    mBinding.ivQuestion2,
                    mBinding.tvAnswer2,
                    expanded2
                )
                updateQuestionState(
                    mBinding.ivQuestion3,
                    mBinding.tvAnswer3,
                    expanded3
                )
            }

            mBinding.question3Row.id -> {
                expanded1 = false
                expanded2 = false
                expanded3 = !expanded3
                updateQuestionState(
                    mBinding.ivQuestion1,
                    mBinding.tvAnswer1,
                    expanded1
                )
                updateQuestionState(
                    mBinding.ivQuestion2,
                    mBinding.tvAnswer2,
                    expanded2
                )
                updateQuestionState(
                    mBinding.ivQuestion3,
                    mBinding.tvAnswer3,
                    expanded3
                )
            }
        }
    }

    /**
     * When open, the answer is shown with the collapse icon. When closed, the answer is set to
     * GONE, which also removes its space, and the unfold icon is shown.
     */
    private fun updateQuestionState(imageView: ImageView, answerView: View, expanded: Boolean) {
        if (expanded) {
            imageView.setImageResource(R.mipmap.ic_collapse)
            answerView.visibility = View.VISIBLE
        } else {
            imageView.setImageResource(R.mipmap.ic_unfold)
            answerView.visibility = View.GONE
        }
    }

    fun show(fm: FragmentManager) {
        this.fragmentManager = fm
        showSingle(fm)
    }
}
