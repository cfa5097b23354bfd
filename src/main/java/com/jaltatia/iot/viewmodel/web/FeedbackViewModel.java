/*
 * Lifecycle-bound view model holding no state; its clearing hook only runs the base class
 * behaviour.
 */
package com.jaltatia.iot.viewmodel.web;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class FeedbackViewModel extends AndroidViewModel {
    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
