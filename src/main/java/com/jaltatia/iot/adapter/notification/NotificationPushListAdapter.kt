/*
 * Shows push event types as a checklist, with a check mark on each enabled event and a localized
 * title chosen from the event name. updatePushEvents replaces the list with the given events,
 * filtered and ordered by getDefaultModuleOrder. A row tap flips the check mark on screen and
 * reports the intended state and the event name to the click listener. A tap does not change the
 * list, so callers use updatePushEventEnabled to store the new value, which the next bind reads.
 * setDeviceIdMd5 should be called before binding, because the pet detection title depends on that
 * device's model.
 */
package com.jaltatia.iot.adapter.notification

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.model.Module
import com.jaltatia.libtapocameranetwork.model.PushEventItem
import com.jaltatia.libtapocameranetwork.model.Switch

import app.bindings.CameraModelResources

/**
 * The list passed in is held by reference and later cleared and refilled in place, so the caller's
 * ArrayList is changed too.
 */
class NotificationPushListAdapter(

    private val mContext: Context,
    private var mPushEventList: ArrayList<PushEventItem> = ArrayList()
) :
    RecyclerView.Adapter<NotificationPushListAdapter.MultiCheckMarkViewHolder>() {
    private var itemClickListener: OnItemClickListener? = null
    private lateinit var mPushEventOrder: List<Module>
    /**
     * Set by setDeviceIdMd5 and read only when a pet detection row is bound.
     */
    private var deviceIdMd5: String? = null

    fun getPushEvents(): ArrayList<PushEventItem> {
        return mPushEventList
    }

    /**
     * Returns a new list on every call. Its order is the display order and also acts as the
     * filter. Module.ALARM_DETECTION is not in it, so updatePushEvents drops that event even
     * though onBindViewHolder has a title for it.
     */
    fun getDefaultModuleOrder(): List<Module> {
        return arrayListOf(
            Module.RING,
            Module.MOTION_DETECTION,
            Module.PEOPLE_DETECTION,
            Module.PET_DETECTION,
            Module.VEHICLE_DETECTION,
            Module.PACKAGE_DETECTION,
            Module.EXPRESSION_DETECTION,
            Module.HPR_DETECTION,
            Module.INTRUSION_DETECTION,
            Module.LINE_CROSSING_DETECTION,
            Module.TAMPER_DETECTION,
            Module.SOUND_DETECTION,
            Module.GLASS_DETECTION,
            Module.BARK_DETECTION,
            Module.MEOW_DETECTION,
        )
    }

    override fun onBindViewHolder(holder: MultiCheckMarkViewHolder, position: Int) {
        // Only Switch.ON.value shows the mark. Any other value hides it with INVISIBLE, which
        // keeps the row's layout space.
        holder.getCheckView().visibility =
            if (mPushEventList[position].enabled == Switch.ON.value) View.VISIBLE else View.INVISIBLE
        // A name not covered below gets an empty title.
        holder.getNameView().text = when (mPushEventList[position].name) {
            Module.MOTION_DETECTION.value -> mContext.getString(R.string.mode_motion_detection)
            Module.PEOPLE_DETECTION.value -> mContext.getString(R.string.tapo_care_person_detection)
            // A C325WB camera gets the animal detection wording. Every other model gets the pet
            // detection wording.
            Module.PET_DETECTION.value -> mContext.getString(
                if (CameraModelResources.isC325WB(CameraUtils.getDeviceModel(deviceIdMd5)))
                    R.string.ai_detection_animal_detection
                else
                    R.string.pet_detection
            )

            Module.VEHICLE_DETECTION.value -> mContext.getString(R.string.setting_video_vehicle)
            Module.MEOW_DETECTION.value -> mContext.getString(R.string.ai_meow_detection)
            Module.BARK_DETECTION.value -> mContext.getString(R.string.ai_bark_detection)
            Module.GLASS_DETECTION.value -> mContext.getString(R.string.ai_glass_detection)
            Module.ALARM_DETECTION.value -> mContext.getString(R.string.ai_smoke_alarm_detection)
            Module.EXPRESSION_DETECTION.value -> mContext.getString(R.string.expression_detection)
            Module.HPR_DETECTION.value -> mContext.getString(R.string.hpr_detection)
            Module.TAMPER_DETECTION.value -> mContext.getString(R.string.setting_video_tampering)
            Module.SOUND_DETECTION.value -> mContext.getString(R.string.ai_detection_baby_crying_detection)
            Module.LINE_CROSSING_DETECTION.value -> mContext.getString(R.string.setting_line_crossing)
            Module.INTRUSION_DETECTION.value -> mContext.getString(R.string.setting_area_intrusion)
            Module.PACKAGE_DETECTION.value -> mContext.getString(R.string.package_detection_title)
            Module.RING.value -> mContext.getString(R.string.ring)
            else -> ""
        }

        // The listener captures the bind position. updatePushEvents calls notifyDataSetChanged,
        // which rebinds the rows so they get fresh positions.
        holder.itemView.setOnClickListener {
            // The intended state comes from the mark's visibility, not from the item. A visible
            // mark gives false, and a hidden mark, whether INVISIBLE or GONE, gives true.
            val shouldBeChecked = holder.getCheckView().visibility != View.VISIBLE
            itemClickListener?.onItemClicked(shouldBeChecked, mPushEventList[position].name)
            // A tap hides the mark with GONE while bind uses INVISIBLE. Both count as unchecked in
            // the test above.
            holder.getCheckView().visibility =
                if (holder.getCheckView().visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = MultiCheckMarkViewHolder(
        LayoutInflater.from(mContext)
            .inflate(R.layout.item_multi_check_mark, parent, false)
    )

    override fun getItemCount() = mPushEventList.size

    class MultiCheckMarkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView = itemView.findViewById(R.id.tv_title)
        private val checkView: ImageView = itemView.findViewById(R.id.iv_check)
        private val checkedStates: SparseArray<Any> = SparseArray()

        fun getCheckView(): ImageView {
            return checkView
        }

        fun getNameView(): TextView {
            return nameView
        }
    }

    /**
     * Must be called before a pet detection row is bound, or the model lookup runs on a null id.
     */
    fun setDeviceIdMd5(mDeviceIdMD5: String) {
        deviceIdMd5 = mDeviceIdMD5
    }

    fun setItemClickListener(onItemClickedListener: OnItemClickListener) {
        itemClickListener = onItemClickedListener
    }

    /**
     * Changes only the first item with that name and does not notify the adapter, so the change
     * shows on the next bind. If no item has that name, nothing happens.
     */
    fun updatePushEventEnabled(pushEventName: String, enabled: String) {
        mPushEventList.find { it.name == pushEventName }?.enabled = enabled
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnItemClickListener {
        fun onItemClicked(isChecked: Boolean, name: String)
    }

    // Keeps only the events named in the default order, sorted by that order
    fun updatePushEvents(mPushList: List<PushEventItem>) {
        // The names list runs parallel to mPushList, so indexOf maps a name back to its item. With
        // duplicate names, only the first item of that name is kept. For example, input [SOUND,
        // RING, MOTION] becomes [RING, MOTION_DETECTION, SOUND].
        val mPushNames = mPushList.map { it.name }.toList()
        val mNewPushList = ArrayList<PushEventItem>()
        mPushEventOrder = getDefaultModuleOrder()
        for (pos in mPushEventOrder.indices) {
            if (mPushNames.contains(mPushEventOrder[pos].value)) {
                mNewPushList.add(mPushList[mPushNames.indexOf(mPushEventOrder[pos].value)])
            }
        }
        // The same list object is cleared and refilled rather than replaced, so the reference
        // returned by getPushEvents stays current.
        mPushEventList.clear()
        mPushEventList.addAll(mNewPushList)
        // The whole list is redrawn, which also rebinds the positions captured by the click
        // listeners.
        notifyDataSetChanged()
    }
}
