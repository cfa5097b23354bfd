/*
 * Checks the signed-in user's password against the account service and exposes the outcome as
 * LiveData, and also supplies a validated login email. verifyPassword clears the LiveData, then
 * posts an ApiResult with code 0 and the response on success, or code 1 and null on failure.
 * Subscriptions are collected in compositeDisposable and disposed in onCleared.
 */
package com.jaltatia.iot.viewmodel.account;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.cloud.bean.account.result.CheckPasswordV2Result;
import com.jaltatia.libbaseui.base.core.TerminalInfo;
import com.jaltatia.libcloud.repository.TCAccountRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.login.presenter.PresenterProvider;

import context.AppContextHolder;

import app.functional.ThrowingConsumer;

import result.ApiResult;

import io.reactivex.schedulers.Schedulers;

import cloud.CloudContext;

import app.util2.TextUtils2;

public class AccountPasswordVerifyViewModel extends AndroidViewModel {

    private MutableLiveData<ApiResult<CheckPasswordV2Result>> passwordVerifyLiveData;
    private TCAccountRepository accountRepository;
    /**
     * Holds every verifyPassword subscription so onCleared can stop them; a result arriving after
     * disposal is dropped.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public AccountPasswordVerifyViewModel(@NonNull Application application) {
        super(application);
        passwordVerifyLiveData = new MutableLiveData<>();
        accountRepository = PresenterProvider.providePresenter(AppContextHolder.getCloudContext(), TCAccountRepository.class);
    }

    /**
     * Sends the current cloud user name, the given password and the terminal id. doOnSubscribe
     * runs on the calling thread, so its setValue(null) needs the main thread and resets any
     * earlier result before the request. The outcome is posted from the io thread.
     */
    public void verifyPassword(final String password) {
        compositeDisposable.add(accountRepository.checkPassword(accountRepository.appContext.getAccountBean().getCloudUserName(), password, TerminalInfo.getTerminalId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        passwordVerifyLiveData.setValue(null);
                    }
                })
                .subscribe(new ThrowingConsumer<CheckPasswordV2Result>() {
                    @Override
                    public void accept(CheckPasswordV2Result checkPasswordResult) {
                        passwordVerifyLiveData.postValue(new ApiResult<>(0, checkPasswordResult));
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        passwordVerifyLiveData.postValue(new ApiResult<CheckPasswordV2Result>(1, null));
                    }
                }));
    }

    /**
     * Returns the account email only when the cloud context and its account info exist and the
     * email passes isValidEmail; every other case yields an empty string.
     */
    public String getLoginEmail() {
        String loginEmail = "";
        CloudContext cloudContext = AppContextHolder.getCloudContext();
        if (cloudContext != null && cloudContext.getAccountInfo() != null) {
            loginEmail = cloudContext.getAccountInfo().getEmail();
        }
        if (TextUtils2.isValidEmail(loginEmail)) {
            return loginEmail;
        }
        return "";
    }

    public LiveData<ApiResult<CheckPasswordV2Result>> getPasswordVerifyLiveData() {
        return passwordVerifyLiveData;
    }

    @Override
    protected void onCleared() {
        compositeDisposable.dispose();
        super.onCleared();
    }
}
