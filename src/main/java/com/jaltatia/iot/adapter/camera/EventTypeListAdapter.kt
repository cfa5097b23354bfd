/*
 * Shows camera alarm types as rows with an icon, a localized title and a check mark, and reports
 * taps to a registered listener. The adapter owns typeList, which is filled through updateTypeList
 * after alarm-detection entries are dropped. Each bind maps the type name to a title and an icon,
 * and the pet title depends on the model looked up from the id given to setDeviceId. A tap flips
 * the check mark on screen and passes the new state and the type name to the listener.
 */
package com.jaltatia.iot.adapter.camera

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.CameraModelResources
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.model.AlarmType
import com.jaltatia.libtapocameranetwork.model.Module
import com.jaltatia.libtapocameranetwork.model.Switch

class EventTypeListAdapter(private val context: Context, val typeList: ArrayList<AlarmType> = ArrayList()) : RecyclerView.Adapter<EventTypeListAdapter.SingleCheckMarkViewHolder>() {
    class SingleCheckMarkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.iv_icon)
        val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_title)
        val checkView: ImageView = itemView.findViewById(R.id.iv_check)
        private val cache = SparseArray<View>()
    }

    /**
     * isChecked is the state the row is switching to: true when the check mark was hidden at the
     * moment of the tap.
     */
    interface EventSwitchListener {
        fun onItemClicked(isChecked: Boolean, name: String)
    }

    /**
     * Null until setDeviceId is called, and read only to pick the pet-detection title, so it
     * should be set before rows are bound.
     */
    private var deviceId: String? = null

    private var clickListener: EventSwitchListener? = null

    /**
     * Names without an icon of their own, including expression and HPR detection, fall back to the
     * motion-detection icon.
     */
    private fun getIconResId(name: String): Int {
        return when (name) {
            Module.MOTION_DETECTION.value -> R.drawable.ic_camera_motion_detection
            Module.PERSON_DETECTION.value -> R.drawable.ic_shipei_ai_rensongzheng
            Module.PET_DETECTION.value -> R.drawable.ic_shipei_ai_chongwuxianji
            Module.VEHICLE_DETECTION.value -> R.drawable.ic_shipei_ai_cheliangjiance
            Module.MEOW_DETECTION.value -> R.drawable.ic_shipei_ai_miaojiance
            Module.BARK_DETECTION.value -> R.drawable.ic_shipei_ai_wangjiance
            Module.GLASS_DETECTION.value -> R.drawable.ic_shipei_ai_posuijiance
            Module.ALARM_DETECTION.value -> R.drawable.ic_shipei_ai_wuxianjingbao
            Module.TAMPER_DETECTION.value -> R.drawable.ic_shipei_ai_heishe
            Module.SOUND_DETECTION.value -> R.drawable.ic_shipei_ai_shengyindetect
            Module.LINE_CROSSING_DETECTION.value -> R.drawable.ic_shipei_ai_jiaxian
            Module.INTRUSION_DETECTION.value -> R.drawable.ic_shipei_ai_quyujiance
            else -> R.drawable.ic_camera_motion_detection
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleCheckMarkViewHolder {
        return SingleCheckMarkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_multi_check_mark, parent, false))
    }

    override fun onBindViewHolder(holder: SingleCheckMarkViewHolder, position: Int) {
        // The mark shows only when enabled equals Switch.ON.value, and any other string leaves it
        // invisible.
        holder.checkView.visibility = if (typeList[position].enabled == Switch.ON.value) View.VISIBLE else View.INVISIBLE
        // Names not matched below get an empty title.
        holder.titleView.text = when (typeList[position].name) {
            Module.MOTION_DETECTION.value -> context.getString(R.string.mode_motion_detection)
            Module.PERSON_DETECTION.value -> context.getString(R.string.tapo_care_person_detection)
            // For the C325WB model the pet type is titled as animal detection, and every other
            // model, including the lookup for a null deviceId, gets the generic pet title.
            Module.PET_DETECTION.value ->
                if (CameraModelResources.isC325WB(CameraUtils.getDeviceModel(deviceId)))
                    context.getString(R.string.ai_detection_animal_detection)
                else
                    context.getString(R.string.pet_detection)
            Module.VEHICLE_DETECTION.value -> context.getString(R.string.setting_video_vehicle)
            Module.MEOW_DETECTION.value -> context.getString(R.string.ai_meow_detection)
            Module.BARK_DETECTION.value -> context.getString(R.string.ai_bark_detection)
            Module.GLASS_DETECTION.value -> context.getString(R.string.ai_glass_detection)
            Module.ALARM_DETECTION.value -> context.getString(R.string.ai_smoke_alarm_detection)
            Module.EXPRESSION_DETECTION.value -> context.getString(R.string.expression_detection)
            Module.HPR_DETECTION.value -> context.getString(R.string.hpr_detection)
            Module.TAMPER_DETECTION.value -> context.getString(R.string.setting_video_tampering)
            Module.SOUND_DETECTION.value -> context.getString(R.string.smart_trigger_camera_baby_crying_detected)
            Module.LINE_CROSSING_DETECTION.value -> context.getString(R.string.setting_line_crossing)
            Module.INTRUSION_DETECTION.value -> context.getString(R.string.setting_area_intrusion)
            else -> ""
        }
        holder.iconView.setImageResource(getIconResId(typeList[position].name))
        holder.iconView.visibility = View.VISIBLE


        holder.itemView.setOnClickListener {
            // The flag is computed before the mark toggles, so it carries the new state; the
            // AlarmType itself is not changed here, and setTypeEnabled does that.
            clickListener?.onItemClicked(holder.checkView.visibility != View.VISIBLE, typeList[position].name)
            holder.checkView.visibility = if (holder.checkView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun setOnItemClickedListener(onItemClickedListener: EventSwitchListener) {
        clickListener = onItemClickedListener
    }

    override fun getItemCount(): Int {
        return typeList.size
    }

    /**
     * Updates only the first entry with that name and does not notify, so rows show the change
     * only on their next bind.
     */
    fun setTypeEnabled(detectionName: String, enabled: String) {
        typeList.find { it.name == detectionName }?.apply {
            this.enabled = enabled
        }
    }

    fun updateTypeList(typeList: ArrayList<AlarmType>) {
        this.typeList.clear()
        // The ALARM_DETECTION entries are removed from the list the caller passed in, and the
        // remaining entries are then copied into this.typeList.
        this.typeList.addAll(
            typeList.run {
                    //警报音检测功能取消显示。
                    filter {
                        // filter returns a new list, so removing from the source inside forEach
                        // does not disturb the iteration.
                        it.name == Module.ALARM_DETECTION.value
                        }.forEach {
                            this.remove(it)
                        }
                this
            }
        )
        notifyDataSetChanged()
    }
}
