/*
 * Interface that extends MvpPresenter and declares no members of its own; ModulePresenter
 * implements it.
 */
package module.presenter;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface ModuleView extends MvpPresenter {
}
