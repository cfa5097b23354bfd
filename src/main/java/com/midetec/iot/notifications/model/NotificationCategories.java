/*
 * Gathers fixed category names as public String constants, so code that sets a notification's
 * category can refer to one shared spelling of each.
 */
package com.midetec.iot.notifications.model;

public class NotificationCategories {

    public static final String DEFAULT = "Default";
    public static final String ACTIVITY_DEFAULT = "ActivityDefault";
    public static final String ACTIVITY_VIDEO = "ActivityVideo";
    public static final String ACTIVITY_SNAPSHOT = "ActivitySnapshot";
    public static final String VIDEO = "Video";
    public static final String IMAGE = "Image";

}
