/*
 * Public interface with no methods; Action holds one in its requestSupplier field.
 */
package com.midetec.device.capability.actions;

public interface ActionRequestSupplier {
}
