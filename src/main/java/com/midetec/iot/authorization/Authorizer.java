/*
 * A single yes-or-no check of whether a user profile is authorized within a service context.
 */
package com.midetec.iot.authorization;

import com.midetec.iot.ServiceContext;
import com.midetec.iot.profile.UserProfile;

public interface Authorizer<S extends ServiceContext, U extends UserProfile>
{
    public boolean isAuthorized(S context, U userProfile);
}
