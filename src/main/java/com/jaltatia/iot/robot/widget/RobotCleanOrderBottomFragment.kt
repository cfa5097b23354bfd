/*
 * Shows a bottom sheet that lists clean items in a four-column grid, whose order the user can
 * rearrange by touch, and closes when the save view is clicked. initView builds a
 * RobotCleanOrderAdapter from the cleanOrders list and keeps it in the adapter field. It then
 * attaches an ItemTouchHelper, driven by the adapter's CleanOrderTouchHelperCallback, to the same
 * RecyclerView. The save click only dismisses the sheet.
 */
package com.jaltatia.iot.robot.widget

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.jaltatia.iot.databinding.FragmentRobotCleanOrderBinding
import com.jaltatia.iot.robot.customclean.adapter.RobotCleanOrderAdapter
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanItemParams

class RobotCleanOrderBottomFragment :
    BaseBottomSheetFragment<FragmentRobotCleanOrderBinding>(), View.OnClickListener {

    companion object

    private var adapter: RobotCleanOrderAdapter? = null
    /**
     * Passed to the adapter as is, and stays null unless something assigns it.
     */
    private var cleanOrders: MutableList<RobotCleanItemParams>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_clean_order
    }

    override fun initView() {
        mBinding.apply {
            lifecycleOwner = this@RobotCleanOrderBottomFragment
            setClickListener(this@RobotCleanOrderBottomFragment)

            cleanOrderList.apply {
                layoutManager = GridLayoutManager(context, 4)
                val orderAdapter = RobotCleanOrderAdapter(context).apply {
                    setItems(cleanOrders)
                    // The labeled this refers to the fragment's adapter field, not
                    // RecyclerView.adapter, which is set from the local orderAdapter further down.
                    this@RobotCleanOrderBottomFragment.adapter = this
                }
                val callback = RobotCleanOrderAdapter.CleanOrderTouchHelperCallback(
                    context,
                    orderAdapter
                )
                // The callback and the RecyclerView share one adapter instance, so moves reported
                // by the helper act on the same list the grid shows.
                ItemTouchHelper(callback).attachToRecyclerView(this)
                adapter = orderAdapter
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_robot_clean_order_save -> {
                dismissAllowingStateLoss()
            }
        }
    }
}
