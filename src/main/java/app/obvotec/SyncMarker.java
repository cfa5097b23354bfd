package app.obvotec;

import app.coroutine.CoroutineResultListener;

/**
 * Coroutine result listener that adds no members of its own.
 */
public interface SyncMarker extends CoroutineResultListener {
}
