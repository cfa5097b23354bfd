/*
 * Declares view callbacks to show a message with an icon or an error, close, and dismiss a dialog.
 */
package app.rules3;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface RuleStatusView extends MvpView {

    void showMessage(String message, int icon);

    void showErrorMessage(String message);

    void close();

    void dismissDialog();
}
