/*
 * Declares an empty factory class with no members of its own.
 */
package com.midetec.factory;

public class JMSDestinationFactory {

}
