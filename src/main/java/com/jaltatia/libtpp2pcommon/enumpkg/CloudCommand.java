/*
 * Lists cloud commands for stun, relay and peer-to-peer setup, bracketed by CLOUD_CMD_MIN and
 * CLOUD_CMD_MAX. The constants carry no values of their own beyond their ordinal order.
 */
package com.jaltatia.libtpp2pcommon.enumpkg;

public enum CloudCommand {
    CLOUD_CMD_MIN,
    CLOUD_REDIRECT_STUN,
    CLOUD_REDIRECT_RELAY,
    CLOUD_REDIRECT_RELAYS,
    CLOUD_REDIRECT,
    CLOUD_GET_RELAY_SERVER_KEY,
    CLOUD_RELAY,
    CLOUD_RELAY_ISREADY,
    CLOUD_P2PCONNECT,
    CLOUD_P2PPREPARE,
    CLOUD_P2PREADY,
    CLOUD_P2PSTART,
    CLOUD_P2P_ISREADY,
    CLOUD_CMD_MAX;
}
