/*
 * Supplies sockets, either default or with a connection timeout argument.
 */
package com.midetec.network.transport;

public interface SocketProvider<T>
{
    T getSocket();

    Object getSocket(int connTimeOut);
}
