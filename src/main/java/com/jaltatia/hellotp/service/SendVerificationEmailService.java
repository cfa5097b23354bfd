package com.jaltatia.hellotp.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.jaltatia.hellotp.model.AccountManager;

import app.core.AppController;

/**
 * Sends an account verification email on a background worker thread.
 */
public class SendVerificationEmailService extends JobIntentService {

    /**
     * Unique job ID for this service.
     */
    static final int JOB_ID = "com.jaltatia.hellotp.service.SendVerificationEmailService".hashCode();

    private static final String EXTRA_KEY_EMAIL = "EXTRA_KEY_EMAIL";

    /**
     * Enqueues the work to send the verification email in the background.
     *
     * @param email   email address to which the verification must be sent.
     */
    public static void enqueueVerificationEmail(Context context, String email) {
        Intent intent = new Intent(context.getApplicationContext(), SendVerificationEmailService.class);
        intent.putExtra(EXTRA_KEY_EMAIL, email);
        JobIntentService.enqueueWork(context.getApplicationContext(), SendVerificationEmailService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String email = intent.getStringExtra(EXTRA_KEY_EMAIL);
        // Null or empty addresses are ignored without any status.
        if (!TextUtils.isEmpty(email)) {
            // Makes sure the app controller exists before the account manager is used.
            AppController.getInstance();
            AccountManager.getInstance().sendVerificationEmail(email);
        }
    }
}
