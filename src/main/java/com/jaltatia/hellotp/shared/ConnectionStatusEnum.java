package com.jaltatia.hellotp.shared;

/**
 * Why a device is or is not usable; only AVAILABLE means operations can go ahead.
 */
public enum ConnectionStatusEnum {

	// Available for operations
	AVAILABLE,
    // phone's network is unavailable
    UNAVAILABLE_NETWORK,
    // device is not connected locally
    UNAVAILABLE_LOCAL,
    /**
     * Device not reachable through the cloud path.
     */
    UNAVAILABLE_CLOUD,
    /**
     * Device not reachable through the SOAP path.
     */
    UNAVAILABLE_SOAP,
    // authentication failed
    AUTHENTICATION_ERROR,
    // context switch failed
    CONTEXT_SWITCH_ERROR,
}
