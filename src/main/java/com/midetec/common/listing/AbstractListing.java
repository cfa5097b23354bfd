/*
 * Abstract base type that declares no fields, constructors or methods.
 */
package com.midetec.common.listing;

public abstract class AbstractListing
{

}
