/*
 * Four rotation choices: DAILY, WEEKLY, MONTHLY, and NEVER for no rotation.
 */
package com.midetec.iot.devices.router.impl;

public enum PasswordChangeFrequency {
    DAILY, WEEKLY, MONTHLY, NEVER
}
