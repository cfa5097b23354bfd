package app.obvotec;

import app.coroutine.CoroutineResultListener;
import concurrent.AppSettingStream;

/**
 * Coroutine result listener that also returns a setting stream by key.
 */
public interface TokenRepository extends CoroutineResultListener {
    AppSettingStream fetchByKey(String key);
}
