/*
 * An empty device class with no fields or methods.
 */
package com.midetec.tpcommon.device;

public class LinkieSmartDevice
{
}
