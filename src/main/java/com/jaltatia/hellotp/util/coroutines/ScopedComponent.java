package com.jaltatia.hellotp.util.coroutines;

import kotlinx.coroutines.CoroutineScope;

/**
 * A component whose coroutine work runs in the scope its owner binds to it.
 */
public interface ScopedComponent {

    void bindScope(CoroutineScope scope);
}
