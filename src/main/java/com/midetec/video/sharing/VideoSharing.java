/*
 * Marker interface with no methods, implemented by AbstractVideoSharing.
 */
package com.midetec.video.sharing;

public interface VideoSharing {
}
