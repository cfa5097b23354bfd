package app.scope

import com.jaltatia.hellotp.util.coroutines.ScopedComponent

/** An object that runs its coroutine work in the scope attached to it. */
interface CoroutineScopeAware : ScopedComponent
