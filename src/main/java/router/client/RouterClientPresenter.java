package router.client;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Interface contract for the {@link RouterClientPresenterImpl}
 */

public interface RouterClientPresenter extends MvpPresenter<RouterClientView> {
    /**
     * Results arrive asynchronously through the view.
     */
    void loadBlockedClientCount();
    void loadClients();
}
