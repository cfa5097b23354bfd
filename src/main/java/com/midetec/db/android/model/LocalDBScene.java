/*
 * Entity for the "scenes_v2" table, keyed by a Long id. It implements HasID and DBObject, whose
 * contracts it meets with the @Override id and timestamp accessors. All three Date fields are
 * stored as DATE_LONG, meaning ORMLite writes each one as a long count of milliseconds since the
 * epoch.
 */
package com.midetec.db.android.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.midetec.common.db.DBObject;
import com.midetec.common.db.HasID;

import java.util.Date;

/**
 * This table is separate from "scenes", which Scene maps with a String id and Long timestamps, so
 * the two classes do not share rows.
 */
@DatabaseTable(tableName = "scenes_v2")
public class LocalDBScene implements HasID, DBObject {
    public static final  String ID ="id";
    public static final  String ACCOUNTID ="accountId";
    public static final  String ALIAS ="alias";
    public static final  String CONTROLS ="controls";
    public static final  String IMAGEURL ="imageUrl";
    public static final  String LASTPLAYED ="lastPlayed";
    public static final  String USAGECOUNT ="usageCount";
    public static final  String CREATEDON="createdOn";
    public static final  String UDPATEDON="updatedOn";

    /**
     * Primary key declared with id = true and no generatedId, so a value must be set through setId
     * before the row is created.
     */
    @DatabaseField(id = true)
    private Long id;

    @DatabaseField
    private Long accountId;

    @DatabaseField
    private String alias;

    /**
     * The scene's controls are kept as one text column and are not parsed here.
     */
    @DatabaseField
    private String controls;

    @DatabaseField
    private String imageUrl;

    /**
     * A wrapper Long, so a NULL column reads back as null, not 0. Callers that increment it must
     * handle null first.
     */
    @DatabaseField
    private Long usageCount;

    /**
     * DATE_LONG keeps the full millisecond value as a number, so the stored column sorts and
     * compares numerically.
     */
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date lastPlayed;

    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date updatedOn;

    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date createdOn;

    public Long getAccountId() {
        return accountId;
    }

    public String getAlias() {
        return alias;
    }

    public String getControls() {
        return controls;
    }

    @Override
    public Date getCreatedOn() {
        return createdOn;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getLastPlayed() {
        return lastPlayed;
    }

    @Override
    public Date getUpdatedOn() {
        return updatedOn;
    }

    public Long getUsageCount() {
        return usageCount;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setControls(String controls) {
        this.controls = controls;
    }

    @Override
    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Sets the key used by the HasID contract. Changing it on a saved row points ORMLite at a
     * different row.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastPlayed(Date lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    @Override
    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setUsageCount(Long usageCount) {
        this.usageCount = usageCount;
    }
}
