/*
 * Shows a list of robot vacuum models and sends a tapped model into one of two flows, chosen by
 * the "path_params" extra that start() puts on the intent. initView reads that extra first,
 * because both the toolbar title and the click handling depend on it. "path_ob" leads to device
 * onboarding and "path_feedback_faq" leads to the robot FAQ. Any other value, or a missing extra,
 * leaves the default title and makes model taps do nothing.
 */
package com.jaltatia.iot.robot.tab

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.jaltatia.iot.adapter.quicksetup.DeviceCategoryBean
import com.jaltatia.iot.adapter.quicksetup.SelectCategoryNewAdapter
import com.jaltatia.iot.base.BaseKtActivity
import com.jaltatia.iot.databinding.ActivityRobotAddDeviceBinding
import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider
import com.jaltatia.kasa_android.R
import app.robot.ui.RobotUiUtils

class RobotAddDeviceActivity : BaseKtActivity<ActivityRobotAddDeviceBinding>() {
    
    private var pathParam: String? = null

    override val layoutId: Int
        get() = R.layout.activity_robot_add_device

    override fun initView() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.robot_common_bg_color)
        pathParam = intent.getStringExtra("path_params")
        updateToolbarTitle()

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter: SelectCategoryNewAdapter = SelectCategoryNewAdapter(this, createCategoryList())
        mBinding.recyclerView.adapter = adapter
        // The listener receives the tapped bean, and onCategoryClicked decides whether it starts a
        // flow.
        adapter.setListener { onCategoryClicked(it) }
    }

    private fun createCategoryList(): List<DeviceCategoryBean> {
        val beans = mutableListOf<DeviceCategoryBean>()
        // Wraps each model returned by the provider in its own bean, in the provider's order; if
        // the provider returns no models, the screen shows an empty list.
        CategoryDeviceProvider.getRobotVacModels().forEach { device ->
            beans.add(DeviceCategoryBean(device))
        }

        return beans
    }

    private fun updateToolbarTitle() {
        when (pathParam) {
            "path_ob" -> mBinding.toolbar.setToolBarTitle(getString(R.string.robot_add))
            "path_feedback_faq" -> mBinding.toolbar.setToolBarTitle(getString(R.string.iot_robot_vacuums))
        }
    }

    private fun onCategoryClicked(categoryBean: DeviceCategoryBean) {
        // Rows for which isCategory() is true are ignored, so only device rows start a flow.
        if (!categoryBean.isCategory()) {
            when(pathParam) {
                "path_ob" -> CategoryDeviceProvider.startDeviceOnboarding(this, categoryBean.getDevice())
                "path_feedback_faq" -> RobotUiUtils.openRobotFaq(this, categoryBean.getDevice())
            }
        }
    }

    companion object {

        fun start(context: Context, pathParam: String) {
            val intent = Intent(context, RobotAddDeviceActivity::class.java)
            intent.putExtra("path_params", pathParam)
            context.startActivity(intent)
        }
    }
}
