/*
 * Renders a device's schedule rules as rows in a RecyclerView. Each row shows the rule's action,
 * its start time and its repeat days, plus an enable switch. setRules and updateRule fill the
 * list; onBindViewHolder picks a rendering branch by device kind. Binding also wires the click,
 * long-click, switch and accessibility handlers, which report back through ScheduleActionListener.
 * Deleting goes through a popup that marks the rule as deleting, rebinds the row to show a
 * spinning icon, then tells the listener. Until setListener is called, taps, toggles and deletes
 * make no callbacks.
 */
package com.jaltatia.iot.adapter.feature;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.ScheduleTimeFormat;
import app.accessibility.ThemeColors;

import com.jaltatia.iot.Utils.ItemPopupWindow;
import com.jaltatia.iot.Utils.iot.BulbAvatarHelper;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.cloud.enumerate.RuleTimeType;
import com.jaltatia.iot.devices.velderix.widget.VeldeRixTintView;
import com.jaltatia.iot.widget.colorbulb.SmallBulbTintView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils;
import com.jaltatia.libbaseui.base.utils.TintColorUtils;
import com.jaltatia.libbaseui.base.widget.WeekdayView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.DesiredStatesBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.ScheduleRuleBean;
import com.jaltatia.smarthome.model.TpTime;

import analytics.AnalyticsEvents;
import app.sysaria.GroupLightPresets;
import app.schedule.format2.WeekdayScheduleUtils;
import app.trv.util.TrvUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;


public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {

    private Activity activity;
    /**
     * Raw list whose elements onBindViewHolder casts to ScheduleRuleBean, so anything else passed
     * to setRules throws ClassCastException at bind time.
     */
    private List rules = new ArrayList<ScheduleRuleBean>();
    private ScheduleActionListener listener;
    /**
     * Loaded once in the constructor and shared by every holder that enters delete mode.
     */
    private Animation rotateAnimation;
    private String deviceId;
    /**
     * Both isDst and timeZone convert a rule's stored start minutes to local time, for the visible
     * clock and for the spoken description.
     */
    private boolean isDst;
    private BaseALIoTDevice device;
    private String timeZone;
    /**
     * Chooses the color-tint rendering over the plain power tint for bulbs that are not VeldeRix.
     */
    private boolean isMultiColor;
    private boolean isSupportBrightness;

    /**
     * The activity must stay valid for the adapter's lifetime: strings, colors, popups and the
     * TalkBack check all resolve through it.
     */
    public ScheduleAdapter(Activity activity, BaseALIoTDevice device, boolean isMultiColor, boolean isSupportBrightness, boolean isDst, String timeZone, String deviceId) {
        this.activity = activity;
        rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_common_roate);
        this.deviceId = deviceId;
        this.device = device;
        this.isMultiColor = isMultiColor;
        this.isSupportBrightness = isSupportBrightness;
        this.isDst = isDst;
        this.timeZone = timeZone;
    }

    /**
     * Offset is in minutes; a negative value means before the sun event. For example, -90 takes
     * the 'before' word, becomes 90, and splits into 1 hour and 30 minutes. That gives the hour
     * count, the singular hour unit, 30, the minute unit, then 'before'. An offset of 45 gives
     * only minutes; an offset of 120 gives only hours, with the plural unit.
     */
    public String formatTimeOffset(Context context, int timeOffset, RuleTimeType b) {
        String type = "";
        // A zero offset reads as 'at sunrise' or 'at sunset'; for any other time type it yields an
        // empty string.
        if (timeOffset == 0) {
            if (b == RuleTimeType.SUNRISE) {
                return context.getString(R.string.schedule_at_sunrise);
            } else if (b == RuleTimeType.SUNSET) {
                return context.getString(R.string.schedule_at_sunset);
            }
            return type;
        }
        String before = context.getString((timeOffset < 0) ? R.string.text_before : R.string.text_after);
        timeOffset = Math.abs(timeOffset);
        int hours = timeOffset / 60;
        int minutes = timeOffset % 60;
        if (hours == 0) {
            return minutes + " " + context.getString(R.string.plug_time_unit_min) + " " + before;
        } else if (minutes == 0) {
            return hours + " " + context.getString((hours == 1) ?
                    R.string.common_hr : R.string.plug_time_unit_hrs) + " " + before;
        }
        return hours + " " +
                context.getString((hours == 1) ? R.string.common_hr : R.string.plug_time_unit_hrs) + " " +
                minutes + " " + context.getString(R.string.plug_time_unit_min) + " " + before;
    }


    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row layout is used, so viewType is ignored.
        return new ScheduleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_old_kasa_style, parent, false));
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, final int position) {
        // Captured as final so the click, switch and accessibility handlers created below act on
        // this rule.
        final ScheduleRuleBean rule = (ScheduleRuleBean) rules.get(position);

        // Set on every bind, so a recycled holder never keeps another rule's spinner, cover or
        // hidden switch.
        holder.setDeleteMode(rule.isDeleting());

        int colorId = R.color.schedule_action_color;
        DesiredStatesBean desiredStatesBean = rule.getDesiredStates();

        // Missing desired states count as neither on nor auto.
        boolean isActionOn = desiredStatesBean != null && desiredStatesBean.isOn();
        boolean isAutoAction = desiredStatesBean != null && desiredStatesBean.isAuto();

        // Default status color; the energy and generic branches below override it.
        holder.statusText.setTextColor(isActionOn ? ThemeColors.getPrimaryColor(activity) : ThemeColors.getSecondaryTextColor(activity));

        String status = activity.getString(R.string.common_off);
        String accessibilityDeviceAction = "";

        // Hides all three avatar views so that only the branch chosen below shows one. Without
        // this, a recycled row could show a bulb tint and a device image together.
        holder.resetViews();
        if (device != null && device.isTapoBulb()) {
            if (device.isTapoVeldeRix()) {
                // A VeldeRix rule with lighting-effect data shows the scene icon and plain 'on'
                // instead of a color tint.
                if (desiredStatesBean != null && desiredStatesBean.getLightingEffectData() != null) {
                    holder.getDeviceImage().setVisibility(View.VISIBLE);
                    holder.getDeviceImage().setImageResource(R.mipmap.icon_lighting_effect_scene);
                    status = activity.getString(R.string.common_on);
                } else {
                    holder.veldeRixTint.setVisibility(View.VISIBLE);
                    holder.veldeRixTint.setTintColor(TintColorUtils.getTintColor(rule.getDesiredStates()));
                    // Auto takes priority over brightness. A rule that is on at 75 reads '75%',
                    // and an off rule keeps the 'off' text.
                    if (isActionOn && isAutoAction) {
                        status = activity.getString(R.string.setting_auto);
                    } else if (isActionOn) {
                        status = String.format("%d%%", desiredStatesBean != null ? desiredStatesBean.getBrightness() : 100);
                    }
                }
                holder.statusText.setText(status);
            } else if (isMultiColor) {
                if (isActionOn && isAutoAction) {
                    status = activity.getString(R.string.setting_auto);
                } else if (isActionOn) {
                    status = String.format("%d%%", desiredStatesBean != null ? desiredStatesBean.getBrightness() : 100);
                }
                holder.bulbTint.setVisibility(View.VISIBLE);
                holder.bulbTint.setTintColor(TintColorUtils.getTintColor(rule.getDesiredStates()));
                holder.statusText.setText(status);
            } else {
                // Single-color bulbs get a tint derived only from the on/off state, not from the
                // rule's color.
                holder.bulbTint.setVisibility(View.VISIBLE);
                holder.bulbTint.setTintColor(BulbAvatarHelper.getPowerTintColor(isActionOn));

                if (isActionOn) {
                    status = String.format("%d%%", desiredStatesBean != null ? desiredStatesBean.getBrightness() : 100);
                }
                holder.statusText.setText(status);
            }

        } else if (device != null && device.isTapoEnergy()) {
            // Only E100 energy devices get an avatar and status here.
            if (TrvUtils.isEnergyE100Device(device)) {
                holder.getDeviceImage().setVisibility(View.VISIBLE);
                holder.getDeviceImage().setActivated(true);
                DeviceIconUtils.setDeviceImage(activity, device, holder.getDeviceImage());

                if (desiredStatesBean != null) {
                    boolean isFrostProtectionOn = desiredStatesBean.isFrostProtectionOn();
                    // Frost protection is shown as off in the secondary color; otherwise the
                    // target temperature is shown with its unit, in the label color.
                    if (isFrostProtectionOn) {
                        holder.statusText.setText(R.string.common_off);
                    } else {
                        int targetTemperature = desiredStatesBean.getTargetTemp();
                        String tempUnit = desiredStatesBean.getTempUnit();

                        holder.statusText.setText(TrvUtils.formatIntTemperature(targetTemperature, tempUnit));
                    }

                    holder.statusText.setTextColor(isFrostProtectionOn ? ThemeColors.getSecondaryTextColor(activity) : ThemeColors.getLabelSecondaryColor(activity));
                } else {
                    holder.statusText.setText(R.string.common_off);
                }
            }

        } else {
            holder.getDeviceImage().setVisibility(View.VISIBLE);
            // Replaces the theme color chosen above with the fixed schedule action color for every
            // remaining device kind.
            holder.statusText.setTextColor(activity.getResources().getColor(colorId));

            int imageResource = R.drawable.ic_power_on_small;
            if (desiredStatesBean != null) {
                status = activity.getString(desiredStatesBean.isOn() ? R.string.device_on_uppercase : R.string.device_off_uppercase);

                // Brightness-capable devices that are on show a circle colored by brightness and a
                // percentage. This is the only path that fills the spoken brightness text.
                if (supportsBrightness(device)) {
                    int brightness = desiredStatesBean.getBrightness();
                    if (desiredStatesBean.isOn()) {
                        holder.getDeviceImage().setImageResource(R.drawable.shape_preset_circle);
                        holder.getDeviceImage().setColorFilter(GroupLightPresets.brightnessToColor(brightness));
                        status = String.format("%d%%", brightness);
                        accessibilityDeviceAction = ResourceUtils.getFormattedString(R.string.desc_relative_brightness_percent, brightness);
                    } else {
                        holder.getDeviceImage().setImageResource(R.drawable.ic_power_off_small);
                        holder.getDeviceImage().clearColorFilter();
                    }
                } else {
                    holder.getDeviceImage().setImageResource(!desiredStatesBean.isOn() ? R.drawable.ic_power_off_small : imageResource);
                }
                holder.statusText.setText(status);
            } else {
                // With no desired states, the rule's own action flag decides the on/off text and
                // icon.
                holder.statusText.setText(rule.isActionOn() ? R.string.device_on_uppercase : R.string.device_off_uppercase);
                holder.getDeviceImage().setImageResource(!rule.isActionOn() ? R.drawable.ic_power_off_small : imageResource);
            }
        }
        // The switch still has the previous bind's listener at this point. That listener ignores
        // programmatic changes, so this call cannot alter the earlier rule.
        holder.enableSwitch.setChecked(rule.isEnable());

        holder.weekdayView.setWeekdayTime(rule.getWeekOfDays());
        // Disabled rules are dimmed to 45% opacity; the switch handlers reapply the same values
        // when the state changes.
        holder.statusLayout.setAlpha(rule.isEnable() ? (float) 1 : 0.45f);
        holder.contentLayout.setAlpha(rule.isEnable() ? (float) 1 : 0.45f);

        // Any type other than NORMAL is a sunrise or sunset rule and shows an offset instead of a
        // clock time.
        if (rule.getStartTimeType() != RuleTimeType.NORMAL) {
            holder.regularTimeLayout.setVisibility(View.GONE);
            holder.sunLayout.setVisibility(View.VISIBLE);
            holder.scheduleTimeIcon.setImageResource((rule.getStartTimeType() == RuleTimeType.SUNRISE) ? R.drawable.ic_sunrise_black : R.drawable.ic_sunset_black);
            holder.sunTimeText.setText(formatTimeOffset(activity, rule.getTimeOffset(), rule.getStartTimeType()));
        } else {
            holder.sunLayout.setVisibility(View.GONE);
            holder.regularTimeLayout.setVisibility(View.VISIBLE);

            // Stored minutes are converted to local minutes using the DST flag and time zone
            // before being split into clock fields.
            TpTime tpTime = TpTime.fromMinutesForLocale(TimeZoneUtils.toLocalMinutes(rule.getStartTimeMin(), isDst, timeZone), activity);
            if (!DateFormat.is24HourFormat(activity)) {
                // amPm value 1 maps to the AM label and any other value to PM. In 24-hour mode the
                // label is blanked.
                if (tpTime.amPm == 1) {
                    holder.periodText.setText(activity.getResources().getString(R.string.device_list_time_am));
                } else {
                    holder.periodText.setText(activity.getResources().getString(R.string.device_list_time_pm));
                }
            } else {
                holder.periodText.setText("");
            }

            String twelveHourFormat = tpTime.toClockString(activity);
            // Keeps only the text before the first space, so the period shown in its own view is
            // not repeated.
            holder.timeText.setText(twelveHourFormat.split(" ")[0]);
        }

        // A day mask of zero means no repeat days, so the weekday strip gives way to a textual
        // description.
        if (rule.getWeekOfDays() == 0) {
            holder.weekdayView.setVisibility(View.GONE);
            holder.dayTipsText.setVisibility(View.VISIBLE);
            holder.dayTipsText.setText(WeekdayScheduleUtils.describeSchedule(activity, rule.getWeekOfDays()));
        } else {
            holder.weekdayView.setVisibility(View.VISIBLE);
            holder.dayTipsText.setVisibility(View.GONE);
        }

        // Effectively final copy for the description lambda.
        String deviceAction = accessibilityDeviceAction;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // With accessibility enabled, tapping the row toggles the rule instead of opening it
                    if (AccessibilityUtilsKt.isTalkBackEnabled(activity)) {
                        // The TalkBack toggle always reports through onRuleUpdated, without the
                        // update-support check that the switch listener makes.
                        boolean originState = holder.enableSwitch.isChecked();
                        boolean newState = !originState;
                        rule.setEnable(newState);
                        holder.enableSwitch.setChecked(newState);
                        if (null != listener) {
                            listener.onRuleUpdated(rule, position);
                        } else {
                            return;
                        }
                        // Logs the new state, which is the inverse of the original.
                        AnalyticsEvents.logScheduleSwitch(deviceId, !originState);
                        holder.statusLayout.setAlpha(originState ? 0.45f : 1.0f);
                        holder.contentLayout.setAlpha(originState ? 0.45f : 1.0f);
                    } else {
                        // Without TalkBack, a tap opens the rule for editing.
                        listener.onRuleClicked(rule);
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View myView) {
                // Returning true consumes the long press so no click follows it.
                showDeletePopup(myView, rule, position);
                return true;
            }
        });
        holder.enableSwitch.setOnSwitchCheckedChangeListener(new TPSwitchCompat.OnSwitchCheckedChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton compoundButton, boolean on, boolean isFromUser) {
                // Only user-originated changes act, which keeps the setChecked calls in binding
                // and TalkBack toggling from sending duplicate updates.
                if (isFromUser) {
                    // The rule's flag is updated even when no listener is set; the callback,
                    // analytics and dimming need one.
                    rule.setEnable(on);
                    if (null != listener) {
                        // When updates are supported, the rule is sent with its position;
                        // otherwise only the toggled rule is reported.
                        if (ServiceKeys.isRuleUpdateSupported()) {
                            listener.onRuleUpdated(rule, position);
                        } else {
                            listener.onRuleToggled(rule);
                        }
                        AnalyticsEvents.logScheduleSwitch(deviceId, on);
                        holder.statusLayout.setAlpha(on ? (float) 1 : 0.45f);
                        holder.contentLayout.setAlpha(on ? (float) 1 : 0.45f);
                    }
                }
            }
        });

        // Presents the row to accessibility services as a switch whose selected state mirrors
        // enableSwitch. The description is built when requested, so it reflects later toggles.
        // Custom actions 1 and 2 edit the rule as a tap would, or delete it through the long-click
        // popup.
        AccessibilityUtilsKt.defaultDelegate(holder.itemView)
                .withClassName(Switch.class.getName())
                .selected(() -> holder.enableSwitch.isChecked())
                .description(() -> buildAccessibilityDescription(rule, deviceAction))
                .withCustomAction(AccessibilityUtilsKt.getAdaViewId(1), activity.getString(R.string.common_edit), () -> editRule(rule))
                .withCustomAction(AccessibilityUtilsKt.getAdaViewId(2), activity.getString(R.string.common_delete), () -> {
                    holder.itemView.performLongClick();
                    // Null stands in for Kotlin's Unit return.
                    return null;
                });
    }

    @Override
    public int getItemCount() {
        if (null == rules) {
            return 0;
        }

        return rules.size();
    }

    /**
     * The popup has a single item, so any item click deletes. The row shows the spinner before the
     * listener is told, and the position used is the one captured at bind time.
     */
    private void showDeletePopup(View v, ScheduleRuleBean rule, int position) {
        List<String> titles = new ArrayList<>();
        titles.add(activity.getString(R.string.common_delete).toUpperCase());

        ItemPopupWindow popupWindow = new ItemPopupWindow(activity, titles);
        popupWindow.setAnimationStyle(R.style.popupAnimLeft);
        popupWindow.setItemTextColor(ThemeColors.getErrorColor(activity));
        popupWindow.setOnItemClickListener(new ItemPopupWindow.ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                rule.setDeleting(true);
                notifyItemChanged(position);
                if (null != listener) {
                    listener.onRuleDeleted(rule);
                }
            }
        });

        popupWindow.show(v);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the argument do not
     * reach the adapter, then rebinds every row. A null argument makes addAll throw
     * NullPointerException.
     */
    public void setRules(List list) {
        rules.clear();
        rules.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces one rule in place and rebinds only that row; an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public void updateRule(int position, ScheduleRuleBean rule) {
        rules.set(position, rule);
        notifyItemChanged(position);
    }

    public void setListener(ScheduleActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the hosting screen to persist edits, toggles and deletions that start from
     * the rows.
     */
    public interface ScheduleActionListener {
        void onRuleDeleted(ScheduleRuleBean scheduleRuleBean);

        /**
         * Empty by default, so an implementer that leaves it out ignores every update sent through
         * it.
         */
        default void onRuleUpdated(ScheduleRuleBean scheduleRuleBean, int adapterPosition) {
        }

        void onRuleClicked(ScheduleRuleBean scheduleRuleBean);

        void onRuleToggled(ScheduleRuleBean scheduleRuleBean);
    }

    /**
     * Caches the row's views once, so binding does no view lookups.
     */
    class ScheduleViewHolder extends RecyclerView.ViewHolder {
        TPSwitchCompat enableSwitch;
        SmallBulbTintView bulbTint;
        VeldeRixTintView veldeRixTint;
        TextView statusText, timeText, periodText, dayTipsText, sunTimeText;
        WeekdayView weekdayView;
        ImageView deleteIcon, scheduleTimeIcon;
        View regularTimeLayout;
        View sunLayout, statusLayout, contentLayout;
        View coverView;
        private ImageView deviceImage;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            bulbTint = itemView.findViewById(R.id.iv_color_bulb);
            veldeRixTint = itemView.findViewById(R.id.iv_light_strip_tint);
            deviceImage = itemView.findViewById(R.id.iv_device_image);
            statusText = itemView.findViewById(R.id.tv_status_type);
            timeText = itemView.findViewById(R.id.tv_time);
            dayTipsText = itemView.findViewById(R.id.tv_day_tips);
            weekdayView = itemView.findViewById(R.id.weekday_view);
            enableSwitch = itemView.findViewById(R.id.switch_button);
            deleteIcon = itemView.findViewById(R.id.iv_delete_item);
            coverView = itemView.findViewById(R.id.view_cover);
            sunTimeText = itemView.findViewById(R.id.tv_sunrise_sunset_time);
            scheduleTimeIcon = itemView.findViewById(R.id.image_schedule_time);
            sunLayout = itemView.findViewById(R.id.layout_sunrise_sunset);
            statusLayout = itemView.findViewById(R.id.ll_status);
            contentLayout = itemView.findViewById(R.id.ll_schedule_content);

            regularTimeLayout = itemView.findViewById(R.id.layout_regular_time);
            periodText = itemView.findViewById(R.id.text_schedule_period);
        }

        public ImageView getDeviceImage() {
            return deviceImage;
        }

        /**
         * Must run before a branch shows its own avatar, since each branch only ever makes views
         * visible.
         */
        public void resetViews() {
            bulbTint.setVisibility(View.GONE);
            veldeRixTint.setVisibility(View.GONE);
            deviceImage.setVisibility(View.GONE);
        }


        /**
         * In delete mode the switch is hidden and the cover view is shown over the row, and the
         * delete icon spins until the mode is cleared.
         */
        public void setDeleteMode(boolean b) {
            if (b) {
                deleteIcon.setVisibility(View.VISIBLE);
                deleteIcon.startAnimation(rotateAnimation);
                enableSwitch.setVisibility(View.GONE);
                coverView.setVisibility(View.VISIBLE);
            } else {
                deleteIcon.clearAnimation();
                deleteIcon.setVisibility(View.GONE);
                enableSwitch.setVisibility(View.VISIBLE);
                coverView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only ALIoTDevice instances are checked for the brightness component; any other device, and
     * null, returns false.
     */
    private boolean supportsBrightness(BaseALIoTDevice device) {
        if (device instanceof ALIoTDevice) {
            ALIoTDevice aliotDevice = (ALIoTDevice) device;
            return aliotDevice.isSupportIoTComponent(EnumIoTComponent.BRIGHTNESS);
        }
        return false;
    }

    /**
     * Joins the start time, repeat days and action into the one description announced for the row.
     */
    private String buildAccessibilityDescription(ScheduleRuleBean rule, String action) {
        String time = ScheduleTimeFormat.describeRuleStartTime(activity, rule, isDst, timeZone);
        String repeat = ScheduleTimeFormat.describeWeekdays(activity, rule.getWeekOfDays());
        String state = buildActionText(rule, action);
        return AccessibilityUtilsKt.joinStrings(time, repeat, state);
    }

    /**
     * The brightness text follows a comma only for rules that turn the device on; off rules ignore
     * it.
     */
    private String buildActionText(ScheduleRuleBean rule, String action) {
        DesiredStatesBean desiredStatesBean = rule.getDesiredStates();
        if (desiredStatesBean != null && desiredStatesBean.isOn()) {
            return activity.getString(R.string.smart_action_device_turn_on) + "," + action;
        }
        return activity.getString(R.string.smart_action_device_turn_off);
    }

    /**
     * Returns null as Kotlin's Unit so it can serve as the edit action's callback, and it does
     * nothing without a listener.
     */
    private Unit editRule(ScheduleRuleBean rule) {
        if (null != listener) {
            listener.onRuleClicked(rule);
        }
        return null;
    }
}
