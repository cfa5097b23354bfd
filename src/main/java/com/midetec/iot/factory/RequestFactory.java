package com.midetec.iot.factory;

import com.google.gson.JsonObject;
import com.midetec.common.logging.ConsoleLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.RequestBuilder;
import com.midetec.iot.common.Request;
import com.midetec.iot.common.Response;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static registry of per-module request factories, shared across the process and safe for
 * concurrent lookups.
 */
public class RequestFactory {

    private static final ConsoleLogger logger = ConsoleLogger.create(RequestFactory.class.getSimpleName());

    private static final Map<String, RequestBuilder.RequestFactory> factories = new ConcurrentHashMap<>();
    private static DeviceFactoryProvider deviceFactoryProvider;

    public static Request build(String module, Map<String, String[]> params, String json) {
        // With no module, the class named by data.uri is tried first; if that fails, lookup falls
        // through to the registry by module.
        if (Utils.isEmpty(module)) {
            if (json == null) {
                return null;
            }
            JsonObject rootJson = Utils.parseJsonObject(json);
            JsonObject dataJson = null;
            if (rootJson.has("data")) {
                dataJson = rootJson.getAsJsonObject("data");
                String uri = Utils.getAsString(dataJson, "uri");
                if (!Utils.isEmpty(uri)) {
                    try {
                        Class<?> reqClz = Class.forName(uri, false, RequestFactory.class.getClassLoader());
                        if (Request.class.isAssignableFrom(reqClz)) {
                            return (Request) Utils.fromJSON(dataJson, reqClz);
                        }
                    } catch (ClassNotFoundException e) {
                        logger.errorWithCause(Utils.exceptionMsg(e), e);
                    }
                }
            }
        }

        // ConcurrentHashMap rejects null keys, so a null module finds no factory and null is
        // returned.
        if (getFactory(module) == null)
            return null;
        return getFactory(module).build(params, json);

    }

    public static Request build(String module, String json) {
        return build(module, null, json);
    }

    public static Response buildResponse(String module, String method, String json) {
        // The uri path is used only when both module and method are empty.
        if (Utils.isEmpty(module) && Utils.isEmpty(method)) {
            if (json == null) {
                return null;
            }

            JsonObject rootJson = Utils.parseJsonObject(json);
            JsonObject dataJson = null;
            if (rootJson.has("data")) {
                dataJson = rootJson.getAsJsonObject("data");
                String uri = Utils.getAsString(dataJson, "uri");
                if (!Utils.isEmpty(uri)) {
                    try {
                        // The class is loaded without initialization and used only if it is a
                        // Response subtype; otherwise it drops to the registry.
                        Class<?> reqClz = Class.forName(uri, false, RequestFactory.class.getClassLoader());
                        if (Response.class.isAssignableFrom(reqClz)) {
                            return (Response) Utils.fromJSON(dataJson, reqClz);
                        }
                    } catch (ClassNotFoundException e) {
                        logger.errorWithCause(Utils.exceptionMsg(e), e);
                    }
                }
            }
        }

        if (getFactory(module) == null)
            return null;
        return getFactory(module).buildResponse(module, method, json);
    }

    public static DeviceFactoryProvider getDeviceFactoryProvider() {
        return deviceFactoryProvider;
    }

    public static RequestBuilder.RequestFactory getFactory(String module) {
        return module == null ? null : factories.get(module);
    }

    public static Class<? extends Request> getRequestClass(String module, String method) {
        if (getFactory(module) == null)
            return null;
        return getFactory(module).getRequestClass(method);
    }

    public static Class<? extends Response> getResponseClass(String module, String method) {
        RequestBuilder.RequestFactory f = getFactory(module);
        if (f == null)
            return null;
        return f.getResponseClass(method);
    }

    public static void register(RequestBuilder.RequestFactory factory) {
        // The module key comes from the factory itself.
        register(factory.getModule(), factory);
    }

    public static void setDeviceFactoryProvider(DeviceFactoryProvider deviceFactoryProvider) {
        // Set-once: later calls are ignored, so the first provider wins.
        if (RequestFactory.deviceFactoryProvider != null)
            return;
        RequestFactory.deviceFactoryProvider = deviceFactoryProvider;
    }

    public static void register(final String module, final RequestBuilder.RequestFactory factory) {
        // This get-then-put is not atomic, so two concurrent registrations of a new module can
        // both take the put branch and the later one replaces the first.
        RequestBuilder.RequestFactory existingFactory = factories.get(module);
        if (existingFactory == null) {
            logger.info("Registering RequestFactory: Module: " + module + ", Class: " + factory.getClass().getCanonicalName());
            factories.put(module, factory);
        } else {
            logger.info("Extending Existing RequestFactory: Module: " + existingFactory.getModule() + ", Class: " + existingFactory.getClass().getCanonicalName() + " using: " + factory.getClass().getCanonicalName());
            // A second factory for the same module is merged into the first only when both are
            // AbstractRequestFactory; otherwise it is logged and discarded.
            if (existingFactory instanceof AbstractRequestFactory && factory instanceof AbstractRequestFactory)
                ((AbstractRequestFactory) existingFactory).extend((AbstractRequestFactory) factory);
        }
    }

}
