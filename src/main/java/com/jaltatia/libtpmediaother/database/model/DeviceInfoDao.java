/*
 * Maps QuickRespInfo objects to rows of the DEVICE_INFO table for greenDAO, with the string id as
 * primary key. createTable and dropTable shape the table; the two bindValues methods write an
 * entity's fields into fifteen statement slots for inserts and updates, and the two readEntity
 * methods read a cursor row back in the same column order. Boolean columns hold INTEGER 0 or 1,
 * and the item list and capability go through the two converters as text. Properties, the SQL, the
 * binds and the reads address each column by position, so all four must keep one order.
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

/** DAO for table "DEVICE_INFO": the quick responses kept per device, keyed by id. */
public class DeviceInfoDao extends AbstractDao<QuickRespInfo, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Column descriptors for queries: the first number is the cursor ordinal and the bind position
     * minus one, the third is the entity field, and only Id is flagged as primary key. Example:
     * Remark has ordinal 14, binds at 15 and reads at offset + 14.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * INDEX is an SQL keyword; the quotes around every column name in createTable let it serve
         * as a column name.
         */
        public final static Property Index = new Property(1, String.class, "index", false, "INDEX");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * A boxed Boolean, so the column can hold NULL as well as 0 or 1; the same holds for
         * Enabled and DefaultFlag.
         */
        public final static Property ReadOnly = new Property(3, Boolean.class, "readOnly", false, "READ_ONLY");
        public final static Property Enabled = new Property(4, Boolean.class, "enabled", false, "ENABLED");
        public final static Property Duration = new Property(5, String.class, "duration", false, "DURATION");
        /**
         * A boxed Integer, so an unset position stays NULL instead of reading as 0.
         */
        public final static Property Position = new Property(6, Integer.class, "position", false, "POSITION");
        public final static Property Label = new Property(7, String.class, "label", false, "LABEL");
        /**
         * The three time columns hold Long values as INTEGER; no unit is set here.
         */
        public final static Property CreatedAt = new Property(8, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(9, Long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property LastUsedAt = new Property(10, Long.class, "lastUsedAt", false, "LAST_USED_AT");
        public final static Property DefaultFlag = new Property(11, Boolean.class, "defaultFlag", false, "DEFAULT_FLAG");
        /**
         * ItemList and Capability are declared as String because the converters store them as
         * text.
         */
        public final static Property ItemList = new Property(12, String.class, "itemList", false, "ITEM_LIST");
        public final static Property Capability = new Property(13, String.class, "capability", false, "CAPABILITY");
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
    }

    /**
     * One converter instance per DAO, shared by the binds and the reads, turns the item list into
     * column text and back; the capability converter below does the same for the capability.
     */
    private final QuickRespInfo.QuickRespItemConverter itemListConverter = new QuickRespInfo.QuickRespItemConverter();
    private final QuickRespInfo.QuickRespCapabilityConverter capabilityConverter = new QuickRespInfo.QuickRespCapabilityConverter();

    /**
     * Takes the table configuration and the owning session, as AbstractDao requires.
     */
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS so a call on an existing table does nothing instead of
     * failing; only ID is NOT NULL, so each other column may hold NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"INDEX\" TEXT," +
                "\"NAME\" TEXT," +
                "\"READ_ONLY\" INTEGER," +
                "\"ENABLED\" INTEGER," +
                "\"DURATION\" TEXT," +
                "\"POSITION\" INTEGER," +
                "\"LABEL\" TEXT," +
                "\"CREATED_AT\" INTEGER," +
                "\"UPDATED_AT\" INTEGER," +
                "\"LAST_USED_AT\" INTEGER," +
                "\"DEFAULT_FLAG\" INTEGER," +
                "\"ITEM_LIST\" TEXT," +
                "\"CAPABILITY\" TEXT," +
                "\"REMARK\" TEXT);");
    }

    /**
     * ifExists adds IF EXISTS so dropping a table that is not there does not fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"");
    }

    /**
     * Clears earlier bindings first, so a field that is null on this entity stays NULL instead of
     * keeping the value bound for the previous entity on the reused statement. Positions start at
     * 1: id at 1 through remark at 15.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuickRespInfo entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(2, index);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        Boolean readOnly = entity.getReadOnly();
        if (readOnly != null) {
            // true binds 1 and false binds 0; a null flag leaves the slot NULL.
            stmt.bindLong(4, readOnly ? 1L : 0L);
        }
        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            stmt.bindLong(5, enabled ? 1L : 0L);
        }
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }
        Integer position = entity.getPosition();
        if (position != null) {
            // The Integer is unboxed and widened to long for bindLong.
            stmt.bindLong(7, position);
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(8, label);
        }
        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(9, createdAt);
        }
        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(10, updatedAt);
        }
        Long lastUsedAt = entity.getLastUsedAt();
        if (lastUsedAt != null) {
            stmt.bindLong(11, lastUsedAt);
        }
        Boolean defaultFlag = entity.getDefaultFlag();
        if (defaultFlag != null) {
            stmt.bindLong(12, defaultFlag ? 1L : 0L);
        }
        List<QuickRespInfo.QuickRespItemConverter> itemList = entity.getItemList();
        if (itemList != null) {
            // The list is bound as converter text only when it is not null.
            stmt.bindString(13, itemListConverter.convertToDatabaseValue(itemList));
        }
        QuickRespInfo.QuickRespCapabilityConverter capability = entity.getCapability();
        if (capability != null) {
            stmt.bindString(14, capabilityConverter.convertToDatabaseValue(capability));
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
    }

    /**
     * The same bindings as the DatabaseStatement overload, for the Android SQLiteStatement path; a
     * column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuickRespInfo entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(2, index);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        Boolean readOnly = entity.getReadOnly();
        if (readOnly != null) {
            stmt.bindLong(4, readOnly ? 1L : 0L);
        }
        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            stmt.bindLong(5, enabled ? 1L : 0L);
        }
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(7, position);
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(8, label);
        }
        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(9, createdAt);
        }
        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(10, updatedAt);
        }
        Long lastUsedAt = entity.getLastUsedAt();
        if (lastUsedAt != null) {
            stmt.bindLong(11, lastUsedAt);
        }
        Boolean defaultFlag = entity.getDefaultFlag();
        if (defaultFlag != null) {
            stmt.bindLong(12, defaultFlag ? 1L : 0L);
        }
        List<QuickRespInfo.QuickRespItemConverter> itemList = entity.getItemList();
        if (itemList != null) {
            stmt.bindString(13, itemListConverter.convertToDatabaseValue(itemList));
        }
        QuickRespInfo.QuickRespCapabilityConverter capability = entity.getCapability();
        if (capability != null) {
            stmt.bindString(14, capabilityConverter.convertToDatabaseValue(capability));
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
    }

    /**
     * The key is the first column of the row that starts at offset; NULL gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    /**
     * Builds the entity through its all-field constructor in column order; offset lets the row
     * start inside a wider cursor, e.g. with offset 3 the name is read from column 5.
     */
    @Override
    public QuickRespInfo readEntity(Cursor cursor, int offset) {
        return new QuickRespInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0,
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0,
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0,
                cursor.isNull(offset + 12) ? null : itemListConverter.convertToEntityProperty(cursor.getString(offset + 12)),
                cursor.isNull(offset + 13) ? null : capabilityConverter.convertToEntityProperty(cursor.getString(offset + 13)),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * Fills an existing entity from the row with the same columns as the constructor form; a NULL
     * column sets its field to null rather than keeping the old value.
     */
    @Override
    public void readEntity(Cursor cursor, QuickRespInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIndex(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // getShort(...) != 0 turns the stored 0 or 1 back into a Boolean; any other nonzero value
        // also reads as true.
        entity.setReadOnly(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setEnabled(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPosition(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLabel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedAt(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLastUsedAt(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setDefaultFlag(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        // The text goes through the item-list converter only when the column is not NULL.
        entity.setItemList(cursor.isNull(offset + 12) ? null : itemListConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setCapability(cursor.isNull(offset + 13) ? null : capabilityConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * The id comes from the entity itself, so the SQLite row id of the insert is not used as key.
     */
    @Override
    protected final String updateKeyAfterInsert(QuickRespInfo entity, long rowId) {
        return entity.getId();
    }

    /**
     * A null entity yields a null key instead of throwing.
     */
    @Override
    public String getKey(QuickRespInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Calls getId on the entity directly, so unlike getKey it needs a non-null entity; true once
     * an id is set.
     */
    @Override
    public boolean hasKey(QuickRespInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Tells greenDAO that entities of this table may be written by update as well as by insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
