package tallador;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * GuestNetworkPresenterImpl calls these methods only while the view is attached. A detached view
 * receives nothing.
 */
public interface GuestNetworkMvpView extends MvpView {

    /**
     * Called when successfully fetched guest network SSID and password.
     *
     * @param ssid     The guest network SSID.
     * @param password The guest network password.
     */
    void showTallaDor(String ssid, String password);

    /**
     * Called when device has no enabled guest networks.
     */
    void showNoTallaDor();

    /**
     * Called when unable to retrieve guest network SSID and password.
     */
    void showError(final String errorMessage);
}
