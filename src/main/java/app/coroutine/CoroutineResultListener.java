package app.coroutine;

import com.jaltatia.hellotp.util.coroutines.ScopedComponent;

import kotlinx.coroutines.CoroutineScope;

/**
 * Redeclares attachScope so implementers bind to the given scope.
 */
public interface CoroutineResultListener extends ScopedComponent {
    @Override
    void attachScope(CoroutineScope scope);
}
