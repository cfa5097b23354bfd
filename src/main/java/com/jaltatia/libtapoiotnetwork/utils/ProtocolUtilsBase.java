/*
 * Empty abstract class: it declares no members and cannot be instantiated directly.
 */
package com.jaltatia.libtapoiotnetwork.utils;

public abstract class ProtocolUtilsBase {
}
