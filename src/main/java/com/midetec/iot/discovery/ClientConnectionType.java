/*
 * Lists the two client connection kinds, LOCAL and CELLULAR.
 */
package com.midetec.iot.discovery;

public enum ClientConnectionType {
	LOCAL,
	CELLULAR;
}
