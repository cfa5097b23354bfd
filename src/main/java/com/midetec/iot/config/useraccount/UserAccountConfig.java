/*
 * Holds user-account settings bound from XML: a place section, a profile section and a geofencing
 * flag. Each of them is optional and stays null when its element is absent.
 */
package com.midetec.iot.config.useraccount;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class UserAccountConfig {

    @Element(name = "UserPlace", required = false)
    private UserPlaceConfig userPlaceConfig;

    @Element(name = "UserProfile", required = false)
    private UserProfileConfig userProfileConfig;

    /**
     * A boxed Boolean lets an absent element stay null instead of defaulting to false. Callers
     * must tell null apart from false, because unboxing a null value throws NullPointerException.
     */
    @Element(name = "SupportGeofencing", required = false)
    private Boolean supportGeofencing;

    public Boolean getSupportGeofencing() {
        return supportGeofencing;
    }

    public UserPlaceConfig getUserPlaceConfig() {
        return userPlaceConfig;
    }

    public UserProfileConfig getUserProfileConfig() {
        return userProfileConfig;
    }

    public void setSupportGeofencing(Boolean supportGeofencing) {
        this.supportGeofencing = supportGeofencing;
    }

    public void setUserPlaceConfig(UserPlaceConfig userPlaceConfig) {
        this.userPlaceConfig = userPlaceConfig;
    }

    public void setUserProfileConfig(UserProfileConfig userProfileConfig) {
        this.userProfileConfig = userProfileConfig;
    }
}
