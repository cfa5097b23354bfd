/*
 * Marker interface with no members, typed by a UserProfile subtype.
 */
package com.midetec.iot.authorization;

import com.midetec.iot.profile.UserProfile;

public interface AuthorizationGenerator<U extends UserProfile> {}
