/*
 * Collects the handset's manufacturer and model from android.os.Build, plus an installation id,
 * and packs them as three string SOAP properties named manufacturer, model and uuid.
 */
package com.jaltatia.hellotp.model;

import android.content.Context;
import android.os.Build;

import app.resources4.DeviceIdProvider;
import app.soap.SoapProperty;
import app.soap.SoapPropertyList;

import java.util.Vector;

import org.ksoap2.serialization.PropertyInfo;

public class MobileDeviceInfo {
    public SoapPropertyList getSoapProperties(Context context) {
        Vector<SoapProperty> properties = new Vector();

        SoapProperty manufacturerProperty = new SoapProperty("manufacturer", PropertyInfo.STRING_CLASS, getManufacturer());
        properties.add(manufacturerProperty);

        SoapProperty modelProperty = new SoapProperty("model", PropertyInfo.STRING_CLASS, getModel());
        properties.add(modelProperty);

        SoapProperty uuidProperty = new SoapProperty("uuid", PropertyInfo.STRING_CLASS, getUuid(context));
        properties.add(uuidProperty);

        return new SoapPropertyList(properties);
    }

    /**
     * Unlike the other two values, the uuid comes from DeviceIdProvider and so needs a Context.
     */
    public String getUuid(Context context) {
        return DeviceIdProvider.getInstallationId(context);
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }
}
