/*
 * Reacts to each new Firebase messaging token by queuing registration work through
 * RegistrationIntentService.
 */
package com.jaltatia.hellotp.pushnotification;

import com.google.firebase.messaging.FirebaseMessagingService;

public class CloudInstanceIDListenerService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is not passed along; only this context is handed over.
        RegistrationIntentService.enqueueWork(this);
    }
}
