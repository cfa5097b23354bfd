/*
 * Declares nothing beyond what every Java class has from Object.
 */
package com.midetec.iot.events.model.cloudStorage;

public class CloudStorage {
}
