/*
 * Mutable record of a location, grouping its ids, alias, coordinates, time zone, timestamps,
 * away/home status fields and two AwayHomeSettings values. Every field is a boxed or reference
 * type, so each can be null and reads null until set. Setters run independently, and no invariant
 * ties related fields together.
 */
package com.midetec.iot.authentication.model;


import java.util.Date;

/**
 * Location as read from or sent to a device or the cloud.
 */
public class Location {

    /**
     * A boxed Long, so an unset owner reads as null, not zero.
     */
    private Long accountId;
    private String alias;
    /**
     * Nothing updates awayHomeStatusSource or awayHomeStatusUpdatedOn when this changes. A caller
     * that sets the status must set those itself if they should match.
     */
    private String awayHomeStatus;
    private String awayHomeStatusSource;
    /**
     * Date is mutable, and the getter returns the stored instance, so changes by a caller alter
     * this location's timestamp. The same holds for createdOn and updatedOn.
     */
    private Date awayHomeStatusUpdatedOn;
    /**
     * awaySettings and homeSettings share one type but are separate fields. Setting one never
     * touches the other.
     */
    private AwayHomeSettings awaySettings;
    private Date createdOn;
    private String externalId;
    private AwayHomeSettings homeSettings;
    private Long id;
    /**
     * Boxed Double with no range check, so out-of-range or null coordinates are stored as given.
     */
    private Double latitude;
    private Double longitude;
    /**
     * A plain string, stored without parsing or validation.
     */
    private String timezoneId;
    private Date updatedOn;
    /**
     * A boxed Integer, so null stands apart from index zero.
     */
    private Integer locationIndex;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAwayHomeStatus() {
        return awayHomeStatus;
    }

    public void setAwayHomeStatus(String awayHomeStatus) {
        this.awayHomeStatus = awayHomeStatus;
    }

    public String getAwayHomeStatusSource() {
        return awayHomeStatusSource;
    }

    public void setAwayHomeStatusSource(String awayHomeStatusSource) {
        this.awayHomeStatusSource = awayHomeStatusSource;
    }

    public Date getAwayHomeStatusUpdatedOn() {
        return awayHomeStatusUpdatedOn;
    }

    public void setAwayHomeStatusUpdatedOn(Date awayHomeStatusUpdatedOn) {
        this.awayHomeStatusUpdatedOn = awayHomeStatusUpdatedOn;
    }

    public AwayHomeSettings getAwaySettings() {
        return awaySettings;
    }

    public void setAwaySettings(AwayHomeSettings awaySettings) {
        this.awaySettings = awaySettings;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public AwayHomeSettings getHomeSettings() {
        return homeSettings;
    }

    public void setHomeSettings(AwayHomeSettings homeSettings) {
        this.homeSettings = homeSettings;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public Integer getLocationIndex() {
        return locationIndex;
    }

    public void setLocationIndex(Integer locationIndex) {
        this.locationIndex = locationIndex;
    }
}
