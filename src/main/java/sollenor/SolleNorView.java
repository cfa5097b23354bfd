package sollenor;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.router.impl.InternetStatus;

/**
 * View of the router's internet status.
 */
public interface SolleNorView extends MvpView {

    void showInternetStatus(InternetStatus wanConnectionStatus);

    void showError(String message);
}
