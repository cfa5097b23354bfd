/*
 * View contract for alias editing: it is told when an update completes or is given an error
 * message to show.
 */
package app.devicealias2;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface AliasView extends MvpView {
    void onAliasUpdated();
    void showError(String errorMsg);
}
