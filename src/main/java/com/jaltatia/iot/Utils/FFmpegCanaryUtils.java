/*
 * Reports whether the signed-in account's cloud user name passes SP.getInstance().isCanaryUser,
 * and logs the name with the result under a debug tag.
 */
package com.jaltatia.iot.Utils;

import com.jaltatia.libcloud.repository.TCAccountRepository;
import com.jaltatia.libcloud.utils.SP;

import app.logging2.AppLog;
import app.login.presenter.PresenterProvider;
import context.AppContextHolder;

public abstract class FFmpegCanaryUtils {

    public static final boolean isFFmpegCanary() {
        // Gets the account repository from the presenter provider using the application context,
        // then reads the user name from its app context's account.
        final String cloudUserName = ((TCAccountRepository) PresenterProvider.providePresenter(AppContextHolder.getContext(), TCAccountRepository.class))
                .appContext.getAccount().getCloudUserName();
        final boolean isCanary = SP.getInstance().isCanaryUser(cloudUserName);
        AppLog.logDebugTagged("FFmpegCanary", cloudUserName + " is canary: " + isCanary);
        return isCanary;
    }
}
