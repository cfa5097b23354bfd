package sharing;

import android.content.Context;
import android.text.TextUtils;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libiotcloud.bean.TCDeviceUserInfoBean;

/**
 * Share-user helpers used by the home screen, its dialogs and the share user list.
 */
public final class ActionCallback {

    private ActionCallback() {
    }

    /**
     * How many users a device of this type can be shared with. The tree gives no per-type cap,
     * so none is applied here.
     */
    public static int getMaxShareUserCount(String deviceType) {
        return Integer.MAX_VALUE;
    }

    /**
     * The tip shown once a device has reached its share limit; cameras have their own wording.
     */
    public static String getShareLimitMessage(Context context, String deviceType) {
        if (deviceType != null && deviceType.endsWith(".IPCAMERA")) {
            return context.getString(R.string.share_device_share_device_limit_camera);
        }
        return context.getString(R.string.share_device_share_device_limit);
    }

    /**
     * The name a share user is sorted by: the nickname, else the cloud user name.
     */
    public static String getSortName(TCDeviceUserInfoBean user) {
        if (user == null) {
            return null;
        }
        return TextUtils.isEmpty(user.getNickname()) ? user.getCloudUserName() : user.getNickname();
    }
}
