package com.midetec.iot.devices.router;

public class RouterRequestFactory {
}
