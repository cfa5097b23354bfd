/*
 * Session listener that also gets told when the account locks.
 */
package app.dalraria;

import auth.tls.SessionListener;

public interface TpapLockListener extends SessionListener {
    void onAccountLocked();
}
