/*
 * Presenter that opens location settings when consent is requested. Once consent is accepted, it
 * asks the account manager for a location update and notifies an attached view.
 */
package mivatro.presenter;

import android.app.Activity;

import app.config.AppConfig;

import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;

import location.ConsentFlowController;

public class ConsentPresenterImpl extends WeakViewPresenter implements ConsentPresenter {

    private ConsentCache mivaTroManager;
    private AppConfig userSessionProvider;
    private ConsentFlowController consentHelper;
    private AccountManager accountManager;

    public ConsentPresenterImpl(AccountManager accountManager,
                                ConsentFlowController consentHelper,
                                AppConfig userSessionProvider,
                                ConsentCache mivaTroManager) {
        this.accountManager = accountManager;
        this.consentHelper = consentHelper;
        this.userSessionProvider = userSessionProvider;
        this.mivaTroManager = mivaTroManager;
    }

    @Override
    public void requestConsent(Activity activity) {
        // The activity is handed to the flow controller, which starts the settings screen from it.
        consentHelper.openLocationSettings(activity);
    }

    @Override
    public void onConsentAccepted() {
        accountManager.requestLocationUpdate();

        // The location update request happens even with no view attached; only the view callback
        // is skipped.
        if (isViewAttached()) {
            ((ConsentView) getView()).onConsentUpdated();
        }
    }

}
