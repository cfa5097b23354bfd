/*
 * Feeds a RecyclerView of device schedules. Each DeviceScheduleListViewModel supplies a view type
 * that picks both the holder class (light, dimmer, camera or plug) and the row layout, and the
 * layouts switch to large-font variants when the font-scale check passes. On bind, light holders
 * get a lookup into the shared preset list, and each holder binds its model and the row-action
 * callback. Click, long-click and TalkBack custom actions are then wired to the optional
 * listeners. Callers change rows through setItemEnabled and removeItemAt, which notify only the
 * affected position.
 */
package com.jaltatia.hellotp.features.device.schedule.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.features.device.schedule.list.base.AbstractScheduleListViewHolder
import com.jaltatia.hellotp.features.device.schedule.list.camera.ScheduleCameraViewHolder
import com.jaltatia.hellotp.features.device.schedule.list.light.AbstractLightViewHolder
import com.jaltatia.hellotp.features.device.schedule.list.light.ScheduleDimmerViewHolder
import com.jaltatia.hellotp.features.device.schedule.list.light.ScheduleLightViewHolder
import com.jaltatia.hellotp.features.device.schedule.list.plug.SchedulePlugViewHolder
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isFontScaleAtLeast
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.midetec.iot.devices.common.LightState
import app.core.ItemClickListener
import app.core.ItemLongClickListener
import resources.LayoutRes
import app.resources4.StringIds
import app.callback.DeviceScheduleListViewModel
import app.callback.LoadCallback
import app.lighting2.LightStateComparator

/**
 * viewModels is held by reference, so getViewModels exposes the same list the adapter renders, and
 * edits to it change what is shown.
 */
class DeviceScheduleListAdapter constructor(
    private var viewModels: MutableList<DeviceScheduleListViewModel>,
    private val rowActionListener: LoadCallback,
) : RecyclerView.Adapter<AbstractScheduleListViewHolder>() {
    private var itemClickListener: ItemClickListener? = null
    private var itemLongClickListener: ItemLongClickListener? = null
    /**
     * Stays null until setPresets is first called, so light holders bound before then get no
     * preset provider.
     */
    private var presets: MutableList<LightState>? = null

    /**
     * Resolved on first use and then fixed for this adapter, so a font-scale change takes effect
     * only with a new adapter.
     */
    private val regularTimeLayoutId: Int by lazy { computeRegularTimeLayout() }
    private val sunsetSunriseLayoutId: Int by lazy { computeSunsetSunriseLayout() }

    /**
     * Replaces the list without any notify call; the visible rows change only when the caller
     * notifies.
     */
    fun setViewModels(viewModels: MutableList<DeviceScheduleListViewModel>) {
        this.viewModels = viewModels
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setItemLongClickListener(itemLongClickListener: ItemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener
    }

    /**
     * After the first call, the same list instance is refilled in place, so LightStateIndexFinder
     * objects already handed to holders see the new presets without rebinding.
     */
    fun setPresets(presets: List<LightState>) {
        if (this.presets == null) {
            this.presets = presets.toMutableList()
        } else {
            this.presets?.clear()
            this.presets?.addAll(presets)
        }
    }

    /**
     * Mutates the schedule in place and redraws only that row; the position must be in range, or
     * the list access throws.
     */
    fun setItemEnabled(
        position: Int,
        checked: Boolean,
    ) {
        viewModels[position].schedule.setEnabled(checked)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = viewModels.size

    override fun getItemViewType(position: Int): Int = viewModels[position].viewType

    /**
     * Unlike the other accessors, an out-of-range position is logged and yields null instead of
     * throwing.
     */
    fun getItemAt(position: Int): DeviceScheduleListViewModel? =
        try {
            viewModels[position]
        } catch (ex: IndexOutOfBoundsException) {
            AppLog.info(TAG, ex.message)
            null
        }

    fun getViewModels(): MutableList<DeviceScheduleListViewModel> = viewModels

    // View types ending in 0 use the regular time layout, those ending in 1 the sunset/sunrise layout
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AbstractScheduleListViewHolder =
        when (viewType) {
            // The tens digit selects the holder: 1 light, 4 dimmer, 3 camera, 2 plug.
            10 ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        regularTimeLayoutId,
                        parent,
                        false,
                    ).let { ScheduleLightViewHolder(it) }

            11 ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        sunsetSunriseLayoutId,
                        parent,
                        false,
                    ).let { ScheduleLightViewHolder(it) }

            40 ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        regularTimeLayoutId,
                        parent,
                        false,
                    ).let { ScheduleDimmerViewHolder(it) }

            41 ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        sunsetSunriseLayoutId,
                        parent,
                        false,
                    ).let { ScheduleDimmerViewHolder(it) }

            30 ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        regularTimeLayoutId,
                        parent,
                        false,
                    ).let { ScheduleCameraViewHolder(it) }

            31 ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        sunsetSunriseLayoutId,
                        parent,
                        false,
                    ).let { ScheduleCameraViewHolder(it) }

            20 ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        regularTimeLayoutId,
                        parent,
                        false,
                    ).let { SchedulePlugViewHolder(it) }

            // Unknown view types also fall back to a plug holder with the regular time layout.
            21 ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        sunsetSunriseLayoutId,
                        parent,
                        false,
                    ).let { SchedulePlugViewHolder(it) }

            else ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        regularTimeLayoutId,
                        parent,
                        false,
                    ).let { SchedulePlugViewHolder(it) }
        }

    override fun onBindViewHolder(
        holder: AbstractScheduleListViewHolder,
        position: Int,
    ) {
        // The preset provider is attached before bind, and the listener and accessibility wiring
        // after it, on every rebind of a recycled holder.
        bindLightHolder(holder)
        holder.bind(viewModels[position])
        holder.setLoadListener(rowActionListener)
        bindAccessibilityActions(holder, position)
    }

    /**
     * Removes from the shared list and animates only that row; later rows shift down by one, which
     * is why the click handlers read bindingAdapterPosition rather than the bound position.
     */
    fun removeItemAt(position: Int) {
        viewModels.removeAt(position)
        notifyItemRemoved(
            position,
        )
    }

    private fun bindLightHolder(holder: AbstractScheduleListViewHolder) {
        // Only light-family holders take a preset provider; other holders are left untouched.
        if (holder is AbstractLightViewHolder) {
            presets?.let {
                holder.setPresetIndexProvider(LightStateIndexFinder(it))
            }
        }
    }

    private class LightStateIndexFinder(
        private val list: List<LightState>,
    ) : AbstractLightViewHolder.PresetIndexProvider {
        /**
         * A linear scan returns the first preset the comparator reports as equal. With presets
         * [warm, cool] and a state matching cool, the result is 1; no match gives -1.
         */
        override fun getPresetIndex(lightState: LightState): Int {
            for (i in list.indices) {
                if (LightStateComparator().compareLightStates(list[i], lightState) == 0) {
                    return i
                }
            }
            return -1
        }
    }

    /**
     * Bind accessibility actions and delegates
     */
    private fun bindAccessibilityActions(
        holder: AbstractScheduleListViewHolder,
        position: Int,
    ) {
        // Holders are recycled, so actions from an earlier binding are cleared before the edit and
        // delete actions are added again.
        holder.itemView.defaultDelegate().clearCustomActions()
        // Edit (action id 0) mirrors a tap and delete (action id 1) mirrors a long press; each is
        // added only when its listener is set.
        itemClickListener?.let { clickListener ->
            holder.itemView.setOnClickListener {
                onItemClick(holder, clickListener, it)
            }
            holder.itemView.defaultDelegate().withCustomAction(
                getAdaViewId(0),
                holder.itemView.context.getString(StringIds.common_edit),
            ) {
                onEditAction(clickListener, holder)
            }
        }
        itemLongClickListener?.let { longClickListener ->
            holder.itemView.setOnLongClickListener {
                onItemLongClick(longClickListener, holder, it)
            }
            holder.itemView.defaultDelegate().withCustomAction(
                getAdaViewId(1),
                holder.itemView.context.getString(StringIds.delete),
            ) {
                onDeleteAction(longClickListener, holder)
            }
        }
    }

    companion object {
        private val TAG = DeviceScheduleListAdapter::class.java.simpleName

        private fun onItemClick(
            holder: AbstractScheduleListViewHolder,
            clickListener: ItemClickListener,
            view: View,
        ) {
            // With TalkBack on, a tap does not open the item. The holder resets its switch and
            // announces processing, and editing goes through the custom edit action instead.
            if (isTalkBackEnabled(view.context)) {
                holder.resetSwitchState()
                holder.itemView.announceAccessibilityEvent(
                    holder.itemView.context.getString(StringIds.common_processing),
                )
            } else {
                // bindingAdapterPosition is read at click time, so it reflects inserts and
                // removals made since the row was bound.
                clickListener.onItemClick(view, holder.bindingAdapterPosition)
            }
        }

        private fun onEditAction(
            clickListener: ItemClickListener,
            holder: AbstractScheduleListViewHolder,
        ) {
            clickListener.onItemClick(holder.itemView, holder.bindingAdapterPosition)
        }

        private fun onItemLongClick(
            longClickListener: ItemLongClickListener,
            holder: AbstractScheduleListViewHolder,
            view: View,
        ): Boolean = longClickListener.onItemLongClick(view, holder.bindingAdapterPosition)

        private fun onDeleteAction(
            longClickListener: ItemLongClickListener,
            holder: AbstractScheduleListViewHolder,
        ) {
            // Shares the long-click path, so a delete request from TalkBack reaches the same
            // listener as a long press.
            longClickListener.onItemLongClick(holder.itemView, holder.bindingAdapterPosition)
        }

        /**
         * Large-font layouts are chosen when isFontScaleAtLeast reports true for the current font
         * scale.
         */
        private fun computeRegularTimeLayout(): Int =
            if (isFontScaleAtLeast()) {
                LayoutRes.item_schedule_regular_time_big_font
            } else {
                LayoutRes.item_schedule_regular_time
            }

        private fun computeSunsetSunriseLayout(): Int =
            if (isFontScaleAtLeast()) {
                LayoutRes.item_schedule_sunset_sunrise_big_font
            } else {
                LayoutRes.item_schedule_sunset_sunrise
            }
    }
}
