package com.midetec.iot.authentication;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.authorization.AuthorizationProvider;
import com.midetec.iot.authorization.Authorizer;
import com.midetec.iot.profile.UserProfile;

import java.util.HashMap;
import java.util.Map;

/**
 * Authorization provider that chooses authorizers by the module of the incoming request.
 */
public class DefaultAuthorizationProvider implements AuthorizationProvider<IOTRequest, UserProfile> {

    /**
     * Keyed by service module name, and each value holds every authorizer registered for that
     * module.
     */
    private Map<String, Authorizer<IOTRequest, UserProfile>[]> AUTHORIZERS = new HashMap<>();
    /**
     * This method is used to add the authorizers for a particular service module.
     *
     * @param service     The service module the authorizers are registered for
     * @param authorizers The actual authorizers corresponding to the service module which need to be added
     */
    public void addAuthorizers(String service, Authorizer<IOTRequest, UserProfile>... authorizers) {
        // A second call for the same service replaces the earlier array; it does not merge with
        // it.
        AUTHORIZERS.put(service, authorizers);
    }

    /**
     * This method is used to fetch the authorizers for the service module of the request.
     *
     * @return The authorizers that have been registered to the authorization provider for the request's
     * service module
     */
    @Override
    public Authorizer<IOTRequest, UserProfile>[] getAuthorizers(IOTRequest request) {
        // Returns null when no authorizers were registered for the request's module.
        return AUTHORIZERS.get(request.getModule());
    }
}
