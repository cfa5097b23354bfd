/*
 * Abstract base type that declares no members and no behavior.
 */
package com.midetec.iotclient;

public abstract class BaseIotClient
{

}
