package com.midetec.iot.devices.hub;

public class Hub {
}
