package com.jaltatia.hellotp.features.device.devicelist;

import android.content.Context;

import com.jaltatia.hellotp.model.NextActionItem;
import com.jaltatia.libbaseui.base.utils.ScheduleIconUtils;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;

import app.resources4.StringIds;

/**
 * The next action of a device row: its icon and the texts the list items show for it. The action
 * time comes from the device clock and is moved onto the phone's clock by the device's time
 * difference.
 */
public class NextActionDisplay {

    private final NextActionItem nextActionItem;

    private final long deviceTimeDifference;

    public NextActionDisplay(NextActionItem nextActionItem, Long deviceTimeDifference) {
        this.nextActionItem = nextActionItem;
        this.deviceTimeDifference = deviceTimeDifference != null ? deviceTimeDifference : 0L;
    }

    /**
     * A count down; its remaining time is shown by the row as it runs.
     */
    public boolean isTimerAction() {
        return nextActionItem.getType() == NextActionItem.TYPE_COUNT_DOWN;
    }

    /**
     * The seconds a count down had left when the device state was read.
     */
    public int getCountdownSeconds() {
        return nextActionItem.getSchdTime();
    }

    /**
     * 0 for an action with no known type, so no icon is shown.
     */
    public int getIconRes() {
        int type = nextActionItem.getType();
        return ScheduleIconUtils.isValidScheduleType(type) ? ScheduleIconUtils.getScheduleIconRes(type) : 0;
    }

    public String getActionText(Context context) {
        if (nextActionItem.getType() == NextActionItem.TYPE_ANTI_THEFT) {
            return context.getString(nextActionItem.getAction() == NextActionItem.ACTION_ON
                    ? StringIds.device_list_away_start : StringIds.device_list_away_end);
        }
        return context.getString(nextActionItem.getAction() == NextActionItem.ACTION_ON
                ? StringIds.device_list_schedule_on : StringIds.device_list_schedule_off);
    }

    /**
     * The action with the time it runs at; empty for a count down, whose time the row fills in.
     */
    public String getTimeText(Context context) {
        if (isTimerAction() || getIconRes() == 0) {
            return "";
        }
        int minuteOfDay = TimeFormatUtils.getMinuteOfDayFromSeconds(
                nextActionItem.getSchdTime() - deviceTimeDifference);
        return getActionText(context) + " " + TimeFormatUtils.formatMinutesOfDay(context, minuteOfDay);
    }

    /**
     * Shown once a count down has run out.
     */
    public String getPlaceholderText(Context context) {
        return getActionText(context);
    }
}
