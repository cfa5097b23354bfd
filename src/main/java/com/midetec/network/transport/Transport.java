/*
 * Marks a network operation that can be submitted as a Callable returning V.
 */
package com.midetec.network.transport;

import java.util.concurrent.Callable;

public interface Transport<V> extends Callable<V>
{
}
