/*
 * Shows two install-way choices as rows appended to llContent and keeps the chosen one in
 * selectedWay; the primary button then opens the guide for that choice. The selection is shared
 * through an activity-scoped view model: a tap writes it to the view model and posts it to its
 * LiveData, and every row observes that LiveData to redraw its check icon. The initial choice
 * comes from the device model string, unless the S200D flag forces option 2. Both flags are read
 * inside initView, so they must be set before the view is built.
 */
package com.jaltatia.iot.devices.sensor.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.jaltatia.iot.databinding.FragmentSensorIxvaFenCommonBinding
import com.jaltatia.iot.devicecommon.view.pager.BasePageFragment
import com.jaltatia.iot.devices.sensor.viewmodel.SensorIxvaFenSelectWayViewModel
import com.jaltatia.kasa_android.R

class ButtonInstallSelectWayChildFragment :
    BasePageFragment<FragmentSensorIxvaFenCommonBinding>(),
    View.OnClickListener {
    companion object {
    }

    /**
     * When true, initView hides the top icon and the bottom bar so the page can sit inside another
     * screen.
     */
    private var asChildFragment = false
    /**
     * When true, initView posts option 2 after building the rows, overriding the choice made from
     * the device model.
     */
    private var s200DOption = false
    private fun hideExtraViews() {
        //提前去掉顶部和底部的view
        mBinding.ivIcon.visibility = View.GONE
        mBinding.llBottom.visibility = View.GONE
    }

    fun setAsChildFragment(asChildFragment: Boolean) {
        this.asChildFragment = asChildFragment
    }

    fun setS200DOption(s200DOption: Boolean) {
        this.s200DOption = s200DOption
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sensor_install_guide_common
    }

    /**
     * 0 means nothing is chosen yet; onClick ignores the primary button until this is 1 or 2.
     */
    var selectedWay = 0
        private set

    /*
   * 初始化view
   * */
    override fun initView() {
        // Scoped to the activity, so the selection and device model are the same instance seen by
        // other fragments in that activity.
        val sharedViewModel by activityViewModels<SensorIxvaFenSelectWayViewModel>()
        mBinding.setViewModel(sharedViewModel)
        // Builds exactly two options: 1 for ButtonIxvaFenFragment and 2 for
        // ButtonS200DIxvaFenFragment.
        for (i in 1..2) {
            val view =
                View.inflate(
                    context,
                    R.layout.fragment_sensor_install_guide_select_item_layout,
                    null
                )
            val ivCheckStatus = view.findViewById<ImageView>(R.id.iv_check_status)
            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            val tvContent = view.findViewById<TextView>(R.id.tv_content)
            val ivContent = view.findViewById<ImageView>(R.id.iv_content)

            //判断传过来的device是否属于该设备默认选中，刚进页面时候的默认选项
            if (sharedViewModel.deviceModel.contains("S200B") && i == 1) {
                ivCheckStatus.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.ic_check_button_selected) }
                selectedWay = 1
            }
            if (sharedViewModel.deviceModel.contains("S200D") && i == 2) {
                ivCheckStatus.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.ic_check_button_selected) }
                selectedWay = 2
            }
            // A tap does not touch the icons directly; it posts to the LiveData, and both rows'
            // observers redraw from that value.
            view.setOnClickListener {
                when (i) {
                    1 -> {
                        sharedViewModel.setSelectedWay(1)
                        sharedViewModel.getSelectedWayLiveData().postValue(1)
                    }
                    2 -> {
                        sharedViewModel.setSelectedWay(2)
                        sharedViewModel.getSelectedWayLiveData().postValue(2)
                    }
                }
            }
            // Each option adds its own observer tied to the view's lifecycle, so both rows
            // redraw together on every change. Values other than 1 or 2 leave the icons unchanged.
            sharedViewModel.getSelectedWayLiveData().observe(viewLifecycleOwner) {
                when (it) {
                    1 -> {
                        when (i) {
                            1 -> {
                                ivCheckStatus.background =
                                    context?.let { ctx -> ContextCompat.getDrawable(ctx, R.drawable.ic_check_button_selected) }
                                selectedWay = 1
                            }
                            2 -> ivCheckStatus.background =
                                context?.let { ctx -> ContextCompat.getDrawable(ctx, R.drawable.ic_radio_unchecked) }
                        }
                    }
                    2 -> {
                        when (i) {
                            1 -> ivCheckStatus.background =
                                context?.let { ctx -> ContextCompat.getDrawable(ctx, R.drawable.ic_radio_unchecked) }
                            2 -> {
                                ivCheckStatus.background =
                                    context?.let { ctx -> ContextCompat.getDrawable(ctx, R.drawable.ic_check_button_selected) }
                                selectedWay = 2
                            }
                        }
                    }
                }
            }
            // The title and the image both come from the view model per index, and the description
            // text is hidden.
            tvTitle.text = sharedViewModel.getWayDescription(i, requireActivity())
            tvContent.visibility = View.GONE
            ivContent.setImageResource(
                sharedViewModel.getWayImageRes(
                    i,
                    sharedViewModel.deviceModel
                )
            )

            mBinding.llContent.addView(view)
        }
        // One listener serves both the primary button and the back image, routed by view id in
        // onClick.
        mBinding.setClickListener(this)
        if (asChildFragment) {
            hideExtraViews()
        }

        // postValue delivers later on the main thread, after both rows have registered their
        // observers, so row 2 ends up checked and selectedWay becomes 2.
        if (s200DOption) sharedViewModel.getSelectedWayLiveData().postValue(2)
    }

    /*
    * 点击事件
    * */
    override fun onClick(v: View?) {
        // The back image finishes the whole activity instead of returning to a previous fragment.
        when (v?.id) {
            R.id.btn_primary -> {
                when (selectedWay) {
                    1 -> pushFragment(ButtonIxvaFenFragment())
                    2 -> pushFragment(ButtonS200DIxvaFenFragment())
                }
            }
            R.id.img_back -> activity?.finish()
        }
    }

    /*
* 设置跳转效果
* */
    fun pushFragment(fragment: Fragment) {
        // Replaces the content of fragment_container with slide animations and records the step on
        // the back stack; does nothing if the fragment is no longer attached to an activity.
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                    R.anim.push_in_from_right,
                    R.anim.push_out_to_left,
                    R.anim.push_in_from_left,
                    R.anim.push_out_to_right
            )
            ?.replace(R.id.fragment_container, fragment)
            ?.addToBackStack(null)
            ?.commit()

    }

    /*
     * 返回键直接关闭页面
     * */
    override fun onBackPressed(): Boolean {
        // Finishes the activity on the back key and returns true after doing so.
        activity?.finish()
        return true
    }
}
