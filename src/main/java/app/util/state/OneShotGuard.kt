package app.util.state

/**
 * One-shot 守卫，保证某段代码只执行一次。
 *
 * 非线程安全。
 */
class OneShotGuard {
    /**
     * Once set it is never reset, so a guard instance fires at most once in its lifetime.
     */
    private var fired = false

    /**
     * 若 [value] 非 null 且本守卫尚未执行过，把 value 交给 [block] 执行一次并标记已执行；
     * 否则什么都不做。
     */
    fun <T : Any> runOnce(value: T?, block: (T) -> Unit) {
        // A null value does not consume the one shot; a later non-null call can still fire.
        if (value == null || fired) return
        fired = true
        block(value)
    }
}
