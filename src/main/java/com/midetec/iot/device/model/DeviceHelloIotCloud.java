/*
 * Carries what a device reports in a hello: its key, a config key and raw config, a features
 * object, a list of services, and optional telemetry and energy-monitoring settings. Plain setters
 * fill it and getters read it back. The only logic is toString, which builds a brace-wrapped
 * summary for output.
 */
package com.midetec.iot.device.model;

import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.iot.Service;

import java.util.List;

/**
 * Holder for a device hello payload; JsonObject fields are kept as given and never inspected here.
 */
public class DeviceHelloIotCloud
{
    private JsonObject config;
    private String               configKey;
    private DeviceTelemetry      deviceTelemetry;
    private EnergyMonitoring     energyMonitoring;
    private JsonObject features;
    private String               key;
    private List<Service>        services;

    public JsonObject getConfig()
    {
        return config;
    }

    public String getConfigKey()
    {
        return configKey;
    }

    public DeviceTelemetry getDeviceTelemetry()
    {
        return deviceTelemetry;
    }

    public EnergyMonitoring getEnergyMonitoring()
    {
        return energyMonitoring;
    }

    public JsonObject getFeatures()
    {
        return features;
    }

    public String getKey()
    {
        return key;
    }

    public List<Service> getServices()
    {
        return services;
    }

    public void setConfig(JsonObject config)
    {
        this.config = config;
    }

    public void setConfigKey(String configKey)
    {
        this.configKey = configKey;
    }

    public void setDeviceTelemetry(DeviceTelemetry deviceTelemetry)
    {
        this.deviceTelemetry = deviceTelemetry;
    }

    public void setEnergyMonitoring(EnergyMonitoring energyMonitoring)
    {
        this.energyMonitoring = energyMonitoring;
    }

    public void setFeatures(JsonObject features)
    {
        this.features = features;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setServices(List<Service> services)
    {
        this.services = services;
    }

    @Override
    public String toString()
    {
        // Each part is appended only when present, so null fields and an empty service list leave
        // no trace; the key and config key are tested through Utils.isNotEmpty rather than a plain
        // null check.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        if (Utils.isNotEmpty(getKey()))
        {
            builder.append("key : ");
            builder.append(getKey());
        }
        // Fields are emitted in a fixed order: key, configKey, services, config, telemetry,
        // features, then energy monitoring.
        if (Utils.isNotEmpty(getConfigKey()))
        {
            builder.append(",configKey : ");
            builder.append(getConfigKey());
        }
        // Both checks are needed: a null list would throw on isEmpty, and an empty list is skipped
        // so no bare label is printed.
        if (getServices() != null && !getServices().isEmpty())
        {
            builder.append((",services : "));
            builder.append(getServices().toString());
        }
        if (getConfig() != null)
        {
            builder.append(",config : ");
            // The Gson JsonObject is appended through its own toString, which gives its JSON text,
            // while the typed settings and features below go through Utils.toJSON.
            builder.append(getConfig());
        }
        if (getDeviceTelemetry() != null)
        {
            builder.append(",deviceTelemetry : ");
            builder.append(Utils.toJSON(getDeviceTelemetry()));
        }
        if (getFeatures() != null)
        {
            builder.append(",features : ");
            builder.append(Utils.toJSON(getFeatures()));
        }
        if (getEnergyMonitoring() != null)
        {
            builder.append(",energyMonitoring : ");
            builder.append(Utils.toJSON(getEnergyMonitoring()));
        }

        builder.append("}");
        return builder.toString();
    }
}
