package com.midetec.iot.authentication.impl;

/**
 * Response class for location update operations.
 * It inherits all properties and functionality from CreateLocationResponse.
 */
public class UpdateLocationResponse extends CreateLocationResponse {
}
