/*
 * Holds the shared service name string "structures".
 */
package com.midetec.nest.impl;

public class Constants {
	public static final String STRUCTURES_SERVICE = "structures";
}
