/*
 * Reachability levels, from being the host itself down to not reachable at all.
 */
package com.jaltatia.hellotp.shared;

public enum ReachabilityEnum {
    REACHABLE_IS_HOST,
    REACHABLE_SAME_NETWORK,
    REACHABLE_WIFI_RANGE,
    NOT_REACHABLE,
}
