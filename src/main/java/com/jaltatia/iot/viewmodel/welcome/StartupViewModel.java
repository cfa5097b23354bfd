/*
 * Decides the app's startup route from stored account data, privacy consent and network state, and
 * reports the outcome through startupStatusLiveData. startup validates the account and then either
 * starts home loading directly (production) or refreshes home data on a background thread and maps
 * the result to a status code. checkLoginState reads the startupInProgress and awaitingHome flags
 * that startup sets to decide whether login can proceed. The repositories and the SP instance are
 * obtained once in the constructor and shared by all methods.
 */
package com.jaltatia.iot.viewmodel.welcome;

import network.NetworkUtils;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.libbaseui.base.core.ActionCallbackProvider;
import com.jaltatia.libbaseui.base.core.ActivityStackUtils;
import com.jaltatia.libbaseui.base.core.FragmentStateReceiver;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libcloud.exception.CloudAccountV2Exception;
import com.jaltatia.libcloud.repository.TCAccountRepository;
import com.jaltatia.libcloud.repository.TCProtocolRepository;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtpnetwork.IoTNetwork.TPHomeLoadingManager;

import locator.ServiceLocator;

import common.SessionUtils;

import app.login.presenter.PresenterProvider;

import app.logging2.AppLog;

import callback.ActionCallback;

import appcontext.AppContextHolder;

import io.reactivex.schedulers.Schedulers;

public class StartupViewModel extends AndroidViewModel {

    private TCProtocolRepository protocolRepository;
    private MutableLiveData<Boolean> loginStateLiveData = new MutableLiveData<>();
    /**
     * Status codes: 0 means home is ready, 1 means the account was reset, and 2 means data was
     * cleared after no network or an unexpected error. null is set when the refresh subscription
     * starts.
     */
    private MediatorLiveData<Integer> startupStatusLiveData = new MediatorLiveData<>();
    /**
     * Set by startup and cleared only on its no-network and invalid-account exits; the production
     * and refresh paths leave it true.
     */
    private boolean startupInProgress = false;
    /**
     * Set by startup; only the production branch and the refresh stream's doFinally set it back to
     * false.
     */
    private boolean awaitingHome = false;
    private TCAccountRepository accountRepository;
    private SP sp;
    private TPHomeLoadingManager homeLoadingManager;

    public StartupViewModel(@NonNull Application application) {
        super(application);
        sp = SP.getInstance();
        ServiceLocator serviceLocator = AppContextHolder.getServiceLocator();
        protocolRepository = (TCProtocolRepository) PresenterProvider.providePresenter(serviceLocator, TCProtocolRepository.class);
        accountRepository = (TCAccountRepository) PresenterProvider.providePresenter(serviceLocator, TCAccountRepository.class);
        homeLoadingManager = (TPHomeLoadingManager) PresenterProvider.providePresenter(serviceLocator, TPHomeLoadingManager.class);
    }

    private boolean checkLoginInfoNoErrorCode() {
        TCAccountBean accountBean = accountRepository.getAccountInfo();
        if (accountBean == null || TextUtils.isEmpty(accountBean.getCloudUserName())) {
            return false;
        }
        TCAccountBean accountBak = sp.getBackupAccount();
        // Usable login needs a cloud username plus either a token, or a password together with a
        // backup account that also has a password. For example, a password with no backup and no
        // token gives false.
        return (!TextUtils.isEmpty(accountBean.getPassword())
                && accountBak != null
                && !TextUtils.isEmpty(accountBak.getPassword()))
                || !TextUtils.isEmpty(accountBean.getToken());
    }

    private boolean isDeviceLocationPermissionOpen() {
        return NetworkUtils.isLocationPermissionGranted(getApplication()) && NetworkUtils.isLocationEnabled(getApplication());
    }

    /**
     * Holds the subscription time until recordDuration replaces it with the elapsed milliseconds.
     */
    private long startTime;

    private  void clearData() {
        accountRepository.clearAccountData();
    }

    private void recordDuration(Boolean success) {
        startTime = System.currentTimeMillis() - startTime;
    }

    private void checkCloudAppCertUrlExpired() {
        TCAccountBean accountBean = accountRepository.getAccountInfo();
        // Starts a certificate update only when the account has an app server URL but no V2 URL.
        if (!TextUtils.isEmpty(accountBean.getAppServerUrl()) && TextUtils.isEmpty(accountBean.getAppServerUrlV2())) {
            AppLog.logDebugTagged("CloudCerRenewal","checkCloudCertUpdate-----startup");
            ActionCallback callbackFacade = ActionCallbackProvider.provide();
            accountRepository.checkCloudCertUpdate(callbackFacade.getContext());
        }
    }

    private void resetCloudAccount() {
        accountRepository.resetAccount();
    }

    private boolean isPrivacyAccepted() {
        // Production builds count privacy as accepted whatever the stored session flag says.
        return SessionUtils.isPrivacyAccepted() || ServiceKeys.isProduction();
    }

    public void startup(boolean fromCloud) {
        awaitingHome = true;
        startupInProgress = true;
        boolean isAgreePrivacy = isPrivacyAccepted();
        boolean isAccountInfoValid = fromCloud ? accountRepository.isCloudAccountInfoValid() : accountRepository.isAccountInfoValid();
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getApplication());
        // Only non-production builds stop here without a network; production builds skip this
        // check.
        if (!ServiceKeys.isProduction() && !isNetworkAvailable) {
            AppLog.logDebugTagged("StartupViewModel", "isNetworkAvailable=false");
            clearData();
            startupInProgress = false;
            startupStatusLiveData.setValue(2);
            return;
        }
        AppLog.logDebugTagged("StartupViewModel", "isAgreePrivacy=" + isAgreePrivacy + "isAccountInfoValid=" + isAccountInfoValid );
        if (isAgreePrivacy && isAccountInfoValid) {
            checkCloudAppCertUrlExpired();
            if (ServiceKeys.isProduction()) {
                // Production reports success at once, before loading starts, and ends the home
                // wait, so checkLoginState then answers false.
                startupStatusLiveData.postValue(0);
                awaitingHome = false;
                accountRepository.prepareLocalAccount();
                homeLoadingManager.startLoading(accountRepository.getAccountInfo(), ActionCallbackProvider.provide(), isDeviceLocationPermissionOpen());
            } else {
                homeLoadingManager
                        .refreshHomeDataDefault(accountRepository.getAccountInfo(), ActionCallbackProvider.provide(), isDeviceLocationPermissionOpen())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe((disposable) -> {
                            startupStatusLiveData.setValue(null);
                        })
                        .doFinally(() -> awaitingHome = false)
                        .subscribe((isOK) -> {
                            // A false result resets the cloud account and reports 1.
                            if (isOK) {
                                startupStatusLiveData.postValue(0);
                            } else {
                                // clear account if startup state not ok.
                                resetCloudAccount();
                                startupStatusLiveData.postValue(1);
                            }
                        }, (error) -> {
                            // clear account if startup state not ok.
                            if (error instanceof CloudAccountV2Exception) {
                                resetCloudAccount();
                                startupStatusLiveData.postValue(1);
                            } else {
                                clearData();
                                startupStatusLiveData.postValue(2);
                            }
                        });
            }
        } else {
            AppLog.logDebugTagged("StartupViewModel", "verify not match");
            // Missing consent or invalid account info resets the account and reports 1 with
            // setValue, so the caller must be on the main thread.
            resetCloudAccount();
            startupInProgress = false;
            startupStatusLiveData.setValue(1);
        }
    }

    // 只关心启动最终结果以及token是否为空，注意判断顺序
    public void checkLoginState() {
        // During startup nothing is emitted while home is still awaited; once that wait ends, the
        // answer is false.
        if (startupInProgress) {
            if (!awaitingHome) {
                loginStateLiveData.setValue(false);
            }
        } else {
            // Outside startup, login proceeds only with usable stored credentials and accepted
            // privacy.
            boolean loginInfo = checkLoginInfoNoErrorCode();
            boolean needStartup = loginInfo && isPrivacyAccepted();
            loginStateLiveData.setValue(needStartup);
        }
    }

    public LiveData<Integer> getStartupStatusLiveData() {
        return startupStatusLiveData;
    }

    public LiveData<Boolean> getLoginStateLiveData() {
        return loginStateLiveData;
    }

    public void loadProtocolInfo() {
        // startTime is set when the query is subscribed and turned into a duration on each emitted
        // value.
        protocolRepository.queryCloudStatus().doOnSubscribe(disposable -> startTime = System.currentTimeMillis()).
                doOnNext(this::recordDuration).
                subscribeOn(Schedulers.io()).
                subscribe(ok -> {
                    // Any emitted value, true or false, finishes every activity on the stack and
                    // notifies fragments; errors are only logged.
                    ActivityStackUtils.finishAll();
                    FragmentStateReceiver.notifyStateChanged();
                }, error -> AppLog.logDebugTagged("StartupViewModel", "queryCloudStatus failed: " + error));
    }
}
