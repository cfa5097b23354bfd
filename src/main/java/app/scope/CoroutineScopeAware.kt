package app.scope

import kotlinx.coroutines.CoroutineScope

/** An object that runs its coroutine work in the scope bound to it. */
interface CoroutineScopeAware {
    fun bindScope(scope: CoroutineScope)
}
