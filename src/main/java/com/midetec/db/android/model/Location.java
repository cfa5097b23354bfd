/*
 * Maps a row of the ORMLite table "locations" to a plain object with a getter and setter for each
 * column. The key is a String id, and the coordinates are stored as nullable Double columns. The
 * times are plain Long values, stored without any conversion in this class.
 */
package com.midetec.db.android.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "locations")
public class Location {
  public static final String ID = "id";
  public static final String ACCOUNT_ID = "accountId";
  public static final String LOCATION_ALIAS = "locationAlias";
  public static final String LAST_SYNC_TIME = "lastSyncTime";
  public static final String LATITUDE = "latitude";
  public static final String LONGITUDE = "longitude";
  public static final String TIMEZONE = "timezone";
  public static final String CREATED_ON = "createdOn";
  public static final String UPDATED_ON = "updatedOn";
  public static final String BIND_TO_CLOUD = "bindToCloud";
  /**
   * Primary key, which the caller must assign because no generatedId is set.
   */
  @DatabaseField(id = true, unique = true)
  private String id;
  @DatabaseField
  private String accountId;
  /**
   * locationAlias is the only indexed column besides the key. The index is not unique, so two
   * locations may share an alias.
   */
  @DatabaseField(indexName = "location_locationAlias_idx", unique = false)
  private String locationAlias;
  /**
   * lastSyncTime is a plain Long, and this class does not read or set it apart from its accessors.
   */
  @DatabaseField
  private Long lastSyncTime;
  /**
   * Double wrappers let a location without coordinates keep NULL instead of 0.0, and 0.0 is itself
   * a valid latitude or longitude.
   */
  @DatabaseField
  private Double latitude;
  @DatabaseField
  private Double longitude;
  @DatabaseField
  private String timezone;
  @DatabaseField
  private Long createdOn;
  @DatabaseField
  private Long updatedOn;
  /**
   * A wrapper Boolean, so an unset value stays null. Callers that unbox it must check for null
   * first.
   */
  @DatabaseField
  private Boolean bindToCloud;

  public String getAccountId() {
    return accountId;
  }

  public Boolean getBindToCloud() {
    return bindToCloud;
  }

  public Long getCreatedOn() {
    return createdOn;
  }

  public String getId() {
    return id;
  }

  public Long getLastSyncTime() {
    return lastSyncTime;
  }

  public Double getLatitude() {
    return latitude;
  }

  public String getLocationAlias() {
    return locationAlias;
  }

  public Double getLongitude() {
    return longitude;
  }

  public String getTimezone() {
    return timezone;
  }

  public Long getUpdatedOn() {
    return updatedOn;
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public void setBindToCloud(Boolean bindToCloud) {
    this.bindToCloud = bindToCloud;
  }

  public void setCreatedOn(Long createdOn) {
    this.createdOn = createdOn;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLastSyncTime(Long lastSyncTime) {
    this.lastSyncTime = lastSyncTime;
  }

  /**
   * Stores the value as given, without any range check.
   */
  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public void setLocationAlias(String locationAlias) {
    this.locationAlias = locationAlias;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public void setUpdatedOn(Long updatedOn) {
    this.updatedOn = updatedOn;
  }
}
