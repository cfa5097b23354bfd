/*
 * Callback that reports elapsed time for an id, with a fixed label constant.
 */
package listener;

public interface ProgressListener {
    String LABEL = initLabel();

    static String initLabel() {
        return "b";
    }

    void onProgress(String id, long elapsedTime);
}
