package camera.rotation;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Display methods for Rotation
 *
 */
public interface CameraRotationView extends MvpView {

    /**
     * Called when Rotation is loaded
     * @param rotation Rotation value
     */
    void onRotationLoaded(Integer rotation);

    /**
     * Called when Rotation is set
     * @param rotation Rotation value
     */
    void onRotationSet(Integer rotation);

    /**
     * Show error
     */
    void showError();
}
