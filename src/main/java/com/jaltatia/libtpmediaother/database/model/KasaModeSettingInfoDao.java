/*
 * Maps CameraRecordPlan objects to rows of the KASA_MODE_SETTING_INFO table for greenDAO.
 * createTable builds the table and its unique index, the bindValues pair writes an entity into a
 * statement, and readEntity rebuilds one from a cursor row. Every column has a fixed position: a
 * Properties ordinal n is cursor offset n and statement parameter n+1, and the bind and read
 * methods must keep that order. The two list-valued columns pass through the shared converter
 * fields, which turn lists into text and back. The table has no primary key, so the key methods
 * report none and rows are told apart only by the unique index.
 */
package com.jaltatia.libtpmediaother.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import app.db.greendao.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "KASA_MODE_SETTING_INFO".
*/
public class KasaModeSettingInfoDao extends AbstractDao<CameraRecordPlan, Void> {

    public static final String TABLENAME = "KASA_MODE_SETTING_INFO";

    /**
     * Properties of entity CameraRecordPlan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which equals the cursor offset and is one less than
         * the bind index. No property is marked as primary key (fourth argument false). The column
         * name in the last argument need not match the property name.
         */
        public final static Property DeviceIdMD5 = new Property(0, String.class, "deviceIdMD5", false, "DEVICE_ID_MD5");
        public final static Property InHomeMode = new Property(1, boolean.class, "inHomeMode", false, "IN_HOME_MODE");
        public final static Property MotionDetection = new Property(2, boolean.class, "motionDetection", false, "MOTION_DETECTION");
        public final static Property MotionDetectionSensitivity = new Property(3, int.class, "motionDetectionSensitivity", false, "MOTION_DETECTION_SENSITIVITY");
        /**
         * Declared as String because the DETECT_AREA_LIST column holds serialized text; bindValues
         * and readEntity convert it through zendaVexConverter.
         */
        public final static Property ZendaVexList = new Property(4, String.class, "zendaVexList", false, "DETECT_AREA_LIST");
        public final static Property PersonDetection = new Property(5, boolean.class, "personDetection", false, "PERSON_DETECTION");
        public final static Property SoundListenEnable = new Property(6, boolean.class, "soundListenEnable", false, "SOUND_LISTEN_ENABLE");
        public final static Property BabyCryDetection = new Property(7, boolean.class, "babyCryDetection", false, "BABY_CRY_DETECTION");
        public final static Property SoundSensitivity = new Property(8, String.class, "soundSensitivity", false, "SOUND_SENSITIVITY");
        public final static Property PersonDetectionMsgPush = new Property(9, boolean.class, "personDetectionMsgPush", false, "PERSON_DETECTION_MSG_PUSH");
        public final static Property BabyCryDetectionMsgPush = new Property(10, boolean.class, "babyCryDetectionMsgPush", false, "BABY_CRY_DETECTION_MSG_PUSH");
        public final static Property DoorbellIsPressedMsgPush = new Property(11, boolean.class, "doorbellIsPressedMsgPush", false, "DOORBELL_IS_PRESSED_MSG_PUSH");
        public final static Property AllOtherDetectionMsgPush = new Property(12, boolean.class, "allOtherDetectionMsgPush", false, "ALL_OTHER_DETECTION_MSG_PUSH");
        public final static Property MsgPushSchedule = new Property(13, String.class, "msgPushSchedule", false, "MSG_PUSH_SCHEDULE");
        /**
         * The boxed Integer, unlike the primitive int of MotionDetectionSensitivity, marks a
         * nullable column; readEntity maps SQL NULL here to null.
         */
        public final static Property MsgPushStartTime = new Property(14, Integer.class, "msgPushStartTime", false, "MSG_PUSH_START_TIME");
        public final static Property MsgPushEndTime = new Property(15, Integer.class, "msgPushEndTime", false, "MSG_PUSH_END_TIME");
        public final static Property MsgPushChosenDays = new Property(16, String.class, "msgPushChosenDays", false, "MSG_PUSH_CHOSEN_DAYS");
        public final static Property AutoLimitNotification = new Property(17, boolean.class, "autoLimitNotification", false, "AUTO_LIMIT_NOTIFICATION");
        public final static Property MotionTrack = new Property(18, boolean.class, "motionTrack", false, "MOTION_TRACK");
    }

    /**
     * Shared by both bindValues variants and both readEntity variants, so text written by one path
     * is parsed by the same converter on the way back; serialize and deserialize must keep one
     * format.
     */
    private final CameraRecordPlan.ZendaVexConverter zendaVexConverter = new CameraRecordPlan.ZendaVexConverter();
    private final CameraRecordPlan.DayOfWeekConverter scheduleConverter = new CameraRecordPlan.DayOfWeekConverter();

    /**
     * Both arguments pass unchanged to AbstractDao; this class keeps no other state besides the
     * two converters.
     */
    public KasaModeSettingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes before both the table and the index, so with ifNotExists true a
        // repeat call on an existing database does nothing instead of failing on either statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive boolean and int properties get NOT NULL columns, while String, Integer and
        // converted-list columns may be NULL. The unique index below allows one row per
        // DEVICE_ID_MD5 and IN_HOME_MODE pair, so a second insert with the same pair fails. SQLite
        // treats NULLs as distinct in a unique index, so rows with a NULL DEVICE_ID_MD5 do not
        // collide.
        db.execSQL("CREATE TABLE " + constraint + "\"KASA_MODE_SETTING_INFO\" (" + //
                "\"DEVICE_ID_MD5\" TEXT," + // 0: deviceIdMD5
                "\"IN_HOME_MODE\" INTEGER NOT NULL ," + // 1: inHomeMode
                "\"MOTION_DETECTION\" INTEGER NOT NULL ," + // 2: motionDetection
                "\"MOTION_DETECTION_SENSITIVITY\" INTEGER NOT NULL ," + // 3: motionDetectionSensitivity
                "\"DETECT_AREA_LIST\" TEXT," + // 4: zendaVexList
                "\"PERSON_DETECTION\" INTEGER NOT NULL ," + // 5: personDetection
                "\"SOUND_LISTEN_ENABLE\" INTEGER NOT NULL ," + // 6: soundListenEnable
                "\"BABY_CRY_DETECTION\" INTEGER NOT NULL ," + // 7: babyCryDetection
                "\"SOUND_SENSITIVITY\" TEXT," + // 8: soundSensitivity
                "\"PERSON_DETECTION_MSG_PUSH\" INTEGER NOT NULL ," + // 9: personDetectionMsgPush
                "\"BABY_CRY_DETECTION_MSG_PUSH\" INTEGER NOT NULL ," + // 10: babyCryDetectionMsgPush
                "\"DOORBELL_IS_PRESSED_MSG_PUSH\" INTEGER NOT NULL ," + // 11: doorbellIsPressedMsgPush
                "\"ALL_OTHER_DETECTION_MSG_PUSH\" INTEGER NOT NULL ," + // 12: allOtherDetectionMsgPush
                "\"MSG_PUSH_SCHEDULE\" TEXT," + // 13: msgPushSchedule
                "\"MSG_PUSH_START_TIME\" INTEGER," + // 14: msgPushStartTime
                "\"MSG_PUSH_END_TIME\" INTEGER," + // 15: msgPushEndTime
                "\"MSG_PUSH_CHOSEN_DAYS\" TEXT," + // 16: msgPushChosenDays
                "\"AUTO_LIMIT_NOTIFICATION\" INTEGER NOT NULL ," + // 17: autoLimitNotification
                "\"MOTION_TRACK\" INTEGER NOT NULL );"); // 18: motionTrack
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_KASA_MODE_SETTING_INFO_DEVICE_ID_MD5_IN_HOME_MODE " +
                "ON \"KASA_MODE_SETTING_INFO\"" +
                " (\"DEVICE_ID_MD5\" ASC,\"IN_HOME_MODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KASA_MODE_SETTING_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameters 1 through 19 in Properties order, so parameter n always targets the column
     * with ordinal n-1; getPlanName feeds DEVICE_ID_MD5 and isAutoRecord feeds IN_HOME_MODE, the
     * two unique index columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CameraRecordPlan entity) {
        // The statement is reused and nullable fields are bound only when non-null, so without
        // clearing first a null field would keep the previous entity's value.
        stmt.clearBindings();
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(1, planName);
        }
        // Booleans are written as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(2, entity.isAutoRecord() ? 1L: 0L);
        stmt.bindLong(3, entity.isMotionTrigger() ? 1L: 0L);
        // Widened to long for bindLong; the column is NOT NULL, so this is always bound.
        stmt.bindLong(4, (long) entity.getFrameRate());
 
        // A null list leaves parameter 5 unbound and therefore NULL; any non-null list is stored
        // as the text serializeList returns.
        List<CameraRecordPlan.ZendaVexConverter> zendaVexList = entity.getSpecialDays();
        if (zendaVexList != null) {
            stmt.bindString(5, zendaVexConverter.serializeList(zendaVexList));
        }
        stmt.bindLong(6, entity.isSoundDetect() ? 1L: 0L);
        stmt.bindLong(7, entity.isSmartDetect() ? 1L: 0L);
        stmt.bindLong(8, entity.isEnabled() ? 1L: 0L);
 
        String quality = entity.getQuality();
        if (quality != null) {
            stmt.bindString(9, quality);
        }
        stmt.bindLong(10, entity.isHolidayMode() ? 1L: 0L);
        stmt.bindLong(11, entity.isPushAlert() ? 1L: 0L);
        stmt.bindLong(12, entity.isLedIndicator() ? 1L: 0L);
        stmt.bindLong(13, entity.isPreRecord() ? 1L: 0L);
 
        String recordMode = entity.getRecordMode();
        if (recordMode != null) {
            stmt.bindString(14, recordMode);
        }
 
        // Unboxed only after the null check, so a null start minute leaves MSG_PUSH_START_TIME
        // NULL instead of throwing NullPointerException.
        Integer startMinute = entity.getStartMinute();
        if (startMinute != null) {
            stmt.bindLong(15, startMinute);
        }
 
        Integer endMinute = entity.getEndMinute();
        if (endMinute != null) {
            stmt.bindLong(16, endMinute);
        }
 
        // The weekday list goes to MSG_PUSH_CHOSEN_DAYS as text from scheduleConverter; null stays
        // NULL.
        List<CameraRecordPlan.DayOfWeekConverter> weekDays = entity.getWeekDays();
        if (weekDays != null) {
            stmt.bindString(17, scheduleConverter.serializeList(weekDays));
        }
        stmt.bindLong(18, entity.isAudioEnabled() ? 1L: 0L);
        stmt.bindLong(19, entity.isLoopRecord() ? 1L: 0L);
    }

    /**
     * Same binding as the SQLiteStatement variant, through greenDAO's Database wrapper; the two
     * bodies must change together, or rows written by one path would differ from the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CameraRecordPlan entity) {
        stmt.clearBindings();
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(1, planName);
        }
        stmt.bindLong(2, entity.isAutoRecord() ? 1L: 0L);
        stmt.bindLong(3, entity.isMotionTrigger() ? 1L: 0L);
        stmt.bindLong(4, (long) entity.getFrameRate());
 
        List<CameraRecordPlan.ZendaVexConverter> zendaVexList = entity.getSpecialDays();
        if (zendaVexList != null) {
            stmt.bindString(5, zendaVexConverter.serializeList(zendaVexList));
        }
        stmt.bindLong(6, entity.isSoundDetect() ? 1L: 0L);
        stmt.bindLong(7, entity.isSmartDetect() ? 1L: 0L);
        stmt.bindLong(8, entity.isEnabled() ? 1L: 0L);
 
        String quality = entity.getQuality();
        if (quality != null) {
            stmt.bindString(9, quality);
        }
        stmt.bindLong(10, entity.isHolidayMode() ? 1L: 0L);
        stmt.bindLong(11, entity.isPushAlert() ? 1L: 0L);
        stmt.bindLong(12, entity.isLedIndicator() ? 1L: 0L);
        stmt.bindLong(13, entity.isPreRecord() ? 1L: 0L);
 
        String recordMode = entity.getRecordMode();
        if (recordMode != null) {
            stmt.bindString(14, recordMode);
        }
 
        Integer startMinute = entity.getStartMinute();
        if (startMinute != null) {
            stmt.bindLong(15, startMinute);
        }
 
        Integer endMinute = entity.getEndMinute();
        if (endMinute != null) {
            stmt.bindLong(16, endMinute);
        }
 
        List<CameraRecordPlan.DayOfWeekConverter> weekDays = entity.getWeekDays();
        if (weekDays != null) {
            stmt.bindString(17, scheduleConverter.serializeList(weekDays));
        }
        stmt.bindLong(18, entity.isAudioEnabled() ? 1L: 0L);
        stmt.bindLong(19, entity.isLoopRecord() ? 1L: 0L);
    }

    /**
     * There is no key column, so nothing is read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new entity from the row starting at offset, and the constructor arguments must
     * follow ordinal order. With offset 0, column 0 is the device id and column 18 the motion
     * track flag; a non-zero offset shifts every index by that amount. Nullable columns are
     * checked with isNull first, because getInt on NULL gives 0 and would hide the difference
     * between null and zero.
     */
    @Override
    public CameraRecordPlan readEntity(Cursor cursor, int offset) {
        CameraRecordPlan entity = new CameraRecordPlan( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deviceIdMD5
            cursor.getShort(offset + 1) != 0, // inHomeMode
            cursor.getShort(offset + 2) != 0, // motionDetection
            cursor.getInt(offset + 3), // motionDetectionSensitivity
            cursor.isNull(offset + 4) ? null : zendaVexConverter.deserializeList(cursor.getString(offset + 4)), // zendaVexList
            cursor.getShort(offset + 5) != 0, // personDetection
            cursor.getShort(offset + 6) != 0, // soundListenEnable
            cursor.getShort(offset + 7) != 0, // babyCryDetection
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // soundSensitivity
            cursor.getShort(offset + 9) != 0, // personDetectionMsgPush
            cursor.getShort(offset + 10) != 0, // babyCryDetectionMsgPush
            cursor.getShort(offset + 11) != 0, // doorbellIsPressedMsgPush
            cursor.getShort(offset + 12) != 0, // allOtherDetectionMsgPush
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // msgPushSchedule
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // msgPushStartTime
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // msgPushEndTime
            cursor.isNull(offset + 16) ? null : scheduleConverter.deserializeList(cursor.getString(offset + 16)), // msgPushChosenDays
            cursor.getShort(offset + 17) != 0, // autoLimitNotification
            cursor.getShort(offset + 18) != 0 // motionTrack
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from a row, with the same layout and null handling as
     * the constructor path, so holders of that object see the stored values.
     */
    @Override
    public void readEntity(Cursor cursor, CameraRecordPlan entity, int offset) {
        entity.setPlanName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAutoRecord(cursor.getShort(offset + 1) != 0);
        entity.setMotionTrigger(cursor.getShort(offset + 2) != 0);
        entity.setFrameRate(cursor.getInt(offset + 3));
        entity.setSpecialDays(cursor.isNull(offset + 4) ? null : zendaVexConverter.deserializeList(cursor.getString(offset + 4)));
        entity.setSoundDetect(cursor.getShort(offset + 5) != 0);
        entity.setSmartDetect(cursor.getShort(offset + 6) != 0);
        entity.setEnabled(cursor.getShort(offset + 7) != 0);
        entity.setQuality(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHolidayMode(cursor.getShort(offset + 9) != 0);
        entity.setPushAlert(cursor.getShort(offset + 10) != 0);
        entity.setLedIndicator(cursor.getShort(offset + 11) != 0);
        entity.setPreRecord(cursor.getShort(offset + 12) != 0);
        entity.setRecordMode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStartMinute(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setEndMinute(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setWeekDays(cursor.isNull(offset + 16) ? null : scheduleConverter.deserializeList(cursor.getString(offset + 16)));
        entity.setAudioEnabled(cursor.getShort(offset + 17) != 0);
        entity.setLoopRecord(cursor.getShort(offset + 18) != 0);
     }
    
    /**
     * With no primary key, the SQLite row id of an insert is not stored on the entity.
     */
    @Override
    protected Void updateKeyAfterInsert(CameraRecordPlan entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * getKey and hasKey report no key for any entity, so rows can only be found by queries on
     * their columns.
     */
    @Override
    public Void getKey(CameraRecordPlan entity) {
        return null;
    }

    @Override
    public boolean hasKey(CameraRecordPlan entity) {
        return false;
    }

    /**
     * Returning true lets greenDAO update entities of this type and refresh them through the
     * in-place readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
