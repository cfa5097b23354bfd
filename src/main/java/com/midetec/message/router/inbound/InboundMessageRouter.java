/*
 * Empty interface, implemented by AbstractInboundMessageRouter; it declares no methods.
 */
package com.midetec.message.router.inbound;

public interface InboundMessageRouter {
}
