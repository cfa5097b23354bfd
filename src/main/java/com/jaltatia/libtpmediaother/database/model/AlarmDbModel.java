/*
 * Holds one row of camera settings for a device id hash and a home-mode flag: the alarm sound and
 * light, motion, intrusion and tamper detection, the smart detections with their sensitivities,
 * and which events send a push message. Lombok adds a getter and setter for every field of the
 * outer class and of each nested record. JsonConverter turns list and record values into JSON text
 * and back with Gson. New models come from create, which leaves every other field at its
 * initializer.
 */
package com.jaltatia.libtpmediaother.database.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.libtapocameranetwork.model.AlarmVolumeType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.greenrobot.greendao.converter.PropertyConverter;

/** A camera's detection, alarm and message push settings for one device and home mode (table MODE_SETTING_INFO). */
@Getter
@Setter
public class AlarmDbModel {

    /**
     * A start and an end time in hours and minutes; the motion and intrusion region lists hold
     * these.
     */
    @Getter
    @Setter
    public static class RegionRecord {
        private int startHour;
        private int startMinute;
        private int endHour;
        private int endMinute;
    }

    /**
     * A named alarm type whose enabled state is kept as text, not as a boolean.
     */
    @Getter
    @Setter
    public static class AlarmTypeRecord {
        private String name;
        private String enabled;
    }

    @Getter
    @Setter
    public static class RegionIdRecord {
        private String regionId;
    }

    /**
     * One push event name with its enabled state as text; the all-fields constructor builds it in
     * one step.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    public static class PushEventRecord {
        private String name;
        private String enabled;
    }

    /** The intrusion schedule of each day, as formatted by ScheduleParser. */
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ArmScheduleRecord {
        private String monday;
        private String tuesday;
        private String wednesday;
        private String thursday;
        private String friday;
        private String saturday;
        private String sunday;
    }

    /** Stores a list or record field as JSON text. */
    public static class JsonConverter<T> implements PropertyConverter<T, String> {
        /**
         * The full generic type taken from the token, so Gson rebuilds for example
         * List<RegionRecord> with its element type instead of untyped maps.
         */
        private final Type type;

        public JsonConverter(TypeToken<T> typeToken) {
            this.type = typeToken.getType();
        }

        @Override
        public T convertToEntityProperty(String databaseValue) {
            // A null column value stays null; otherwise a new Gson parses the text into the
            // captured type.
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, type);
        }

        @Override
        public String convertToDatabaseValue(T entityProperty) {
            // A null field maps to a null column value, not to the JSON text null.
            return entityProperty == null ? null : new Gson().toJson(entityProperty, type);
        }
    }

    /**
     * Together with inHomeMode this picks the row, so a device can hold one setting for each value
     * of the mode flag.
     */
    private String deviceIdMD5;
    private boolean inHomeMode;

    private boolean alarmEnabled;
    private boolean soundEnabled;
    private boolean lightEnabled;
    private String soundType;
    private String lightType;
    /**
     * Stored as the raw text of an AlarmVolumeType; new models start at the raw text of NORMAL.
     */
    private String alarmVolume = AlarmVolumeType.NORMAL.getRaw();
    /** Seconds; -1 when no duration is stored. */
    private int duration = -1;
    private boolean scheduleEnabled;
    /**
     * The alarm schedule window, read together with scheduleEnabled; it is separate from the push
     * schedule below.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /** Bit set of week days. */
    private int weekDays = 0x7f;
    /**
     * Left null in a new model, unlike the region lists, so the converter writes a null column
     * until a list is set.
     */
    private List<AlarmTypeRecord> alarmTypes;

    private boolean detectionEnabled;
    private boolean motionDetectionEnabled;
    /** Device level; the screens show it minus 20. */
    private int motionDetectionSensitivity = 50;
    /**
     * Starts empty rather than null, so a new model serializes to the JSON text of an empty array.
     */
    private List<RegionRecord> regions = new ArrayList<>();
    private boolean intrusionEnabled;
    private List<RegionRecord> intrusionRegions = new ArrayList<>();
    /**
     * Starts as a record whose seven days are all null, so single days can be set without a null
     * check.
     */
    private ArmScheduleRecord armSchedule = new ArmScheduleRecord();
    private boolean tamperEnabled;
    /**
     * Tamper sensitivity is text, unlike the int sensitivities of the smart detections below.
     */
    private String tamperSensitivity;
    private boolean targetTrackEnabled;

    private boolean personDetectionOn;
    private boolean personEnhancedOn;
    /**
     * Each smart detection sensitivity starts at 0 in a new model, unlike
     * motionDetectionSensitivity, which starts at 50.
     */
    private int personSensitivity;
    private boolean babyCryingEnabled;
    private int babyCryingSensitivity;
    private boolean petDetectionEnabled;
    private int petDetectionSensitivity;
    private boolean vehicleDetectionEnabled;
    private int vehicleDetectionSensitivity;
    private boolean meowDetectionEnabled;
    private int meowDetectionSensitivity;
    private boolean barkDetectionEnabled;
    private int barkDetectionSensitivity;
    private boolean glassDetectionEnabled;
    private int glassDetectionSensitivity;
    private boolean alarmDetectionEnabled;
    private int alarmDetectionSensitivity;
    private boolean expressionDetectionEnabled;
    private boolean hprDetectionEnabled;
    private boolean packageDetectionEnabled;

    private boolean msgPushEnabled;
    private boolean smartPushEnabled;
    /** What a detection does besides the push, as the mode detection settings compare them: take a snapshot, record, sound. */
    private boolean snapshotEnabled;
    private boolean recordEnabled;
    private boolean audioEnabled;
    private boolean pushScheduleEnabled;
    /**
     * The push schedule window, kept apart from the alarm schedule's startHour to endMinute.
     */
    private int scheduleStartHour;
    private int scheduleStartMinute;
    private int scheduleEndHour;
    private int scheduleEndMinute;
    /**
     * Day bits of the push schedule; 0x7f sets the seven low bits, the same default as weekDays.
     */
    private int scheduleDays = 0x7f;
    private boolean personPushEnabled;
    private boolean personEnhancedPushEnabled;
    private boolean petPushEnabled;
    private boolean vehiclePushEnabled;
    private boolean babyCryPushEnabled;
    private boolean meowPushEnabled;
    private boolean barkPushEnabled;
    private boolean alarmPushEnabled;
    private boolean glassPushEnabled;
    private boolean expressionPushEnabled;
    private boolean hprPushEnabled;
    private boolean packagePushEnabled;
    /**
     * Also null in a new model; it holds events as name and text-state records besides the
     * per-event push switches above.
     */
    private List<PushEventRecord> pushEvents;

    /** A new, unsaved setting for the device and mode, with the field defaults. */
    public static AlarmDbModel create(String deviceIdMD5, boolean inHomeMode) {
        // Uses the no-argument constructor, so each field not set here keeps its initializer:
        // volume NORMAL, duration -1, weekDays 0x7f, motion sensitivity 50 (shown as 30), empty
        // region lists and an empty arm schedule.
        AlarmDbModel model = new AlarmDbModel();
        model.deviceIdMD5 = deviceIdMD5;
        model.inHomeMode = inHomeMode;
        return model;
    }
}
