/*
 * Hands the new password to the account repository, which is fetched from the cloud context once
 * in the constructor, and reports the outcome through a single live data that the page observes
 * via getChangePasswordResult.
 */
package com.jaltatia.iot.viewmodel.account;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.libcloud.repository.TCAccountRepository;

import app.login.presenter.PresenterProvider;

import context.AppContextHolder;

import app.functional.ThrowingConsumer;

/**
 * Changes the current account's password on the cloud and posts the outcome: 0 on success, the
 * cloud's error code on a refusal, 1 on any other failure.
 */
public class AccountChangePasswordViewModel extends AndroidViewModel {

    /**
     * Shared by every changePassword call, so each outcome replaces the one before and an observer
     * sees only the latest.
     */
    private MutableLiveData<Integer> changePasswordResult;
    private TCAccountRepository accountRepository;

    public AccountChangePasswordViewModel(@NonNull Application application) {
        super(application);
        changePasswordResult = new MutableLiveData<>();
        accountRepository = PresenterProvider.providePresenter(AppContextHolder.getCloudContext(), TCAccountRepository.class);
    }

    /**
     * The password goes to the repository exactly as given; nothing here checks it for null or
     * empty.
     */
    public void changePassword(final String newPassword) {
        accountRepository.modifyCloudPassword(newPassword)
                .subscribe(new ThrowingConsumer<CloudResult<Void>>() {
                    @Override
                    public void accept(CloudResult<Void> result) {
                        // The result's contents are ignored, so any emitted result counts as
                        // success. postValue works from any thread, unlike setValue.
                        changePasswordResult.postValue(0);
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof CloudException) {
                            // The cloud's code passes through unchanged, so the page tells refusal
                            // reasons apart by their values.
                            changePasswordResult.postValue(((CloudException) throwable).getErrCode());
                        } else {
                            changePasswordResult.postValue(1);
                        }
                    }
                });
    }

    public LiveData<Integer> getChangePasswordResult() {
        return changePasswordResult;
    }
}
