/*
 * Static JSON helper built on Gson that holds four configured Gson instances: plain with a fixed
 * date format, pretty-printed with the same format, one that skips PII fields, and one that
 * applies compliance rules. They serve serialization, parsing and typed conversion. Adapters
 * registered at runtime go into the plain, pretty and PII builders, and each of those is rebuilt
 * so that later calls use the adapter; the compliance builder is left unchanged. The static
 * initializer also points JsonPath's process-wide defaults at Gson-backed providers. The tree
 * helpers copy JsonObjects while dropping nulls, empty strings or PII keys.
 */
package com.midetec.common.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.jayway.jsonpath.Option;
import com.midetec.common.logging.ConsoleLogger;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.config.json.GsonAdapter;

import com.jayway.jsonpath.spi.json.GsonJsonProvider;
import com.jayway.jsonpath.spi.json.JsonProvider;
import com.jayway.jsonpath.spi.mapper.GsonMappingProvider;
import com.jayway.jsonpath.spi.mapper.MappingProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

public class JsonUtils
{
    private static final SDKLogger logger = SDKLogger.getLogger(JsonUtils.class);
    private static final ConsoleLogger console = ConsoleLogger.create("JsonUtils");
    /**
     * The builders are kept after create() because Gson instances are immutable; every
     * registration adds to a builder and builds a new Gson from it.
     */
    private static GsonBuilder gsonBuilder = new GsonBuilder();
    private static GsonBuilder prettyGsonBuilder = new GsonBuilder();
    private static GsonBuilder piiAwareGsonBuilder = new GsonBuilder();
    private static GsonBuilder complianceAwareGsonBuilder = new GsonBuilder();
    /**
     * These references are replaced wholesale on each registration, so callers read whichever
     * instance is current at the time of the call.
     */
    private static Gson gson;
    private static Gson prettyGson;
    private static Gson piiAwareGson;
    private static Gson complianceAwareGson;
    private static JsonParser jsonParser;

    static
    {
        // The pattern writes millisecond precision and a numeric zone offset. The PII and
        // compliance builders set no date format, so they use Gson's default date output.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        prettyGsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        piiAwareGsonBuilder.setExclusionStrategies(new PIIAwareExclusionStrategy());
        complianceAwareGsonBuilder.setExclusionStrategies(new ComplianceAwareExclusionStrategy());
        gson = gsonBuilder.create();
        // setPrettyPrinting mutates the builder itself, which is why calling it again in each
        // register method changes nothing.
        prettyGson = prettyGsonBuilder.setPrettyPrinting().create();
        piiAwareGson = piiAwareGsonBuilder.create();
        complianceAwareGson = complianceAwareGsonBuilder.create();

        // The overridden methods call getGson() when JsonPath asks for its defaults, so providers
        // built after a registration carry the current gson and its adapters.
        com.jayway.jsonpath.Configuration
                .setDefaults(new com.jayway.jsonpath.Configuration.Defaults()
                {

                    @Override
                    public JsonProvider jsonProvider()
                    {
                        return new GsonJsonProvider(JsonUtils.getGson());
                    }

                    @Override
                    public Set<Option> options()
                    {
                        Set<Option> options = new HashSet<Option>();
                        // With this option a path whose final leaf is missing evaluates to null
                        // rather than throwing.
                        options.add(Option.DEFAULT_PATH_LEAF_TO_NULL);
                        return options;
                    }

                    @Override
                    public MappingProvider mappingProvider()
                    {
                        return new GsonMappingProvider(JsonUtils.getGson());
                    }
                });

        jsonParser = new JsonParser();
    }

    /**
     * Package-private accessor, used by the JsonPath defaults so they see the gson current at call
     * time rather than the one captured at class load.
     */
    static Gson getGson()
    {
        return gson;
    }

    /**
     * Builds a new array and leaves the input untouched. Nested arrays and objects are cleaned
     * recursively and kept even if they end up empty. Null elements and strings rejected by
     * Utils.isNotEmpty are dropped, while numbers and booleans pass through. For example, [null,
     * 1, ["x", null]] becomes [1, ["x"]].
     */
    private static JsonArray cleanJsonArrayWithEmptyString(JsonArray array)
    {
        JsonArray jsonArray = new JsonArray();
        for(JsonElement element : array)
        {
            if(element.isJsonArray())
            {
                jsonArray.add(cleanJsonArrayWithEmptyString(element.getAsJsonArray()));
            }
            else if(element.isJsonObject())
            {
                jsonArray.add(cleanJsonWithEmptyString(element.getAsJsonObject()));
            }
            else if(element.isJsonNull())
            {
                continue;
            }
            else if(element.isJsonPrimitive())
            {
                JsonPrimitive jsonPrimitive = element.getAsJsonPrimitive();
                if(jsonPrimitive.isString())
                {
                    if(!Utils.isNotEmpty(jsonPrimitive.getAsString()))
                    {
                        continue;
                    }
                }
                jsonArray.add(element);
            }
        }
        return jsonArray;
    }

    /**
     * Array elements have no keys, so PII filtering only takes effect inside nested objects. Null
     * elements match none of the branches and are therefore dropped as well.
     */
    private static JsonArray cleanJsonArrayWithPII(JsonArray array)
    {
        JsonArray jsonArray = new JsonArray();
        for(JsonElement element : array)
        {
            if(element.isJsonArray())
            {
                jsonArray.add(cleanJsonArrayWithPII(element.getAsJsonArray()));
            }
            else if(element.isJsonObject())
            {
                jsonArray.add(cleanJsonWithPII(element.getAsJsonObject()));
            }
            else if(element.isJsonPrimitive())
            {
                JsonPrimitive jsonPrimitive = element.getAsJsonPrimitive();
                if(jsonPrimitive.isString())
                {
                    // empty strings inside arrays are dropped
                    if(!Utils.isNotEmpty(jsonPrimitive.getAsString()))
                    {
                        continue;
                    }
                }
                jsonArray.add(element);
            }
        }
        return jsonArray;
    }

    /**
     * Returns a new object and does not modify the input. Entries whose value is null, or a string
     * rejected by Utils.isNotEmpty, are dropped, and containers are recursed into. For example,
     * {"a":null,"b":{"c":null},"d":2} becomes {"b":{},"d":2}.
     */
    public static JsonObject cleanJsonWithEmptyString(JsonObject object)
    {
        JsonObject jsonObject = new JsonObject();
        for(Map.Entry<String, JsonElement> entry : object.entrySet())
        {
            JsonElement element = entry.getValue();
            if(element.isJsonArray())
            {
                jsonObject.add(entry.getKey(), cleanJsonArrayWithEmptyString(element.getAsJsonArray()));
            }
            else if(element.isJsonObject())
            {
                jsonObject.add(entry.getKey(), cleanJsonWithEmptyString(element.getAsJsonObject()));
            }
            else if(element.isJsonNull())
            {
                continue;
            }
            else if(element.isJsonPrimitive())
            {
                JsonPrimitive jsonPrimitive = element.getAsJsonPrimitive();
                if(jsonPrimitive.isString())
                {
                    if(!Utils.isNotEmpty(jsonPrimitive.getAsString()))
                    {
                        continue;
                    }
                }
                jsonObject.add(entry.getKey(), element);
            }
        }
        return jsonObject;
    }

    public static JsonObject cleanJsonWithPII(JsonObject object)
    {
        JsonObject jsonObject = new JsonObject();
        for(Map.Entry<String, JsonElement> entry : object.entrySet())
        {
            // Key matching is case-insensitive and removes the whole subtree. For example,
            // {"Email":"x","user":{"phone":"y","n":1}} becomes {"user":{"n":1}}.
            if(PIIExclusionKeys.contains(entry.getKey()))
            {
                continue;
            }
            JsonElement element = entry.getValue();
            if(element.isJsonArray())
            {
                jsonObject.add(entry.getKey(), cleanJsonArrayWithPII(element.getAsJsonArray()));
            }
            else if(element.isJsonObject())
            {
                jsonObject.add(entry.getKey(), cleanJsonWithPII(element.getAsJsonObject()));
            }
            else if(element.isJsonPrimitive())
            {
                JsonPrimitive jsonPrimitive = element.getAsJsonPrimitive();
                if(jsonPrimitive.isString())
                {
                    if(!Utils.isNotEmpty(jsonPrimitive.getAsString()))
                    {
                        continue;
                    }
                }
                jsonObject.add(entry.getKey(), element);
            }
        }
        return jsonObject;
    }

    /**
     * Reads the tree back through Gson's JsonElement adapter, which builds new nodes, so changes
     * to the copy do not reach the original. Null input yields null.
     */
    public static JsonObject deepCopy(JsonObject jsonObject)
    {
        return fromJSON(jsonObject, JsonObject.class);
    }

    public static <T> T fromJSON(String json, Class<T> clazz)
    {
        // Parse errors from Gson are not caught here and reach the caller.
        if(Utils.isEmpty(json))
        {
            return null;
        }

        if(clazz == null)
        {
            return null;
        }
        return gson.fromJson(json, clazz);
    }

    /**
     * Each configured entry names one target class and a list of adapter classes, and each adapter
     * is instantiated and registered through the Class overload. Registration only happens when
     * configuration has been loaded before this call; otherwise an info message is logged and
     * default Gson behaviour remains.
     */
    public static void initAdapters()
    {
        // From config
        SDKConfig config = Configuration.getConfig();
        if(config != null && config.getJson() != null && config.getJson().getGsonAdapters() != null && config.getJson().getGsonAdapters().getGsonAdapters() != null)
        {
            for(GsonAdapter adapter : config.getJson().getGsonAdapters().getGsonAdapters())
            {
                try
                {
                    Class clazz = Class.forName(adapter.getClassName().trim());
                    List<String> adapterClasses = adapter.getAdapterClassNames();
                    for(String adapterClass : adapterClasses)
                    {
                        Class adapterClazz = Class.forName(adapterClass.trim());
                        registerTypeAdapter(clazz, adapterClazz);
                    }
                }
                catch(ClassNotFoundException e1)
                {
                    console.error(String.format("JsonAdapter Registration: cannot find class %s", adapter.getClassName()));
                    continue;
                }
            }
        }
        else
        {
            console.info("no Json adapter is registered to gson. Default adapter would be used");
        }

    }

    public static JsonArray parseJsonArray(String jsonString)
    {
        if(Utils.isEmpty(jsonString))
        {
            return null;
        }
        // Input that parses but is not an array makes getAsJsonArray throw, and malformed text
        // throws from the parser; neither is caught.
        return jsonParser.parse(jsonString).getAsJsonArray();
    }

    public static JsonObject parseJsonObject(String jsonString)
    {
        if(Utils.isEmpty(jsonString))
        {
            return null;
        }
        return jsonParser.parse(jsonString).getAsJsonObject();
    }

    /**
     * Synchronized so that concurrent registrations cannot interleave their builder mutations.
     * complianceAwareGson is never rebuilt, so custom adapters do not affect compliance output.
     */
    public static synchronized void registerTypeAdapter(Class clazz, JsonDeserializer adapterClazz)
    {
        gsonBuilder.registerTypeAdapter(clazz, adapterClazz);
        gson = gsonBuilder.create();
        prettyGsonBuilder.registerTypeAdapter(clazz, adapterClazz);
        prettyGson = prettyGsonBuilder.setPrettyPrinting().create();
        piiAwareGsonBuilder.registerTypeAdapter(clazz, adapterClazz);
        piiAwareGson = piiAwareGsonBuilder.create();
    }

    /**
     * A factory is consulted for any type it chooses to handle, so it can cover whole families of
     * classes; it follows the same rebuild pattern as the adapter overloads.
     */
    public static synchronized void registerTypeAdapterFactory(TypeAdapterFactory typeAdapterFactory)
    {
        gsonBuilder.registerTypeAdapterFactory(typeAdapterFactory);
        gson = gsonBuilder.create();
        prettyGsonBuilder.registerTypeAdapterFactory(typeAdapterFactory);
        prettyGson = prettyGsonBuilder.setPrettyPrinting().create();
        piiAwareGsonBuilder.registerTypeAdapterFactory(typeAdapterFactory);
        piiAwareGson = piiAwareGsonBuilder.create();
    }

    /**
     * Both branches use complianceAwareGson. Any Exception or Error is logged and null returned,
     * so a failure looks the same to the caller as a null argument.
     */
    public static String toComplianceAwareJSON(Object object)
    {
        if(object == null)
        {
            return null;
        }
        try
        {
            if(object instanceof JsonElement)
            {
                return complianceAwareGson.toJson(object);
            }
            else
            {
                return complianceAwareGson.toJson(object);
            }
        }
        catch(Exception e)
        {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
        catch(Error e)
        {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
        return null;
    }

    public static String toJSON(Object object)
    {
        if(object == null)
        {
            return null;
        }
        try
        {
            if(object instanceof JsonElement)
            {
                // A JsonElement is written via toString(), which gives its compact form and skips
                // Gson's adapters.
                return object.toString();
            }
            else
            {
                return gson.toJson(object);
            }
        }
        catch(Exception e)
        {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
        catch(Error e)
        {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
        return null;
    }

    /**
     * A JsonObject argument is returned as the same instance, not a copy. Anything else
     * round-trips through text, so a value that does not serialize to an object, such as a plain
     * string, makes getAsJsonObject throw.
     */
    public static JsonObject toJSONObject(Object object)
    {
        if(object instanceof JsonObject)
        {
            return (JsonObject) object;
        }
        return JsonUtils.parseJsonObject(toJSON(object));
    }

    /**
     * Round-trips through text into Gson's default Map handling, in which numbers become Double,
     * so a field count=3 comes back as 3.0 and nested objects come back as maps.
     */
    public static Map toMap(Object object)
    {
        String json = gson.toJson(object);
        return gson.fromJson(json, Map.class);
    }

    public static String toPiiAwareJSON(Object object)
    {
        if(object == null)
        {
            return null;
        }
        try
        {
            // A JsonElement is written by Gson's JsonElement adapter, which does not consult the
            // exclusion strategy; cleanJsonWithPII is the tree-based filter for that case.
            if(object instanceof JsonElement)
            {
                return piiAwareGson.toJson(object);
            }
            else
            {
                return piiAwareGson.toJson(object);
            }
        }
        catch(Exception e)
        {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
        catch(Error e)
        {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
        return null;
    }

    public static String toPrettyJSON(Object object)
    {
        if(object == null)
        {
            return null;
        }
        try
        {
            // Uses the same date pattern as toJSON, only with indented layout.
            return prettyGson.toJson(object);
        }
        catch(Exception e)
        {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
        catch(Error e)
        {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Deserializes into raw List.class, so elements take Gson's default types whatever T is: [1,2]
     * becomes [1.0, 2.0], and objects become maps. The cast to List<T> is unchecked.
     */
    public static <T> List<T> fromJSON(JsonArray jsonArray)
    {
        if(jsonArray == null)
        {
            return null;
        }
        return gson.fromJson(jsonArray, List.class);
    }

    public static <T> T fromJSON(JsonObject jsonObject, Class<T> clazz)
    {
        if(clazz == null)
        {
            return null;
        }
        if(jsonObject == null)
        {
            return null;
        }
        return gson.fromJson(jsonObject, clazz);
    }

    /**
     * Accepts generic Types, such as those from a TypeToken. Only null is screened here, and any
     * other string goes straight to Gson.
     */
    public static <T> T fromJSON(String json, Type type)
    {
        if(type == null)
        {
            return null;
        }
        if(json == null)
        {
            return null;
        }
        return gson.fromJson(json, type);
    }

    /**
     * Null class or null array yields an empty list, not null.
     */
    public static <T> List<T> fromJSON(JsonArray jsonArray, Class<T> clazz)
    {
        List<T> list = new ArrayList<T>();
        if(clazz == null)
        {
            return list;
        }
        if(jsonArray == null)
        {
            return list;
        }
        // A primitive class such as int.class delegates to the untyped overload, so the elements
        // come back as Double rather than converted to that primitive.
        if(clazz.isPrimitive())
        {
            return fromJSON(jsonArray);
        }
        for(int i = 0; i < jsonArray.size(); i++)
        {
            // Every element must be a JSON object; a primitive or null element makes
            // getAsJsonObject throw, and nothing in this loop catches it.
            T t = fromJSON(jsonArray.get(i).getAsJsonObject(), clazz);
            list.add(t);
        }
        return list;
    }

    /**
     * Same rebuild of the three builders as the deserializer overload.
     */
    public static synchronized void registerTypeAdapter(Class clazz, JsonSerializer adapterClazz)
    {
        gsonBuilder.registerTypeAdapter(clazz, adapterClazz);
        gson = gsonBuilder.create();
        prettyGsonBuilder.registerTypeAdapter(clazz, adapterClazz);
        prettyGson = prettyGsonBuilder.setPrettyPrinting().create();
        piiAwareGsonBuilder.registerTypeAdapter(clazz, adapterClazz);
        piiAwareGson = piiAwareGsonBuilder.create();
    }

    /**
     * A full TypeAdapter handles both reading and writing of the type.
     */
    public static synchronized void registerTypeAdapter(Class clazz, TypeAdapter adapterClazz)
    {
        gsonBuilder.registerTypeAdapter(clazz, adapterClazz);
        gson = gsonBuilder.create();
        prettyGsonBuilder.registerTypeAdapter(clazz, adapterClazz);
        prettyGson = prettyGsonBuilder.setPrettyPrinting().create();
        piiAwareGsonBuilder.registerTypeAdapter(clazz, adapterClazz);
        piiAwareGson = piiAwareGsonBuilder.create();
    }

    /**
     * Needs a public no-argument constructor on the adapter class. The instance is handed whole to
     * GsonBuilder, which uses it for both directions if it implements both interfaces, so the
     * order of these checks only decides which overload is called. The nested synchronized calls
     * reuse the class lock this method already holds. Returns true only when registration
     * succeeded.
     */
    public static synchronized boolean registerTypeAdapter(Class clazz, Class adapterClazz)
    {
        try
        {
            if(JsonDeserializer.class.isAssignableFrom(adapterClazz))
            {
                registerTypeAdapter(clazz, (JsonDeserializer) adapterClazz.newInstance());
            }
            else if(JsonSerializer.class.isAssignableFrom(adapterClazz))
            {
                registerTypeAdapter(clazz, (JsonSerializer) adapterClazz.newInstance());
            }
            else if(TypeAdapter.class.isAssignableFrom(adapterClazz))
            {
                registerTypeAdapter(clazz, (TypeAdapter) adapterClazz.newInstance());
            }
            else
            {
                // This exception is caught by the generic handler below, logged with its message
                // as the cause, and the method returns false.
                throw new IllegalArgumentException(String.format("JsonAdapter Registration: %s is ignored because it is not a JsonAdapter", adapterClazz.getName()));
            }
            console.info(String.format("JsonAdapter Registration: %s registered to %s", adapterClazz.getName(), clazz.getName()));
            return true;
        }
        catch(InstantiationException e)
        {
            console.errorWithCause(String.format("JsonAdapter Registration: %s is ignored because unable to instantiate it", adapterClazz.getName()), e);
        }
        catch(IllegalAccessException e)
        {
            console.errorWithCause(String.format("JsonAdapter Registration: %s is ignored because unable to access it", adapterClazz.getName()), e);
        }
        catch(Exception e)
        {
            console.errorWithCause("failed to registerTypeAdapter", e);
        }
        return false;
    }
}
