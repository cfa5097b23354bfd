/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.midetec.device.capability.states;

public class State {


}
