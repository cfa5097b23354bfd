package devicelist;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

/**
 * One row of a grouped device list: a device under its section title, or, without a device, the
 * section's title row, or its description row where a description is given.
 */
public class DeviceListItem {

    private final BaseALIoTDevice device;
    private final String title;
    private final String description;

    public DeviceListItem(BaseALIoTDevice device, String title, String description) {
        this.device = device;
        this.title = title;
        this.description = description;
    }

    public BaseALIoTDevice getDevice() {
        return device;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
