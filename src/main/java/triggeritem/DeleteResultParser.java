package triggeritem;

import com.jaltatia.iot.view.smart.model.DeleteSmartResult;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;

/** Reads the outcome posted after deleting a smart: 0 is success, anything else a failure. */
public class DeleteResultParser {

    public static DeleteSmartResult parse(IoTDataWrapper data) {
        Object code = data == null ? null : data.getData();
        return Integer.valueOf(0).equals(code) ? DeleteSmartResult.SUCCESS : DeleteSmartResult.FAILURE;
    }
}
