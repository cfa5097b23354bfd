/*
 * Utility class for the metrics package that declares no members.
 */
package com.midetec.metrics.utils;

public class MetricsUtils {
}
