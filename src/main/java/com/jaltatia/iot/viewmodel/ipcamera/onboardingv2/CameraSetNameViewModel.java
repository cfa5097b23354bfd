/*
 * Checks a camera name by its UTF-8 byte length and exposes a bindable flag for the name input.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

public class CameraSetNameViewModel extends OnBoardingFragmentViewModel {
    public final ObservableBoolean nameInputEnabled = new ObservableBoolean(true);

    public CameraSetNameViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean isNameLengthValid(String name) {
        int length = 0;
        try {
            // Counts bytes, not characters: Café is 4 characters but 5 bytes. A null name throws
            // inside the try, leaving length 0 and the result false.
            length = name.getBytes("UTF-8").length;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The valid range is 1 to 32 bytes inclusive; empty input gives 0 and fails.
        return length > 0 && length <= 32;
    }
}
