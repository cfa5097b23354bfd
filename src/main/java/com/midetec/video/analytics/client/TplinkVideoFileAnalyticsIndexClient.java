/*
 * Class with no fields or methods, only the default constructor.
 */
package com.midetec.video.analytics.client;

public class TplinkVideoFileAnalyticsIndexClient {
 
}
