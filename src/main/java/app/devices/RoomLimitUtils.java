/*
 * Caps the number of rooms at ROOM_MAX_NUM (32). isOutOfRange gives true once the count reaches
 * the cap: 31 gives false and 32 gives true. showOutOfRangeDialog shows a dialog that cannot be
 * cancelled and whose message is formatted with the cap; it does nothing for a null context.
 */
package app.devices;

import android.content.Context;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;

public final class RoomLimitUtils {

    public static final RoomLimitUtils INSTANCE = new RoomLimitUtils();
    public static final int ROOM_MAX_NUM = 32;


    private RoomLimitUtils() {
    }

    public static final boolean isOutOfRange(int roomNum) {
        return roomNum >= ROOM_MAX_NUM;
    }

    public static final void showOutOfRangeDialog(Context context) {
        if (context == null) {
            return;
        }
        new TPMaterialDialogV2.Builder(context)
                .setMessage(context.getString(R.string.room_num_out_of_range, ROOM_MAX_NUM))
                .setPositiveButton(R.string.action_got_it, R.color.common_iot_main_blue, null)
                .setDividerVisibility(8, 8)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }
}
