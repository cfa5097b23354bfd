/*
 * Abstract class with no members.
 */
package com.midetec.activitycenter.client;

public abstract class ActivityCenterClientBase {
}
