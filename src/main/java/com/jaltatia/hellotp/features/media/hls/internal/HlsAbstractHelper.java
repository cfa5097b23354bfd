/*
 * Declares an empty abstract class, so subclasses inherit no state or behaviour.
 */
package com.jaltatia.hellotp.features.media.hls.internal;

public abstract class HlsAbstractHelper {
}
