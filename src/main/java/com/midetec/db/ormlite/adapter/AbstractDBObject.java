/*
 * Subclasses inherit two ORMLite-mapped Date columns and the DBObject accessors for them. Nothing
 * here fills the values, so the fields change only through the setters and stay null if those are
 * never called.
 */
package com.midetec.db.ormlite.adapter;

import com.j256.ormlite.field.DatabaseField;
import com.midetec.common.db.DBObject;

import java.util.Date;

/**
 * Base of stored ORMLite records: keeps the creation and last-update timestamps as columns.
 */
public abstract class AbstractDBObject implements DBObject {

    /**
     * Returned and stored as the same mutable Date instance, so changing it outside alters the
     * record.
     */
    @DatabaseField
    private Date createdOn;

    @DatabaseField
    private Date updatedOn;

    @Override
    public Date getCreatedOn() {
        return createdOn;
    }

    @Override
    public Date getUpdatedOn() {
        return updatedOn;
    }

    @Override
    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    @Override
    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }
}
