package com.midetec.iot.profile;

/**
 * Profile section of an account's info; it carries no field the app reads, so update has nothing to copy.
 */
public class Profile {

    public void update(Profile other) {
    }
}
