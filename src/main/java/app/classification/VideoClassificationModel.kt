/*
 * Immutable record of one classification's display text, event name and two flags.
 */
package app.classification

data class VideoClassificationModel(val displayString: String, val eventName: String, val isVideoClassification: Boolean, val isAvailableToUser: Boolean)
