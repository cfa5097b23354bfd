/*
 * Empty marker interface, implemented by AbstractKasaDeviceCapability, that declares no methods.
 */
package com.midetec.kasadevicecapability;

public interface KasaDeviceCapability {

}
