package com.midetec.iot.devices.router.impl;

public class IOTControl {
}
