package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.rx.ActionResult;

/**
 * The state of Device Settings
 */
public interface DeviceSettingsRepository {

    /**
     * The LiveData is a raw type, so the state type is not checked at compile time.
     */
    LiveData getState();

    ActionResult load();

    void clear();

    ActionResult loadById(long deviceId);

    ActionResult save();

    void rename(String str);

    ActionResult refresh();

}
