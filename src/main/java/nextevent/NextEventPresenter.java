package nextevent;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter of a device's next scheduled event.
 */
public interface NextEventPresenter extends MvpPresenter {
}
