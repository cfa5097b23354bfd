/*
 * Backs the create account screen in two steps. loadLegalDocuments fetches a country's latest
 * legal documents through the legalese client, and createAccount registers the email and password
 * through AccountManager. The country code from the latest loadLegalDocuments call is kept in a
 * field and handed to onCreateAccountSuccess, so createAccount relies on documents having been
 * requested first; otherwise the view receives a null country. Every callback checks
 * isViewAttached before touching the weakly held view, and errors without special handling go
 * through showError.
 */
package com.jaltatia.hellotp.features.accountmanagement.createaccount;

import com.jaltatia.hellotp.features.accountmanagement.createaccount.CreateAccountContract.AccountCreationPresenter;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CreateAccountContract.AccountCreationView;
import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.kasa_android.R;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.ErrorConstants;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iotclient.ClientFactory;
import com.midetec.legalese.impl.RetrieveLatestLegalDocumentsRequest;
import com.midetec.legalese.impl.RetrieveLatestLegalDocumentsResponse;

import java.net.UnknownHostException;

/**
 * Loads the chosen country's latest legal documents and registers the new account for the create account screen.
 */
public class AccountCreationPresenterImpl extends WeakViewPresenter<AccountCreationView> implements AccountCreationPresenter {

    private final AccountManager accountManager;
    /**
     * Written by each loadLegalDocuments call and read by createAccount's success callback. It is
     * null until documents are first requested, and a later request overwrites it.
     */
    private String countryCode;

    public AccountCreationPresenterImpl(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void loadLegalDocuments(String countryCode) {
        this.countryCode = countryCode;
        RetrieveLatestLegalDocumentsRequest request = new RetrieveLatestLegalDocumentsRequest();
        request.setCountry(countryCode);
        ClientFactory.getLegaleseClient().invoke(IOTRequest.builder().withRequest(request).build(), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                RetrieveLatestLegalDocumentsResponse response = (RetrieveLatestLegalDocumentsResponse) iotResponse.getData();
                // The response is cast before the attachment check. If the screen went away
                // meanwhile, the loaded documents are dropped without a message.
                if (!isViewAttached()) {
                    return;
                }
                // A success with no data or no latest documents is shown as the generic try-again
                // message. hideProgress is called only on the path that delivers documents.
                if (response == null || response.getLatest() == null) {
                    getView().showMessage(R.string.error_try_again_later);
                    return;
                }
                getView().hideProgress();
                getView().onLegalDocumentsLoaded(response.getLatest());
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                showError(iotResponse);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                showError(iotResponse);
            }
        });
    }

    @Override
    public void createAccount(final String email, final String password) {
        accountManager.register(email, password, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (isViewAttached()) {
                    getView().onCreateAccountSuccess(email, password, countryCode);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                Integer errorCode = iotResponse.getErrorCode();
                // Only APP_ACCOUNT_ALREADY_EXISTS gets its own view call. The null test comes
                // first because unboxing a null Integer for the comparison would throw. Any other
                // code, or a detached view, falls through to showError, which returns early itself
                // when detached.
                if (isViewAttached() && errorCode != null && errorCode == ErrorConstants.APP_ACCOUNT_ALREADY_EXISTS) {
                    getView().showAccountAlreadyExists();
                } else {
                    showError(iotResponse);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                showError(iotResponse);
            }
        });
    }

    private void showError(IOTResponse iotResponse) {
        if (!isViewAttached()) {
            return;
        }
        // The checks run in order. A failed host lookup (UnknownHostException) wins over any
        // server message, then the server message is shown if present, and the generic string
        // resource is the last resort.
        if (iotResponse.getException() instanceof UnknownHostException) {
            getView().showNoInternetError();
        } else if (iotResponse.getMsg() != null) {
            getView().showMessage(iotResponse.getMsg());
        } else {
            getView().showMessage(R.string.error_try_again_later);
        }
    }
}
