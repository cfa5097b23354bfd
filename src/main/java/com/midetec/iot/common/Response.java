/*
 * Base response that records its concrete class name in uri, plus a Gson deserializer that uses
 * that name to rebuild the right subclass from JSON.
 */
package com.midetec.iot.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;

import java.lang.reflect.Type;

@JsonAdapter(Response.ResponseDeserializer.class)
public abstract class Response {

    private String uri;
    
    public Response()
    {
        // Set at construction, so serialized responses carry the subclass name that the
        // deserializer reads back.
        this.uri = getClass().getName();
    }

    public String getUri() {
        return uri;
    }

    public static final class ResponseDeserializer implements JsonDeserializer<Response> {

        private static final SDKLogger logger = SDKLogger.getLogger(ResponseDeserializer.class);

        /*
         * (non-Javadoc)
         * 
         * @see com.google.gson.JsonDeserializer#deserialize(com.google.gson.
         * JsonElement, java.lang.reflect.Type,
         * com.google.gson.JsonDeserializationContext)
         */
        @Override
        public Response deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Expects a JSON object with a nested "data" object carrying "uri"; a missing data
            // member or an empty uri yields null instead of an error.
            JsonObject j = json.getAsJsonObject();
            if (!j.has("data")) {
                return null;
            }
            JsonObject dataJsonObject = j.getAsJsonObject("data");

            String uri = Utils.getAsString(dataJsonObject, "uri");
            if (Utils.isEmpty(uri)) {
                return null;
            }

            try {
                // Loads the named class without running its static initializers, and rejects any
                // class that is not a Response subtype before handing data to Utils.fromJSON.
                Class<?> msgClz = Class.forName(uri, false, Response.class.getClassLoader());
                if (!Response.class.isAssignableFrom(msgClz)) {
                    logger.logSevere("uri does not denote a Response type: " + uri);
                    return null;
                }
                return (Response) Utils.fromJSON(dataJsonObject, msgClz);
            } catch (ClassNotFoundException e) {
                // An unknown class name is logged and ends in a null result.
                logger.logSevereWithCause(Utils.exceptionMsg(e), e);
            }

            return null;
        }

    }
   
}
