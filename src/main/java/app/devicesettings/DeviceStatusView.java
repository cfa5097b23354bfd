package app.devicesettings;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

/** View of a device removal: the in-progress toggle and the outcome. */
public interface DeviceStatusView extends MvpView {

    void setToggleChecked(boolean isChecked);

    void showSuccess();

    void showError(IOTResponse errorResponse);
}
