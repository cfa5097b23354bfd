package com.midetec.iot.device;

public class AbstractDevice {
}
