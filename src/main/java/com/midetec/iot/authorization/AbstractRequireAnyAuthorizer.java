/*
 * Abstract authorizer that inherits the element set from AbstractRequireElementAuthorizer and adds
 * no members of its own.
 */
package com.midetec.iot.authorization;

import com.midetec.iot.ServiceContext;
import com.midetec.iot.profile.UserProfile;

public abstract class AbstractRequireAnyAuthorizer<E, U extends UserProfile, S extends ServiceContext> extends AbstractRequireElementAuthorizer<E, U, S> {
    
}
