/*
 * Abstract class that declares no fields or methods.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide;

public abstract class SmartModeGuideBase
{

}
