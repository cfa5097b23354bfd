package velroto;

import com.jaltatia.iot.kasadevices.common.utils.EnumToolType;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;

/** The message shown when a device tool's rule conflicts with another rule of the device. */
public class CreateEditEventListener {

    public static String getMessage(EnumToolType toolType) {
        if (toolType == EnumToolType.AWAYMODE) {
            return ResourceUtils.getString(R.string.event_conflict_away);
        }
        return ResourceUtils.getString(R.string.event_conflict);
    }
}
