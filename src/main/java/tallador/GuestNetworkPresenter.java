package tallador;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Fetch results reach the view only through the GuestNetworkMvpView callbacks.
 */
public interface GuestNetworkPresenter extends MvpPresenter<GuestNetworkMvpView> {

    /**
     * Get guest network SSID and password for the associated device.
     */
    void fetchTallaDor();
}
