package discovery;

/**
 * A setup page that takes its host's callback and says whether it consumed a back press.
 */
public interface CameraImageHelper {

    void setCallback(IntCallback callback);

    boolean onBackPressed();
}
