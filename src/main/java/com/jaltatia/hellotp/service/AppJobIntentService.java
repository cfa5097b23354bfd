package com.jaltatia.hellotp.service;

import androidx.core.app.JobIntentService;

/**
 * Base of the app's background job services: work is enqueued with enqueueWork and handled in onHandleWork.
 */
public abstract class AppJobIntentService extends JobIntentService {
}
