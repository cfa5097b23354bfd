package com.midetec.iot.device;

public class DeviceRequestFactory {
}
