/*
 * Reads the current account's user name, password and token from the AppContextHolder singleton,
 * each returning null when no account is held; the display-name and encrypted-password helpers add
 * fallbacks on top.
 */
package cloud;

import android.text.TextUtils;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.libtapocameranetwork.util.HashUtil;

import appcontext.AppContextHolder;

public class AccountUtils {

  public static String getDisplayUserName() {
    String name = getCloudUserName();
    // TextUtils.isEmpty treats null and an empty string alike, so both show the fixed label
    // Public.
    return !TextUtils.isEmpty(name) ? name : "Public";
  }

  public static String getCloudUserName() {
    TCAccountBean tCAccountBean = AppContextHolder.getInstance().getAccount();
    if (tCAccountBean != null) {
      return tCAccountBean.getCloudUserName();
    }
    return null;
  }

  public static String getPassword() {
    TCAccountBean tCAccountBean = AppContextHolder.getInstance().getAccount();
    if (tCAccountBean != null) {
      return tCAccountBean.getPassword();
    }
    return null;
  }

  public static String getToken() {
    TCAccountBean tCAccountBean = AppContextHolder.getInstance().getAccount();
    if (tCAccountBean != null) {
      return tCAccountBean.getToken();
    }
    return null;
  }

  public static String getEncryptedPassword() {
    String password = getPassword();
    if (password != null) {
      return HashUtil.hash(password);
    }
    // Yields an empty string rather than null when no password is available, so callers always get
    // a String.
    return "";
  }

}
