/*
 * Describes one in-app message: its launcher, priority, id and flags, all fixed through a Builder.
 * The isShown flag is the only state that changes later, and InAppMessageQueue sets and clears it.
 */
package app.dialog3

import com.jaltatia.libtpinappmessaging.windowmanager.WindowType

/**
 * The constructor is private, so build() is the only way to create an instance.
 */
class InAppMessageEntry private constructor(builder: Builder) {
    val window = builder.window
    val priority = builder.priority
    val type = builder.type
    private val cancelable = builder.cancelable
    val id = builder.id
    private val dismissible = builder.dismissible

    /**
     * InAppMessageQueue sets this before it shows the message and clears it on dismissal, so the
     * message is not shown twice.
     */
    var isShown = false

    class Builder {
        var window: DialogLauncher? = null
        var priority: Int = 0
        var type: WindowType? = null
        var cancelable: Boolean = false
        var id: String? = null
        var dismissible: Boolean = true

        fun withWindow(value: DialogLauncher?) = apply { window = value }
        fun withPriority(value: Int) = apply { priority = value }
        fun withCancelable(value: Boolean) = apply { cancelable = value }
        fun withId(value: String?) = apply { id = value }
        fun build() = InAppMessageEntry(this)
    }


    /**
     * The queue only shows an entry when this is true.
     */
    fun isCancelable(): Boolean {
        return cancelable
    }

    /**
     * When true, dismissing this entry makes the queue go on to show the next entry.
     */
    fun isDismissible(): Boolean {
        return dismissible
    }

}
