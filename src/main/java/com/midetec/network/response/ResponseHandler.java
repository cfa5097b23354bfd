/*
 * Single callback contract that receives a transport result as untyped varargs.
 */
package com.midetec.network.response;

public interface ResponseHandler
{
    public void handle(Object... args);
}
