/*
 * Maps AlarmDbModel objects to rows of the MODE_SETTING_INFO SQLite table and back, on top of
 * greenDAO's AbstractDao. createTable lays out 67 columns, and the same order is shared by the
 * Properties ordinals, the bind indexes in bindValues (ordinal plus one) and the cursor positions
 * in readEntity (offset plus ordinal), so a column change must touch all four together. Booleans
 * are stored as 1 or 0, plain strings and ints go in as they are, and list or record fields pass
 * through the JSON converter fields as text in both directions. The table has no primary key: a
 * unique index on the device ID and home-mode columns limits rows per pair, and each key method
 * here reports that no key exists.
 */
package com.jaltatia.libtpmediaother.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.db.greendao.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MODE_SETTING_INFO".
*/
public class ModeSettingInfoDao extends AbstractDao<AlarmDbModel, Void> {

    /**
     * Table name used by greenDAO for generated SQL; createTable, dropTable and the index name
     * spell the same name out as literals, so renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "MODE_SETTING_INFO";

    /**
     * Properties of entity AlarmDbModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity field name, a primary-key flag and
         * the SQL column name; the flag is false for every entry here. Ordinal 0 means cursor
         * column offset + 0 in readEntity and bind index 1 in bindValues.
         */
        public final static Property DeviceIdMD5 = new Property(0, String.class, "deviceIdMD5", false, "DEVICE_ID_MD5");
        /**
         * Together with DeviceIdMD5 this column forms the unique index. Because the value is
         * stored as 1 or 0, one device ID can hold at most two rows: one with this flag set and
         * one without.
         */
        public final static Property InHomeMode = new Property(1, boolean.class, "inHomeMode", false, "IN_HOME_MODE");
        public final static Property AlarmEnabled = new Property(2, boolean.class, "alarmEnabled", false, "ALARM_ENABLED");
        public final static Property SoundEnabled = new Property(3, boolean.class, "soundEnabled", false, "SOUND_ENABLED");
        public final static Property LightEnabled = new Property(4, boolean.class, "lightEnabled", false, "LIGHT_ENABLED");
        public final static Property SoundType = new Property(5, String.class, "soundType", false, "SOUND_TYPE");
        public final static Property LightType = new Property(6, String.class, "lightType", false, "LIGHT_TYPE");
        public final static Property AlarmVolume = new Property(7, String.class, "alarmVolume", false, "ALARM_VOLUME");
        public final static Property Duration = new Property(8, int.class, "duration", false, "DURATION");
        public final static Property ScheduleEnabled = new Property(9, boolean.class, "scheduleEnabled", false, "SCHEDULE_ENABLED");
        public final static Property StartHour = new Property(10, int.class, "startHour", false, "START_HOUR");
        public final static Property StartMinute = new Property(11, int.class, "startMinute", false, "START_MINUTE");
        public final static Property EndHour = new Property(12, int.class, "endHour", false, "END_HOUR");
        public final static Property EndMinute = new Property(13, int.class, "endMinute", false, "END_MINUTE");
        public final static Property WeekDays = new Property(14, int.class, "weekDays", false, "WEEK_DAYS");
        /**
         * Declared as String because the column holds converter text. The entity field is a list,
         * so query conditions on this property compare against the stored text, not against list
         * elements.
         */
        public final static Property AlarmTypes = new Property(15, String.class, "alarmTypes", false, "ALARM_TYPES");
        public final static Property DetectionEnabled = new Property(16, boolean.class, "detectionEnabled", false, "DETECTION_ENABLED");
        public final static Property MotionDetectionEnabled = new Property(17, boolean.class, "motionDetectionEnabled", false, "MOTION_DETECTION_ENABLED");
        public final static Property MotionDetectionSensitivity = new Property(18, int.class, "motionDetectionSensitivity", false, "MOTION_DETECTION_SENSITIVITY");
        /**
         * Holds converted region text; IntrusionRegions at ordinal 21 holds the same record type
         * and goes through the same converter.
         */
        public final static Property Regions = new Property(19, String.class, "regions", false, "REGIONS");
        public final static Property IntrusionEnabled = new Property(20, boolean.class, "intrusionEnabled", false, "INTRUSION_ENABLED");
        public final static Property IntrusionRegions = new Property(21, String.class, "intrusionRegions", false, "INTRUSION_REGIONS");
        /**
         * Unlike the neighbouring list columns, this holds one converted record, not a list.
         */
        public final static Property ArmSchedule = new Property(22, String.class, "armSchedule", false, "ARM_SCHEDULE");
        public final static Property TamperEnabled = new Property(23, boolean.class, "tamperEnabled", false, "TAMPER_ENABLED");
        /**
         * Typed as String and stored as TEXT, so it may be null and query conditions compare it as
         * text, while the other sensitivity properties are NOT NULL ints.
         */
        public final static Property TamperSensitivity = new Property(24, String.class, "tamperSensitivity", false, "TAMPER_SENSITIVITY");
        public final static Property TargetTrackEnabled = new Property(25, boolean.class, "targetTrackEnabled", false, "TARGET_TRACK_ENABLED");
        public final static Property PersonDetectionOn = new Property(26, boolean.class, "personDetectionOn", false, "PERSON_DETECTION_ON");
        public final static Property PersonEnhancedOn = new Property(27, boolean.class, "personEnhancedOn", false, "PERSON_ENHANCED_ON");
        public final static Property PersonSensitivity = new Property(28, int.class, "personSensitivity", false, "PERSON_SENSITIVITY");
        public final static Property BabyCryingEnabled = new Property(29, boolean.class, "babyCryingEnabled", false, "BABY_CRYING_ENABLED");
        public final static Property BabyCryingSensitivity = new Property(30, int.class, "babyCryingSensitivity", false, "BABY_CRYING_SENSITIVITY");
        public final static Property PetDetectionEnabled = new Property(31, boolean.class, "petDetectionEnabled", false, "PET_DETECTION_ENABLED");
        public final static Property PetDetectionSensitivity = new Property(32, int.class, "petDetectionSensitivity", false, "PET_DETECTION_SENSITIVITY");
        public final static Property VehicleDetectionEnabled = new Property(33, boolean.class, "vehicleDetectionEnabled", false, "VEHICLE_DETECTION_ENABLED");
        public final static Property VehicleDetectionSensitivity = new Property(34, int.class, "vehicleDetectionSensitivity", false, "VEHICLE_DETECTION_SENSITIVITY");
        public final static Property MeowDetectionEnabled = new Property(35, boolean.class, "meowDetectionEnabled", false, "MEOW_DETECTION_ENABLED");
        public final static Property MeowDetectionSensitivity = new Property(36, int.class, "meowDetectionSensitivity", false, "MEOW_DETECTION_SENSITIVITY");
        public final static Property BarkDetectionEnabled = new Property(37, boolean.class, "barkDetectionEnabled", false, "BARK_DETECTION_ENABLED");
        public final static Property BarkDetectionSensitivity = new Property(38, int.class, "barkDetectionSensitivity", false, "BARK_DETECTION_SENSITIVITY");
        public final static Property GlassDetectionEnabled = new Property(39, boolean.class, "glassDetectionEnabled", false, "GLASS_DETECTION_ENABLED");
        public final static Property GlassDetectionSensitivity = new Property(40, int.class, "glassDetectionSensitivity", false, "GLASS_DETECTION_SENSITIVITY");
        public final static Property AlarmDetectionEnabled = new Property(41, boolean.class, "alarmDetectionEnabled", false, "ALARM_DETECTION_ENABLED");
        public final static Property AlarmDetectionSensitivity = new Property(42, int.class, "alarmDetectionSensitivity", false, "ALARM_DETECTION_SENSITIVITY");
        public final static Property ExpressionDetectionEnabled = new Property(43, boolean.class, "expressionDetectionEnabled", false, "EXPRESSION_DETECTION_ENABLED");
        public final static Property HprDetectionEnabled = new Property(44, boolean.class, "hprDetectionEnabled", false, "HPR_DETECTION_ENABLED");
        public final static Property PackageDetectionEnabled = new Property(45, boolean.class, "packageDetectionEnabled", false, "PACKAGE_DETECTION_ENABLED");
        public final static Property MsgPushEnabled = new Property(46, boolean.class, "msgPushEnabled", false, "MSG_PUSH_ENABLED");
        public final static Property SmartPushEnabled = new Property(47, boolean.class, "smartPushEnabled", false, "SMART_PUSH_ENABLED");
        public final static Property PushScheduleEnabled = new Property(48, boolean.class, "pushScheduleEnabled", false, "PUSH_SCHEDULE_ENABLED");
        public final static Property ScheduleStartHour = new Property(49, int.class, "scheduleStartHour", false, "SCHEDULE_START_HOUR");
        public final static Property ScheduleStartMinute = new Property(50, int.class, "scheduleStartMinute", false, "SCHEDULE_START_MINUTE");
        public final static Property ScheduleEndHour = new Property(51, int.class, "scheduleEndHour", false, "SCHEDULE_END_HOUR");
        public final static Property ScheduleEndMinute = new Property(52, int.class, "scheduleEndMinute", false, "SCHEDULE_END_MINUTE");
        public final static Property ScheduleDays = new Property(53, int.class, "scheduleDays", false, "SCHEDULE_DAYS");
        public final static Property PersonPushEnabled = new Property(54, boolean.class, "personPushEnabled", false, "PERSON_PUSH_ENABLED");
        public final static Property PersonEnhancedPushEnabled = new Property(55, boolean.class, "personEnhancedPushEnabled", false, "PERSON_ENHANCED_PUSH_ENABLED");
        public final static Property PetPushEnabled = new Property(56, boolean.class, "petPushEnabled", false, "PET_PUSH_ENABLED");
        public final static Property VehiclePushEnabled = new Property(57, boolean.class, "vehiclePushEnabled", false, "VEHICLE_PUSH_ENABLED");
        public final static Property BabyCryPushEnabled = new Property(58, boolean.class, "babyCryPushEnabled", false, "BABY_CRY_PUSH_ENABLED");
        public final static Property MeowPushEnabled = new Property(59, boolean.class, "meowPushEnabled", false, "MEOW_PUSH_ENABLED");
        public final static Property BarkPushEnabled = new Property(60, boolean.class, "barkPushEnabled", false, "BARK_PUSH_ENABLED");
        public final static Property AlarmPushEnabled = new Property(61, boolean.class, "alarmPushEnabled", false, "ALARM_PUSH_ENABLED");
        public final static Property GlassPushEnabled = new Property(62, boolean.class, "glassPushEnabled", false, "GLASS_PUSH_ENABLED");
        public final static Property ExpressionPushEnabled = new Property(63, boolean.class, "expressionPushEnabled", false, "EXPRESSION_PUSH_ENABLED");
        public final static Property HprPushEnabled = new Property(64, boolean.class, "hprPushEnabled", false, "HPR_PUSH_ENABLED");
        public final static Property PackagePushEnabled = new Property(65, boolean.class, "packagePushEnabled", false, "PACKAGE_PUSH_ENABLED");
        /**
         * Highest ordinal, 66, so it is bound at index 67 and read at offset + 66; it is also the
         * last column in the CREATE TABLE statement.
         */
        public final static Property PushEvents = new Property(66, String.class, "pushEvents", false, "PUSH_EVENTS");
    }

    /**
     * Converts the alarm type list to text for ALARM_TYPES and back. The anonymous TypeToken
     * subclass gives the converter the full generic type List<AlarmTypeRecord>, which erasure
     * would otherwise drop at runtime.
     */
    private final AlarmDbModel.JsonConverter<List<AlarmDbModel.AlarmTypeRecord>> alarmTypeRecordsConverter = new AlarmDbModel.JsonConverter<>(new TypeToken<List<AlarmDbModel.AlarmTypeRecord>>() {});
    /**
     * Shared by the REGIONS and INTRUSION_REGIONS columns, since both hold List<RegionRecord>. A
     * change to this converter's format affects both columns at once.
     */
    private final AlarmDbModel.JsonConverter<List<AlarmDbModel.RegionRecord>> regionRecordsConverter = new AlarmDbModel.JsonConverter<>(new TypeToken<List<AlarmDbModel.RegionRecord>>() {});
    /**
     * Converts a single ArmScheduleRecord, not a list, to and from the ARM_SCHEDULE text.
     */
    private final AlarmDbModel.JsonConverter<AlarmDbModel.ArmScheduleRecord> armScheduleRecordConverter = new AlarmDbModel.JsonConverter<>(new TypeToken<AlarmDbModel.ArmScheduleRecord>() {});
    /**
     * Converts the push event list for PUSH_EVENTS, the last column bound and read.
     */
    private final AlarmDbModel.JsonConverter<List<AlarmDbModel.PushEventRecord>> pushEventRecordsConverter = new AlarmDbModel.JsonConverter<>(new TypeToken<List<AlarmDbModel.PushEventRecord>>() {});

    /**
     * config carries the table and column metadata the base class uses to build its statements;
     * the DAO is tied to the given session.
     */
    public ModeSettingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table and the index statements. With true, a repeat
        // call leaves an existing table and index untouched, including an older table that lacks
        // newer columns. With false, SQLite raises an error if either one already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive field maps to an INTEGER NOT NULL column, and bindValues always binds
        // those, so inserts do not fail on them. Only the TEXT columns can hold NULL, and
        // readEntity checks only those for NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MODE_SETTING_INFO\" (" + //
                "\"DEVICE_ID_MD5\" TEXT," + // 0: deviceIdMD5
                "\"IN_HOME_MODE\" INTEGER NOT NULL," + // 1: inHomeMode
                "\"ALARM_ENABLED\" INTEGER NOT NULL," + // 2: alarmEnabled
                "\"SOUND_ENABLED\" INTEGER NOT NULL," + // 3: soundEnabled
                "\"LIGHT_ENABLED\" INTEGER NOT NULL," + // 4: lightEnabled
                "\"SOUND_TYPE\" TEXT," + // 5: soundType
                "\"LIGHT_TYPE\" TEXT," + // 6: lightType
                "\"ALARM_VOLUME\" TEXT," + // 7: alarmVolume
                "\"DURATION\" INTEGER NOT NULL," + // 8: duration
                "\"SCHEDULE_ENABLED\" INTEGER NOT NULL," + // 9: scheduleEnabled
                "\"START_HOUR\" INTEGER NOT NULL," + // 10: startHour
                "\"START_MINUTE\" INTEGER NOT NULL," + // 11: startMinute
                "\"END_HOUR\" INTEGER NOT NULL," + // 12: endHour
                "\"END_MINUTE\" INTEGER NOT NULL," + // 13: endMinute
                "\"WEEK_DAYS\" INTEGER NOT NULL," + // 14: weekDays
                "\"ALARM_TYPES\" TEXT," + // 15: alarmTypes
                "\"DETECTION_ENABLED\" INTEGER NOT NULL," + // 16: detectionEnabled
                "\"MOTION_DETECTION_ENABLED\" INTEGER NOT NULL," + // 17: motionDetectionEnabled
                "\"MOTION_DETECTION_SENSITIVITY\" INTEGER NOT NULL," + // 18: motionDetectionSensitivity
                "\"REGIONS\" TEXT," + // 19: regions
                "\"INTRUSION_ENABLED\" INTEGER NOT NULL," + // 20: intrusionEnabled
                "\"INTRUSION_REGIONS\" TEXT," + // 21: intrusionRegions
                "\"ARM_SCHEDULE\" TEXT," + // 22: armSchedule
                "\"TAMPER_ENABLED\" INTEGER NOT NULL," + // 23: tamperEnabled
                "\"TAMPER_SENSITIVITY\" TEXT," + // 24: tamperSensitivity
                "\"TARGET_TRACK_ENABLED\" INTEGER NOT NULL," + // 25: targetTrackEnabled
                "\"PERSON_DETECTION_ON\" INTEGER NOT NULL," + // 26: personDetectionOn
                "\"PERSON_ENHANCED_ON\" INTEGER NOT NULL," + // 27: personEnhancedOn
                "\"PERSON_SENSITIVITY\" INTEGER NOT NULL," + // 28: personSensitivity
                "\"BABY_CRYING_ENABLED\" INTEGER NOT NULL," + // 29: babyCryingEnabled
                "\"BABY_CRYING_SENSITIVITY\" INTEGER NOT NULL," + // 30: babyCryingSensitivity
                "\"PET_DETECTION_ENABLED\" INTEGER NOT NULL," + // 31: petDetectionEnabled
                "\"PET_DETECTION_SENSITIVITY\" INTEGER NOT NULL," + // 32: petDetectionSensitivity
                "\"VEHICLE_DETECTION_ENABLED\" INTEGER NOT NULL," + // 33: vehicleDetectionEnabled
                "\"VEHICLE_DETECTION_SENSITIVITY\" INTEGER NOT NULL," + // 34: vehicleDetectionSensitivity
                "\"MEOW_DETECTION_ENABLED\" INTEGER NOT NULL," + // 35: meowDetectionEnabled
                "\"MEOW_DETECTION_SENSITIVITY\" INTEGER NOT NULL," + // 36: meowDetectionSensitivity
                "\"BARK_DETECTION_ENABLED\" INTEGER NOT NULL," + // 37: barkDetectionEnabled
                "\"BARK_DETECTION_SENSITIVITY\" INTEGER NOT NULL," + // 38: barkDetectionSensitivity
                "\"GLASS_DETECTION_ENABLED\" INTEGER NOT NULL," + // 39: glassDetectionEnabled
                "\"GLASS_DETECTION_SENSITIVITY\" INTEGER NOT NULL," + // 40: glassDetectionSensitivity
                "\"ALARM_DETECTION_ENABLED\" INTEGER NOT NULL," + // 41: alarmDetectionEnabled
                "\"ALARM_DETECTION_SENSITIVITY\" INTEGER NOT NULL," + // 42: alarmDetectionSensitivity
                "\"EXPRESSION_DETECTION_ENABLED\" INTEGER NOT NULL," + // 43: expressionDetectionEnabled
                "\"HPR_DETECTION_ENABLED\" INTEGER NOT NULL," + // 44: hprDetectionEnabled
                "\"PACKAGE_DETECTION_ENABLED\" INTEGER NOT NULL," + // 45: packageDetectionEnabled
                "\"MSG_PUSH_ENABLED\" INTEGER NOT NULL," + // 46: msgPushEnabled
                "\"SMART_PUSH_ENABLED\" INTEGER NOT NULL," + // 47: smartPushEnabled
                "\"PUSH_SCHEDULE_ENABLED\" INTEGER NOT NULL," + // 48: pushScheduleEnabled
                "\"SCHEDULE_START_HOUR\" INTEGER NOT NULL," + // 49: scheduleStartHour
                "\"SCHEDULE_START_MINUTE\" INTEGER NOT NULL," + // 50: scheduleStartMinute
                "\"SCHEDULE_END_HOUR\" INTEGER NOT NULL," + // 51: scheduleEndHour
                "\"SCHEDULE_END_MINUTE\" INTEGER NOT NULL," + // 52: scheduleEndMinute
                "\"SCHEDULE_DAYS\" INTEGER NOT NULL," + // 53: scheduleDays
                "\"PERSON_PUSH_ENABLED\" INTEGER NOT NULL," + // 54: personPushEnabled
                "\"PERSON_ENHANCED_PUSH_ENABLED\" INTEGER NOT NULL," + // 55: personEnhancedPushEnabled
                "\"PET_PUSH_ENABLED\" INTEGER NOT NULL," + // 56: petPushEnabled
                "\"VEHICLE_PUSH_ENABLED\" INTEGER NOT NULL," + // 57: vehiclePushEnabled
                "\"BABY_CRY_PUSH_ENABLED\" INTEGER NOT NULL," + // 58: babyCryPushEnabled
                "\"MEOW_PUSH_ENABLED\" INTEGER NOT NULL," + // 59: meowPushEnabled
                "\"BARK_PUSH_ENABLED\" INTEGER NOT NULL," + // 60: barkPushEnabled
                "\"ALARM_PUSH_ENABLED\" INTEGER NOT NULL," + // 61: alarmPushEnabled
                "\"GLASS_PUSH_ENABLED\" INTEGER NOT NULL," + // 62: glassPushEnabled
                "\"EXPRESSION_PUSH_ENABLED\" INTEGER NOT NULL," + // 63: expressionPushEnabled
                "\"HPR_PUSH_ENABLED\" INTEGER NOT NULL," + // 64: hprPushEnabled
                "\"PACKAGE_PUSH_ENABLED\" INTEGER NOT NULL," + // 65: packagePushEnabled
                "\"PUSH_EVENTS\" TEXT );"); // 66: pushEvents
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MODE_SETTING_INFO_DEVICE_ID_MD5_IN_HOME_MODE " +
                "ON \"MODE_SETTING_INFO\"" +
                " (\"DEVICE_ID_MD5\" ASC,\"IN_HOME_MODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes along with the table, so the unique index needs no
        // separate drop. With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODE_SETTING_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Wraps the raw Android statement so that a single binding routine serves both statement kinds
     * and the column order cannot drift between them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmDbModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * SQLite parameters are 1-based, so each value goes to its Property ordinal plus one; for
     * example AlarmTypes, ordinal 15, binds at 16 and PushEvents, ordinal 66, binds at 67.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmDbModel entity) {
        // A prepared statement keeps its bindings between executions. Clearing them first means
        // that any column skipped below for a null value is NULL, not a value left over from the
        // previous entity.
        stmt.clearBindings();

        // A null device ID is left unbound and stored as NULL. SQLite counts NULLs as distinct in
        // a unique index, so several rows with a null ID and the same home-mode flag can coexist.
        String deviceIdMD5 = entity.getDeviceIdMD5();
        if (deviceIdMD5 != null) {
            stmt.bindString(1, deviceIdMD5);
        }
        // Booleans become 1 or 0; readEntity maps any nonzero value back to true.
        stmt.bindLong(2, entity.isInHomeMode() ? 1L: 0L);
        stmt.bindLong(3, entity.isAlarmEnabled() ? 1L: 0L);
        stmt.bindLong(4, entity.isSoundEnabled() ? 1L: 0L);
        stmt.bindLong(5, entity.isLightEnabled() ? 1L: 0L);

        // Null strings are skipped and stay NULL because of clearBindings; readEntity turns that
        // NULL back into null.
        String soundType = entity.getSoundType();
        if (soundType != null) {
            stmt.bindString(6, soundType);
        }

        String lightType = entity.getLightType();
        if (lightType != null) {
            stmt.bindString(7, lightType);
        }

        String alarmVolume = entity.getAlarmVolume();
        if (alarmVolume != null) {
            stmt.bindString(8, alarmVolume);
        }
        // The int widens to long for binding and is read back with getInt, so any int value
        // round-trips unchanged.
        stmt.bindLong(9, entity.getDuration());
        stmt.bindLong(10, entity.isScheduleEnabled() ? 1L: 0L);
        // Hours and minutes are bound as given; this method does not check ranges such as 0 to 23
        // or 0 to 59.
        stmt.bindLong(11, entity.getStartHour());
        stmt.bindLong(12, entity.getStartMinute());
        stmt.bindLong(13, entity.getEndHour());
        stmt.bindLong(14, entity.getEndMinute());
        // Bound as a plain int; readEntity returns the same number, whatever meaning the entity
        // gives its bits.
        stmt.bindLong(15, entity.getWeekDays());

        // A null list leaves the column NULL. A non-null list, even an empty one, is passed to the
        // converter and bound as text, so empty and null stay distinct in storage.
        List<AlarmDbModel.AlarmTypeRecord> alarmTypes = entity.getAlarmTypes();
        if (alarmTypes != null) {
            stmt.bindString(16, alarmTypeRecordsConverter.convertToDatabaseValue(alarmTypes));
        }
        stmt.bindLong(17, entity.isDetectionEnabled() ? 1L: 0L);
        stmt.bindLong(18, entity.isMotionDetectionEnabled() ? 1L: 0L);
        stmt.bindLong(19, entity.getMotionDetectionSensitivity());

        // Regions use the shared region converter; null stays NULL, as for the other list columns.
        List<AlarmDbModel.RegionRecord> regions = entity.getRegions();
        if (regions != null) {
            stmt.bindString(20, regionRecordsConverter.convertToDatabaseValue(regions));
        }
        stmt.bindLong(21, entity.isIntrusionEnabled() ? 1L: 0L);

        // Same converter and null rule as regions, written to its own column at index 22.
        List<AlarmDbModel.RegionRecord> intrusionRegions = entity.getIntrusionRegions();
        if (intrusionRegions != null) {
            stmt.bindString(22, regionRecordsConverter.convertToDatabaseValue(intrusionRegions));
        }

        // A single record object, converted only when present; otherwise ARM_SCHEDULE stays NULL.
        AlarmDbModel.ArmScheduleRecord armSchedule = entity.getArmSchedule();
        if (armSchedule != null) {
            stmt.bindString(23, armScheduleRecordConverter.convertToDatabaseValue(armSchedule));
        }
        stmt.bindLong(24, entity.isTamperEnabled() ? 1L: 0L);

        // Bound as text, not as a number like the other sensitivities; null is left unbound.
        String tamperSensitivity = entity.getTamperSensitivity();
        if (tamperSensitivity != null) {
            stmt.bindString(25, tamperSensitivity);
        }
        stmt.bindLong(26, entity.isTargetTrackEnabled() ? 1L: 0L);
        // From here to index 46, detection flags and sensitivities alternate in schema order.
        // Expression, hpr and package have only a flag each, which is why indexes 44 to 46 are
        // three flags in a row.
        stmt.bindLong(27, entity.isPersonDetectionOn() ? 1L: 0L);
        stmt.bindLong(28, entity.isPersonEnhancedOn() ? 1L: 0L);
        stmt.bindLong(29, entity.getPersonSensitivity());
        stmt.bindLong(30, entity.isBabyCryingEnabled() ? 1L: 0L);
        stmt.bindLong(31, entity.getBabyCryingSensitivity());
        stmt.bindLong(32, entity.isPetDetectionEnabled() ? 1L: 0L);
        stmt.bindLong(33, entity.getPetDetectionSensitivity());
        stmt.bindLong(34, entity.isVehicleDetectionEnabled() ? 1L: 0L);
        stmt.bindLong(35, entity.getVehicleDetectionSensitivity());
        stmt.bindLong(36, entity.isMeowDetectionEnabled() ? 1L: 0L);
        stmt.bindLong(37, entity.getMeowDetectionSensitivity());
        stmt.bindLong(38, entity.isBarkDetectionEnabled() ? 1L: 0L);
        stmt.bindLong(39, entity.getBarkDetectionSensitivity());
        stmt.bindLong(40, entity.isGlassDetectionEnabled() ? 1L: 0L);
        stmt.bindLong(41, entity.getGlassDetectionSensitivity());
        stmt.bindLong(42, entity.isAlarmDetectionEnabled() ? 1L: 0L);
        stmt.bindLong(43, entity.getAlarmDetectionSensitivity());
        stmt.bindLong(44, entity.isExpressionDetectionEnabled() ? 1L: 0L);
        stmt.bindLong(45, entity.isHprDetectionEnabled() ? 1L: 0L);
        stmt.bindLong(46, entity.isPackageDetectionEnabled() ? 1L: 0L);
        // The push settings begin here: flags at 47 to 49, then five schedule ints at 50 to 54.
        stmt.bindLong(47, entity.isMsgPushEnabled() ? 1L: 0L);
        stmt.bindLong(48, entity.isSmartPushEnabled() ? 1L: 0L);
        stmt.bindLong(49, entity.isPushScheduleEnabled() ? 1L: 0L);
        // The push schedule times are stored separately from the alarm schedule at indexes 11 to
        // 15 and are not linked to them here.
        stmt.bindLong(50, entity.getScheduleStartHour());
        stmt.bindLong(51, entity.getScheduleStartMinute());
        stmt.bindLong(52, entity.getScheduleEndHour());
        stmt.bindLong(53, entity.getScheduleEndMinute());
        stmt.bindLong(54, entity.getScheduleDays());
        // Per-event push flags run from 55 to 66, one for each detection type above, in the same
        // relative order.
        stmt.bindLong(55, entity.isPersonPushEnabled() ? 1L: 0L);
        stmt.bindLong(56, entity.isPersonEnhancedPushEnabled() ? 1L: 0L);
        stmt.bindLong(57, entity.isPetPushEnabled() ? 1L: 0L);
        stmt.bindLong(58, entity.isVehiclePushEnabled() ? 1L: 0L);
        stmt.bindLong(59, entity.isBabyCryPushEnabled() ? 1L: 0L);
        stmt.bindLong(60, entity.isMeowPushEnabled() ? 1L: 0L);
        stmt.bindLong(61, entity.isBarkPushEnabled() ? 1L: 0L);
        stmt.bindLong(62, entity.isAlarmPushEnabled() ? 1L: 0L);
        stmt.bindLong(63, entity.isGlassPushEnabled() ? 1L: 0L);
        stmt.bindLong(64, entity.isExpressionPushEnabled() ? 1L: 0L);
        stmt.bindLong(65, entity.isHprPushEnabled() ? 1L: 0L);
        stmt.bindLong(66, entity.isPackagePushEnabled() ? 1L: 0L);

        // Bound last at index 67; a null list leaves PUSH_EVENTS NULL.
        List<AlarmDbModel.PushEventRecord> pushEvents = entity.getPushEvents();
        if (pushEvents != null) {
            stmt.bindString(67, pushEventRecordsConverter.convertToDatabaseValue(pushEvents));
        }
    }

    /**
     * The entity has no key columns, so nothing is read from the cursor and the key is always
     * null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds an empty AlarmDbModel with its no-argument constructor and fills every field from the
     * cursor row through the overload below.
     */
    @Override
    public AlarmDbModel readEntity(Cursor cursor, int offset) {
        AlarmDbModel entity = new AlarmDbModel();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * Columns are read starting at offset, which lets this entity's columns sit after other
     * columns in a wider result. For example, with offset 3, DEVICE_ID_MD5 is column 3 and
     * PUSH_EVENTS is column 69.
     */
    @Override
    public void readEntity(Cursor cursor, AlarmDbModel entity, int offset) {
        // Nullable TEXT columns are checked with isNull first, so a SQL NULL becomes a Java null
        // field.
        entity.setDeviceIdMD5(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Any nonzero stored value reads as true, so a row holding 2 also maps to true. A NULL in
        // these NOT NULL columns cannot occur through bindValues.
        entity.setInHomeMode(cursor.getShort(offset + 1) != 0);
        entity.setAlarmEnabled(cursor.getShort(offset + 2) != 0);
        entity.setSoundEnabled(cursor.getShort(offset + 3) != 0);
        entity.setLightEnabled(cursor.getShort(offset + 4) != 0);
        entity.setSoundType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLightType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAlarmVolume(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Read with getInt to match the int field; the value was bound as a widened long.
        entity.setDuration(cursor.getInt(offset + 8));
        entity.setScheduleEnabled(cursor.getShort(offset + 9) != 0);
        entity.setStartHour(cursor.getInt(offset + 10));
        entity.setStartMinute(cursor.getInt(offset + 11));
        entity.setEndHour(cursor.getInt(offset + 12));
        entity.setEndMinute(cursor.getInt(offset + 13));
        entity.setWeekDays(cursor.getInt(offset + 14));
        // The converter is only called for non-NULL text. A NULL column gives a null list, while
        // stored text for an empty list goes through the converter.
        entity.setAlarmTypes(cursor.isNull(offset + 15) ? null : alarmTypeRecordsConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setDetectionEnabled(cursor.getShort(offset + 16) != 0);
        entity.setMotionDetectionEnabled(cursor.getShort(offset + 17) != 0);
        entity.setMotionDetectionSensitivity(cursor.getInt(offset + 18));
        entity.setRegions(cursor.isNull(offset + 19) ? null : regionRecordsConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setIntrusionEnabled(cursor.getShort(offset + 20) != 0);
        // Uses the same region converter as REGIONS at offset + 19, so both fields come back as
        // the same record type.
        entity.setIntrusionRegions(cursor.isNull(offset + 21) ? null : regionRecordsConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        // Parses one ArmScheduleRecord, not a list; NULL gives null.
        entity.setArmSchedule(cursor.isNull(offset + 22) ? null : armScheduleRecordConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setTamperEnabled(cursor.getShort(offset + 23) != 0);
        // Read back as a string, matching the TEXT storage used by bindValues.
        entity.setTamperSensitivity(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTargetTrackEnabled(cursor.getShort(offset + 25) != 0);
        entity.setPersonDetectionOn(cursor.getShort(offset + 26) != 0);
        entity.setPersonEnhancedOn(cursor.getShort(offset + 27) != 0);
        entity.setPersonSensitivity(cursor.getInt(offset + 28));
        entity.setBabyCryingEnabled(cursor.getShort(offset + 29) != 0);
        entity.setBabyCryingSensitivity(cursor.getInt(offset + 30));
        entity.setPetDetectionEnabled(cursor.getShort(offset + 31) != 0);
        entity.setPetDetectionSensitivity(cursor.getInt(offset + 32));
        entity.setVehicleDetectionEnabled(cursor.getShort(offset + 33) != 0);
        entity.setVehicleDetectionSensitivity(cursor.getInt(offset + 34));
        entity.setMeowDetectionEnabled(cursor.getShort(offset + 35) != 0);
        entity.setMeowDetectionSensitivity(cursor.getInt(offset + 36));
        entity.setBarkDetectionEnabled(cursor.getShort(offset + 37) != 0);
        entity.setBarkDetectionSensitivity(cursor.getInt(offset + 38));
        entity.setGlassDetectionEnabled(cursor.getShort(offset + 39) != 0);
        entity.setGlassDetectionSensitivity(cursor.getInt(offset + 40));
        entity.setAlarmDetectionEnabled(cursor.getShort(offset + 41) != 0);
        entity.setAlarmDetectionSensitivity(cursor.getInt(offset + 42));
        entity.setExpressionDetectionEnabled(cursor.getShort(offset + 43) != 0);
        entity.setHprDetectionEnabled(cursor.getShort(offset + 44) != 0);
        entity.setPackageDetectionEnabled(cursor.getShort(offset + 45) != 0);
        entity.setMsgPushEnabled(cursor.getShort(offset + 46) != 0);
        entity.setSmartPushEnabled(cursor.getShort(offset + 47) != 0);
        entity.setPushScheduleEnabled(cursor.getShort(offset + 48) != 0);
        // The push schedule ints come back exactly as bound at indexes 50 to 54.
        entity.setScheduleStartHour(cursor.getInt(offset + 49));
        entity.setScheduleStartMinute(cursor.getInt(offset + 50));
        entity.setScheduleEndHour(cursor.getInt(offset + 51));
        entity.setScheduleEndMinute(cursor.getInt(offset + 52));
        entity.setScheduleDays(cursor.getInt(offset + 53));
        entity.setPersonPushEnabled(cursor.getShort(offset + 54) != 0);
        entity.setPersonEnhancedPushEnabled(cursor.getShort(offset + 55) != 0);
        entity.setPetPushEnabled(cursor.getShort(offset + 56) != 0);
        entity.setVehiclePushEnabled(cursor.getShort(offset + 57) != 0);
        entity.setBabyCryPushEnabled(cursor.getShort(offset + 58) != 0);
        entity.setMeowPushEnabled(cursor.getShort(offset + 59) != 0);
        entity.setBarkPushEnabled(cursor.getShort(offset + 60) != 0);
        entity.setAlarmPushEnabled(cursor.getShort(offset + 61) != 0);
        entity.setGlassPushEnabled(cursor.getShort(offset + 62) != 0);
        entity.setExpressionPushEnabled(cursor.getShort(offset + 63) != 0);
        entity.setHprPushEnabled(cursor.getShort(offset + 64) != 0);
        entity.setPackagePushEnabled(cursor.getShort(offset + 65) != 0);
        // Last column, at offset + 66; with offset 0 this is cursor column 66, matching bind index
        // 67.
        entity.setPushEvents(cursor.isNull(offset + 66) ? null : pushEventRecordsConverter.convertToEntityProperty(cursor.getString(offset + 66)));
     }
    
    /**
     * The table has no key column to receive the SQLite row ID, so rowId is dropped and the entity
     * is left unchanged.
     */
    @Override
    protected Void updateKeyAfterInsert(AlarmDbModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Returns null for every entity because AlarmDbModel has no key property.
     */
    @Override
    public Void getKey(AlarmDbModel entity) {
        return null;
    }

    /**
     * Always false, so the base class never sees an entity of this type as already having a key.
     */
    @Override
    public boolean hasKey(AlarmDbModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
