/*
 * Declares the create account screen's view callbacks and the two presenter calls that
 * AccountCreationPresenterImpl implements. The presenter first loads legal documents for a
 * country, then registers the account, and reports each result through the view methods.
 */
package com.jaltatia.hellotp.features.accountmanagement.createaccount;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.legalese.model.LatestCountryLegalDocuments;

/**
 * View and presenter of the create account screen.
 */
public interface CreateAccountContract {

    interface AccountCreationView extends MvpView {
        void showMessage(String message);

        void showMessage(int stringRes);

        void showNoInternetError();

        void showAccountAlreadyExists();

        /**
         * countryCode is the code the presenter last loaded legal documents for, and may be null
         * if none were loaded.
         */
        void onCreateAccountSuccess(String userEmail, String password, String countryCode);

        void hideProgress();

        void onLegalDocumentsLoaded(LatestCountryLegalDocuments latestCountryLegalDocuments);

        void onConsentAccepted(String code);
    }

    interface AccountCreationPresenter extends MvpPresenter<AccountCreationView> {
        void loadLegalDocuments(String countryCode);

        void createAccount(String email, String password);
    }
}
