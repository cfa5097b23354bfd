package com.midetec.iot.events;

public class SimpleEvent {
}
