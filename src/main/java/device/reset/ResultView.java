/*
 * View callback told when a reset or unbind run has completed.
 */
package device.reset;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface ResultView extends MvpView {

    void onFinished(boolean success);

}
