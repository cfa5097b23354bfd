package com.midetec.iot.notifications.model;

/**
 * Target an action option opens or launches, as per the type of the action.
 */
public class ActionTarget {
}
