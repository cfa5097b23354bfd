/*
 * Adds nothing to TCPResponseHandler; it gives UDP handlers their own type.
 */
package com.midetec.network.transport.udp;

import com.midetec.network.response.handlers.TCPResponseHandler;

public abstract class UDPResponseHandler extends TCPResponseHandler {
}
