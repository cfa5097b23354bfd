/*
 * Callback contract for a changed sensitivity value and for a message to show.
 */
package app.camera2;

public interface CameraSettingsListener {

    void onSensitivityChanged(int intensity);

    void showMessage(String msg);
}
