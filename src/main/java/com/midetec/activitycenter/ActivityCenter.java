/*
 * Marker interface with no members, implemented by AbstractActivityCenter.
 */
package com.midetec.activitycenter;

public interface ActivityCenter {
}
