/*
 * Ordinals follow declaration order: success 0, unknown 1, failed 2.
 */
package com.jaltatia.libtpstreampreconnect.bean;

public enum Status {
    success,
    unknown,
    failed
}
