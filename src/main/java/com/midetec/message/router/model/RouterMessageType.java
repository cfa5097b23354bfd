package com.midetec.message.router.model;

/**
 * Represents the router message type
 */
public class RouterMessageType {
}
