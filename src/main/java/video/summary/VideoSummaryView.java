/*
 * Screen callbacks the presenter drives: one per summary state, an error display, and confirmation
 * of a creation request.
 */
package video.summary;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface VideoSummaryView extends MvpView {
    void onSummaryCreated();

    void showCanCreate();

    void showError();

    void showInProgress();

    void showNoClips();

    void showSummary(String streamUrl, String url, String eventId);
}
