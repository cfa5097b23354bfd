package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.common.Request;

/**
 * Represents a request to update location settings. This request is used to
 * modify or delete specific location attributes and settings.
 */
public class UpdateLocationRequest extends Request {
    
    /**
     * The location object containing the updated location data.
     */
    private Location location;
    
    /**
     * Flag indicating whether to delete the away mode settings.
     */
    private Boolean deleteAwaySettings;
    
    /**
     * Flag indicating whether to delete the home/away status.
     */
    private Boolean deleteHomeAwayStatus;
    
    /**
     * Flag indicating whether to delete the home mode settings.
     */
    private Boolean deleteHomeSettings;

    /**
     * Gets whether to delete away mode settings.
     * 
     * @return true if away settings should be deleted, false otherwise
     */
    public Boolean getDeleteAwaySettings() {
        // All three delete flags are wrapper Booleans with no default, so each reads null, not
        // false, until it is set. Unboxing a null flag to boolean throws NullPointerException, so
        // callers should test it with Boolean.TRUE.equals rather than unboxing it.
        return deleteAwaySettings;
    }

    /**
     * Gets whether to delete the home/away status.
     * 
     * @return true if home/away status should be deleted, false otherwise
     */
    public Boolean getDeleteHomeAwayStatus() {
        // Null until set, like the other delete flags; a null value must not be treated as if it
        // were a definite false.
        return deleteHomeAwayStatus;
    }

    /**
     * Gets whether to delete home mode settings.
     * 
     * @return true if home settings should be deleted, false otherwise
     */
    public Boolean getDeleteHomeSettings() {
        // Returns null when the flag was never set, because the field has no initializer.
        return deleteHomeSettings;
    }

    /**
     * Gets the location object containing the updated data.
     * 
     * @return The location object
     */
    public Location getLocation() {
        // Returns null until a location is set. The delete flags sit apart from this object, so a
        // request may set them whether or not a location is present.
        return location;
    }

    /**
     * Gets the method name for this request.
     * 
     * @return The method name "updateLocation"
     */
    @Override
    public String getMethod() {
        // Fixed operation name; changing it changes which operation is requested.
        return "updateLocation";
    }

    /**
     * Sets whether to delete away mode settings.
     * 
     * @param deleteAwaySettings true to delete away settings, false otherwise
     */
    public void setDeleteAwaySettings(Boolean deleteAwaySettings) {
        // Stores the value as given; passing null returns the flag to its unset state.
        this.deleteAwaySettings = deleteAwaySettings;
    }

    /**
     * Sets whether to delete the home/away status.
     * 
     * @param deleteHomeAwayStatus true to delete home/away status, false otherwise
     */
    public void setDeleteHomeAwayStatus(Boolean deleteHomeAwayStatus) {
        // Accepts null, which leaves the flag unset rather than false.
        this.deleteHomeAwayStatus = deleteHomeAwayStatus;
    }

    /**
     * Sets whether to delete home mode settings.
     * 
     * @param deleteHomeSettings true to delete home settings, false otherwise
     */
    public void setDeleteHomeSettings(Boolean deleteHomeSettings) {
        // Stores the given value directly; a null argument is kept as null.
        this.deleteHomeSettings = deleteHomeSettings;
    }

    /**
     * Sets the location object containing the updated data.
     * 
     * @param location The location object to set
     */
    public void setLocation(Location location) {
        // Assigns the reference without validation, so null is accepted.
        this.location = location;
    }
}
