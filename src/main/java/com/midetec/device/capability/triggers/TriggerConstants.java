/*
 * Declares an interface with no constants or methods.
 */
package com.midetec.device.capability.triggers;

public interface TriggerConstants {

}
