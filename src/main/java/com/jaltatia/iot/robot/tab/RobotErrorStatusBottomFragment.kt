/*
 * Shows a full-screen bottom sheet listing robot error entries, built from a title and a
 * parcelable list passed in its arguments. initView reads the arguments, filters the list to
 * RobotErrorInfo, hands it to the adapter and wires the adapter's actions. A primary action runs
 * the back callback, dismisses the sheet and then forwards the click. A secondary action forwards
 * the click, removes the entry and refreshes the list. The two callbacks are kept in fields set by
 * newInstance, not in the arguments.
 */
package com.jaltatia.iot.robot.tab

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotErrorStatusBinding
import com.jaltatia.iot.robot.detail.adapter.RobotErrorStatusListAdapter
import com.jaltatia.iot.robot.detail.model.RobotErrorInfo
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class RobotErrorStatusBottomFragment : BaseBottomSheetFragment<FragmentRobotErrorStatusBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_robot_error_status

    override fun getOptions(): BottomSheetOptions =
        BottomSheetOptions()
            .topRoundCorner(true)
            .fullscreen(true)
            .skipCollapsed(true)

    private var itemListener: RobotErrorStatusListAdapter.OnErrorStatusActionListener? = null
    private var backListener: (() -> Unit)? = null

    /**
     * These defaults stay in place when arguments are missing: an empty title and an empty list.
     */
    private var title: String = ""
    private var contentList = ArrayList<Parcelable>()

    private fun readArguments() {
        arguments?.let {
            title = it.getString(KEY_TITLE) ?: ""
            val content: Collection<Parcelable>? =
                it.getParcelableArrayList<Parcelable>(KEY_CONTENT)
            // A null or empty list leaves contentList as it was.
            if (!content.isNullOrEmpty()) {
                contentList.clear()
                contentList.addAll(content)
            }
        }
    }

    override fun initView() {
        readArguments()

        mBinding.run {
            titleView.text = title

            backButton.setOnClickListener {
                backListener?.invoke()
                // dismissAllowingStateLoss lets the sheet close even after the host has saved its
                // state, at the cost of that dismissal not being recorded.
                dismissAllowingStateLoss()
            }

            val adapter = RobotErrorStatusListAdapter(statusList.context)
            adapter.setErrorStatusList(contentList.filterIsInstance<RobotErrorInfo>())
            adapter.setListener(object :
                RobotErrorStatusListAdapter.OnErrorStatusActionListener {
                override fun onPrimaryActionClick(position: Int) {
                    backListener?.invoke()
                    dismissAllowingStateLoss()
                    itemListener?.onPrimaryActionClick(position)
                }

                override fun onSecondaryActionClick(position: Int) {
                    itemListener?.onSecondaryActionClick(position)
                    // The adapter position indexes contentList directly. For example, with three
                    // errors, removing one leaves two and the sheet stays open; removing another
                    // leaves one and the sheet closes.
                    contentList.removeAt(position)
                    adapter.setErrorStatusList(contentList.filterIsInstance<RobotErrorInfo>())
                    // The sheet closes when one item or none remains; a single error is shown by
                    // the status tip instead.
                    if (contentList.size <= 1) {
                        backListener?.invoke()
                        dismissAllowingStateLoss()
                    }
                }

            })
            statusList.adapter = adapter
        }
    }

    fun show3(fm: FragmentManager) {
        showSingle(fm)
    }

    fun setItemListener(listener: RobotErrorStatusListAdapter.OnErrorStatusActionListener?) {
        this.itemListener = listener
    }

    fun setBackListener(backListener: (() -> Unit)?) {
        this.backListener = backListener
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_CONTENT = "key_content"

        /**
         * A null title is stored as null and read back as an empty string; a null content list
         * leaves the sheet empty.
         */
        fun newInstance(
            title: String?,
            content: ArrayList<Parcelable>?,
            listener: RobotErrorStatusListAdapter.OnErrorStatusActionListener?,
            backListener: (() -> Unit)?
        ): RobotErrorStatusBottomFragment {
            return RobotErrorStatusBottomFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putParcelableArrayList(KEY_CONTENT, content)
                }
                setItemListener(listener)
                setBackListener(backListener)
            }
        }

    }

}
