package com.midetec.iot.notifications.model;

/**
 * What to do after an action option has been executed.
 */
public class Return {
}
