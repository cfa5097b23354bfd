package com.midetec.devicecapability.traits;

/**
 * Empty interface in the traits package that declares no constants or methods.
 */
public interface TraitConstants
{
}
