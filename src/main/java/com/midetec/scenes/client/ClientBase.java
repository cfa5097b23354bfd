/*
 * Abstract class with no fields or methods; it adds no behavior to subclasses.
 */
package com.midetec.scenes.client;

public abstract class ClientBase {

}
