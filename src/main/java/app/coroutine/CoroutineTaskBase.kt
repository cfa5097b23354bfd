/*
 * Base for tasks that hold a coroutine scope given through attachScope or the setter, and that
 * pass Callables to AsyncRunner's default submission.
 */
package app.coroutine

import concurrent.AppSettingStream
import concurrent.AsyncRunner
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Callable

abstract class CoroutineTaskBase: CoroutineResultListener {
    /**
     * This is lateinit, so reading scope before either setter runs throws.
     */
    private lateinit var _scope : CoroutineScope
    protected fun submitTask(task: Callable<*>): AppSettingStream<*> {
        return AsyncRunner.submitDefault(task)
    }

    protected var scope: CoroutineScope
        get() = _scope
        set(value) {
            _scope = value
        }

    override fun attachScope(scope: CoroutineScope) {
        _scope = scope
    }
}
