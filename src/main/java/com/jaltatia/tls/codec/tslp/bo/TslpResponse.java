/*
 * Lets each tslp response turn itself into a Packet for sending.
 */
package com.jaltatia.tls.codec.tslp.bo;

import net.cyviren.Packet;

public interface TslpResponse {
    Packet buildPacket();
}
