/*
 * Declares the setup screen's presenter calls: start network setup, and pause or stop its video.
 */
package app.establish;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface EstablishProcessPresenter extends MvpPresenter<EstablishProcessView> {

    void startEstablish(String ssid, String password);
    void pausePlayback();
    void stopPlayback();
}
