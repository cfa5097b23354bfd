/*
 * Empty interface that declares no methods.
 */
package com.midetec.common.logging;

public interface SDKLogAdapter
{

}
