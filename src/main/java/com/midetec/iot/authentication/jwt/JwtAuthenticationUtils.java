/*
 * Pulls a region string out of a credential's JWT payload JSON, returning null as soon as the
 * credentials, token, payload or JSON is missing.
 */
package com.midetec.iot.authentication.jwt;

import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.security.Credentials;

public class JwtAuthenticationUtils
{
    public static String getRegion(Credentials credentials)
    {
        if (credentials == null)
        {
            return null;
        }

        if (credentials.getJwtToken() == null)
        {
            return null;
        }

        if (credentials.getJwtToken().getPayload() == null)
        {
            return null;
        }

        JsonObject payload = credentials.getJwtToken().getPayload().getJson();
        if (payload == null)
        {
            return null;
        }

        // The key "region" is tried before "rgn"; a payload holding only rgn="eu" yields "eu", and
        // one where Utils.isEmpty rejects both values yields null.
        String region = Utils.getAsString(payload, "region");
        if (!Utils.isEmpty(region))
        {
            return region;
        }

        region = Utils.getAsString(payload, "rgn");
        if (!Utils.isEmpty(region))
        {
            return region;
        }

        return null;
    }
}
