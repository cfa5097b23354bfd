/*
 * Declares a Constants class in the metrics package with no members.
 */
package com.midetec.metrics;

public class Constants {
}
