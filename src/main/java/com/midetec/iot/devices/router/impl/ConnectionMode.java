/*
 * Enum of three connection kinds, held by GetClientsRequest as its connectionMode.
 */
package com.midetec.iot.devices.router.impl;

public enum ConnectionMode {
    WIRED,
    WIRELESS,
    GUEST_WIRELESS;
}
