/*
 * Lets each tslp request turn itself into a Packet for sending.
 */
package com.jaltatia.tls.codec.tslp.bo;

import net.cyviren.Packet;

public interface TslpRequest {
    Packet buildPacket();
}
