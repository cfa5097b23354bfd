package com.jaltatia.hellotp.activity;

/**
 * Implemented by an activity that shows the account required tutorial, to open account creation.
 */
public interface AccountRequiredHost {
    void onCreateAccountClicked();
}
