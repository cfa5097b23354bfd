/*
 * Empty abstract base type for the models held in the grid adapter's list.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

public abstract class AddDevicesViewModel {
}
