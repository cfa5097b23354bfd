package com.midetec.iot.devices.brivalor.impl;

public class Client {
}
