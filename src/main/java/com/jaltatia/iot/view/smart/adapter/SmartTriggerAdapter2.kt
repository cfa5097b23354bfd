/*
 * Shows a smart action's triggers as rows in a RecyclerView. setTrigger flattens a
 * SmartTriggerSetting into a list of TriggerItem subtypes. TriggerHolder.bind then chooses a
 * layout for each row type, fills in the title, detail text and icon, adds a warning icon and
 * builds a TalkBack description with a remove action. Devices and care status come from the
 * activity-scoped ActionSetupViewModel, and the geofencing on/off state comes from
 * GeofencingSettingViewModel. Taps on a row or on its right icon go to the optional listener, and
 * setEnable controls whether rows respond.
 */
package com.jaltatia.iot.view.smart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.describeSunOffset
import app.accessibility.describeWeekdays
import app.accessibility.formatClockTime
import app.smart.trigger.ManualTriggerItem
import app.smart.trigger.ScheduleTriggerItem
import app.smart.trigger.TerminalTriggerItem
import app.smart.trigger.ThingTriggerGroup
import app.smart.trigger.ThingTriggerItem
import app.smart.trigger.TriggerItem
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.cloud.bean.smart.common.SmartScheduleSetting
import com.jaltatia.iot.cloud.bean.smart.common.SmartTerminalTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting
import com.jaltatia.iot.kasame.geofencing.GeofencingSettingViewModel
import com.jaltatia.iot.view.smart.utils.getScheduleText2
import com.jaltatia.iot.view.smart.utils.getTriggerTimeText
import com.jaltatia.iot.view.smart.utils.setAvatarIcon
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.iot.view.smart.utils.getTriggerDisplayName
import com.jaltatia.iot.view.smart.utils.groupTriggersByThing
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.TerminalInfo
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository
import com.midetec.common.utils.Utils

/**
 * Takes a FragmentActivity because both view models are looked up in its scope, and strings and
 * drawables come from its resources.
 */
class SmartTriggerAdapter2(private val activity: FragmentActivity) : RecyclerView.Adapter<SmartTriggerAdapter2.TriggerHolder>() {
    /**
     * Rows in display order, rebuilt as a whole by setTrigger; an adapter position indexes
     * straight into this list.
     */
    private val items = ArrayList<TriggerItem>()
    /**
     * Obtained from the activity's ViewModelStore, so it is the same instance the activity uses;
     * it supplies devices by thing name and the care status.
     */
    private val viewModel by activity.viewModels<ActionSetupViewModel>()

    /** Whether geofencing is on for this phone's terminal, shared with the activity. */
    private val geofencingViewModel by activity.viewModels<GeofencingSettingViewModel>()
    /**
     * Read at bind time; setEnable does not notify, so rows already on screen keep their old state
     * until they are bound again.
     */
    private var enabled = true
    /**
     * Optional; when it is null, taps on rows and right icons do nothing.
     */
    var listener: OnTriggerItemListener? = null

    /**
     * Forwards to the view model on every call, so trigger descriptions see the care status as it
     * is at bind time, not as it was when the adapter was created.
     */
    private val stateProvider = object : SmartTriggerDescriptions.CareStatusProvider {
        override fun isCareApplied(): Boolean = viewModel.isCareApplied()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TriggerHolder, position: Int) {
        val item = items[position]
        holder.bind(item, enabled)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TriggerHolder {
        return TriggerHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_item_smart_trigger2, parent, false)
        )
    }

    fun setEnable(enable: Boolean) {
        enabled = enable
    }

    /**
     * A manual trigger gives one row and ignores schedules, things and terminals. Otherwise rows
     * come as all schedules, then thing groups in the map's iteration order, then terminals. Null
     * lists count as empty, and a null setting leaves the list empty.
     */
    fun setTrigger(smartTrigger: SmartTriggerSetting?) {
        items.clear()
        if (smartTrigger == null) {
            notifyDataSetChanged()
            return
        }
        if (smartTrigger.isManual) {
            items.add(ManualTriggerItem())
        } else {
            val schedules = smartTrigger.schedules ?: emptyList()
            val thing = smartTrigger.things ?: emptyList()
            val terminals = smartTrigger.terminals ?: emptyList()
            for (scheduleSetting in schedules) {
                items.add(ScheduleTriggerItem(scheduleSetting))
            }
            // Triggers on the same thing are grouped, and each group's build() can add one or more
            // rows.
            val groups = groupTriggersByThing(thing);
            for (mutableEntry in groups) {
                items.addAll(mutableEntry.value.build())
            }
            for (smartTerminalTrigger in terminals) {
                items.add(TerminalTriggerItem(smartTerminalTrigger))
            }
        }
        // The whole list is replaced, so a full refresh is sent instead of per-item notifications.
        notifyDataSetChanged()
    }


    interface OnTriggerItemListener {
        fun onItemClick(item: TriggerItem, position: Int)
        fun onRightIconClick(item: TriggerItem)
    }

    /**
     * Holders are recycled, so bind first resets shared view state and each bind method for a row
     * type then sets only the views that type uses.
     */
    inner class TriggerHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val iconView: ImageView = itemView.findViewById(R.id.iv_item_trigger_icon)
        private val rightIconView: ImageView = itemView.findViewById(R.id.iv_item_right_icon)
        private val oneTapView: TextView = itemView.findViewById(R.id.item_with_one_tap)
        private val textContainer: LinearLayout = itemView.findViewById(R.id.ll_item_text)
        private val titleView: TextView = itemView.findViewById(R.id.item_title_hint)
        private val timeView: TextView = itemView.findViewById(R.id.item_time_and_offset)
        private val scheduleView: TextView = itemView.findViewById(R.id.item_time_schedule)
        private val triggerIconsView: ImageView = itemView.findViewById(R.id.iv_trigger_icons)
        private val disabledHintView: TextView = itemView.findViewById(R.id.current_terminal_not_enabled)
        private val dividerView: View = itemView.findViewById(R.id.bottom_divider)

        /**
         * Compares the text exactly with each resource in warningStringIds; a detail line that has
         * extra text around a warning string does not match.
         */
        private fun hasWarningText(text: String): Boolean {
            for (id in warningStringIds) {
                if (activity.getString(id) == text) return true
            }
            return false
        }

        private fun bindItemClick(item: TriggerItem) {
            itemView.setOnClickListener { view: View -> onItemClicked(item, this, view) }
        }

        /**
         * Reads the position at tap time through bindingAdapterPosition, so it follows later
         * moves; it is RecyclerView.NO_POSITION once the holder is no longer bound.
         */
        private fun onItemClicked(item: TriggerItem, holder: TriggerHolder, view: View) {
            this@SmartTriggerAdapter2.listener?.onItemClick(item, holder.bindingAdapterPosition)
        }

        private fun bindRightIconClick(item: TriggerItem) {
            rightIconView.setOnClickListener { view: View -> onRightIconClicked(item, view) }
        }

        private fun onRightIconClicked(item: TriggerItem, view: View) {
            this@SmartTriggerAdapter2.listener?.onRightIconClick(item)
        }

        private fun loadAvatar(avatarUrl: String, isShortcut: Boolean) {
            iconView.setAvatarIcon(avatarUrl, isShortcut)
        }

        /**
         * Runs after the type-specific bind so it tests the detail text just set; the null branch
         * clears an icon left over from a recycled row.
         */
        private fun updateWarningIcon() {
            val icon = if (hasWarningText(timeView.text.toString())) {
                ResourcesCompat.getDrawable(activity.resources, R.mipmap.smart_warning_icon, null)
            } else {
                null
            }
            timeView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }

        /**
         * Joins the lead text, the item description and whichever of the one-tap and
         * terminal-disabled hints are visible; a hidden hint adds an empty string.
         */
        private fun buildTalkbackDescription(
            s: String,
            holder: TriggerHolder,
            item: TriggerItem
        ): String {
            return joinStrings(
                s,
                holder.getItemDescription(item),
                if (holder.oneTapView.visibility == View.VISIBLE) holder.oneTapView.text.toString() else "",
                if (holder.disabledHintView.visibility == View.VISIBLE) holder.disabledHintView.text.toString() else ""
            )
        }

        private fun performRightIconClick(holder: TriggerHolder) {
            holder.rightIconView.performClick()
        }

        /**
         * The title comes from getTriggerTimeText and the detail line from getScheduleText2; the
         * first automation avatar is always used.
         */
        private fun bindScheduleItem(item: ScheduleTriggerItem) {
            oneTapView.visibility = View.GONE
            textContainer.visibility = View.VISIBLE
            scheduleView.visibility = View.GONE
            triggerIconsView.visibility = View.GONE
            titleView.text = getTriggerTimeText(activity, item.scheduleSetting)
            timeView.text = getScheduleText2(activity, item.scheduleSetting);
            loadAvatar(SmartRepository.AUTOMATION_AVATARS.first(), false)
            bindItemClick(item)
            bindRightIconClick(item)
        }

        /**
         * Only the one-tap label and the avatar show; no row click is bound, so only the right
         * icon reacts.
         */
        private fun bindManualItem(item: ManualTriggerItem) {
            oneTapView.visibility = View.VISIBLE
            textContainer.visibility = View.GONE
            triggerIconsView.visibility = View.GONE
            loadAvatar(SmartRepository.SHORTCUT_AVATARS.first(), true)
            bindRightIconClick(item)
        }

        /**
         * The detail line is hidden; the disabled hint appears when geofencing is off or when this
         * phone's terminal is not listed in the trigger.
         */
        private fun bindTerminalItem(item: TerminalTriggerItem) {
            oneTapView.visibility = View.GONE
            textContainer.visibility = View.VISIBLE
            scheduleView.visibility = View.GONE
            timeView.visibility = View.GONE
            titleView.text = formatTerminalTitle(item.terminalTrigger)
            // Both conditions must be true for the hint to stay hidden.
            val isTerminalEnabled = Utils.get(this@SmartTriggerAdapter2.geofencingViewModel.getEnabledState().value, false) && isTerminalEnabled(item.terminalTrigger)
            disabledHintView.visibility = if (isTerminalEnabled) View.GONE else View.VISIBLE
            loadAvatar(SmartRepository.AUTOMATION_AVATARS[3], false)
            bindItemClick(item)
            bindRightIconClick(item)
        }

        /**
         * The title is taken from the group's first trigger, so an empty group leaves the title
         * null.
         */
        private fun bindThingItem(item: ThingTriggerGroup) {
            oneTapView.visibility = View.GONE
            textContainer.visibility = View.VISIBLE
            scheduleView.visibility = View.GONE
            // Hidden before describeTriggers receives it, so icons from a previous row stay hidden
            // unless that call sets them again.
            triggerIconsView.visibility = View.GONE
            val items = item.thingTriggers
            val device = viewModel.getDevice(item.thingName)
            val first = items.firstOrNull()
            val name = first?.let { it.getTriggerDisplayName(activity, device) }
            titleView.text = name
            DeviceIconUtils.setDeviceIconImage(activity, device, iconView)

            val options = SmartTriggerDescriptions.DisplayOptions().setCheckDeviceStatus(true)
            timeView.text = SmartTriggerDescriptions.describeTriggers(
                items,
                device,
                options,
                stateProvider,
                triggerIconsView
            )

            bindItemClick(item)
            bindRightIconClick(item)
        }

        private fun bindThingEventItem(item: ThingTriggerItem) {
            oneTapView.visibility = View.GONE
            textContainer.visibility = View.VISIBLE
            scheduleView.visibility = View.GONE
            triggerIconsView.visibility = View.GONE
            val t = item.thingTrigger
            val device = viewModel.getDevice(t.thingName)
            val name = t.getTriggerDisplayName(activity, device)
            titleView.text = name
            DeviceIconUtils.setDeviceIconImage(activity, device, iconView)
            val options = SmartTriggerDescriptions.DisplayOptions().setCheckDeviceStatus(true)
            timeView.text = SmartTriggerDescriptions.getTriggerDescription(t, device, options, stateProvider)
            // A smartSingleClick event hides the right icon and returns before any click listener
            // is bound, so the row gets no click handling.
            if ("smartSingleClick" == t.event?.name) {
                rightIconView.visibility = View.GONE
                return;
            } else {
                rightIconView.visibility = View.VISIBLE
            }

            bindItemClick(item)
            bindRightIconClick(item)
        }

        /**
         * Schedule rows are described by their weekdays, because the lead text in bind already
         * speaks the time; all other rows reuse the detail line.
         */
        private fun getItemDescription(item: TriggerItem): String {
            if (item is ScheduleTriggerItem) {
                return formatScheduleTime(item.scheduleSetting)
            }
            return timeView.text.toString()
        }

        /**
         * The days-of-week value is treated as a bit mask and turned into words by
         * describeWeekdays.
         */
        private fun formatScheduleTime(triggerTime: SmartScheduleSetting): String {
            val mask = triggerTime.getDaysOfWeek().toInt()
            return describeWeekdays(activity, mask);
        }

        /**
         * Any eventType other than ENTER, including a null placeCondition, gets the leave title.
         * For example, ENTER with the place name Home gives "[" + arrive title + "] Home"; a
         * missing name leaves the text ending in "] ".
         */
        private fun formatTerminalTitle(smartTerminalTrigger: SmartTerminalTrigger): String {
            return (if (smartTerminalTrigger.placeCondition?.eventType == "ENTER") {
                "[" + activity.getString(R.string.geofencing_smart_trigger_arrive_title)
            } else {
                "[" + activity.getString(R.string.geofencing_smart_trigger_leave_title)
            }) + "] " + (smartTerminalTrigger.placeCondition?.placeInfo?.name ?: "")
        }

        // True when this phone's terminal is one of the trigger's terminals.
        private fun isTerminalEnabled(smartTerminalTrigger: SmartTerminalTrigger?): Boolean =
            smartTerminalTrigger?.placeCondition?.terminalIds?.contains(TerminalInfo.terminalId) ?: false

        /**
         * Clears both click listeners and restores the views that some branches hide or show, so a
         * recycled row cannot keep a previous type's handler or visibility.
         */
        fun bind(item: TriggerItem, enable: Boolean) {
            itemView.setOnClickListener(null)
            rightIconView.setOnClickListener(null)
            itemView.setEnabled(enable)
            rightIconView.visibility = View.VISIBLE
            timeView.visibility = View.VISIBLE
            disabledHintView.visibility = View.GONE
            iconView.isActivated = true
            when (item) {
                is ScheduleTriggerItem -> bindScheduleItem(item)
                is ThingTriggerGroup -> bindThingItem(item)
                is ThingTriggerItem -> bindThingEventItem(item)
                is TerminalTriggerItem -> bindTerminalItem(item)
                is ManualTriggerItem -> bindManualItem(item)
            }

            updateWarningIcon()

            // Lead text for TalkBack. For schedules, mode 1 or 2 speaks the sun offset in minutes,
            // with mode == 1 passed as the flag, and any other mode speaks the clock time. For
            // example, mode 2 with offsetMins 15 calls describeSunOffset(activity, 15, false).
            var s: String
            if (item is ScheduleTriggerItem) {
                if(item.scheduleSetting.mode == 1||item.scheduleSetting.mode==2){
                    s = describeSunOffset(activity,item.scheduleSetting.offsetMins.toInt(),item.scheduleSetting.mode==1);

                }else{
                    s = formatClockTime(activity, item.scheduleSetting.time.toInt());
                }
            }else{
                s = titleView.text.toString()
            }

            // The row is announced as a button, and the remove action clicks the right icon, so it
            // reaches the same listener as a tap on that icon.
            itemView.defaultDelegate()
                .withClassName(Button::class.java.name)
                .description { buildTalkbackDescription(s, this, item) }
                .withCustomAction(itemView.id, activity.resources.getString(R.string.talkback_remove_trigger)) {
                    performRightIconClick(this)
                }
            // Runs after the delegate is set up, so a disabled adapter removes the remove action
            // that was just added.
            if (!this@SmartTriggerAdapter2.enabled) {
                itemView.defaultDelegate().clearCustomActions()
            }
        }

    }

    /**
     * Shared by all holders; each id is turned back into text on every warning check, so the
     * comparison follows the current locale's strings.
     */
    companion object {
        // Detail texts that get a warning icon in front of them.
        private val warningStringIds = intArrayOf(
            R.string.tip_device_offline,
            R.string.smart_action_double_click_disabled,
            R.string.smart_action_tapo_care_not_applied_to_device_hint,
            R.string.smart_action_tapo_care_subscription_expired_hint,
            R.string.live_list_camera_state_local,
            R.string.smart_lighting_mode_enabled
        )
    }
}
