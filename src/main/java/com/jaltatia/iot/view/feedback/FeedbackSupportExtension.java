/*
 * Empty abstract class that declares no fields, methods or behavior.
 */
package com.jaltatia.iot.view.feedback;

public abstract class FeedbackSupportExtension {
}
