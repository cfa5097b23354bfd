package camera.rotation;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Actions
 *
 */
public interface CameraRotationActions extends MvpPresenter {

    /**
     * Retrieve camera's current rotation.
     */
    void getRotation();

    /**
     * Updates camera's rotation.
     *
     * @param rotation new rotation of the camera.
     */
    void setRotation(Integer rotation);
}
