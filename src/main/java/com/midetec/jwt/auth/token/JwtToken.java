/*
 * Splits a token string on dots and, when a second part exists, decodes that part from base64 to
 * UTF-8 text and parses it as a JSON object kept in a Payload; getPayload returns that Payload or
 * null.
 */
package com.midetec.jwt.auth.token;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;

/**
 * A JSON Web Token (header.payload.signature) with its payload decoded from base64url JSON.
 */
public class JwtToken {

    private final Payload payload;

    public JwtToken(String token) {
        String[] parts = token.split("\\.");
        // For "a.b.c", parts[1] is the middle part. Both "abc" and "abc." give one part, because
        // split drops trailing empty strings, so payload is null. Text that is not JSON, or JSON
        // that is not an object, makes the constructor throw.
        payload = parts.length < 2 ? null : new Payload(JsonParser.parseString(
                new String(Base64.decodeBase64(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public Payload getPayload() {
        return payload;
    }

    /**
     * The claims of the token.
     */
    public static class Payload {

        private final JsonObject json;

        public Payload(JsonObject json) {
            this.json = json;
        }

        public JsonObject getJson() {
            return json;
        }
    }
}
