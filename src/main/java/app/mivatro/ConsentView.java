/*
 * Presenter contract with one entry point, which takes the UserConsent to be logged.
 */
package app.mivatro;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.legalese.model.UserConsent;

public interface ConsentView extends MvpPresenter {

    void onConsentLogged(UserConsent userConsent);

}
