/*
 * Empty abstract base type with no members; subclasses inherit nothing from it.
 */
package com.midetec.common.media;

public abstract class AbstractMediaSource {
}
