package com.jaltatia.iot.viewmodel.signup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.hellotp.model.AccountManager;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;

import app.account.country.CountryPreferences;
import app.config.AppConfig;
import app.config.RuleManager;

/**
 * Creates an account for the classic-style sign-up page through the app's built sign-up
 * (AccountManager.register on the app server) and keeps what the built create-account page keeps on
 * success (the e-mail, password and region). The result is null while the request runs, then a
 * CloudException whose code is 0 on success or the server's error code.
 */
public class SignUpViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> networkCheckResult = new MutableLiveData<>();
    private final MutableLiveData<CloudException> signUpResult = new MutableLiveData<>();

    public SignUpViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getNetworkCheckResult() {
        return networkCheckResult;
    }

    public LiveData<CloudException> getSignUpResult() {
        return signUpResult;
    }

    /** Whether the phone is online, so the page may send the sign-up. */
    public void checkNetwork() {
        networkCheckResult.setValue(RuleManager.getInstance().isNetworkConnected());
    }

    public void signUp(final String email, final String password, final String regionCode, boolean subscribe) {
        signUpResult.setValue(null);
        AccountManager.getInstance().register(email, password, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                AppConfig appConfig = AppConfig.getOrCreateInstance(getApplication());
                appConfig.setEmail(email);
                appConfig.setPassword(password);
                CountryPreferences.getInstance(getApplication()).saveCountryCode(regionCode);
                appConfig.setAccountCreated(true);
                signUpResult.setValue(new CloudException(0, null));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                signUpResult.setValue(new CloudException(errorCode(iotResponse), iotResponse.getMsg()));
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                signUpResult.setValue(new CloudException(errorCode(iotResponse), iotResponse.getMsg()));
            }
        });
    }

    private static int errorCode(IOTResponse iotResponse) {
        return iotResponse.getErrorCode() != null ? iotResponse.getErrorCode() : -1;
    }
}
