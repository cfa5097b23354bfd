/*
 * Lists the triggers of a smart action as rows in a RecyclerView. updateTrigger flattens a
 * SmartTriggerSetting into SmartRuleBean rows and sets the shared manual flag, which every later
 * bind reads. Each TriggerHolder.bind resets its recycled views, then fills them by rule type:
 * schedule, device, or geofence. Text comes from the private helper methods, device lookups and
 * geofencing state from an ActionSetupViewModel shared at activity scope. A warning icon marks
 * rows whose detail text equals a known warning string.
 */
package com.jaltatia.iot.adapter.smart;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.ScheduleTimeFormat;

import app.schedule.format2.WeekdayScheduleUtils;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.cloud.bean.smart.common.SmartScheduleSetting;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTerminalTrigger;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting;
import com.jaltatia.iot.model.smart.SmartRuleBean;
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions;
import com.jaltatia.iot.view.smart.utils.SmartIconUtilsKt;
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import app.config.AppConfig;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository;
import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SmartTriggerAdapter extends RecyclerView.Adapter {

    /**
     * Used for string resources, formatting helpers and as the scope of the shared view model.
     */
    private FragmentActivity activity;
    private ActionSetupViewModel viewModel;
    private List items = new ArrayList();

    /**
     * Set by updateTrigger and applied to every row, so the whole list renders either as the
     * single one-tap row or as automation rows.
     */
    private boolean manual = false;
    /**
     * When true, rows are disabled and the right-hand icon is hidden.
     */
    private boolean disabled = false;
    /**
     * When true, the right-hand icon is hidden and no click listener is attached to it.
     */
    private boolean readOnly;

    /**
     * Passed to SmartTriggerDescriptions so device descriptions can ask the view model whether
     * care is applied.
     */
    private final SmartTriggerDescriptions.CareStatusProvider checker = new SmartTriggerDescriptions.CareStatusProvider() {
        @Override
        public boolean isCareApplied() {
            return viewModel.isCareApplied();
        }
    };

    private String thingText(SmartThingTrigger thingTrigger, BaseALIoTDevice device) {
        // Requests the device-status check so the description can carry status text, such as the
        // offline hint that checkWarningMessage looks for.
        return SmartTriggerDescriptions.getTriggerDescription(thingTrigger, device, new SmartTriggerDescriptions.DisplayOptions().setCheckDeviceStatus(true), checker);
    }

    private String terminalText(SmartTerminalTrigger terminalTrigger) {
        String ret;
        // Only an "ENTER" event counts as arriving; a missing condition or any other event type
        // shows the leave title.
        if (terminalTrigger.getPlaceCondition() != null && Objects.equals(terminalTrigger.getPlaceCondition().getEventType(), "ENTER")) {
            ret = "[" + activity.getString(R.string.geofencing_smart_trigger_arrive_title);
        } else {
            ret = "[" + activity.getString(R.string.geofencing_smart_trigger_leave_title);
        }
        // Produces "[title] " followed by the place name when known; for example, entering a place
        // named Home gives "[<arrive title>] Home".
        ret += "] ";
        if (terminalTrigger.getPlaceCondition() != null && terminalTrigger.getPlaceCondition().getPlaceInfo() != null) {
            ret += terminalTrigger.getPlaceCondition().getPlaceInfo().getName();
        }
        return ret;
    }

    /**
     * Used only for the accessibility announcement; daysText below supplies the visible day text
     * from the same day bits.
     */
    private String weekdayText(SmartScheduleSetting schedule) {
        byte days = schedule.getDaysOfWeek();
        return ScheduleTimeFormat.describeWeekdays(activity, days);
    }

    private String daysText(SmartScheduleSetting schedule) {
        byte days = schedule.getDaysOfWeek();
        return WeekdayScheduleUtils.describeSchedule(activity, days);
    }

    private String timeText(SmartScheduleSetting schedule) {

        String text;
        // Mode 2 is sunset, mode 1 is sunrise, and any other mode shows the clock time from the
        // stored minutes of day.
        if (schedule.getMode() == 2) {
            text = activity.getResources().getString(R.string.sunset);
        } else if (schedule.getMode() == 1) {
            text = activity.getResources().getString(R.string.sunrise);
        } else {
            text = TimeFormatUtils.formatMinutesOfDay(activity, schedule.getTime());
        }

        // The space is always appended, so a fixed-time schedule, which never gets an offset, ends
        // with a trailing space.
        text = text + " ";

        String offsetText = "";
        // Offsets apply only to sun-based modes, and a null offset leaves the text as the label
        // plus the space.
        if (schedule.getMode() != 0 && schedule.getOffsetMins() != null) {
            offsetText = TimeFormatUtils.formatOffsetOrEmpty(activity, schedule.getOffsetMins());
        }
        text = text + offsetText;

        return text;
    }

    private boolean checkTerminalActive(SmartTerminalTrigger terminalTrigger) {

        // True only when this device's terminal UUID is among the condition's terminal ids; a null
        // trigger, condition or id list counts as inactive.
        if (terminalTrigger != null && terminalTrigger.getPlaceCondition() != null && terminalTrigger.getPlaceCondition().getTerminalIds() != null) {

            return terminalTrigger.getPlaceCondition().getTerminalIds().contains(AppConfig.getInstance().getTerminalUuid());
        }

        return false;
    }

    private boolean checkWarningMessage(String description) {

        // Comparison is by exact string equality with these localized texts, so a description that
        // merely contains one of them does not match.
        String[] messages = new String[]{
                activity.getString(R.string.tip_device_offline),
                activity.getString(R.string.smart_action_double_click_disabled),
                activity.getString((R.string.smart_action_tapo_care_not_applied_to_device_hint)),
                activity.getString((R.string.smart_action_tapo_care_subscription_expired_hint)),
                activity.getResources().getString(R.string.live_list_camera_state_local)
        };

        for (String message : messages) {
            if (message.equals(description))
                return true;
        }
        return false;
    }

    public SmartTriggerAdapter(FragmentActivity activity, boolean readOnly) {
        this.activity = activity;
        this.readOnly = readOnly;
        // The view model is obtained from the activity's ViewModelProvider, so it is the same
        // instance other users in that activity get.
        this.viewModel = new ViewModelProvider(activity).get(ActionSetupViewModel.class);
    }

    /**
     * Chains to the two-argument constructor first, so the view model is ready before disabled is
     * set.
     */
    public SmartTriggerAdapter(FragmentActivity activity, boolean readOnly, boolean disabled) {
        this(activity, readOnly);
        this.disabled = disabled;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row uses TriggerHolder, as onCreateViewHolder creates only that type.
        TriggerHolder triggerHolder = (TriggerHolder) holder;
        triggerHolder.bind((SmartRuleBean) items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TriggerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_smart_trigger_time_setting, parent, false));
    }

    public void updateTrigger(SmartTriggerSetting trigger){
        // Clearing first means a null trigger leaves an empty list and the refresh below shows no
        // rows.
        items.clear();
        if (trigger != null) {
            manual = trigger.isManual();
            List<SmartScheduleSetting> schedules = trigger.getSchedules();
            List<SmartThingTrigger> things = trigger.getThings();
            List<SmartTerminalTrigger> terminals = trigger.getTerminals();
            // A manual trigger shows one placeholder row and ignores any schedules, device or
            // terminal triggers it may hold.
            if (manual) {
                items.add(new SmartRuleBean());
            } else {
                // Rows are added in a fixed order: schedules as type 0, device triggers as type 1,
                // then terminals as type 2; null lists are skipped.
                if (schedules != null) {
                    for (SmartScheduleSetting schedule : schedules) {
                        items.add(new SmartRuleBean(0, schedule));
                    }
                }
                if (things != null) {
                    for (SmartThingTrigger thing : things) {
                        items.add(new SmartRuleBean(1, thing));
                    }
                }
                if (terminals != null) {
                    for (SmartTerminalTrigger terminal : terminals) {
                        items.add(new SmartRuleBean(2, terminal));
                    }
                }
            }
        }
        // A full refresh is needed because manual affects every row, not only the changed ones.
        notifyDataSetChanged();
    }

    public interface TriggerActionListener {

    }

    public class TriggerHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private ImageView rightIconView;
        private TextView oneTapView;
        private LinearLayout textLayout;
        private TextView titleHintView;
        private TextView timeOffsetView;
        private TextView scheduleView;
        private TextView terminalNotEnabledView;
        private View bottomDivider;

        TriggerHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_item_trigger_icon);
            rightIconView = itemView.findViewById(R.id.iv_item_right_icon);
            oneTapView = itemView.findViewById(R.id.item_with_one_tap);
            textLayout = itemView.findViewById(R.id.ll_item_text);
            titleHintView = itemView.findViewById(R.id.item_title_hint);
            timeOffsetView = itemView.findViewById(R.id.item_time_and_offset);
            scheduleView = itemView.findViewById(R.id.item_time_schedule);
            terminalNotEnabledView = itemView.findViewById(R.id.current_terminal_not_enabled);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
        }

        private String announceText(String text, SmartRuleBean item) {
            return AccessibilityUtilsKt.joinStrings(text, weekdayText(item.getScheduleSetting()));
        }

        /**
         * Holders are recycled, so the first steps reset state that an earlier bind may have
         * changed.
         */
        public void bind(SmartRuleBean item, int position) {

            itemView.setEnabled(!disabled);
            // Cleared here and set again only for non-manual rows, so a manual row never keeps an
            // old item's click handler.
            itemView.setOnClickListener(null);
            iconView.setActivated(true);
            timeOffsetView.setVisibility(View.VISIBLE);
            terminalNotEnabledView.setVisibility(View.GONE);
            String character = null;

            if (manual) {
                oneTapView.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);
                // Picks the avatar for the one-tap row; it is drawn after the branches, once
                // character is known.
                character = SmartRepository.SHORTCUT_AVATARS[0];
                // The divider is hidden only on the last row.
                bottomDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            } else {
                oneTapView.setVisibility(View.GONE);
                textLayout.setVisibility(View.VISIBLE);

                if (item.getType() == 0) {

                    scheduleView.setVisibility(View.GONE);

                    // With no schedule setting the title and detail keep whatever the recycled
                    // view showed before.
                    if (item.getScheduleSetting() != null) {
                        String time;
                        titleHintView.setText(timeText(item.getScheduleSetting()));
                        timeOffsetView.setText(daysText(item.getScheduleSetting()));
                        // Sun-based modes announce the offset relative to sunrise (mode 1) or
                        // sunset; fixed times announce the clock time.
                        if (item.getScheduleSetting().getMode() == 1 || item.getScheduleSetting().getMode() == 2) {
                            time = ScheduleTimeFormat.describeSunOffset(activity, item.getScheduleSetting().getOffsetMins(), item.getScheduleSetting().getMode() == 1);
                        } else {
                            time = ScheduleTimeFormat.formatClockTime(activity, item.getScheduleSetting().getTime());
                        }
                        // The description is built lazily, joining the time text with the weekday
                        // text when accessibility asks for it.
                        AccessibilityUtilsKt.defaultDelegate(itemView).description(() -> announceText(time, item));
                    }

                    character = SmartRepository.AUTOMATION_AVATARS[0];
                } else if (item.getType() == 1) {

                    scheduleView.setVisibility(View.GONE);

                    // Title fallback order: unknown-device text, then a non-empty nickname, then
                    // the type name of a device the view model knows; each later step overwrites
                    // the earlier one.
                    titleHintView.setText(R.string.common_unknown_device);
                    if (item.getThingTrigger() != null) {
                        String name = item.getThingTrigger().getNickname();
                        if (!TextUtils.isEmpty(name)) {
                            titleHintView.setText(name);
                        }
                        BaseALIoTDevice baseALIoTDevice = viewModel.getDevice(item.getThingTrigger().getThingName());
                        if (baseALIoTDevice != null) {
                            titleHintView.setText(DeviceIconUtils.getDeviceTypeName(activity, baseALIoTDevice.getDeviceType(), baseALIoTDevice.getDeviceName(), baseALIoTDevice.getDeviceModel()));
                        }
                        // Runs even when the device lookup returns null, and character stays null
                        // for this type, so the icon set here is not replaced by an avatar.
                        DeviceIconUtils.setDeviceIconImage(activity, baseALIoTDevice, iconView);
                        timeOffsetView.setText(thingText(item.getThingTrigger(), baseALIoTDevice));
                    }
                } else if (item.getType() == 2) {

                    scheduleView.setVisibility(View.GONE);

                    // Geofence rows use only the title line plus the not-enabled notice.
                    timeOffsetView.setVisibility(View.GONE);

                    titleHintView.setText(terminalText(item.getTerminalTrigger()));
                    // Reads the view model's geofencing LiveData value, with false as the fallback
                    // for Utils.get.
                    boolean notificationEnabled = Utils.get(viewModel.geofencingEnabled.getValue(), false);
                    // The notice shows unless geofencing is enabled and this device's terminal is
                    // in the trigger's terminal list.
                    if (!notificationEnabled || !checkTerminalActive(item.getTerminalTrigger())) {
                        terminalNotEnabledView.setVisibility(View.VISIBLE);
                    } else {
                        terminalNotEnabledView.setVisibility(View.GONE);
                    }
                    character = SmartRepository.AUTOMATION_AVATARS[3];
                }

                // The click handler is attached only for non-manual rows.
                itemView.setOnClickListener(v -> onItemClick(item, position, v));
                bottomDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            }

            // Only the manual, schedule and geofence cases set an avatar character.
            if (character != null) {
                SmartIconUtilsKt.setAvatarIcon(iconView, character, manual);
            }

            Drawable drawable = null;
            // Runs for every row and reads whatever text the detail view holds after this bind.
            if (checkWarningMessage(timeOffsetView.getText().toString())) {
                drawable = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.smart_warning_icon, null);
            }
            // Passing null clears an icon left by a previously bound row.
            timeOffsetView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            // Hidden when either readOnly or disabled is set, yet the listener below is still
            // attached when only disabled is set.
            rightIconView.setVisibility(readOnly || disabled?View.GONE:View.VISIBLE);
            if (!readOnly) {
                rightIconView.setOnClickListener(v -> onRightIconClick(item, v));
            }
        }

        // No action listener is ever attached, so this click does nothing.
        private void onItemClick(SmartRuleBean item, int position, View view) {
        }

        // No action listener is ever attached, so this click does nothing.
        private void onRightIconClick(SmartRuleBean item, View view) {
        }
    }
}
