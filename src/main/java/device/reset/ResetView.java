/*
 * Presenter operations for starting a device reset, cloud unbind or account resync.
 */
package device.reset;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface ResetView extends MvpPresenter {

    void unbindCloud(boolean redoSync);

    void reset();

}
