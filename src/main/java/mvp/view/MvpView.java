/*
 * Marker interface for views that adds no members of its own beyond those it inherits from
 * MvpPresenter.
 */
package mvp.view;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface MvpView extends MvpPresenter {
}
