/*
 * Declares an empty abstract class with no fields or methods to inherit.
 */
package com.jaltatia.hellotp.features.media.hls.internal;

public  abstract class HlsAbstractBase {
}
