package com.midetec.devicecapability.triggers;

/**
 * Empty interface in the triggers package that declares no constants or methods.
 */
public interface TriggerConstants
{
}
