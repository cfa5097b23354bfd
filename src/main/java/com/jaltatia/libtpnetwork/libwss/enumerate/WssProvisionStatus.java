/*
 * Provisioning steps from DISCOVERED through DONE; ordinal() follows this declaration order.
 */
package com.jaltatia.libtpnetwork.libwss.enumerate;

public enum WssProvisionStatus {
    DISCOVERED, CONNECTED, SECURE_CHANNEL_ESTABLISHED, RETRIEVED_PROVISIONING_DETAILS, NETWORKED, REGISTERED, PROVISIONED, DONE
}
