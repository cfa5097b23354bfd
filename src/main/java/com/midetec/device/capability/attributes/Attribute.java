package com.midetec.device.capability.attributes;

/**
 * This is the base attribute object.
 *
 * @param <T> the type of the actual attribute
 */
public class Attribute<T> {
}
