/*
 * Authorizer typed for IOTRequest and UserProfile; declares no members itself.
 */
package com.midetec.nest;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.authorization.Authorizer;
import com.midetec.iot.profile.UserProfile;

public class NestServiceAuthorizer implements Authorizer<IOTRequest, UserProfile> {
}
