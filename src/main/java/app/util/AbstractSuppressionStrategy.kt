package app.util

/** Adds a suppressed exception to its cause where the platform's Throwable has addSuppressed. */
abstract class AbstractSuppressionStrategy {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedMethod.method?.invoke(cause, exception)
    }

    private object AddSuppressedMethod {
        val method = Throwable::class.java.methods.find {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
    }
}
