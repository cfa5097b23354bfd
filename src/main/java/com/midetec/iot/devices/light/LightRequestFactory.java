package com.midetec.iot.devices.light;

public class LightRequestFactory {
}
