/*
 * Keeps a static registry of per-module request factories, keyed by the name each factory reports
 * from getModule. It resolves the request and response classes for a module and method pair. The
 * static block fills the registry once, when the class is initialised, and register can add or
 * replace entries afterwards. A lookup goes from module name to factory, then from method name to
 * class through that factory, and returns null when the module has no factory.
 */
package com.midetec.factory;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.RequestBuilder;
import com.midetec.iot.authentication.AuthenticationRequestFactory;
import com.midetec.iot.common.Request;
import com.midetec.iot.common.Response;
import com.midetec.iot.compliance.ComplianceRequestFactory;
import com.midetec.iot.device.DeviceRequestFactory;
import com.midetec.iot.devices.SmartDeviceRequestFactory;
import com.midetec.iot.devices.airconditioner.AirConditionerRequestFactory;
import com.midetec.iot.devices.camera.CameraRequestFactory;
import com.midetec.iot.devices.dimmable.DimmableRequestFactory;
import com.midetec.iot.devices.dimmablesmartswitch.DimmableSmartSwitchRequestFactory;
import com.midetec.iot.devices.light.LightRequestFactory;
import com.midetec.iot.devices.lock.LockRequestFactory;
import com.midetec.iot.devices.meter.MeterRequestFactory;
import com.midetec.iot.devices.monitor.MonitorRequestFactory;
import com.midetec.iot.devices.pump.PumpRequestFactory;
import com.midetec.iot.devices.brivalor.BrivaLorRequestFactory;
import com.midetec.iot.devices.remotecontrol.RemoteControlRequestFactory;
import com.midetec.iot.devices.router.RouterRequestFactory;
import com.midetec.iot.devices.sensor.SensorRequestFactory;
import com.midetec.iot.devices.shade.ShadeRequestFactory;
import com.midetec.iot.devices.slot.SlotsRequestFactory;
import com.midetec.iot.devices.smartplug.SmartPlugRequestFactory;
import com.midetec.iot.devices.smartswitch.SmartSwitchRequestFactory;
import com.midetec.iot.devices.thermostat.ThermostatRequestFactory;
import com.midetec.iot.devices.windowcover.WindowCoverRequestFactory;
import com.midetec.iot.devices.zonecontroller.ZoneControllerRequestFactory;
import com.midetec.iot.discovery.DiscoveryRequestFactory;
import com.midetec.iot.messagebroker.MessageBrokerRequestFactory;
import com.midetec.iot.patches.PatchRequestFactory;
import com.midetec.iot.userfeedback.UserFeedbackRequestFactory;

import java.util.HashMap;
import java.util.Map;

public class RequestFactory {

    private static final SDKLogger logger = SDKLogger.getLogger(RequestFactory.class);
    /**
     * Maps module name to factory, with one entry per name, so a later registration under the same
     * name replaces the earlier one.
     */
    private static final Map<String, RequestBuilder.RequestFactory> factories = new HashMap<>();

    static {
        register(new AuthenticationRequestFactory());
        register(new SmartDeviceRequestFactory());
        register(new AirConditionerRequestFactory());
        register(new DimmableRequestFactory());
        register(new LightRequestFactory());
        register(new LockRequestFactory());
        register(new MeterRequestFactory());
        register(new MonitorRequestFactory());
        register(new PumpRequestFactory());
        register(new BrivaLorRequestFactory());
        register(new RemoteControlRequestFactory());
        register(new RouterRequestFactory());
        register(new SensorRequestFactory());
        register(new ShadeRequestFactory());
        register(new SmartPlugRequestFactory());
        register(new SmartSwitchRequestFactory());
        register(new ThermostatRequestFactory());
        register(new WindowCoverRequestFactory());
        register(new ZoneControllerRequestFactory());
        register(new UserFeedbackRequestFactory());
        register(new PatchRequestFactory());
        register(new DeviceRequestFactory());
        register(new MessageBrokerRequestFactory());
        register(new CameraRequestFactory());
        register(new DimmableSmartSwitchRequestFactory());
        register(new SlotsRequestFactory());
        register(new ComplianceRequestFactory());
        register(new DiscoveryRequestFactory());
    }

    /**
     * Returns null for a module name that was never registered.
     */
    public static RequestBuilder.RequestFactory getFactory(String module) {
        return factories.get(module);
    }

    /**
     * Yields null when the module has no factory; otherwise returns whatever that module's factory
     * maps the method to.
     */
    public static Class<? extends Request> getRequestClass(String module, String method) {
        RequestBuilder.RequestFactory factory = getFactory(module);
        if (factory == null) {
            return null;
        }
        return getFactory(module).getRequestClass(method);
    }

    /**
     * The key comes from the factory itself, so it is found under whatever getModule returns;
     * registering the same module again overwrites the old entry without notice.
     */
    public static void register(RequestBuilder.RequestFactory requestFactory) {
        factories.put(requestFactory.getModule(), requestFactory);
    }

    /**
     * Same two-step lookup as getRequestClass but for the response type, with null for an unknown
     * module.
     */
    public static Class<? extends Response> getResponseClass(String module, String method) {
        RequestBuilder.RequestFactory factory = getFactory(module);
        if (factory == null) {
            return null;
        }
        return factory.getResponseClass(method);
    }
}
