/*
 * Lists the delivery channels, each with a fixed integer id from 0 to 4 that fromId maps back to
 * its constant.
 */
package com.midetec.notifications.model;

public enum NotificationChannel {
    email(0),
    push(1),
    sms(2),
    phone(3),
    silentPush(4);


    private int id;

    NotificationChannel(int id) {
        this.id = id;
    }


    /**
     * Scans values() in order; an id outside 0..4, such as 5, throws IllegalArgumentException
     * instead of returning null.
     */
    public static NotificationChannel fromId(int id) {
        for (NotificationChannel channel : NotificationChannel.values()) {
            if (channel.getId() == id) {
                return channel;
            }
        }
        throw new IllegalArgumentException("NotificationChannel not found for id: " + id);
    }



    public int getId() {
        return id;
    }
}
