/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.jaltatia.libtpmediamanager;

public abstract class MediaSenderBase {
}
