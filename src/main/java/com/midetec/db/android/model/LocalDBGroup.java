/*
 * Maps a row of the ORMLite table "device_group" to a plain object with a getter and setter for
 * each column. The key is a String id, and items is kept as text that this class never parses.
 */
package com.midetec.db.android.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "device_group")
public class LocalDBGroup {
    public static final String ID ="id";
    public static final String ACCOUNTID ="accountId";
    public static final String ALIAS ="alias";
    public static final String TYPE ="type";
    public static final String ITEMS ="items";
    public static final String CREATEDON ="createdOn";
    public static final String UDPATEDON ="updatedOn";
    /**
     * Primary key that the caller must assign, because no generatedId is set.
     */
    @DatabaseField(id = true, unique = true)
    private String id;
    @DatabaseField
    private Long accountId;
    @DatabaseField
    private String alias;
    @DatabaseField
    private String type;
    /**
     * Stored as one text column. Any list structure inside it is read and written by callers, not
     * by this class.
     */
    @DatabaseField
    private String items;
    /**
     * No dataType is given, so these Date fields use ORMLite's default Date mapping. This differs
     * from the DATE_LONG setting used in LocalDBScene.
     */
    @DatabaseField
    private Date createdOn;
    @DatabaseField
    private Date updatedOn;

    public Long getAccountId() {
        return accountId;
    }

    public String getAlias() {
        return alias;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public String getId() {
        return id;
    }

    public String getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }
}
