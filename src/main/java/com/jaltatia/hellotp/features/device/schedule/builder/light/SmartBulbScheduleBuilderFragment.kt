/*
 * Smart-bulb variant of the light schedule builder that supplies only its own layout; newInstance
 * builds it with the caller's argument bundle.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.light

import android.os.Bundle
import app.resources4.LayoutRes2
import app.schedule.presenter.ScheduleEventPresenter

open class SmartBulbScheduleBuilderFragment : AbstractLightScheduleBuilderFragment<SmartBulbScheduleBuilderFragment, ScheduleEventPresenter>() {

    override fun getLayoutId(): Int {
        return LayoutRes2.fragment_smart_bulb_schedule_builder
    }

    companion object {
        /**
         * @return A new instance of `SmartBulbScheduleBuilderFragment`
         */
        fun newInstance(args: Bundle): SmartBulbScheduleBuilderFragment {
            val fragment = SmartBulbScheduleBuilderFragment()
            // Android keeps a fragment's arguments when it is recreated, so values passed here
            // stay available afterwards.
            fragment.arguments = args
            return fragment
        }
    }
}
