package app.util3;

import android.content.Context;

import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartModeState;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.jaltatia.smarthome.model.TpTime;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;
import com.midetec.iot.devices.smartplug.impl.model.Routine;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

import static app.resources4.StringIds.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Text-composition helpers and preset modes for the smart-mode UI.
 *
 * <ul>
 *   <li>String formatting (seconds, durations, brightness, fade time)</li>
 *   <li>Sleep-setting descriptions (on-sleep / off-sleep)</li>
 *   <li>Switch-on / switch-off / alert descriptions</li>
 *   <li>Trigger / sensor text helpers</li>
 *   <li>Preset modes and routine text formatting</li>
 * </ul>
 */
public class SmartModeText {

    /**
     * Format the duration as text.
     *
     * @param durationSeconds duration by seconds
     * @return the formatted text
     */
    public static String formatDurationText(Context context, int durationSeconds) {
        String text = "";
        // Splits total seconds into hours, minutes and seconds; e.g. 3725 gives "1 h", "2 min", "5
        // s". Zero parts are skipped, so 0 yields an empty string and 60 yields text starting with
        // a space.
        int hour = durationSeconds / 3600;
        if (hour > 0) {
            text += context.getString(hours, hour);
        }
        int leavingSeconds = durationSeconds % 3600;

        int minute = leavingSeconds / 60;
        if (minute > 0) {
            text += " " + context.getString(minutes, minute);
        }
        int second = leavingSeconds % 60;
        if (second > 0) {
            text += " " + context.getString(seconds, second);
        }
        return text;
    }

    /**
     * Get off-sleep setting description.
     *
     * @param context the context
     * @param action  manual action of the routine
     * @return the description for the it
     */
    public static String getOffSleepDescription(Context context, ManualAction action) {
        if (context == null || action == null || action.getOffSleepType() == null) {
            return "";
        }
        String result;
        int offSleepType = action.getOffSleepType();
        switch (offSleepType) {
            case 0:
                // Type 0 shows a countdown as HH:mm:ss, and missing seconds count as 0. Type 1
                // shows a time of day in minutes and uses the same next-day wrap as
                // formatRoutineTime. Type 2 waits for the next manual on; unknown types give "".
                int startWaitingTime = action.getOffSleepSeconds() != null ? action.getOffSleepSeconds() : 0;
                result = formatHms(startWaitingTime);
                break;
            case 1:
                int certainTime = action.getOffSleepCertainTime() != null ? action.getOffSleepCertainTime() : 0;
                result = context.getString(dimmer_setting_sleep_until_the_next) + " " + formatRoutineTime(context, certainTime);
                break;
            case 2:
                result = context.getString(dimmer_setting_sleep_until_next_manual_on);
                break;
            default:
                result = "";
        }
        return result;
    }

    /**
     * Get on-sleep setting description.
     *
     * @param context the context
     * @param action  manual action of routine
     * @return the description for it
     */
    public static String getOnSleepDescription(Context context, ManualAction action) {
        if (context == null || action == null || action.getOnSleepType() == null) {
            return "";
        }
        String result;
        int onSleepType = action.getOnSleepType();
        switch (onSleepType) {
            case 0:
                // Mirrors the off-sleep case, except that type 2 waits for the next manual off
                // instead of on.
                int startWaitingTime = action.getOnSleepSeconds() != null ? action.getOnSleepSeconds() : 0;
                result = formatHms(startWaitingTime);
                break;
            case 1:
                int certainTime = action.getOnSleepCertainTime() != null ? action.getOnSleepCertainTime() : 0;
                result = context.getString(dimmer_setting_sleep_until_the_next) + " " + formatRoutineTime(context, certainTime);
                break;
            case 2:
                result = context.getString(dimmer_setting_sleep_until_next_manual_off);
                break;
            default:
                result = "";
        }
        return result;
    }

    /**
     * True if the device is not a KS200M.
     */
    public static boolean isNotKs200m(DeviceContext deviceContext) {
        // Case-insensitive model match. A null model counts as "not KS200M", but a null
        // deviceContext throws.
        return !("KS200M".equalsIgnoreCase(deviceContext.getModel()));
    }

    /**
     * Format short duration time.
     *
     * @param context the context
     * @param seconds time duration by seconds
     * @return the formatted string
     */
    public static String formatShortDuration(Context context, int seconds) {
        if (context == null) return "";

        final StringBuilder builder = new StringBuilder();
        // Below 60 the value is shown in seconds; exactly 60 uses the singular minute string;
        // above 60 minutes are truncated, so 90 reads as 1 minute, which is plural.
        if (seconds < 60) {
            builder.append(context.getString(dimmer_settings_seconds, seconds + ""));
        } else if (seconds == 60) {
            builder.append(context.getString(time_minute, seconds / 60));
        } else {
            builder.append(context.getString(time_minutes, seconds / 60));
        }
        return builder.toString();
    }

    /**
     * Format the time duration
     *
     * @param seconds time duration by second
     * @return formatted string. Like HH:mm:ss
     */
    public static String formatHms(int seconds) {
        // Fixed two-digit fields; e.g. 3725 gives "01:02:05". Hours above 99 just widen the field,
        // and negative input yields negative parts.
        return String.format(
                "%02d:%02d:%02d",
                seconds / 3600,
                (seconds % 3600) / 60,
                seconds % 60
        );
    }

    /**
     * Create smart mode
     *
     * @return a smart mode information
     */
    private static SmartMode createAlwaysOnMode() {
        // times
        final int offWaitTime = 5 * 60; // 5min

        // sleep
        final ManualAction manualAction = new ManualAction();
        manualAction.setOnSleepType(0);
        manualAction.setOnSleepSeconds(offWaitTime);
        manualAction.setOnSleepCertainTime(0);
        manualAction.setOffSleepType(0);
        manualAction.setOffSleepSeconds(offWaitTime);
        manualAction.setOffSleepCertainTime(0);

        // fade
        manualAction.setOnBrightnessResumeType(1);
        manualAction.setOnBrightnessResumeValue(100);
        manualAction.setOnFadeInTime(2);
        manualAction.setOnFadeOutTime(5);

        // routine
        final Routine routine = new Routine();
        routine.setStartTime(0);
        // Start 0 and end 24*60 minutes cover the whole day, in minutes since midnight.
        routine.setEndTime(24 * 60);
        routine.setColor(0);
        // Trigger 2 in both directions; getMaxOnTriggerType treats 2 as needing both motion and
        // light sensors.
        routine.setOnTriggerType(2);
        routine.setOffTriggerType(2);
        routine.setOffWaitTime(offWaitTime);
        routine.setOnStatus(1);
        routine.setOnBrightness(100);
        routine.setOnFadeTime(2);
        routine.setOffFadeTime(5);
        // create manual
        routine.setManualAction(manualAction);

        final List<Routine> routineList = new ArrayList<>();
        routineList.add(routine);

        final SmartMode smartMode = new SmartMode();
        smartMode.setEnable(1);
        smartMode.setName("");
        // Seven flags, one per weekday; all 1 makes the preset active every day.
        smartMode.setWeekdays(new ArrayList<>(Arrays.asList(1, 1, 1, 1, 1, 1, 1)));

        smartMode.setRoutineList(routineList);
        return smartMode;
    }

    /**
     * Create smart mode
     *
     * @return a smart mode information
     */
    private static SmartMode createNightDayMode() {
        // time
        final int startTime = 0;
        final int nightEndTime = 6 * 60; // 6am
        final int dayEndTime = 24 * 60; // 12am
        final int sleepSeconds = 5 * 60; // 5min
        final int offWaitTime = 2 * 60; // 2min

        //---------------- night ---------------
        // sleep
        final ManualAction nightManualAction = new ManualAction();
        nightManualAction.setOnSleepType(0);
        nightManualAction.setOnSleepSeconds(sleepSeconds);
        nightManualAction.setOnSleepCertainTime(0);
        nightManualAction.setOffSleepType(0);
        nightManualAction.setOffSleepSeconds(sleepSeconds);
        nightManualAction.setOffSleepCertainTime(0);
        nightManualAction.setOnBrightnessResumeType(1);
        nightManualAction.setOnBrightnessResumeValue(100);
        nightManualAction.setOnFadeInTime(2);
        nightManualAction.setOnFadeOutTime(5);

        // routine
        final Routine nightRoutine = new Routine();
        nightRoutine.setStartTime(startTime);
        // Night runs from 0 to 360 minutes and day from 360 to 1440; the shared nightEndTime keeps
        // the two routines adjacent without a gap or overlap.
        nightRoutine.setEndTime(nightEndTime);
        nightRoutine.setColor(0);
        nightRoutine.setOnTriggerType(2);
        nightRoutine.setOffTriggerType(2);
        nightRoutine.setOffWaitTime(offWaitTime);
        nightRoutine.setOnStatus(1);
        // Night turns on at 20 percent and day at 100; the colour index also differs (0 versus 1).
        nightRoutine.setOnBrightness(20);
        nightRoutine.setOnFadeTime(2);
        nightRoutine.setOffFadeTime(5);
        // create manual
        nightRoutine.setManualAction(nightManualAction);

        //---------------- day ---------------
        // sleep
        final ManualAction dayManualAction = new ManualAction();
        dayManualAction.setOnSleepType(0);
        dayManualAction.setOnSleepSeconds(sleepSeconds);
        dayManualAction.setOnSleepCertainTime(0);
        dayManualAction.setOffSleepType(0);
        dayManualAction.setOffSleepSeconds(sleepSeconds);
        dayManualAction.setOffSleepCertainTime(0);
        dayManualAction.setOnBrightnessResumeType(1);
        dayManualAction.setOnBrightnessResumeValue(100);
        dayManualAction.setOnFadeInTime(2);
        dayManualAction.setOnFadeOutTime(5);

        // routine
        final Routine dayRoutine = new Routine();
        dayRoutine.setStartTime(nightEndTime);
        dayRoutine.setEndTime(dayEndTime);
        dayRoutine.setColor(1);
        dayRoutine.setOnTriggerType(2);
        dayRoutine.setOffTriggerType(2);
        dayRoutine.setOffWaitTime(offWaitTime);
        dayRoutine.setOnStatus(1);
        dayRoutine.setOnBrightness(100);
        dayRoutine.setOnFadeTime(2);
        dayRoutine.setOffFadeTime(5);
        // create manual
        dayRoutine.setManualAction(dayManualAction);

        final List<Routine> routineList = new ArrayList<>();
        // Routines are added in time order, night first.
        routineList.add(nightRoutine);
        routineList.add(dayRoutine);

        final SmartMode smartMode = new SmartMode();
        smartMode.setEnable(1);
        smartMode.setName("");
        smartMode.setWeekdays(new ArrayList<>(Arrays.asList(1, 1, 1, 1, 1, 1, 1)));

        smartMode.setRoutineList(routineList);
        return smartMode;
    }

    /**
     * Create smart mode
     *
     * @return a smart mode information
     */
    public static SmartMode createAutoAllDayMode() {
        // times
        final int sleepSeconds = 5 * 60; // 5min
        final int offWaitTime = 60; // 1min

        // sleep
        final ManualAction manualAction = new ManualAction();
        manualAction.setOnSleepType(0);
        manualAction.setOnSleepSeconds(sleepSeconds);
        manualAction.setOnSleepCertainTime(0);
        manualAction.setOffSleepType(0);
        manualAction.setOffSleepSeconds(sleepSeconds);
        manualAction.setOffSleepCertainTime(0);

        // fade
        manualAction.setOnBrightnessResumeType(1);
        manualAction.setOnBrightnessResumeValue(100);
        manualAction.setOnFadeInTime(2);
        manualAction.setOnFadeOutTime(5);

        // routine
        final Routine routine = new Routine();
        routine.setStartTime(0);
        routine.setEndTime(24 * 60);
        routine.setColor(0);
        routine.setOnTriggerType(2);
        routine.setOffTriggerType(2);
        routine.setOffWaitTime(offWaitTime);
        routine.setOnStatus(1);
        routine.setOnBrightness(100);
        routine.setOnFadeTime(2);
        routine.setOffFadeTime(5);
        // create manual
        routine.setManualAction(manualAction);

        final List<Routine> routineList = new ArrayList<>();
        routineList.add(routine);

        final SmartMode smartMode = new SmartMode();
        smartMode.setEnable(1);
        smartMode.setName("");
        smartMode.setWeekdays(new ArrayList<>(Arrays.asList(1, 1, 1, 1, 1, 1, 1)));

        smartMode.setRoutineList(routineList);
        return smartMode;
    }

    /**
     * Create smart mode
     *
     * @return a smart mode information
     */
    private static SmartMode createManualOnMode() {
        // times
        final int offWaitTime = 5 * 60; // 5min

        // sleep
        final ManualAction manualAction = new ManualAction();
        manualAction.setOnSleepType(0);
        manualAction.setOnSleepSeconds(offWaitTime);
        manualAction.setOnSleepCertainTime(0);
        manualAction.setOffSleepType(0);
        manualAction.setOffSleepSeconds(offWaitTime);
        manualAction.setOffSleepCertainTime(0);

        // fade
        manualAction.setOnBrightnessResumeType(1);
        manualAction.setOnBrightnessResumeValue(100);
        manualAction.setOnFadeInTime(2);
        manualAction.setOnFadeOutTime(5);

        // routine
        final Routine routine = new Routine();
        routine.setStartTime(0);
        routine.setEndTime(24 * 60);
        routine.setColor(0);
        // Trigger 0 means manual on, so computeAlertType asks for neither the motion sensor nor the
        // light sensor.
        routine.setOnTriggerType(0);
        routine.setOffTriggerType(2);
        routine.setOffWaitTime(offWaitTime);
        routine.setOnStatus(1);
        routine.setOnBrightness(100);
        routine.setOnFadeTime(2);
        routine.setOffFadeTime(5);
        // create manual
        routine.setManualAction(manualAction);

        final List<Routine> routineList = new ArrayList<>();
        routineList.add(routine);

        final SmartMode smartMode = new SmartMode();
        smartMode.setEnable(1);
        smartMode.setName("");
        smartMode.setWeekdays(new ArrayList<>(Arrays.asList(1, 1, 1, 1, 1, 1, 1)));

        smartMode.setRoutineList(routineList);
        return smartMode;
    }

    /**
     * Create smart mode
     *
     * @return a smart mode information
     */
    private static SmartMode createNightDayFadeOffMode() {
        // time
        final int startTime = 0;
        final int nightEndTime = 6 * 60; // 6am
        final int dayEndTime = 24 * 60; // 12am
        final int sleepSeconds = 5 * 60; // 5min
        final int offWaitTime = 60; // 1min

        //---------------- night ---------------
        // sleep
        final ManualAction nightManualAction = new ManualAction();
        nightManualAction.setOnSleepType(0);
        nightManualAction.setOnSleepSeconds(sleepSeconds);
        nightManualAction.setOnSleepCertainTime(0);
        nightManualAction.setOffSleepType(0);
        nightManualAction.setOffSleepSeconds(sleepSeconds);
        nightManualAction.setOffSleepCertainTime(0);
        nightManualAction.setOnBrightnessResumeType(1);
        nightManualAction.setOnBrightnessResumeValue(100);
        nightManualAction.setOnFadeInTime(2);
        nightManualAction.setOnFadeOutTime(5);

        // routine
        final Routine nightRoutine = new Routine();
        nightRoutine.setStartTime(startTime);
        nightRoutine.setEndTime(nightEndTime);
        nightRoutine.setColor(0);
        nightRoutine.setOnTriggerType(2);
        nightRoutine.setOffTriggerType(2);
        nightRoutine.setOffWaitTime(offWaitTime);
        nightRoutine.setOnStatus(1);
        nightRoutine.setOnBrightness(20);
        nightRoutine.setOnFadeTime(2);
        // This preset differs from the plain night/day mode only in a 1-minute wait and an
        // off-fade of 3 instead of 5.
        nightRoutine.setOffFadeTime(3);
        // create manual
        nightRoutine.setManualAction(nightManualAction);

        //---------------- day ---------------
        // sleep
        final ManualAction dayManualAction = new ManualAction();
        dayManualAction.setOnSleepType(0);
        dayManualAction.setOnSleepSeconds(sleepSeconds);
        dayManualAction.setOnSleepCertainTime(0);
        dayManualAction.setOffSleepType(0);
        dayManualAction.setOffSleepSeconds(sleepSeconds);
        dayManualAction.setOffSleepCertainTime(0);
        dayManualAction.setOnBrightnessResumeType(1);
        dayManualAction.setOnBrightnessResumeValue(100);
        dayManualAction.setOnFadeInTime(2);
        dayManualAction.setOnFadeOutTime(5);

        // routine
        final Routine dayRoutine = new Routine();
        dayRoutine.setStartTime(nightEndTime);
        dayRoutine.setEndTime(dayEndTime);
        dayRoutine.setColor(1);
        dayRoutine.setOnTriggerType(2);
        dayRoutine.setOffTriggerType(2);
        dayRoutine.setOffWaitTime(offWaitTime);
        dayRoutine.setOnStatus(1);
        dayRoutine.setOnBrightness(100);
        dayRoutine.setOnFadeTime(2);
        dayRoutine.setOffFadeTime(3);
        // create manual
        dayRoutine.setManualAction(dayManualAction);

        final List<Routine> routineList = new ArrayList<>();
        routineList.add(nightRoutine);
        routineList.add(dayRoutine);

        final SmartMode smartMode = new SmartMode();
        smartMode.setEnable(1);
        smartMode.setName("");
        smartMode.setWeekdays(new ArrayList<>(Arrays.asList(1, 1, 1, 1, 1, 1, 1)));

        smartMode.setRoutineList(routineList);
        return smartMode;
    }

    /**
     * Create smart mode
     *
     * @return a smart mode information
     */
    private static SmartMode createManualOffMode() {
        // times
        final int sleepSeconds = 5 * 60; // 5min
        final int offWaitTime = 60; // 1min

        // sleep
        final ManualAction manualAction = new ManualAction();
        manualAction.setOnSleepType(0);
        manualAction.setOnSleepSeconds(sleepSeconds);
        manualAction.setOnSleepCertainTime(0);
        manualAction.setOffSleepType(0);
        manualAction.setOffSleepSeconds(sleepSeconds);
        manualAction.setOffSleepCertainTime(0);

        // fade
        manualAction.setOnBrightnessResumeType(1);
        manualAction.setOnBrightnessResumeValue(100);
        manualAction.setOnFadeInTime(2);
        manualAction.setOnFadeOutTime(5);

        // routine
        final Routine routine = new Routine();
        routine.setStartTime(0);
        routine.setEndTime(24 * 60);
        routine.setColor(0);
        routine.setOnTriggerType(2);
        // Off trigger 0 is manual; the offWaitTime is still stored but the switch-off description
        // ignores it when the trigger is 0.
        routine.setOffTriggerType(0);
        routine.setOffWaitTime(offWaitTime);
        routine.setOnStatus(1);
        routine.setOnBrightness(100);
        routine.setOnFadeTime(2);
        routine.setOffFadeTime(5);
        // create manual
        routine.setManualAction(manualAction);

        final List<Routine> routineList = new ArrayList<>();
        routineList.add(routine);

        final SmartMode smartMode = new SmartMode();
        smartMode.setEnable(1);
        smartMode.setName("");
        smartMode.setWeekdays(new ArrayList<>(Arrays.asList(1, 1, 1, 1, 1, 1, 1)));

        smartMode.setRoutineList(routineList);
        return smartMode;
    }

    /**
     * Create smart mode
     *
     * @return a smart mode information
     */
    private static SmartMode createNightDayFadeInMode() {
        // time
        final int startTime = 0;
        final int nightEndTime = 6 * 60; // 6am
        final int dayEndTime = 24 * 60; // 12am
        final int sleepSeconds = 5 * 60; // 5min
        final int offWaitTime = 2 * 60; // 2min

        //---------------- night ---------------
        // sleep
        final ManualAction nightManualAction = new ManualAction();
        nightManualAction.setOnSleepType(0);
        nightManualAction.setOnSleepSeconds(sleepSeconds);
        nightManualAction.setOnSleepCertainTime(0);
        nightManualAction.setOffSleepType(0);
        nightManualAction.setOffSleepSeconds(sleepSeconds);
        nightManualAction.setOffSleepCertainTime(0);
        nightManualAction.setOnBrightnessResumeType(1);
        nightManualAction.setOnBrightnessResumeValue(100);
        nightManualAction.setOnFadeInTime(2);
        nightManualAction.setOnFadeOutTime(5);

        // routine
        final Routine nightRoutine = new Routine();
        nightRoutine.setStartTime(startTime);
        nightRoutine.setEndTime(nightEndTime);
        nightRoutine.setColor(0);
        nightRoutine.setOnTriggerType(2);
        nightRoutine.setOffTriggerType(2);
        nightRoutine.setOffWaitTime(offWaitTime);
        nightRoutine.setOnStatus(1);
        nightRoutine.setOnBrightness(20);
        // This preset differs from the plain night/day mode only in the night on-fade of 3 instead
        // of 2.
        nightRoutine.setOnFadeTime(3);
        nightRoutine.setOffFadeTime(5);
        // create manual
        nightRoutine.setManualAction(nightManualAction);

        //---------------- day ---------------
        // sleep
        final ManualAction dayManualAction = new ManualAction();
        dayManualAction.setOnSleepType(0);
        dayManualAction.setOnSleepSeconds(sleepSeconds);
        dayManualAction.setOnSleepCertainTime(0);
        dayManualAction.setOffSleepType(0);
        dayManualAction.setOffSleepSeconds(sleepSeconds);
        dayManualAction.setOffSleepCertainTime(0);
        dayManualAction.setOnBrightnessResumeType(1);
        dayManualAction.setOnBrightnessResumeValue(100);
        dayManualAction.setOnFadeInTime(2);
        dayManualAction.setOnFadeOutTime(5);

        // routine
        final Routine dayRoutine = new Routine();
        dayRoutine.setStartTime(nightEndTime);
        dayRoutine.setEndTime(dayEndTime);
        dayRoutine.setColor(1);
        dayRoutine.setOnTriggerType(2);
        dayRoutine.setOffTriggerType(2);
        dayRoutine.setOffWaitTime(offWaitTime);
        dayRoutine.setOnStatus(1);
        dayRoutine.setOnBrightness(100);
        dayRoutine.setOnFadeTime(2);
        dayRoutine.setOffFadeTime(5);
        // create manual
        dayRoutine.setManualAction(dayManualAction);

        final List<Routine> routineList = new ArrayList<>();
        routineList.add(nightRoutine);
        routineList.add(dayRoutine);

        final SmartMode smartMode = new SmartMode();
        smartMode.setEnable(1);
        smartMode.setName("");
        smartMode.setWeekdays(new ArrayList<>(Arrays.asList(1, 1, 1, 1, 1, 1, 1)));

        smartMode.setRoutineList(routineList);
        return smartMode;
    }

    /**
     * Create smart mode
     *
     * @return an array of smart mode
     */
    public static List getPresetModes() {
        // The list order is the preset order callers see. The last entry is the auto-all-day mode.
        final List<SmartMode> smartModeList = new ArrayList<>();
        smartModeList.add(createNightDayMode());
        smartModeList.add(createNightDayFadeOffMode());
        smartModeList.add(createNightDayFadeInMode());
        smartModeList.add(createManualOffMode());
        smartModeList.add(createManualOnMode());
        smartModeList.add(createAlwaysOnMode());
        smartModeList.add(createAutoAllDayMode());

        return smartModeList;
    }

    private static SmartMode createFallbackMode() {
        // Returns a new always-on mode, so no instance is shared with the always-on entry.
        return createAlwaysOnMode();
    }

    /**
     * Get description of brightness state
     *
     * @param context           the context
     * @param brightness        target brightness
     * @param isLastOnEnabled   true if last-on is enabled
     * @return description text of brightness state
     */
    public static String getBrightnessStateText(
            final Context context, final int brightness, final boolean isLastOnEnabled) {
        if (context == null) {
            return "";
        }

        String value;
        String MODE_CUSTOM_TEXT = "%";

        // Last-on takes precedence, and the brightness argument is then ignored.
        if (isLastOnEnabled) {
            value = context.getString(dimmer_setting_last_on_state);
        } else {
            // returns brightness value as percentage
            value = brightness + MODE_CUSTOM_TEXT;
        }

        return value;
    }

    /**
     * Get smart mode summary.
     *
     * @param context          the context
     * @param isLoading        is loading routine
     * @param onRoutineTrigger the on routine trigger type of smart mode
     * @return a smart mode summary
     */
    public static String getTriggerSummary(
            final Context context, final boolean isLoading, Routine onRoutineTrigger) {
        // While loading, or with no routine, both directions read as manual. Context is not
        // null-checked here, unlike the sibling helpers.
        if (isLoading || onRoutineTrigger == null) {
            return context.getString(manual_on) + " & " + context.getString(manual_off);
        }

        // On
        String onSummary = onRoutineTrigger.getOnTriggerType() == 0
                ? context.getString(manual_on)
                : context.getString(auto_on);

        // Off
        String offSummary = onRoutineTrigger.getOffTriggerType() == 0
                ? context.getString(manual_off)
                : context.getString(auto_off);

        return onSummary + " & " + offSummary;
    }

    public static int getCurrentMinuteOfDay(Context context) {
        if (context == null) {
            return 0;
        }

        TimeZoneInfo timeZoneInfo = new TimeZoneInfo(context.getApplicationContext());
        // Minutes since local midnight, 0..1439 for valid hour and minute; a null context returns
        // 0, which reads as midnight.
        return timeZoneInfo.getHour() * 60 + timeZoneInfo.getMin();
    }

    /**
     * Get description of switch-on with motion & illumination
     *
     * @param context        the context
     * @param onTriggerValue trigger type of switch-on motion routine
     * @param lastOnValue    "last-on" or "user set specified value"
     * @param brightness     specified value to support "user set specified value"
     * @return description of switch-on with motion & illumination
     */
    private static String getMotionSwitchOnDescription(
            Context context, int onTriggerValue, int lastOnValue, int brightness) {

        String description;

        switch (onTriggerValue) {
            case 0:
                // lastOnValue 0 selects the last-on wording, and any other value shows the given
                // brightness as a percentage.
                if (lastOnValue == 0) {
                    description = context.getString(switch_on_manual_last_on_brightness_des);
                } else {
                    description = context.getString(
                            switch_on_manual_des,
                            getBrightnessStateText(context, brightness, false)
                    );
                }
                break;
            case 1:
                if (lastOnValue == 0) {
                    description = context.getString(switch_on_motion_last_on_brightness_des);
                } else {
                    description = context.getString(
                            switch_on_motion_des,
                            getBrightnessStateText(context, brightness, false)
                    );
                }
                break;
            // Unknown trigger values fall through to the motion-and-dark text, matching
            // getSensorTriggerText and the KS220 helper.
            case 2:
            default:
                if (lastOnValue == 0) {
                    description = context.getString(switch_on_motion_dark_last_on_brightness_des);
                } else {
                    description = context.getString(
                            switch_on_motion_dark_des,
                            getBrightnessStateText(context, brightness, false)
                    );
                }
                break;
        }
        return description;
    }

    /**
     * Get formatted text of fade time
     *
     * @param context  the context
     * @param fadeTime target fade time
     * @return text which shows fade time
     */
    public static String formatFadeTime(Context context, int fadeTime) {
        if (context == null) {
            return "";
        }

        String description;
        // Zero reads as instant; any other value, including a negative one, is printed as a number
        // of seconds.
        if (fadeTime == 0) {
            description = context.getString(dimmer_settings_fade_on_off_instant);
        } else {
            description = fadeTime + " " + context.getString(text_seconds);
        }

        return description;
    }

    /**
     * Get description of switch-off.
     *
     * @param context        the context
     * @param offTriggerType trigger type of switch-off routine
     * @param offWaitTime    wait time value if having wait time
     * @return string of formatted switch-off description
     */
    public static String getSwitchOffDescription(Context context,
                                                 int offTriggerType,
                                                 int offWaitTime) {
        if (context == null) {
            return "";
        }

        String description;
        // Any nonzero trigger is described as a no-motion timeout using offWaitTime in seconds,
        // formatted by formatShortDuration.
        if (offTriggerType == 0) { // manual, no wait time.
            description = context.getString(switch_on_trigger_manual);
        } else { // no motion, has wait time
            description = context.getString(switch_off_no_motion,
                    formatShortDuration(context, offWaitTime));
        }

        return description;
    }

    /**
     * Get description of switch-on. Condition for device specification.
     *
     * @param context        the context
     * @param onTriggerType  trigger type of switch-on routine
     * @param lastOnValue    whether last on is enabled
     * @param brightness     the brightness
     * @param deviceContext  the device context
     * @return string of formatted switch-on description
     */
    public static String getSwitchOnDescriptionForDevice(Context context,
                                                         int onTriggerType,
                                                         int lastOnValue,
                                                         int brightness, DeviceContext deviceContext) {
        if (context == null) {
            return "";
        }

        String description;

        // Only KS200M gets the KS220-style text, which takes no brightness; every other model,
        // including unknown ones, gets the motion/brightness variant.
        boolean isNotSupportDarkTriggerType = isNotKs200m(deviceContext);

        if (isNotSupportDarkTriggerType) { // not KS200M
            description = getMotionSwitchOnDescription(
                    context,
                    onTriggerType,
                    lastOnValue,
                    brightness
            );
        } else { // KS200M
            description = getKs220SwitchOnDescription(context, onTriggerType);
        }

        return description;
    }

    /**
     * Get sensor trigger text
     *
     * @param context     the context
     * @param onSensorType trigger type on of routine
     * @return string of formatted sensor type
     */
    public static String getSensorTriggerText(Context context, int onSensorType) {
        if (context == null) {
            return "";
        }

        String description;

        switch (onSensorType) {
            case 0:
                description = context.getString(switch_on_trigger_manual);
                break;
            case 1:
                description = context.getString(sensor_state_motion);
                break;
            case 2:
            default:
                // includes "motion" & "ambient light"
                description = context.getString(motion_and_dark);
                break;
        }
        return description;
    }

    public static String getAttractiveAlertText(Context context, SmartMode smartMode, Boolean motionSensor, Boolean ambientLightSensor) {
        // 0 or any code other than 1, 2 or 3 yields an empty string. Context is not null-checked
        // here, so a null context fails once an alert applies.
        int attractiveAlertState = computeAlertType(smartMode, motionSensor, ambientLightSensor);
        if (attractiveAlertState == 1) {
            return context.getString(turn_on_motion_sensor_to_attractive_alert);
        } else if (attractiveAlertState == 2) {
            return context.getString(turn_on_light_sensor_to_attractive_alert);
        } else if (attractiveAlertState == 3) {
            return context.getString(turn_on_motion_light_sensor_to_attractive_alert);
        }
        return "";
    }

    private static int getMaxOnTriggerType(SmartMode smartMode) {
        int maxValue = 0;
        if (smartMode != null && smartMode.getRoutineList() != null) {
            for (Routine routine : smartMode.getRoutineList()){
                // A routine with on trigger 2 already needs both sensors, so the scan stops early;
                // no later routine can raise the result.
                if (routine.getOnTriggerType() == 2) {
                    return 2;
                }
                // Values 0 and negatives leave maxValue unchanged. Any positive value overwrites
                // it, so with no 2 present the result is the last positive trigger seen, not a
                // true maximum.
                if (routine.getOnTriggerType() > 0){
                    maxValue = routine.getOnTriggerType();
                }
            }
        }
        return maxValue;
    }

    public static String getDeviceTypeName(Context context, DeviceContext deviceContext) {
        if (context == null || deviceContext == null) {
            return "";
        }

        if ("KS220M".equalsIgnoreCase(deviceContext.getModel()) || "ES20M".equalsIgnoreCase(deviceContext.getModel())) {
            return context.getString(smart_dimmer);
        }
        if ("KS200M".equalsIgnoreCase(deviceContext.getModel())) {
            return context.getString(smart_switch);
        }
        return "";
    }

    /**
     * Computes the alert type from a smart mode state.
     *
     * @param state the smart mode state to evaluate
     * @return 0=nothing, 1=motion sensor, 2=light sensor, 3=both
     */
    public static int getAlertTypeFromState(final SmartModeState state) {
        // A null state means nothing to warn about; the sensor flags pass through as Boolean, so a
        // null flag still counts as unknown.
        if (state == null) return 0;
        return computeAlertType(
            state.getSmartMode(),
            state.getMotionSensorEnabled(),
            state.getLightSensorEnabled()
        );
    }

    /**
     * Alert type computation. Uses {@link #getMaxOnTriggerType(SmartMode)}.
     *
     * @param smartMode the smart mode to check (may be null)
     * @param motionSensor motion sensor enabled state (null = unknown)
     * @param ambientLightSensor light sensor enabled state (null = unknown)
     * @return 0=nothing, 1=motion only, 2=light only, 3=both
     */
    public static int computeAlertType(final SmartMode smartMode, final Boolean motionSensor, final Boolean ambientLightSensor) {
        if (smartMode == null) {
            return 0;
        }
        // Trigger 2 needs both motion and light, and trigger 1 needs motion only; trigger 0 needs
        // neither, so the result stays 0.
        final int maxOnTriggerType = getMaxOnTriggerType(smartMode);
        final boolean needLightSensor = maxOnTriggerType == 2;
        final boolean needMotionSensor = maxOnTriggerType != 0;

        int result = 0;
        // A null sensor state is treated as unknown and never raises an alert; only an explicit
        // false does.
        if (needMotionSensor && motionSensor != null && !motionSensor) {
            // Bit 1 marks the motion sensor. Combined with bit 2 it gives 3, which
            // getAttractiveAlertText maps to the "both sensors" string.
            result = result | 1; // 对应motion
        }
        if (needLightSensor && ambientLightSensor != null && !ambientLightSensor) {
            result = result | 2; // 对应light
        }
        return result;
    }

    /**
     * Get description of switch-off in smart dimmer card.
     *
     * @param context        the context
     * @param offTriggerType trigger type of switch-off routine
     * @param offWaitTime    wait time value if having wait time
     * @return string of formatted switch-off description
     */
    public static String getSwitchOffDescriptionInCard(Context context,
                                                       int offTriggerType,
                                                       int offWaitTime) {
        if (context == null) {
            return "";
        }

        String description;

        // Same rule as getSwitchOffDescription, but with the card-specific strings.
        if (offTriggerType == 0) { // 无定时
            description = context.getString(switch_off_trigger_manual_des_in_card);
        } else { // 如果有定时
            description = context.getString(switch_off_no_motion_des,
                    formatShortDuration(context, offWaitTime));
        }

        return description;
    }

    /**
     * Get description of switch-on for KS220.
     *
     * @param context        the context
     * @param onTriggerType  the on trigger type
     * @return string of formatted switch-on description
     */
    private static String getKs220SwitchOnDescription(Context context,
                                                      int onTriggerType) {
        switch (onTriggerType) {
            case 0:
                return context.getString(ks220_switch_on_manual_des);

            case 1:
                return context.getString(ks220_switch_on_motion_des);

            case 2:
            default:
                return context.getString(ks220_switch_on_motion_dark_des);
        }
    }

    public static String formatRoutineTime(final Context context, final int minutes) {
        if (context == null) {
            return "";
        }
        // Minutes at or past 24*60 are wrapped back by one day and labelled "+1 day"; e.g. 1530
        // shows as the clock time for 90 minutes (01:30) plus the next-day suffix. Only one day is
        // subtracted, so the input is expected below 48*60.
        final TpTime time = TpTime.fromMinutesForLocale(minutes >= 24 * 60 ? minutes - 24 * 60 : minutes, context);
        if (minutes >= 24 * 60) {
            return time.toClockString(context) + " " +
                    context.getString(smart_action_motion_sensing_create_plus_one_day);
        }
        return time.toClockString(context);
    }

    public static String formatRoutineTimeWithSuffix(final Context context, final int minutes) {
        if (context == null) {
            return "";
        }
        // Same one-day wrap as formatRoutineTime, but the next-day label is put in parentheses;
        // e.g. 1530 gives the 01:30 clock string followed by " (+1 day text)".
        final TpTime time = TpTime.fromMinutesForLocale(minutes >= 24 * 60 ? minutes - 24 * 60 : minutes, context);
        if (minutes >= 24 * 60) {
            return time.toClockString(context) + " (" +
                    context.getString(smart_action_motion_sensing_create_plus_one_day) + ")";
        }
        return time.toClockString(context);
    }

    /**
     * The smart mode line of the dimmer: manual mode while smart mode is off, the times of the
     * routine in effect, or just "smart mode" when no routine is in effect.
     */
    public static String formatModeStatus(final Context context, final boolean isEnable, final Routine activeRoutine) {
        if (context == null) {
            return "";
        }
        if (!isEnable) {
            return context.getString(manual_mode);
        }
        if (activeRoutine == null) {
            return context.getString(smart_mode);
        }
        return context.getString(from_to, formatRoutineTime(context, activeRoutine.getStartTime()),
                formatRoutineTimeWithSuffix(context, activeRoutine.getEndTime()));
    }
}
