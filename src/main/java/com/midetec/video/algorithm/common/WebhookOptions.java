/*
 * Holds no fields, so a job request's webhook options carry no settings.
 */
package com.midetec.video.algorithm.common;

public class WebhookOptions {
}
