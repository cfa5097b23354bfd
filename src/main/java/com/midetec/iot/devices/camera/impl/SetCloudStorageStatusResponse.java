/*
 * Empty Response subtype for the cloud storage status; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetCloudStorageStatusResponse extends Response {
}
