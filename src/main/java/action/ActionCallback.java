package action;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaAccountInfo;
import com.jaltatia.libtpappcommonmedia.cloud.AccountContext;

import java.util.Objects;

import appcontext.AppContextHolder;

/**
 * The media libraries' account context of the signed-in account; a new one is made when another
 * account signs in, so the media models cached per context follow the account.
 */
public final class ActionCallback {

    private static AccountContext current;

    private ActionCallback() {
    }

    public static synchronized AccountContext getDefault() {
        String accountId = AppContextHolder.getAccountId();
        if (current == null || !Objects.equals(current.getAccountInfo().getAccountId(), accountId)) {
            current = new AccountContext(new TPMediaAccountInfo(accountId));
        }
        return current;
    }
}
