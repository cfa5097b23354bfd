/*
 * Empty class with no fields or methods.
 */
package com.midetec.activitycenter;

public class ActivityNotificationBuilder {
}
