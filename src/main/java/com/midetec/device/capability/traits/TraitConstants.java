/*
 * Declares an interface with no constants or methods.
 */
package com.midetec.device.capability.traits;

public interface TraitConstants {

}
