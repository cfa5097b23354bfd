/*
 * View side of the motion sensor switch: errors, loaded config, switch state and loading
 * indicator.
 */
package motionsensor;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface MotionEnableView extends MvpView {
    void showError(String msg);

    void showConfig(MotionSensorConfig config);

    void setEnableState(boolean isEnable);

    void setLoading(boolean loading);
}
