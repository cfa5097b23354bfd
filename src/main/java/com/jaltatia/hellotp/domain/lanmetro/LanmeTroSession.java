/*
 * Exposes one operation, clearSession, for dropping LanmeTro session data.
 */
package com.jaltatia.hellotp.domain.lanmetro;

import app.coroutine.CoroutineResultListener;

public interface LanmeTroSession extends CoroutineResultListener {
    /**
     * Clear out session data
     */
    void clearSession();
}
