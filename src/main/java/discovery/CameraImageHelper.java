package discovery;

/**
 * A screen that takes an integer result callback from its host.
 */
public interface CameraImageHelper {

    void setCallback(IntCallback callback);

    boolean onBackPressed();
}
