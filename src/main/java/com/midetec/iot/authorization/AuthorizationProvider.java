/*
 * Contract for supplying, per service context, the authorizers to check against a user profile.
 */
package com.midetec.iot.authorization;

import com.midetec.iot.ServiceContext;
import com.midetec.iot.profile.UserProfile;

public interface AuthorizationProvider<S extends ServiceContext, U extends UserProfile>
{
    public Authorizer<S, U>[] getAuthorizers(S context);
}
