/*
 * A background job service that logs a message and then runs a private refresh step for each piece
 * of work; its job id is taken once, when the class loads, from SequenceIdGenerator.
 */
package com.jaltatia.hellotp.features.tokenrefresh;

import android.content.Intent;

import com.jaltatia.hellotp.service.AppJobIntentService;
import com.jaltatia.hellotp.service.SequenceIdGenerator;
import com.jaltatia.hellotp.util.AppLog;

public class RefreshTokenService extends AppJobIntentService {
    // Job id of this service.
    static final int JOB_ID = SequenceIdGenerator.nextId();

    private static final String TAG = "RefreshTokenService";

    @Override
    protected void onHandleWork(Intent intent) {
        AppLog.info(TAG, "refresh the token");
        refreshToken();
    }

    private void refreshToken() {
    }

}
