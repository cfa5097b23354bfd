/*
 * Empty abstract base class that declares no fields and no methods.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness;

public abstract class BrightnessPickerBase {

}
