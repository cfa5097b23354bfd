/*
 * Reports whether the client is connected and whether a password is stored, both gated on
 * AppContextHolder's password being non-empty.
 */
package sh0;

import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.midetec.common.utils.TextUtils;

import appcontext.AppContextHolder;
import app.login.presenter.PresenterProvider;

public class IoTClientUtil {

    /**
     * Without a password the manager is never consulted and the result is false; otherwise the
     * manager's own connection flag decides.
     */
    public static boolean isIoTConnected() {
        if (TextUtils.isEmpty(AppContextHolder.getPassword())) {
            return false;
        }

        TPIoTClientManager manager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        return manager.isConnected();
    }

    public static boolean hasPassword() {
        return !TextUtils.isEmpty(AppContextHolder.getPassword());
    }
}
