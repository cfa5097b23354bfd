package overheat;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.device.util.DeviceUtils;
import app.resources4.StringIds;

import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

/**
 * A smart plug's overheat protection as the device list shows it: the overheat state its system
 * info reports (ntc_state), and the dialog that tells of it.
 */
public final class OverheatHelper {

    private static final String OVERHEAT_DIALOG_TAG = OverheatHelper.class.getSimpleName() + ".OVERHEAT_DIALOG";

    private OverheatHelper() {
    }

    public static boolean isOverheated(DeviceContext deviceContext) {
        SmartPlugDeviceState state = deviceContext == null ? null
                : (SmartPlugDeviceState) DeviceUtils.getStateOfClass(deviceContext, SmartPlugDeviceState.class);
        return state != null && state.getOverheatState() != null && state.getOverheatState() == 1;
    }

    /** The dialog for an overheated plug; null for one that is not. */
    public static DialogFragment createOverheatDialog(DeviceContext deviceContext, Context context) {
        if (!isOverheated(deviceContext)) {
            return null;
        }
        Bundle args = new Bundle();
        args.putString(InfoDialogFragment.ARGS_TITLE, deviceContext.getDeviceAlias());
        args.putString(InfoDialogFragment.ARGS_MESSAGE, context.getString(StringIds.activity_center_device_overheat_detected_text));
        InfoDialogFragment dialog = new InfoDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    public static String getOverheatDialogTag() {
        return OVERHEAT_DIALOG_TAG;
    }
}
