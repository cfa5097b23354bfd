/*
 * Runs one account-status lookup per checkSignUp call on a background thread and publishes the
 * mapped code through signUpCheckResult. The page observes signUpCheckResult(), calls checkSignUp,
 * and reads the first non-null value after it. onCleared ends the worker thread with the view
 * model.
 */
package com.jaltatia.iot.viewmodel.signup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.tplink.appserver.AppServer;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.GetCloudAccountStatusRequest;
import com.midetec.tplink.appserver.impl.GetCloudAccountStatusResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

/**
 * Asks the app server whether an e-mail has an account (its cloud account status) and exposes the
 * answer as the code the forgot-password page compares against: null while the request runs, then
 * 18 not registered (status 0), 16 registered (status 1), 17 (status 2), 19 registered but not
 * activated (status 3), as the app-flip sign-in maps these statuses, or the server's error code.
 */
public class SignUpCheckViewModel extends AndroidViewModel {

    /**
     * Null means a lookup is under way, so a page can tell a pending check from an answer.
     */
    private final MutableLiveData<Integer> signUpCheckResult = new MutableLiveData<>();
    private final AppServer appServer = AppServerFactory.getInstance();
    /**
     * A single thread runs lookups one at a time in call order, so an older request's answer is
     * never posted after a newer one's.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public SignUpCheckViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Lets a lookup already queued finish; no new task is accepted after this.
        executor.shutdown();
    }

    public LiveData<Integer> signUpCheckResult() {
        return signUpCheckResult;
    }

    public void checkSignUp(final String email) {
        // setValue runs on the calling (main) thread, so the old answer is cleared before the
        // worker can post a new one.
        signUpCheckResult.setValue(null);
        executor.execute(() -> {
            GetCloudAccountStatusRequest request = new GetCloudAccountStatusRequest();
            request.setEmail(email);
            request.setAppServerUrl(AppConfig.getInstance().getAppChannel());
            IOTResponse response = appServer.invoke(IOTRequest.builder().withRequest(request).build());
            // The answer is read only when the call succeeded and carries the expected response
            // type; anything else takes the error branch.
            if (response.getStatus() == IOTResponseStatus.SUCCESS
                    && AppIotUtils.isDataOfType(response, GetCloudAccountStatusResponse.class)) {
                Integer status = ((GetCloudAccountStatusResponse) response.getData()).getStatus();
                signUpCheckResult.postValue(toCheckCode(status));
            } else {
                // A failure without an error code is reported as 1.
                signUpCheckResult.postValue(response.getErrorCode() != null ? response.getErrorCode() : 1);
            }
        });
    }

    private static int toCheckCode(Integer status) {
        // 16 is kept for status 1, a null status and any unlisted value, e.g. status 5 gives 16.
        int code = 16;
        if (status != null) {
            switch (status) {
                case 0:
                    code = 18;
                    break;
                case 2:
                    code = 17;
                    break;
                case 3:
                    code = 19;
                    break;
                default:
                    break;
            }
        }
        return code;
    }
}
