/*
 * Empty interface implemented by Kasa capability classes such as AbstractKasaDeviceCapability.
 */
package com.midetec.kasa.device.capability;

public interface KasaDeviceCapability {
}
