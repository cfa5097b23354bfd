/*
 * Maps FileMemoryInfo objects to rows of FILE_MEMORY_INFO for greenDAO, keyed by the file name.
 * The table mixes nullable TEXT columns with five NOT NULL INTEGER columns backed by primitives:
 * starred, hidden, duration, category and size. bindValues writes the fields into slots 1 to 15
 * and readEntity reads them back from offset + 0 to offset + 14, so Properties, createTable, the
 * binds and the reads must keep one column order.
 */
package com.jaltatia.libtpmediaother.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FILE_MEMORY_INFO": the photos and videos the app keeps, keyed by file name. */
public class FileMemoryInfoDao extends AbstractDao<FileMemoryInfo, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "FILE_MEMORY_INFO";

    public static class Properties {
        /**
         * NAME is the primary key, so two files with the same name share one row.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        /**
         * The field and column behind FileAbsolutePath are both named path, and the entity getter
         * is getPath.
         */
        public final static Property FileAbsolutePath = new Property(1, String.class, "path", false, "PATH");
        public final static Property Md5 = new Property(2, String.class, "md5", false, "MD5");
        public final static Property Folder = new Property(3, String.class, "folder", false, "FOLDER");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Extra = new Property(5, String.class, "extra", false, "EXTRA");
        public final static Property Thumbnail = new Property(6, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Cover = new Property(7, String.class, "cover", false, "COVER");
        /**
         * Primitive types here match the NOT NULL columns: these fields always get a value and
         * never read as null.
         */
        public final static Property Starred = new Property(8, boolean.class, "starred", false, "STARRED");
        public final static Property Hidden = new Property(9, boolean.class, "hidden", false, "HIDDEN");
        public final static Property Summary = new Property(10, String.class, "summary", false, "SUMMARY");
        public final static Property Duration = new Property(11, int.class, "duration", false, "DURATION");
        public final static Property Category = new Property(12, int.class, "category", false, "CATEGORY");
        public final static Property Tag = new Property(13, String.class, "tag", false, "TAG");
        /**
         * An int, so a size ranges only up to 2147483647 even though the INTEGER column could hold
         * more.
         */
        public final static Property Size = new Property(14, int.class, "size", false, "SIZE");
    }

    public FileMemoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS so a call on an existing table does nothing instead of
     * failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_MEMORY_INFO\" (" +
                "\"NAME\" TEXT PRIMARY KEY NOT NULL," +
                "\"PATH\" TEXT," +
                "\"MD5\" TEXT," +
                "\"FOLDER\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"EXTRA\" TEXT," +
                "\"THUMBNAIL\" TEXT," +
                "\"COVER\" TEXT," +
                "\"STARRED\" INTEGER NOT NULL," +
                "\"HIDDEN\" INTEGER NOT NULL," +
                "\"SUMMARY\" TEXT," +
                "\"DURATION\" INTEGER NOT NULL," +
                "\"CATEGORY\" INTEGER NOT NULL," +
                "\"TAG\" TEXT," +
                "\"SIZE\" INTEGER NOT NULL);");
    }

    /**
     * ifExists adds IF EXISTS so dropping a table that is not there does not fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_MEMORY_INFO\"");
    }

    /**
     * Clears earlier bindings first; the String fields bind only when non-null, while starred,
     * hidden, duration, category and size bind on every call because their columns are NOT NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FileMemoryInfo entity) {
        stmt.clearBindings();
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(3, md5);
        }
        String folder = entity.getFolder();
        if (folder != null) {
            stmt.bindString(4, folder);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(7, thumbnail);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(9, entity.isStarred() ? 1L : 0L);
        stmt.bindLong(10, entity.isHidden() ? 1L : 0L);
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(11, summary);
        }
        stmt.bindLong(12, entity.getDuration());
        stmt.bindLong(13, entity.getCategory());
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(14, tag);
        }
        // The int widens to long for bindLong, so size keeps its value.
        stmt.bindLong(15, entity.getSize());
    }

    /**
     * The same bindings as the DatabaseStatement overload, for the Android SQLiteStatement path; a
     * column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FileMemoryInfo entity) {
        stmt.clearBindings();
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(3, md5);
        }
        String folder = entity.getFolder();
        if (folder != null) {
            stmt.bindString(4, folder);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(7, thumbnail);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
        stmt.bindLong(9, entity.isStarred() ? 1L : 0L);
        stmt.bindLong(10, entity.isHidden() ? 1L : 0L);
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(11, summary);
        }
        stmt.bindLong(12, entity.getDuration());
        stmt.bindLong(13, entity.getCategory());
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(14, tag);
        }
        stmt.bindLong(15, entity.getSize());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the NAME column at offset; NULL gives a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    /**
     * Columns offset + 8, 9, 11, 12 and 14 are read without a NULL check because createTable makes
     * them NOT NULL; all others turn NULL into null.
     */
    @Override
    public FileMemoryInfo readEntity(Cursor cursor, int offset) {
        return new FileMemoryInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.getShort(offset + 8) != 0,
                cursor.getShort(offset + 9) != 0,
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.getInt(offset + 11),
                cursor.getInt(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.getInt(offset + 14));
    }

    /**
     * Fills an existing entity from the row in the same column order as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, FileMemoryInfo entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFolder(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCover(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A stored 0 reads as false and any nonzero value as true.
        entity.setStarred(cursor.getShort(offset + 8) != 0);
        entity.setHidden(cursor.getShort(offset + 9) != 0);
        entity.setSummary(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDuration(cursor.getInt(offset + 11));
        entity.setCategory(cursor.getInt(offset + 12));
        entity.setTag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSize(cursor.getInt(offset + 14));
    }

    /**
     * The file name serves as key, so the SQLite row id of the insert is not used.
     */
    @Override
    protected final String updateKeyAfterInsert(FileMemoryInfo entity, long rowId) {
        return entity.getName();
    }

    /**
     * A null entity yields a null key instead of throwing.
     */
    @Override
    public String getKey(FileMemoryInfo entity) {
        return entity != null ? entity.getName() : null;
    }

    /**
     * Calls getName on the entity directly, so a non-null entity is needed; true once a name is
     * set.
     */
    @Override
    public boolean hasKey(FileMemoryInfo entity) {
        return entity.getName() != null;
    }

    /**
     * Tells greenDAO that entities of this table may be written by update as well as by insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
