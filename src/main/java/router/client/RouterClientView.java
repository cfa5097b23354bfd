package router.client;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Interface contract for the view driven by {@link RouterClientPresenter}.
 */

public interface RouterClientView extends MvpView {
    /**
     * Counts already exclude the other category.
     */
    void showPausedCount(int count);
    void showTotalCount(int count);
    void showError(String error);
    void showBlockedCount(int blockedCount);
}
