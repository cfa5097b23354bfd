/*
 * Presenter contract for requesting consent and reacting once it is accepted.
 */
package mivatro.presenter;

import android.app.Activity;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface ConsentPresenter extends MvpPresenter {
    void requestConsent(Activity activity);
    void onConsentAccepted();

}
