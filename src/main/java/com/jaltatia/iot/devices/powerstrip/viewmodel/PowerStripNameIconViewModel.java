/*
 * Holds no state and adds nothing beyond AndroidViewModel's access to the Application.
 */
package com.jaltatia.iot.devices.powerstrip.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class PowerStripNameIconViewModel extends AndroidViewModel {
    public PowerStripNameIconViewModel(@NonNull Application application) {
        super(application);
    }
}
