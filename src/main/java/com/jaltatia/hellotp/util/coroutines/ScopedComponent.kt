package com.jaltatia.hellotp.util.coroutines

import kotlinx.coroutines.CoroutineScope

/** A component whose coroutine work runs in a scope attached from outside. */
interface ScopedComponent {
    fun attachScope(scope: CoroutineScope)
}
