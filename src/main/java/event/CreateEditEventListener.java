package event;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Process-wide holder of the media device list, updated by TPStreamConnectionManager each time
 * it refreshes its devices. A null list is kept as an empty one.
 */
public class CreateEditEventListener {
    private static final CreateEditEventListener INSTANCE = new CreateEditEventListener();

    private volatile List<TPMediaDevice> devices = Collections.emptyList();

    private CreateEditEventListener() {
    }

    public static CreateEditEventListener getInstance() {
        return INSTANCE;
    }

    public void updateDeviceList(List<TPMediaDevice> devices) {
        this.devices = devices == null
                ? Collections.<TPMediaDevice>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(devices));
    }
}
