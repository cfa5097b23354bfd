/*
 * Notification presenter that can be scoped to one device's context.
 */
package activity.event;

import app.notification3.NotificationPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface DeviceAwareActivitySource extends NotificationPresenter {

    void setDeviceContext(DeviceContext context);
}
