/*
 * ORMLite entity for the locations_v2 table holding one location's alias, coordinates, time zone,
 * settings strings, index, owning account and away/home status. Each value is only read and
 * written through its own getter and setter, with no checks. The createdOn, updatedOn and id
 * accessors implement the shared DBObject and HasID contracts, so code written against those
 * interfaces can handle this row like other persisted types. The string constants let callers name
 * columns in queries without repeating literals.
 */
package com.midetec.db.android.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.midetec.common.db.DBObject;
import com.midetec.common.db.HasID;

import java.util.Date;

@DatabaseTable(tableName = "locations_v2")
public class LocalDBLocation implements HasID, DBObject {

    /**
     * Each constant equals its field's name, and ORMLite uses the field name as the column name
     * when none is given, so these strings match the real columns; UDPATEDON holds "updatedOn".
     */
    public static final String CREATEDON = "createdOn";

    public static final String UDPATEDON = "updatedOn";

    public static final String ACCOUNTID = "accountId";

    public static final String ID = "id";

    public static final String ALIAS = "alias";

    public static final String LATITUDE = "latitude";

    public static final String LONGITUDE = "longitude";

    public static final String TIMEZONEID = "timezoneId";

    public static final String AWAYSETTINGS = "awaySettings";

    public static final String HOMESETTINGS = "homeSettings";

    public static final String LOCATIONINDEX = "locationIndex";

    public static final String AWAYHOMESTATUSUPDATEDON = "awayHomeStatusUpdatedOn";

    public static final String AWAYHOMESTATUS = "awayHomeStatus";

    public static final String AWAYHOMESTATUSSOURCE = "awayHomeStatusSource";

    /**
     * id = true without generatedId makes this the primary key with the value the caller sets, so
     * a location's id must be assigned before the row is created.
     */
    @DatabaseField(id = true)
    private Long id;

    @DatabaseField
    private String alias;

    /**
     * Latitude and longitude are kept as strings and nothing here parses or range-checks them.
     */
    @DatabaseField
    private String latitude;

    @DatabaseField
    private String longitude;

    @DatabaseField
    private String timezoneId;

    /**
     * The away and home settings are opaque strings to this class; any structure inside them is
     * handled elsewhere.
     */
    @DatabaseField
    private String awaySettings;

    @DatabaseField
    private String homeSettings;

    @DatabaseField
    private Integer locationIndex;

    /**
     * DATE_LONG stores the Date as its millisecond value in a numeric column instead of ORMLite's
     * default date format.
     */
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date createdOn;

    /**
     * The blank line below does not detach the annotation, so updatedOn is still a DATE_LONG
     * column.
     */
    @DatabaseField(dataType = DataType.DATE_LONG)

    private Date updatedOn;

    @DatabaseField
    private Long accountId;

    @DatabaseField
    private String awayHomeStatus;

    /**
     * Stored as milliseconds like the other dates; it is set independently of awayHomeStatus, so
     * keeping the two in step is up to the caller.
     */
    @DatabaseField(dataType = DataType.DATE_LONG)
    private Date awayHomeStatusUpdatedOn;

    @DatabaseField
    private String awayHomeStatusSource;

    public Long getAccountId() {
        return accountId;
    }

    public String getAlias() {
        return alias;
    }

    public String getAwayHomeStatus() {
        return awayHomeStatus;
    }

    public String getAwayHomeStatusSource() {
        return awayHomeStatusSource;
    }

    public Date getAwayHomeStatusUpdatedOn() {
        return awayHomeStatusUpdatedOn;
    }

    public String getAwaySettings() {
        return awaySettings;
    }

    /**
     * Nothing in this class stamps createdOn or updatedOn automatically; whoever saves the row
     * must set them.
     */
    @Override
    public Date getCreatedOn() {
        return createdOn;
    }

    public String getHomeSettings() {
        return homeSettings;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public Integer getLocationIndex() {
        return locationIndex;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    @Override
    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAwayHomeStatus(String awayHomeStatus) {
        this.awayHomeStatus = awayHomeStatus;
    }

    public void setAwayHomeStatusSource(String awayHomeStatusSource) {
        this.awayHomeStatusSource = awayHomeStatusSource;
    }

    public void setAwayHomeStatusUpdatedOn(Date awayHomeStatusUpdatedOn) {
        this.awayHomeStatusUpdatedOn = awayHomeStatusUpdatedOn;
    }

    public void setAwaySettings(String awaySettings) {
        this.awaySettings = awaySettings;
    }

    @Override
    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setHomeSettings(String homeSettings) {
        this.homeSettings = homeSettings;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationIndex(Integer locationIndex) {
        this.locationIndex = locationIndex;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    @Override
    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }
}
