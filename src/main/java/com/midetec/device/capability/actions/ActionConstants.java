/*
 * Declares a public interface with no constants or methods of its own.
 */
package com.midetec.device.capability.actions;

public interface ActionConstants {
}
