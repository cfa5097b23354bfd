package app.coroutine;

import com.jaltatia.hellotp.util.coroutines.ScopedComponent;

import kotlinx.coroutines.i0_2;

/**
 * Redeclares attach so implementers bind to the given scope.
 */
public interface CoroutineResultListener extends ScopedComponent {
    @Override
    void attach(i0_2 scope);
}
