package app.scope

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the coroutine scope that is bound to this object.
 */
abstract class ScopedBase : CoroutineScopeAware {
    protected lateinit var scope: CoroutineScope
    /**
     * Must be called before any use of scope; reading the lateinit property earlier throws.
     */
    override fun attachScope(scope: CoroutineScope) {
        this.scope = scope
    }
}
