/*
 * Profile manager that makes no lookup: each call builds one authenticated, otherwise empty user
 * profile and puts that same instance in the admin, client and customer slots of the returned
 * context.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.profile.ProfileContext;
import com.midetec.iot.profile.ProfileManager;
import com.midetec.iot.profile.UserProfile;

public class MockProfileManager extends ProfileManager<ProfileContext, IOTRequest> {

    @Override
    public ProfileContext get(IOTRequest iotRequest) {
        UserProfile userProfile = new UserProfile();
        userProfile.setAuthenticated(true);
        return ProfileContext.builder().admin(userProfile).client(userProfile).customer(userProfile).build();
    }
}
