/*
 * View callback that ConsentLogPresenter calls after logging consent, on success and also on
 * failure or error.
 */
package app.mivatro;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface ConsentCompletionView extends MvpView {


    void onConsentCompleted();
}
