/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.jaltatia.hellotp.tpanalytics;

public abstract class AnalyticsBase {
}
