/*
 * Empty abstract base type that declares no fields or methods for subclasses.
 */
package com.midetec.common.media;

public abstract class AbstractMediaInfo {
}
