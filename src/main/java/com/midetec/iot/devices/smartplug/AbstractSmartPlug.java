package com.midetec.iot.devices.smartplug;

public class AbstractSmartPlug {
}
