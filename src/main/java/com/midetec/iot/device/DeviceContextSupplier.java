package com.midetec.iot.device;

public class DeviceContextSupplier {
}
