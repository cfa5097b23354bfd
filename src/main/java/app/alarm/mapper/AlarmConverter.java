/*
 * Static helpers that convert alarm data between database record types (AlarmDbModel) and the
 * network request models, and build request objects from plain flags and schedule fields. The
 * class holds no state, so methods can be called in any order. Some methods compose others:
 * buildAreaIntrusionMap goes through toTimeRanges, toRegionInfoMap through toRegionIdList,
 * toMotionDetectRegions through toMotionDetectRegion, and buildArmSchedule through
 * parseDaySchedules. List converters keep input order and produce one output element per input
 * element.
 */
package app.alarm.mapper;

import com.jaltatia.libtapocameraapi.repo.AreaIntrusionRepository;
import java.time.DayOfWeek;
import com.jaltatia.libtapocameranetwork.model.AlarmInfo;
import com.jaltatia.libtapocameranetwork.model.AlarmMode;
import com.jaltatia.libtapocameranetwork.model.AlarmPlanInfo;
import com.jaltatia.libtapocameranetwork.model.AlarmType;
import com.jaltatia.libtapocameranetwork.model.ArmScheduleInfo;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmConfig;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmPlan;
import com.jaltatia.libtapocameranetwork.model.BitwiseWeekDayUtils;
import com.jaltatia.libtapocameranetwork.model.MotionDetectRegion;
import com.jaltatia.libtapocameranetwork.model.MsgPushInfo;
import com.jaltatia.libtapocameranetwork.model.MsgPushPlanInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.PushEventItem;
import com.jaltatia.libtapocameranetwork.model.Schedule;
import com.jaltatia.libtapocameranetwork.model.ScheduleParser;
import com.jaltatia.libtapocameranetwork.model.SetMsgAlarmInfo;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.WeekSchedule;
import model.WeekSchedules;
import model.TimeSpan;

/**
 *  DTO 与 Bean 之间的转换
 *
 */
public class AlarmConverter {
    /**
     * Turns the records into time ranges first, then passes them to
     * AreaIntrusionRepository.buildAreaIntrusionParams, which builds the returned map.
     */
    public static HashMap buildAreaIntrusionMap(List<AlarmDbModel.RegionRecord> regionInfos) {
        return AreaIntrusionRepository.buildAreaIntrusionParams(toTimeRanges(regionInfos));
    }

    /**
     * Copies start and end hour and minute field by field, one range per record in input order; a
     * null list throws NullPointerException at the loop.
     */
    public static List<WeekSchedules.TimeRange> toTimeRanges(List<AlarmDbModel.RegionRecord> list) {
        ArrayList arrayList = new ArrayList();
        for (AlarmDbModel.RegionRecord regionRecord : list) {
            WeekSchedules.TimeRange timeRange = new WeekSchedules.TimeRange();
            timeRange.setEndMinute(regionRecord.getEndMinute());
            timeRange.setEndHour(regionRecord.getEndHour());
            timeRange.setStartHour(regionRecord.getStartHour());
            timeRange.setStartMinute(regionRecord.getStartMinute());
            arrayList.add(timeRange);
        }
        return arrayList;
    }

    /**
     * Builds one AlarmType per record from its name and enabled flag; toAlarmTypeRecords performs
     * the reverse mapping.
     */
    public static ArrayList<AlarmType> toAlarmTypes(List<AlarmDbModel.AlarmTypeRecord> list) {
        ArrayList arrayList = new ArrayList();
        for (AlarmDbModel.AlarmTypeRecord alarmTypeDto : list) {
            arrayList.add(new AlarmType(alarmTypeDto.getName(), alarmTypeDto.getEnabled()));
        }
        return arrayList;
    }

    private static MotionDetectRegion toMotionDetectRegion(TimeSpan timeSpan) {
        return new MotionDetectRegion(timeSpan.getStartHour(), timeSpan.getStartMinute(), timeSpan.getEndHour(), timeSpan.getEndMinute());
    }

    /**
     * Collects the region ids in input order with duplicates kept; the raw List type means callers
     * see its elements as Object.
     */
    public static List toRegionIdList(List<AlarmDbModel.RegionIdRecord> regionIdDtoList) {
        ArrayList arrayList = new ArrayList();
        for (AlarmDbModel.RegionIdRecord regionIdDto : regionIdDtoList) {
            arrayList.add(regionIdDto.getRegionId());
        }
        return arrayList;
    }

    /**
     * Wraps the id list under the single key "region_info" in a new map on every call.
     */
    public static HashMap toRegionInfoMap(List<AlarmDbModel.RegionIdRecord> list) {
        HashMap hashMap = new HashMap();
        hashMap.put("region_info", toRegionIdList(list));
        return hashMap;
    }

    /**
     * Maps each push event's name and enabled flag into a record; toPushEvents is the reverse
     * mapping.
     */
    public static List<AlarmDbModel.PushEventRecord> toPushEventRecords(List<PushEventItem> pushEvents) {
        ArrayList arrayList = new ArrayList();
        for (PushEventItem pushEvent : pushEvents) {
            arrayList.add(new AlarmDbModel.PushEventRecord(pushEvent.getName(), pushEvent.getEnabled()));
        }
        return arrayList;
    }

    public static ArrayList<AlarmDbModel.AlarmTypeRecord> toAlarmTypeRecords(ArrayList<AlarmType> alarmTypes) {
        ArrayList arrayList = new ArrayList();
        for (AlarmType alarmType : alarmTypes) {
            AlarmDbModel.AlarmTypeRecord alarmTypeRecord = new AlarmDbModel.AlarmTypeRecord();
            alarmTypeRecord.setEnabled(alarmType.getEnabled());
            alarmTypeRecord.setName(alarmType.getName());
            arrayList.add(alarmTypeRecord);
        }
        return arrayList;
    }

    /**
     * Same field copy as toTimeRanges but into TimeSpan, the input type that toMotionDetectRegions
     * expects.
     */
    public static List<TimeSpan> toTimeSpans(List<AlarmDbModel.RegionRecord> regionRecords) {
        ArrayList arrayList = new ArrayList();
        for (AlarmDbModel.RegionRecord regionRecord : regionRecords) {
            TimeSpan timeSpan = new TimeSpan();
            timeSpan.setEndMinute(regionRecord.getEndMinute());
            timeSpan.setEndHour(regionRecord.getEndHour());
            timeSpan.setStartHour(regionRecord.getStartHour());
            timeSpan.setStartMinute(regionRecord.getStartMinute());
            arrayList.add(timeSpan);
        }
        return arrayList;
    }

    public static List<PushEventItem> toPushEvents(List<AlarmDbModel.PushEventRecord> pushEventDtoList) {
        ArrayList arrayList = new ArrayList();
        for (AlarmDbModel.PushEventRecord pushEventDto : pushEventDtoList) {
            arrayList.add(new PushEventItem(pushEventDto.getName(), pushEventDto.getEnabled()));
        }
        return arrayList;
    }


    /**
     * The mode list puts light before sound when both are set; with both flags false it is an
     * empty list, not null.
     */
    public static AlarmInfo buildAlarmInfo(boolean enabled, boolean soundEnabled, boolean lightEnabled, String sirenTimes) {
        ArrayList arrayList = new ArrayList();
        if (lightEnabled) {
            arrayList.add(AlarmMode.LIGHT.getRaw());
        }
        if (soundEnabled) {
            arrayList.add(AlarmMode.SOUND.getRaw());
        }
        // The third constructor argument is always the fixed string "0", whatever the flags are.
        return new AlarmInfo(sirenTimes, OptionSwitch.fromBoolean(enabled).getRaw(), "0", arrayList);
    }

    /**
     * Builds the mode list the same way as buildAlarmInfo; two constructor slots are always null
     * and one is the fixed string "0".
     */
    public static SetMsgAlarmInfo buildSetMsgAlarmInfo(boolean enabled, boolean soundEnabled, boolean lightEnabled, String volume, String beginTime, String endTime) {
        ArrayList arrayList = new ArrayList();
        if (lightEnabled) {
            arrayList.add(AlarmMode.LIGHT.getRaw());
        }
        if (soundEnabled) {
            arrayList.add(AlarmMode.SOUND.getRaw());
        }
        return new SetMsgAlarmInfo(OptionSwitch.fromBoolean(enabled).getRaw(), volume, arrayList, "0", null, null, beginTime, endTime);
    }

    /**
     * The raw weekday bitmask is first expanded into a day set by BitwiseWeekDayUtils, then
     * wrapped in a WeekSchedule whose Schedule is formatted; buildMsgPushPlan instead passes its
     * flag straight into Schedule.
     */
    public static AlarmPlanInfo buildAlarmPlan(boolean enabled, int startHour, int startMinute, int endHour, int endMinute, int rawWeekDays) {
        Schedule schedule = new WeekSchedule(startHour, startMinute, endHour, endMinute, BitwiseWeekDayUtils.daysFromRawSet(rawWeekDays)).getSchedule();
        return new AlarmPlanInfo(OptionSwitch.fromBoolean(enabled).getRaw(), ScheduleParser.formatAlarmSchedule(schedule));
    }

    /**
     * Each day's stored string is parsed and then formatted again. The results are passed Monday
     * through Sunday, in that order, to ArmScheduleInfo. The map's own order does not matter
     * because each value is looked up by its day key.
     */
    public static ArmScheduleInfo buildArmSchedule(AlarmDbModel.ArmScheduleRecord armScheduleDto) {
        Map parseDaySchedules = parseDaySchedules(armScheduleDto);
        return new ArmScheduleInfo(ScheduleParser.formatIntrusionSchedules((List) parseDaySchedules.get(DayOfWeek.MONDAY)), ScheduleParser.formatIntrusionSchedules((List) parseDaySchedules.get(DayOfWeek.TUESDAY)), ScheduleParser.formatIntrusionSchedules((List) parseDaySchedules.get(DayOfWeek.WEDNESDAY)), ScheduleParser.formatIntrusionSchedules((List) parseDaySchedules.get(DayOfWeek.THURSDAY)), ScheduleParser.formatIntrusionSchedules((List) parseDaySchedules.get(DayOfWeek.FRIDAY)), ScheduleParser.formatIntrusionSchedules((List) parseDaySchedules.get(DayOfWeek.SATURDAY)), ScheduleParser.formatIntrusionSchedules((List) parseDaySchedules.get(DayOfWeek.SUNDAY)));
    }

    /**
     * Uses the literal strings "light" and "siren" rather than AlarmMode raw values; light comes
     * first when both flags are set.
     */
    public static BatCamAlarmConfig buildBatCamAlarmConfig(boolean enabled, boolean sirenEnabled, boolean lightEnabled, String buzzerDurationKey, String soundRingingTimeKey, String soundNameKey, int sirenVolume) {
        ArrayList arrayList = new ArrayList();
        if (lightEnabled) {
            arrayList.add("light");
        }
        if (sirenEnabled) {
            arrayList.add("siren");
        }
        // A buzzer key of exactly "0" is replaced with "Siren"; any other value, including null,
        // passes through unchanged because "0".equals(null) is false.
        if ("0".equals(buzzerDurationKey)) {
            buzzerDurationKey = "Siren";
        }
        return new BatCamAlarmConfig(OptionSwitch.fromBoolean(enabled).getRaw(), arrayList, buzzerDurationKey, soundRingingTimeKey, soundNameKey, sirenVolume);
    }

    /**
     * Same schedule conversion as buildAlarmPlan, with the result wrapped in a BatCamAlarmPlan
     * instead.
     */
    public static BatCamAlarmPlan buildBatCamAlarmPlan(boolean enabled, int startHour, int startMinute, int endHour, int endMinute, int rawWeekDays) {
        Schedule schedule = new WeekSchedule(startHour, startMinute, endHour, endMinute, BitwiseWeekDayUtils.daysFromRawSet(rawWeekDays)).getSchedule();
        return new BatCamAlarmPlan(OptionSwitch.fromBoolean(enabled).getRaw(), ScheduleParser.formatAlarmSchedule(schedule));
    }

    public static List<MotionDetectRegion> toMotionDetectRegions(List<TimeSpan> timeSpans) {
        // The list is sized to the input up front because each time span yields exactly one
        // region.
        ArrayList arrayList = new ArrayList(timeSpans.size());
        for (TimeSpan timeSpan : timeSpans) {
            arrayList.add(toMotionDetectRegion(timeSpan));
        }
        return arrayList;
    }

    public static MsgPushInfo buildMsgPushInfo(boolean pushEnabled, boolean richPushEnabled) {
        // Each flag is mapped on its own through OptionSwitch, so push and rich push can differ.
        return new MsgPushInfo(OptionSwitch.fromBoolean(pushEnabled).getRaw(), OptionSwitch.fromBoolean(richPushEnabled).getRaw());
    }

    public static MsgPushPlanInfo buildMsgPushPlan(boolean enabled, int startHour, int startMinute, int endHour, int endMinute, int everyDayWeekFlag) {
        // The week flag goes into Schedule unchanged, without the bitmask-to-day-set step used by
        // buildAlarmPlan.
        Schedule schedule = new Schedule(startHour, startMinute, endHour, endMinute, everyDayWeekFlag);
        return new MsgPushPlanInfo(OptionSwitch.fromBoolean(enabled).getRaw(), ScheduleParser.formatAlarmSchedule(schedule));
    }

    /**
     * Fills all seven DayOfWeek keys, each with whatever parseIntrusionSchedules returns for that
     * day's stored string.
     */
    public static Map parseDaySchedules(AlarmDbModel.ArmScheduleRecord armScheduleDto) {
        EnumMap enumMap = new EnumMap(DayOfWeek.class);
        enumMap.put(DayOfWeek.SUNDAY, ScheduleParser.parseIntrusionSchedules(armScheduleDto.getSunday()));
        enumMap.put(DayOfWeek.MONDAY, ScheduleParser.parseIntrusionSchedules(armScheduleDto.getMonday()));
        enumMap.put(DayOfWeek.TUESDAY, ScheduleParser.parseIntrusionSchedules(armScheduleDto.getTuesday()));
        enumMap.put(DayOfWeek.WEDNESDAY, ScheduleParser.parseIntrusionSchedules(armScheduleDto.getWednesday()));
        enumMap.put(DayOfWeek.THURSDAY, ScheduleParser.parseIntrusionSchedules(armScheduleDto.getThursday()));
        enumMap.put(DayOfWeek.FRIDAY, ScheduleParser.parseIntrusionSchedules(armScheduleDto.getFriday()));
        enumMap.put(DayOfWeek.SATURDAY, ScheduleParser.parseIntrusionSchedules(armScheduleDto.getSaturday()));
        return enumMap;
    }

    /**
     * Only the exact values 0, 50 and 100 are recognised, mapping to low, medium and high.
     */
    public static String toSensitivityLabel(int value) {
        if (value == 0) {
            return "low";
        }
        if (value == 50) {
            return "medium";
        }
        // Any other value falls back to low; for example, 75 and -1 both return low.
        if (value != 100) {
            return "low";
        }
        return "high";
    }

}
