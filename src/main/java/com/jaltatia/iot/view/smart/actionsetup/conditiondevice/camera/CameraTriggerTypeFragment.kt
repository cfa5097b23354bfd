package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.databinding.FragmentDeviceTriggerSingleChoiceBinding
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkViewHolder
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerBaseFragment
import com.jaltatia.iot.view.smart.model.CameraTriggerClassifyType
import com.jaltatia.kasa_android.R

/**
 * First step of a camera trigger with no known class yet: the user taps the kind of trigger, and
 * the container then opens that kind's editor on top. This step saves nothing, so Done is hidden
 * until the editor shows it again.
 */
class CameraTriggerTypeFragment : DeviceTriggerBaseFragment<FragmentDeviceTriggerSingleChoiceBinding>() {

    /** Every class except UNKNOWN can be picked, each with its title. */
    private val types = listOf(CameraTriggerClassifyType.EVENT_DETECTED to R.string.talkback_detection_event)

    override fun getLayoutId(): Int = R.layout.fragment_device_trigger_single_choice

    override fun initView() {
        getContainerFragment()?.setDoneVisible(false)
        mBinding.recyclerView.adapter = object : RecyclerView.Adapter<SingleCheckMarkViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleCheckMarkViewHolder =
                SingleCheckMarkViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_single_check_mark_with_subtitle, parent, false)
                )

            override fun getItemCount(): Int = types.size

            override fun onBindViewHolder(holder: SingleCheckMarkViewHolder, position: Int) {
                val (type, titleRes) = types[position]
                holder.titleView.setText(titleRes)
                // A type is a step forward, not a choice kept on this page, so no check mark shows.
                holder.checkView.visibility = View.INVISIBLE
                holder.getView<View>(R.id.tv_subtitle)?.visibility = View.GONE
                holder.itemView.setOnClickListener { getContainerFragment()?.setCameraType(type) }
            }
        }
    }

    /** The type step holds no trigger state, so a saved trigger passes through unchanged. */
    override fun applyThingTrigger(thingTrigger: SmartThingTrigger?) {
        // do nothing
    }

    override fun onThingTriggerChanged(thingTrigger: SmartThingTrigger) {
        // do nothing
    }
}
