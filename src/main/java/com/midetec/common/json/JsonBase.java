/*
 * Empty abstract base type with no fields or methods of its own.
 */
package com.midetec.common.json;

public abstract class JsonBase
{
}
