package com.jaltatia.iot.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.common.LocaleHelper;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.tplink.appserver.AppServer;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.GetResetPasswordEmailRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.AppConfig;

/**
 * Asks the app server for the reset-password email of an account (the same request as the built
 * forgot-password page's) and exposes the result as a code: null while the request runs, 0 when
 * the email was sent, otherwise the server's error code (the account not found, the email limit
 * reached, ...).
 */
public class RetrieveAccountViewModel extends AndroidViewModel {

    private final MutableLiveData<Integer> retrieveResult = new MutableLiveData<>();
    private final AppServer appServer = AppServerFactory.getInstance();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public RetrieveAccountViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Integer> retrieveResult() {
        return retrieveResult;
    }

    @Override
    protected void onCleared() {
        executor.shutdown();
        super.onCleared();
    }

    public void retrieveAccount(final String email) {
        // Null first, so the page shows its loading dialog until the answer arrives.
        retrieveResult.setValue(null);
        executor.execute(() -> {
            GetResetPasswordEmailRequest request = new GetResetPasswordEmailRequest();
            request.setEmail(email);
            request.setLocale(LocaleHelper.getCurrentLocale());
            request.setAppServerUrl(AppConfig.getInstance().getAppChannel());
            IOTResponse response = appServer.invoke(IOTRequest.builder().withRequest(request).build());
            if (response.getStatus() == IOTResponseStatus.SUCCESS) {
                retrieveResult.postValue(0);
            } else {
                retrieveResult.postValue(response.getErrorCode() != null ? response.getErrorCode() : 1);
            }
        });
    }
}
