package app.progress;

import timeline.ActionCallback;

/**
 * Progress callback dùng cho thực hiện action.
 *
 * @see DownloadListener
 */
public interface ProgressReporter extends app.progress.ProgressCallback {
    /**
     * Links an action callback so that action progress can be reported through it.
     */
    void attach(ActionCallback callback);
}
