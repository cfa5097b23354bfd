/*
 * Closed set of share outcomes: a share with optional URL and text, Cancel, or Skip.
 */
package app.share

/**
 * Representation of sharing actions
 *
 */
sealed class ShareEvent {
    data class ShareAction(
        val shareUrl: String?,
        val shareText: String?
    ) : ShareEvent()

    object Cancel : ShareEvent()
    object Skip : ShareEvent()
}
