package com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks;

/**
 * Base class for background tasks that run after device setup.
 */
public abstract class BackgroundTask {
}
